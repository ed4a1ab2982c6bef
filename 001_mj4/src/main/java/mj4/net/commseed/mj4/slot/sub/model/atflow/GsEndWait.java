/*
 * Waits at the end of the AT, then returns to shodai or normal play or branches into PRC when
 * mgpPrcKnd is set. startEnding sets endWitGam to 2 and clears the bell-miss count. The lever hook
 * stores the exit test in endWaitFinish for the general finish to act on.
 */
package mj4.net.commseed.mj4.slot.sub.model.atflow;

import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.data.History;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class GsEndWait extends GsATBase {
    public static void startEnding(McVariables v) {
        v.reserveSubSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_END_WAT;
        McHelper.setWithAfter(v.c.ftrAtSts, 0, Define_SlotMJ4.ATx_STS.ATx_STS_END_WIT);

        v.c.mgpBelFal = 0;
        v.c.endWitGam = 2;
        v.endWaitFinish = false;
        v.c.sdiModNow = v.sdiModeNext;
    }

    @Override
    protected void onLeverAction(McVariables v) {
        super.onLeverAction(v);

        if (isDirectKakutei(v)) return;

        if (v.c.mgpPrcKnd != Define_SlotMJ4.PRC_KND.PRC_KND_NON) {
            GsPRC.readyPRCByEndWait(v);
        }

        //ベル取りこぼし回数を0～1に制限
        v.c.mgpBelFal = MathHelper.clamp(v.c.mgpBelFal, 0, 1);
        var hit = v.mainState.hitarea();
        // A bell on M_BEL_LCR1 to M_BEL_LCR4 resets the count, so only other bell results can
        // leave it at 1 for the exit test.
        if (hit == MainDefs.AllHitarea.M_BEL_LCR1
                || hit == MainDefs.AllHitarea.M_BEL_LCR2
                || hit == MainDefs.AllHitarea.M_BEL_LCR3
                || hit == MainDefs.AllHitarea.M_BEL_LCR4) {
            v.c.mgpBelFal = 0;
        }

        v.endWaitFinish = endOfEndWait(v);
    }

    @Override
    protected void onFinishAction(McVariables v) {
        super.onFinishAction(v);

        if (isDirectKakutei(v)) return;

        // Under 8 coins counts as a missed bell: a payout of 4 increments mgpBelFal and a payout
        // of 8 resets it to 0, while non-bell results leave it unchanged.
        if (v.mainState.hitarea().isBell()) {
            if (v.mainState.payout() < 8) {
                v.c.mgpBelFal++;
            } else {
                v.c.mgpBelFal = 0;
            }
        }
    }

    @Override
    protected void onGeneralFinishAction(McVariables v) {
        super.onGeneralFinishAction(v);

        if (isDirectKakutei(v)) return;

        // PRC takes priority, and endOfEndWait can never be true while mgpPrcKnd is set.
        if (v.c.mgpPrcKnd != Define_SlotMJ4.PRC_KND.PRC_KND_NON) {
            GxAT.ByAT.startPRC(v);
        } else if (v.endWaitFinish) {
            if (v.sdiModeNext != Define_SlotMJ4.SDI_MOD.SDI_MOD_NON) {
                GxAT.ByAT.startShodai(v);
            } else {
                GxAT.ByAT.startNormal(v);
            }

            // The slump history is tagged only on the exit to shodai or normal play, not on the
            // switch to PRC.
            v.sendAddSlumpHistory(History.Tag.END_OF_AT);
        }
    }

    private static boolean endOfEndWait(McVariables v) {
        // Requires endWitGam at 0 or below and no PRC kind, plus either mainAtSts 0 during
        // normalGame or a bell result after at least one recorded miss.
        return v.c.endWitGam <= 0
                && v.c.mgpPrcKnd == Define_SlotMJ4.PRC_KND.PRC_KND_NON
                && (v.c.mainAtSts == 0 && v.c.normalGame
                || v.mainState.hitarea().isBell() && v.c.mgpBelFal >= 1);
    }
}
