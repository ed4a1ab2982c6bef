/*
 * Plays a ten-game ending after a win against MGP_BOS_MRI, then moves on to the stage fixed by
 * mgpBtlKnd. startEnding sets endingGame to 10, limits the cancel to the lever and sends one event
 * chosen by mgpChr. After each lever lottery, when endingGame matches a value in TIMING, the act
 * at that position in the mgpChr row of ACTS is loaded. Each general finish counts endingGame
 * down, and at 0 it clears all three kill masks before starting TBC, MJR or ZYR.
 */
package mj4.net.commseed.mj4.slot.sub.model.atflow;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.McAct;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class GsBtlEnding extends GsATBase {
    /**
     * Remaining-game counts at which an act plays; position i selects column i of ACTS, so each
     * ACTS row needs as many entries as TIMING.
     */
    private static final int[] TIMING = {10, 9, 8, 5, 3,};
    // mgpChr ごとの演出
    private static final int[][] ACTS = {
            {
                    11778, 11779, 11780, 11781, 11782,
            },

            {
                    11783, 11784, 11785, 11786, 11787,
            },

            {
                    11788, 11789, 11790, 11791, 11792,
            }
    };

    public static void startEnding(McVariables v) {
        v.reserveSubSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_EDG_RUN;
        McHelper.setWithAfter(v.c.ftrAtSts, 0, Define_SlotMJ4.ATx_STS.ATx_STS_END_ING);

        v.endingGame = 10;
        v.c.winIcn = false;
        v.atAfterEnding = true;

        //レバー時のみのキャンセルを設定
        McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, v);

        switch (v.c.mgpChr) {
            case MGP_CHR_SYA -> v.sendEvent(524554);
            case MGP_CHR_MDK -> v.sendEvent(524555);
            case MGP_CHR_AYA -> v.sendEvent(524556);
            default -> {
            }
        }
    }

    @Override
    protected void onLeverActionAfterLot(McVariables v) {
        super.onLeverActionAfterLot(v);

        if (isDirectKakutei(v)) {
            return;
        }

        // Example: endingGame 5 matches TIMING[3], so the fourth act in the character's row is
        // loaded, while a count such as 7 matches no entry and loads nothing.
        int index = ArrayHelper.findToIndex(TIMING, v.endingGame);

        if (index >= 0) {
            McAct.loadAct(ACTS[v.c.mgpChr.ordinal()][index], v);
        }
    }

    @Override
    protected void onGeneralFinishAction(McVariables v) {
        super.onGeneralFinishAction(v);

        if (isDirectKakutei(v)) return;

        // The count goes down only on general finishes that are not direct kakutei.
        v.endingGame = McHelper.dec(v.endingGame);

        if (v.endingGame <= 0) {
            //撃破情報をリセット
            v.mgpKilled = 0;
            v.mgpYoshikoKilled = 0;
            v.mgpDPBKilled = 0;

            toNextStage(v);
        }
    }

    private static void toNextStage(McVariables v) {
        switch (v.c.mgpBtlKnd) {
            case BAD_KND_TBC -> GxAT.ByAT.startTBC(v);

            case BAD_KND_MJR -> {
                GxAT.ByAT.addMJRStock(v);
                GxAT.ByAT.startMJR(v);
            }

            case BAD_KND_ZYR -> GxAT.ByAT.startZYR(v);

            // BAD_KND_ADD is not handled here, so it reaches the fatal error like any other
            // unlisted kind.
            default -> DebugHelper.fatalError("bad kind: " + v.c.mgpBtlKnd);
        }
    }
}
