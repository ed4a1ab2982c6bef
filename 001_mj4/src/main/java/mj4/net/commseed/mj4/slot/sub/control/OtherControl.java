/*
 * Static handlers that turn slot sub-state into display variables and messages. Each handler reads
 * the shared McVariables context, mostly v.c and a few flags. It writes numbered slots of v.vars
 * and starts messages, sequence tables or sub scripts through ActRunner. onActLev fills most
 * per-game values and always refreshes the navi slots 197–201. It also sets v.usePinAct, which
 * onEndOfOneGame reads, clears and can set again. Multi-digit values are laid out through
 * VarHelper, ones digit first.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.map.CustomMap;
import mj4.net.commseed.mj4.slot.sub.model.McAct;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.push.PushController;
import mj4.net.commseed.mj4.slot.widget.OverlayAction;

/**
 * 汎用的なシーケンス制御
 */
public class OtherControl {

    ////////////////////////////////////////
    // static fields
    private static final Pls_UserStsCtrl.SUB_STS[] RENKI_STAGE = {
        Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV1,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV2,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV3,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV4,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV5};

    /**
     * Indexed by hpcKnd.ordinal() - 1, so ordinal 1 picks the first entry and ordinal 0 has no
     * entry.
     */
    private static final int HPC_START_MSGS[] = {
        5312517,
        5312534,
    };

    /**
     * Borders that bucket subAddNow into vars[150] through VarHelper.indexMoreEq.
     */
    private static final int[] HPC_UNS_BORDER = {0, 50, 100};

    /** TBCの本場数を示す変数番号 */
    private static final int[] TBC_HONBA_VARS = {
        152,
        153,
    };

    /**
     * Borders that bucket subAddNow into vars[50] during SUB_STS_MJR_RUN.
     */
    private static final int[] YAKUMAN_BORDER = {
        100,
        100 + 11,
        200,
        200 + 11,
        200 + 21,
        200 + 22,
        300,
        300 + 11,
        300 + 21,
        300 + 22,
        300 + 31,
        300 + 32,
        300 + 33
    };

    /**
     * Borders applied separately to each mjrAdd entry.
     */
    private static final int[] RENDA_BORDER = {
        2,
        5,
        10,
        20,
        30,
        50,
        100,
    };

    /**
     * Sixty slots, 57 through 116, one per mjrAdd entry, so mjrRendaCount must stay at or below
     * 60.
     */
    private static final int[] RENDA_VARS = {
        57, 58, 59, 60,
        61, 62, 63, 64,
        65, 66, 67, 68,
        69, 70, 71, 72,
        73, 74, 75, 76,
        77, 78, 79, 80,
        81, 82, 83, 84,
        85, 86, 87, 88,
        89, 90, 91, 92,
        93, 94, 95, 96,
        97, 98, 99, 100,
        101, 102, 103, 104,
        105, 106, 107, 108,
        109, 110, 111, 112,
        113, 114, 115, 116
    };

    /** プッシュ類上乗せゲーム数 */
    private static final int[] PRC_GAME_VARS = {
        191,
        192
    };

    /** プッシュ類上乗せ球 */
    private static final int[] PRC_KYUIN_VARS = {
        194,
        195
    };

    /**
     * Indexed by charSelectCursor; with three entries the cursor must be 0, 1 or 2.
     */
    private static final int MGP_CHAR_CHANGE_MSGS[] = {
        5312785,
        5312786,
        5312787
    };
    /**
     * Uses the same cursor range as MGP_CHAR_CHANGE_MSGS.
     */
    private static final int MGP_CHAR_SELECTED_MSGS[] = {
        5312801,
        5312802,
        5312803
    };

    /**
     * Membership of the current subSts in this list sets the flag in vars[199].
     */
    private static final Pls_UserStsCtrl.SUB_STS[] NAVI_VOICE_SUB_STS = {
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_PST,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_PSW,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_PTN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_PRC,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_PED,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_STR,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_3SL,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_BSL,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_TEN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_PRE,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_RUN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_END,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_INT,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_RUN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_YKT_RUN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_DKP_STR,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_DKP_RUN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_DKP_WIN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_PRC_STR,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_PRC_SWT,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_PRC_TEN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_PRC_RUN,
        Pls_UserStsCtrl.SUB_STS.SUB_STS_PRC_END
    };

    /**
     * Indexed by pinAct.ordinal(), with 16 entries: the first and last are -1 and entries 1–7
     * repeat as 8–14.
     */
    private static final int[] IPIN_MSGS = {
        -1,
        15730433,
        15730434,
        15730435,
        15730436,
        15730437,
        15730438,
        15730439,
        15730433,
        15730434,
        15730435,
        15730436,
        15730437,
        15730438,
        15730439,
        -1,
    };

    ////////////////////////////////////////
    // static aquery

    public static void onSubEvent(SubEvent event, McVariables v, ActRunner r) {
        // Dispatches on SubEvent; events without a case are ignored.
        switch (event) {
            case CHANGE_MGP_SELECT_CHAR:
                r.startUserMsg(MGP_CHAR_CHANGE_MSGS[v.charSelectCursor]);
                break;

            // Falls through on purpose, so both selection events store the character and run the
            // custom handling, and only this one also starts a message.
            case SELECTED_MGP_SELECT_CHAR:
                r.startUserMsg(MGP_CHAR_SELECTED_MSGS[v.charSelectCursor]);
                // no break.

            case SELECTED_MGP_SELECT_CHAR_WITHOUT_ACT:
                v.vars[8] = v.c.mgpChr.ordinal();
                v.doneActionButton();
                CustomMap.handleCustomChar(v);
                break;

            case START_HPC:
                r.startUserMsg(HPC_START_MSGS[v.c.hpcKnd.ordinal() - 1]);
                break;

            // Resets the TBC slots 151–157 and seeds 155 with tbcSecureGame. setNumber(0) writes 0
            // to vars[152] and leaves vars[153] at CLEAR_NUMBER.
            case START_TBC: {
                v.vars[151] = 0;
                VarHelper.setNumber(0, TBC_HONBA_VARS, v);
                v.vars[155] = v.tbcSecureGame;
                v.vars[156] = 0;
                v.vars[157] = 0;
                break;
            }

            case END_OF_TBC:
                // The threshold of 8 is the same cap used in onActCan and for the vars[157] flag.
                if (v.c.tbcCmbCnt >= 8) {
                    r.startUserMsg(5315106);
                } else {
                    r.startUserMsg(5315105);
                }
                break;

            case START_ZYR_NEXT_LEVER:
                r.startUserMsg(5442561);
                break;

            case READY_PRC:
            case START_PRC: {
                // READY_PRC and START_PRC share this path; items tagged 77 are removed before the
                // game digits are rewritten.
                r.removeByTag(77);
                // Writes prcGame as two digits into 191 (ones) and 192 (tens), clamped to 99, with
                // the digit count minus one in 190.
                VarHelper.setNumberAndNOD(v.prcGame, PRC_GAME_VARS, 190, v);
                ATXControl.updateAddTotal(v);
                break;
            }

            case START_SHODAI:
                v.vars[196] = v.viewSdiModeGame;
                break;

            case START_RENKI:
                v.vars[23] = 0;
                break;

            default:
                // do nothing.
                break;
        }
    }

    /**
     * Handles raw numeric event codes; a code without a case does nothing.
     */
    public static void onEvent(int event, int subDelay, McVariables v, ActRunner r, PushController push) {
        switch (event) {
            case 77841:
                if (v.hpc80Suggestion) {
                    r.startUserMsgOnSub(15732273);
                }
                break;

            case 262145:
                r.startUserMsg(5442562);
                push.enablePush();
                break;

            case 262146:
                r.startSeqTable(new SeqTable(null, 5442561, 5843));
                break;

            default:
                // do nothing.
                break;
        }
    }

    /**
     * Acts only in SUB_STS_TBC_RUN.
     */
    public static void onActCan(McVariables v, ActRunner r) {
        switch (v.c.subSts) {
            case SUB_STS_TBC_RUN:
                // vars[151] is capped at 8, but the digit slots get the full count up to 99. For
                // example, tbcCmbCnt 12 gives vars[151]=8, vars[152]=2 and vars[153]=1.
                v.vars[151] = MathHelper.clamp(v.c.tbcCmbCnt, 0, 8);
                VarHelper.setNumber(v.c.tbcCmbCnt, TBC_HONBA_VARS, v);
                break;

            default:
                // do nothing.
                break;
        }
    }

    public static void onActLev(McVariables v, ActRunner r) {

        switch (v.c.subSts) {
            case SUB_STS_TBC_RUN:
                v.vars[154] = v.c.subAddCmbNow;
                v.vars[155] = v.tbcSecureGame;
                // Flags are stored through MathHelper.toInt so scripts read numbers, not booleans.
                v.vars[156] = MathHelper.toInt(v.tbcSecureGame <= 0);
                v.vars[157] = MathHelper.toInt(v.c.tbcCmbCnt >= 8);
                break;

            case SUB_STS_RNK_LV1:
            case SUB_STS_RNK_LV2:
            case SUB_STS_RNK_LV3:
            case SUB_STS_RNK_LV4:
            case SUB_STS_RNK_LV5:
                // The position in RENKI_STAGE runs from LV1→0 to LV5→4.
                v.vars[23] = VarHelper.index(RENKI_STAGE, v.c.subSts);
                break;

            case SUB_STS_MGP_3SL:
                if (v.charSelectState.isValid()) {
                    v.startActionButton(OverlayAction.Type.JOG_SELECT);
                }
                break;

            case SUB_STS_HPC_RUN:
                v.vars[150] = VarHelper.indexMoreEq(v.c.subAddNow, HPC_UNS_BORDER);
                break;

            case SUB_STS_MJR_RUN: {
                // Remaining games for the current progress; onEndOfOneGame can overwrite it when
                // the progress changes.
                v.vars[158] = v.c.mjrPrgNow.remainGame();
                v.vars[46] = ATXSubAdd.getAddScriptValue(v.c.subAdd1hn);
                v.vars[47] = ATXSubAdd.getAddScriptValue(v.c.subAdd2hn);
                v.vars[48] = ATXSubAdd.getAddScriptValue(v.c.subAdd3hn);
                v.vars[49] = ATXSubAdd.getAddScriptValue(v.c.subAdd4hn);
                v.vars[50] = VarHelper.indexMoreEq(v.c.subAddNow, YAKUMAN_BORDER);
                // Only the first mjrRendaCount slots are refreshed; later slots keep earlier
                // values.
                for (int i = 0; i < v.mjrRendaCount; i++) {
                    v.vars[RENDA_VARS[i]] = VarHelper.indexMoreEq(v.mjrAdd[i], RENDA_BORDER);
                }
                r.startSubAsx(5847);
                break;
            }

            case SUB_STS_SDM_RUN:
                v.vars[196] = v.viewSdiModeGame;
                r.startSubAsx(7075);
                break;

            case SUB_STS_MCL_PST:
            case SUB_STS_MCL_PSW:
            case SUB_STS_MCL_PTN:
            case SUB_STS_MCL_PRC:
            case SUB_STS_MCL_PED:
            case SUB_STS_PRC_STR:
            case SUB_STS_PRC_SWT:
            case SUB_STS_PRC_TEN:
            case SUB_STS_PRC_RUN:
            case SUB_STS_PRC_END:
                // Every MCL and PRC state shows both two-digit numbers: the game count with its
                // digit count in 190, and the kyuin count with its digit count in 193.
                VarHelper.setNumberAndNOD(v.prcGame, PRC_GAME_VARS, 190, v);
                VarHelper.setNumberAndNOD(v.prcKyuin, PRC_KYUIN_VARS, 193, v);
                r.startSubAsx(7016);
                break;

            case SUB_STS_DKP_STR:
                v.vars[189] = v.c.dpbRstGam;
                break;

            case SUB_STS_DKP_RUN:
                v.vars[189] = v.c.dpbRstGam;
                r.startSubAsx(6980);
                break;

            default:
                // do nothing.
                break;
        }

        // ナビ
        v.vars[197] = naviHeight(v);
        v.vars[198] = McAct.naviIconInf(v).ordinal();
        v.vars[199] = MathHelper.toInt(ArrayHelper.isInclude(NAVI_VOICE_SUB_STS, v.c.subSts));
        v.vars[200] = MathHelper.toInt(!McAct.hasUserMsg(15865857, v));
        v.vars[201] = MathHelper.toInt(!v.mainState.hitarea().isBell());

        // I-PIN
        if(v.c.pinAct.isOnLever()) {
            r.startUserMsgOnSub(IPIN_MSGS[v.c.pinAct.ordinal()]);
            v.usePinAct = true;
        }
    }

    public static void onEndOfOneGame(McVariables v, ActRunner r) {
        // MJR_PRG_JUGからMJR_PRG_1GMへ移る場合は次の進行の残りゲーム数で補正する
        switch (v.c.subSts) {

            case SUB_STS_MJR_RUN:
                if (v.c.mjrPrgNow == Define_SlotMJ4.MJR_PRG.MJR_PRG_JUG && v.c.mjrPrgNxt == Define_SlotMJ4.MJR_PRG.MJR_PRG_1GM) {
                    // When progress moves from MJR_PRG_JUG to MJR_PRG_1GM, vars[158] shows the
                    // next progress's remaining games plus one.
                    v.vars[158] = v.c.mjrPrgNxt.remainGame() + 1;
                }
                break;
            default:
                // do nothing.
                break;
        }

        // The flag is cleared before the message, so each armed pin act produces this message at
        // most once.
        if(v.usePinAct && v.mainState.hitarea().isRare()) {
            v.usePinAct = false;
            r.startUserMsgOnSub(15730673);
        }

        // This runs after the rare check, so a flag set here is first tested at the end of a later
        // game.
        if (v.c.pinAct.isOnResult()) {
            r.startUserMsgOnSub(IPIN_MSGS[v.c.pinAct.ordinal()]);
            v.usePinAct = true;
        }
    }

    /**
     * Returns null to suppress the table while the KzkAct lottery check is true or dpbRevFlg is
     * set; otherwise returns the table unchanged.
     */
    public static SeqTable onActCanOfPromotion(SeqTable table, McVariables v) {
        if (LotBridge.Pls_UserLottery_CheckKzkActRun()) {
            return null;
        }
        if (v.c.dpbRevFlg) {
            return null;
        }
        return table;
    }

    // サブステータスの序数からナビの表示高さを決める
    private static int naviHeight(McVariables v) {
        // Matches on the enum ordinal, so reordering SUB_STS shifts the heights. Ordinals 47–53
        // give 3, 36–40 give 2, 41–42 give 1, and all others give 0.
        switch (v.c.subSts.ordinal()) {
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
                return 3;

            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                return 2;

            case 41:
            case 42:
                return 1;

            default:
                return 0;
        }
    }

}
