/*
 * Runs the add-chance state that follows a battle win, whose outcome is already fixed by
 * v.c.mgpBtlKnd. At the lever it runs the shared battle lever step, then either draws an add
 * amount for BAD_KND_ADD or sets feature status slot 1 to the follow-up stage. At the general
 * finish it starts that stage, so both switches must cover the same kinds. For ADD, the draw is
 * added to localAddTotal and granted by addRemains before the state returns to boss selection.
 */
package mj4.net.commseed.mj4.slot.sub.model.atflow;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.mj4.data.PlayData;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class GsBtlAddChance extends GsATBase {
    public static void startAddChance(McVariables v) {
        v.reserveSubSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_UWC_RUN;
        McHelper.setWithAfter(v.c.ftrAtSts, 0, Define_SlotMJ4.ATx_STS.ATx_STS_ADD_CRG);

        v.c.subYktFlg = false;
        requestLazyClearLocal(v);
        // winIcn is cleared here so that it does not carry into later battles.
        v.c.winIcn = false;
    }

    @Override
    protected void onLeverAction(McVariables v) {
        super.onLeverAction(v);

        if (isDirectKakutei(v)) {
            return;
        }

        GsMGP.battleOnLever(v);

        switch (v.c.mgpBtlKnd) {
            case BAD_KND_ADD -> ADD_onLeverAction(v);
            case BAD_KND_TBC -> McHelper.setWithAfter(v.c.ftrAtSts, 1, Define_SlotMJ4.ATx_STS.ATx_STS_TBC_RUN);
            case BAD_KND_MJR -> McHelper.setWithAfter(v.c.ftrAtSts, 1, Define_SlotMJ4.ATx_STS.ATx_STS_MJR_PRE);
            case BAD_KND_ZYR -> McHelper.setWithAfter(v.c.ftrAtSts, 1, Define_SlotMJ4.ATx_STS.ATx_STS_ZYR_PRE);
            default -> DebugHelper.fatalError("bad kind: " + v.c.mgpBtlKnd);
        }
    }

    @Override
    protected void onGeneralFinishAction(McVariables v) {
        super.onGeneralFinishAction(v);

        if (isDirectKakutei(v)) return;

        switch (v.c.mgpBtlKnd) {
            case BAD_KND_ADD -> ADD_onGeneralFinishAction(v);

            case BAD_KND_TBC -> GxAT.ByAT.startTBC(v);

            case BAD_KND_MJR -> {
                // MJR adds a stock before it starts, in the same order that GsBtlEnding uses.
                GxAT.ByAT.addMJRStock(v);
                GxAT.ByAT.startMJR(v);
            }

            case BAD_KND_ZYR -> GxAT.ByAT.startZYR(v);

            default -> DebugHelper.fatalError("bad kind: " + v.c.mgpBtlKnd);
        }
    }

    private static void ADD_onLeverAction(McVariables v) {
        // The amount drawn depends on the boss in mgpBossSya; subAddNow shows only this draw,
        // while localAddTotal accumulates it.
        int lotAdd = LotBattle.lotAdd(v.mgpBossSya, v.random());

        v.c.subAddNow = lotAdd;
        v.localAddTotal += lotAdd;
        v.sendOnGetSpCT(PlayData.SpCountType.ADD);
    }

    private static void ADD_onGeneralFinishAction(McVariables v) {
        // The same total is both granted as remains and reported as the ADD maximum count.
        GxAT.ByAT.addRemains(v.localAddTotal, v);
        v.sendOnGetMaxCT(PlayData.MaxCountType.ADD, v.localAddTotal);

        GxAT.ByAT.startBossSelect(v);
    }
}
