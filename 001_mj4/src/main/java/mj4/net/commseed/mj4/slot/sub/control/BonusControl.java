/*
 * Runs the bonus-stage display of the sub screen. onSubEvent reacts to bonus state changes, and
 * the onAct* hooks run at each game phase (lever, release, cancel, result, end of game) while a
 * bonus is running. These hooks write counters into numbered slots of mcVariables.vars and start
 * messages or animations through ActRunner. The tables below map a bonus or character index to
 * message and animation ids, or list the vars slots that one displayed number occupies. resetCount
 * clears those slots when a bonus is readied, and updateOnCancel copies the latest totals into
 * them.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.model.McDefs;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.push.PushController;
import mj4.net.commseed.mj4.slot.widget.OverlayAction;

public class BonusControl {
    /**
     * Indexed by charSelectCursor, so the cursor must stay in 0..2; CHAR_CHANGE_MSGS also takes
     * charSelectCMBack as its second index.
     */
    private static final int[] CHAR_READY_MSGS = {7406369, 7406370, 7406371};
    private static final int[][] CHAR_CHANGE_MSGS = {new int[]{7406353, 7406338, 7406337}, new int[]{7406339, 7406354, 7406340}, new int[]{7406341, 7406342, 7406355}};
    private static final int[] CHAR_SELECTED_MSGS = {7406353, 7406354, 7406355};
    private static final int[] CONTINUE_MSGS = {7406625, 7406913, 7407137};
    private static final int[] END_MSGS = {7406607, 7406863, 7407119, 7407375};
    private static final int[] COUNTDOWN_MSGS = {7408129, 7408130, 7408131, 7408132};
    /**
     * Rows are picked by viewBonusIndex; rows 0 and 2 hold only -1, and onActResult picks column
     * 0, 1 or 2 by which value rose.
     */
    private static final int[][] MADOKA_UP_MSGS = {new int[]{-1, -1, -1}, new int[]{7407089, 7407090, 7407091}, new int[]{-1, -1, -1}, new int[]{7407601, 7407602, 7407603}};
    /**
     * Indexed by viewBonusIndex, then by mdkAltPnt, so mdkAltPnt must be 0..4 when updateOnCancel
     * reads it.
     */
    private static final int[][] MADOKA_RELOAD_ASXS = {new int[]{-1, -1, -1, -1, -1}, new int[]{7171, 7172, 7173, 7174, 7175}, new int[]{-1, -1, -1, -1, -1}, new int[]{7231, 7232, 7233, 7234, 7235}};
    private static final int[] COUNTER_RELOAD_ASX = {7140, 7177, 7215, 7237};
    private static final ActDefs.CAN_ACT_KIND[] PROMOTION_CANACT = {ActDefs.CAN_ACT_KIND.LVR_ACT_MJB_SYA_DEL, ActDefs.CAN_ACT_KIND.LVR_ACT_MJB_MDK_DEL, ActDefs.CAN_ACT_KIND.LVR_ACT_MJB_AYA_DEL, ActDefs.CAN_ACT_KIND.LVR_ACT_MJB_SIS_DEL};
    /**
     * Each array lists the vars slots passed to VarHelper for one displayed number; slots 159, 160
     * and 176 to 180 are also written directly in this class.
     */
    private static final int[] GAMECOUNT_VARS = {161, 162, 163};
    private static final int[] MADOKA_BAIRITSU_VARS = {164, 165, 166};
    private static final int[] MADOKA_BAIRITSU_AFTER_VARS = {167, 168, 169};
    private static final int[] MADOKA_HAITOU_VARS = {170, 171, 172};
    private static final int[] MADOKA_HAITOU_AFTER_VARS = {173, 174, 175};
    private static final int[] SAYAKA_TOTAL = {181, 182, 183, 184};
    private static final int[] AYAKA_TOTAL = {185, 186, 187, 188};
    /**
     * Game-count borders used for the countdown and for vars[159]; MADOKA_BAIRITSU_UP_BORDER is
     * searched with mjbMdkPaySclUp to set vars[176].
     */
    private static final int[] TOTAL_GAME_BORDER = {20, 40, 60, 80, 100};
    private static final int[] MADOKA_BAIRITSU_UP_BORDER = {1, 3, 5, 10};
    /**
     * Indexed [subBelMtrBck][mdkAltPnt], both 0..4; a previous meter of 1 and a current meter of 3
     * select row {8, 9, 5, 6, 7}, column 3, giving 6.
     */
    private static final int[][] BELL_UP_VAR_VALUE = {new int[]{4, 0, 1, 2, 3}, new int[]{8, 9, 5, 6, 7}, new int[]{12, 13, 14, 10, 11}, new int[]{16, 17, 18, 19, 15}, new int[]{20, 21, 22, 23, 24}};

    public static void onSubEvent(SubEvent subEvent, McVariables mcVariables, ActRunner actRunner, PushController pushController) {
        switch (subEvent) {
            case READY_BONUS:
            case DEBUG_READY_BONUS:
                // Super bonuses skip the character select. Only the normal branch blocks the
                // cursor and posts event 200721, which onEvent turns into START_BONUS_SELECT_CHAR.
                if (mcVariables.mjbSuper) {
                    actRunner.startUserMsg(7406082);
                } else {
                    actRunner.startUserMsg(7406081);
                    mcVariables.charSelectState = McDefs.SelectCursorState.BLOCK;
                    mcVariables.postEvent(10.0f, 200721);
                }
                resetCount(mcVariables);
                // The debug entry unblocks the cursor at once, overriding the BLOCK set just
                // above.
                if (subEvent == SubEvent.DEBUG_READY_BONUS) {
                    mcVariables.charSelectState = McDefs.SelectCursorState.SELECTABLE;
                    return;
                }
                return;
            case OMAKE_READY_BONUS:
                // With kaede set, a different message plays and the volume is set to 0. Here both
                // non-super paths make the cursor SELECTABLE rather than BLOCK.
                if (mcVariables.kaede) {
                    actRunner.startUserMsg(5316609);
                    actRunner.setVolume(0.0f, 1);
                    if (!mcVariables.mjbSuper) {
                        mcVariables.charSelectState = McDefs.SelectCursorState.SELECTABLE;
                        mcVariables.postEvent(13.0f, 200721);
                    }
                } else if (mcVariables.mjbSuper) {
                    actRunner.startUserMsg(7406082);
                } else {
                    actRunner.startUserMsg(7406081);
                    mcVariables.charSelectState = McDefs.SelectCursorState.SELECTABLE;
                    mcVariables.postEvent(10.0f, 200721);
                }
                resetCount(mcVariables);
                return;
            case START_BONUS_SELECT_CHAR:
                mcVariables.charSelectState = McDefs.SelectCursorState.MOVABLE_AND_SELECTABLE;
                actRunner.startUserMsg(CHAR_READY_MSGS[mcVariables.charSelectCursor]);
                mcVariables.startActionButton(OverlayAction.Type.JOG_SELECT);
                return;
            case CHANGE_BONUS_SELECT_CHAR:
                actRunner.startUserMsg(CHAR_CHANGE_MSGS[mcVariables.charSelectCursor][mcVariables.charSelectCMBack]);
                return;
            // No break: after its message this case falls into the next one, so both store the
            // cursor in vars[8] and close the jog action button opened by START_BONUS_SELECT_CHAR.
            case SELECTED_BONUS_SELECT_CHAR:
                actRunner.startUserMsg(CHAR_SELECTED_MSGS[mcVariables.charSelectCursor]);
            case SELECTED_BONUS_SELECT_CHAR_WITHOUT_ACT:
                mcVariables.vars[8] = mcVariables.charSelectCursor;
                mcVariables.doneActionButton();
                return;
            // Resets the push controller and flushes totals with finished true, so no meter-reload
            // animation plays. vars[8] takes the mgpChr character only when no further bonus is
            // reserved.
            case END_OF_BONUS:
                pushController.reset();
                updateOnCancel(true, mcVariables, actRunner);
                ATXControl.updateAddTotal(mcVariables.mjbLastAddTotal, mcVariables);
                actRunner.startUserMsg(END_MSGS[mcVariables.viewBonusEndIndex]);
                if (!mcVariables.reserveSubSts.isBonusRun()) {
                    mcVariables.vars[8] = mcVariables.c.mgpChr.ordinal();
                    return;
                }
                return;
            case CONTINUE_BONUS:
                pushController.reset();
                updateOnCancel(true, mcVariables, actRunner);
                actRunner.startUserMsg(CONTINUE_MSGS[mcVariables.viewBonusIndex]);
                return;
            default:
                return;
        }
    }

    public static void onEvent(int eventId, int eventParam, McVariables mcVariables) {
        // Ignores the event once a character is selected, so an event that arrives late from the
        // ready branches does not reopen the select.
        if (eventId == 200721 && mcVariables.charSelectState != McDefs.SelectCursorState.SELECTED) {
            mcVariables.postSubEvent(SubEvent.START_BONUS_SELECT_CHAR);
        }
    }

    public static void onActCan(McVariables mcVariables, ActRunner actRunner) {
        // A cancel during a bonus flushes totals with finished false, which lets updateOnCancel
        // play the meter-reload animation.
        if (mcVariables.c.subSts.isBonusRun()) {
            updateOnCancel(false, mcVariables, actRunner);
        }
    }

    public static void onActLev(McVariables mcVariables, ActRunner actRunner) {
        if (mcVariables.c.subSts.isBonusRun()) {
            // The lever step writes the after-values. updateOnCancel later copies the current
            // values into the matching before-slots, so the display holds old and new values side
            // by side until then.
            mcVariables.vars[176] = VarHelper.indexMoreEq(mcVariables.mjbMdkPaySclUp, MADOKA_BAIRITSU_UP_BORDER);
            mcVariables.vars[177] = madokaBellUpVarValue(mcVariables);
            VarHelper.setNumberWithZeroFill(mcVariables.mjbMdkPayScl, MADOKA_BAIRITSU_AFTER_VARS, mcVariables);
            VarHelper.setNumberWithZeroFill(mcVariables.c.mdkPayAlt, MADOKA_HAITOU_AFTER_VARS, mcVariables);
            switch (mcVariables.c.subSts) {
                case SUB_STS_BNS_SYA:
                    // Plays only on a non-up game with a rare hit area.
                    if (!mcVariables.c.upGame && mcVariables.mainState.hitarea().isRare()) {
                        actRunner.startSubAsx(7141);
                        return;
                    }
                    return;
                case SUB_STS_BNS_3SM:
                    mcVariables.vars[46] = ATXSubAdd.getAddScriptValue(mcVariables.c.subAddNowAya);
                    mcVariables.vars[47] = ATXSubAdd.getAddScriptValue(mcVariables.c.subAddNowSya);
                    return;
                default:
                    return;
            }
        }
    }

    public static void onActRel(McVariables mcVariables, ActRunner actRunner) {
        // Skipped on up games; the counter-reload animation runs only when setNumberAndNOD returns
        // true for the new count.
        if (mcVariables.c.subSts.isBonusRun() && !mcVariables.c.upGame) {
            if (VarHelper.setNumberAndNOD(mcVariables.localGameCount, GAMECOUNT_VARS, 160, mcVariables)) {
                reloadCounter(mcVariables, actRunner);
            }
            // Countdown messages start three games before the next game-count border
            int countdownIndex = mcVariables.localGameCount - (mcVariables.mjbSuper ? 27 : TOTAL_GAME_BORDER[VarHelper.indexLessEq(mcVariables.localGameCount, TOTAL_GAME_BORDER)] - 3);
            // With a border of 20, countdownIndex is localGameCount - 17, so counts 17 to 20 give
            // indices 0 to 3 and play the four countdown messages in turn. In super bonuses the
            // base is fixed at 27, covering counts 27 to 30.
            int[] countdownMsgs = COUNTDOWN_MSGS;
            if (MathHelper.between(countdownIndex, 0, countdownMsgs.length - 1)) {
                actRunner.startUserMsg(countdownMsgs[countdownIndex]);
            }
        }
    }

    public static void onActResult(McVariables mcVariables, ActRunner actRunner) {
        if (mcVariables.c.subSts.isBonusRun()) {
            switch (mcVariables.c.subSts) {
                case SUB_STS_BNS_3SM:
                case SUB_STS_BNS_MDK:
                    // Up to two messages can start: one when the pay scale rose, then either the
                    // pay-alt rise or, failing that, the bell-meter rise, each judged against its
                    // stored back value.
                    if (mcVariables.mjbMdkPaySclUp > 0) {
                        actRunner.startUserMsgOnSub(MADOKA_UP_MSGS[mcVariables.viewBonusIndex][2]);
                    }
                    if (mcVariables.c.mdkPayAlt > mcVariables.c.subMdkBnsPayAltBack) {
                        actRunner.startUserMsgOnSub(MADOKA_UP_MSGS[mcVariables.viewBonusIndex][1]);
                        return;
                    } else {
                        if (mcVariables.c.mdkAltPnt > mcVariables.c.subBelMtrBck) {
                            actRunner.startUserMsgOnSub(MADOKA_UP_MSGS[mcVariables.viewBonusIndex][0]);
                            return;
                        }
                        return;
                    }
                default:
                    return;
            }
        }
    }

    public static void onEndOfOneGame(McVariables mcVariables, ActRunner actRunner) {
        // Only for a continuing bonus (subBnsKzk): vars[159] gets the border index from indexLess
        // for the current count, and the counter is reloaded.
        if (mcVariables.c.subSts.isBonusRun() && mcVariables.c.subBnsKzk) {
            mcVariables.vars[159] = VarHelper.indexLess(mcVariables.localGameCount, TOTAL_GAME_BORDER);
            reloadCounter(mcVariables, actRunner);
        }
    }

    public static SeqTable onActCanOfPromotion(SeqTable seqTable, McVariables mcVariables) {
        if (mcVariables.c.subSts.isBonusRun()) {
            // Picks the lever act for the current bonus kind by viewBonusIndex; the same table is
            // returned so calls can be chained.
            seqTable.setValue(PROMOTION_CANACT[mcVariables.viewBonusIndex]);
        }
        return seqTable;
    }

    /**
     * Zeroes every bonus counter slot, including 159 and 176 to 180, so a new bonus starts its
     * display from 0.
     */
    private static void resetCount(McVariables mcVariables) {
        mcVariables.vars[159] = 0;
        VarHelper.setNumberAndNOD(0, GAMECOUNT_VARS, 160, mcVariables);
        VarHelper.setNumberWithZeroFill(0, MADOKA_BAIRITSU_VARS, mcVariables);
        VarHelper.setNumberWithZeroFill(0, MADOKA_BAIRITSU_AFTER_VARS, mcVariables);
        VarHelper.setNumberWithZeroFill(0, MADOKA_HAITOU_VARS, mcVariables);
        VarHelper.setNumberWithZeroFill(0, MADOKA_HAITOU_AFTER_VARS, mcVariables);
        mcVariables.vars[176] = 0;
        mcVariables.vars[177] = 0;
        mcVariables.vars[178] = 0;
        VarHelper.setNumberAndNOD(0, SAYAKA_TOTAL, 179, mcVariables);
        VarHelper.setNumberAndNOD(0, AYAKA_TOTAL, 180, mcVariables);
    }

    /**
     * finished is true from END_OF_BONUS and CONTINUE_BONUS and false from onActCan; only false
     * can start the per-meter reload animation at the end.
     */
    private static void updateOnCancel(boolean finished, McVariables mcVariables, ActRunner actRunner) {
        VarHelper.setNumberAndNOD(mcVariables.mjbSyaTotalAdd, SAYAKA_TOTAL, 179, mcVariables);
        VarHelper.setNumberAndNOD(mcVariables.mjbAyaTotalAdd, AYAKA_TOTAL, 180, mcVariables);
        // Other sub states play no total animation; in SUB_STS_BNS_3SM each side animates only if
        // it added something this game.
        switch (mcVariables.c.subSts) {
            case SUB_STS_BNS_SYA:
                actRunner.startSubAsx(7142);
                break;
            case SUB_STS_BNS_3SM:
                if (mcVariables.c.subAddNowSya > 0) {
                    actRunner.startSubAsx(7224);
                }
                if (mcVariables.c.subAddNowAya > 0) {
                    actRunner.startSubAsx(7223);
                    break;
                }
                break;
        }
        VarHelper.setNumberWithZeroFill(mcVariables.mjbMdkPayScl, MADOKA_BAIRITSU_VARS, mcVariables);
        VarHelper.setNumberWithZeroFill(mcVariables.c.mdkPayAlt, MADOKA_HAITOU_VARS, mcVariables);
        mcVariables.vars[178] = mcVariables.c.mdkAltPnt;
        // Plays when the bell meter or pay-alt changed against its back value, or when the pay
        // scale rose.
        if (!finished && (isMadokaBellUp(mcVariables) || mcVariables.mjbMdkPaySclUp > 0)) {
            actRunner.startSubAsx(MADOKA_RELOAD_ASXS[mcVariables.viewBonusIndex][mcVariables.c.mdkAltPnt]);
        }
    }

    private static void reloadCounter(McVariables mcVariables, ActRunner actRunner) {
        actRunner.startSubAsx(COUNTER_RELOAD_ASX[mcVariables.viewBonusIndex]);
    }

    private static boolean isMadokaBellUp(McVariables mcVariables) {
        // True when either the bell meter or the pay-alt differs from its stored back value.
        return mcVariables.c.mdkAltPnt != mcVariables.c.subBelMtrBck || mcVariables.c.mdkPayAlt != mcVariables.c.subMdkBnsPayAltBack;
    }

    private static int madokaBellUpVarValue(McVariables mcVariables) {
        if (isMadokaBellUp(mcVariables)) {
            return BELL_UP_VAR_VALUE[mcVariables.c.subBelMtrBck][mcVariables.c.mdkAltPnt];
        }
        return -android.R.attr.dial;
    }
}
