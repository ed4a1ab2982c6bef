/*
 * Supplies per-game hooks shared by the AT flow states that extend it, plus static helpers those
 * states call. On entry and at each result it copies v.c.subMgpPayEnd into v.viewMgpPayEndForLev.
 * At finish, a directKakutei of CENTER_CHERRY or FREEZE_REPLAY starts the matching direct flow,
 * and subclasses call isDirectKakutei to skip their own hooks in that case.
 */
package mj4.net.commseed.mj4.slot.sub.model.atflow;

import mj4.net.commseed.mj4.slot.sub.model.GsBase;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class GsATBase extends GsBase {
    @Override
    protected void onLeverAction(McVariables v) {
    }

    @Override
    protected void onGSEnteredAction(McVariables v) {
        v.viewMgpPayEndForLev = v.c.subMgpPayEnd;
    }

    @Override
    protected void onResultAction(boolean isPlay, McVariables v) {
        // The bell flag is left unchanged while isPastSimulating is true.
        if (!isPastSimulating(v)) {
            int bellCountSum = 8;
            // Example: a bell hit paying 8 sets the flag and one paying 7 clears it; any non-bell
            // result also clears it.
            v.c.subBerGetFlg = v.mainState.hitarea().isBell() && v.mainState.payout() >= bellCountSum;
        }
        v.viewMgpPayEndForLev = v.c.subMgpPayEnd;
    }

    @Override
    protected void onPayoutAddedAction(McVariables v) {
        if (v.c.subSts.isMGPGetCountable()) {
            v.mgpTotalGet++;
        }
    }

    @Override
    protected void onFinishAction(McVariables v) {
        switch (v.directKakutei) {
            case CENTER_CHERRY -> GxAT.ByAT.startDirectMJB(v);
            case FREEZE_REPLAY -> GxAT.ByAT.startDirectZYR(v);
            default -> {
            }
        }
    }

    static boolean isDirectKakutei(McVariables v) {
        return switch (v.directKakutei) {
            case CENTER_CHERRY, FREEZE_REPLAY -> true;
            default -> false;
        };
    }

    /*
     * DPB 関連
     */
    static void addDPBStock(McVariables v) {
        v.dpbStock++;
    }

    static boolean isForciblyWin(McVariables v) {
        // True when kaede is set or once mgpLoseCount reaches 3; GsBattle raises that count on
        // each loss and zeroes it on each win.
        return v.kaede || v.mgpLoseCount >= 3;
    }

    private static boolean canDecMgpPayEnd(McVariables v) {
        if (v.c.subMgpPayEnd < 10) {
            return switch (v.c.subSts) {
                //負けゲームなどではデクリメントしない
                case SUB_STS_MGP_BSL, SUB_STS_MGP_INT, SUB_STS_BTL_BOS -> false;
                default -> true;
            };
        }

        return true;
    }
}
