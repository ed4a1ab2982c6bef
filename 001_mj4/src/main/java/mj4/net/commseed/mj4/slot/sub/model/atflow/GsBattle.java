/*
 * Runs the battle state. startBattle reserves SUB_STS_BTL_BOS, sets feature status slot 0, clears
 * the carry-over flags and loads btlGamCnt from lbtlGamCnt. Each lever uses GsMGP.battleOnLever,
 * and once btlGamCnt is used up the preset mgpBtlKnd decides the outcome at the general finish. A
 * loss restarts the battle from lmgpBtlKnd while qikBtlStk is positive and otherwise returns to
 * boss selection. A win records the boss in the kill masks, then starts the ending for MGP_BOS_MRI
 * or the add-chance state for any other boss.
 */
package mj4.net.commseed.mj4.slot.sub.model.atflow;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.BitHelper;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.map.BossMap;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

/**
 * ボスバトル
 */
public class GsBattle extends GsATBase {
    /**
     * ボスバトルを開始する。
     */
    public static void startBattle(McVariables v) {
        useStock(v);

        v.reserveSubSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_BTL_BOS;

        McHelper.setWithAfter(v.c.ftrAtSts, 0, Define_SlotMJ4.ATx_STS.ATx_STS_MJx_BTL);

        v.atBattleStarted = true;
        v.c.subYktFlg = false;
        v.c.renSenFlg = false;
        v.mgpBattleIcon = false;

        resetGameCount(v);

        //勝利アイコン中に負け結果なら再抽選
        if(v.c.winIcn && McHelper.isInclude(v.c.mgpBtlKnd, Define_SlotMJ4.BAD_KND.BAD_KND_NON,
                Define_SlotMJ4.BAD_KND.BAD_KND_LOS)) {
            DebugHelper.e("invalid mgpBtlKnd:" + v.c.mgpBtlKnd);
            GsMGPe.relotBattleResult(v);
        }
    }

    public static void omakeBattleWon(McVariables v) {
        killed(v);
    }

    @Override
    protected void onLeverAction(McVariables v) {
        super.onLeverAction(v);

        // Direct kakutei results leave the battle lever step to the finish hook in GsATBase.
        if (isDirectKakutei(v)) {
            return;
        }

        GsMGP.battleOnLever(v);
    }

    @Override
    protected void onGeneralFinishAction(McVariables v) {
        super.onGeneralFinishAction(v);

        if (isDirectKakutei(v)) return;

        // Before the count reaches 0, games pass through with no result applied.
        if (v.c.btlGamCnt <= 0) {
            switch (v.c.mgpBtlKnd) {
                case BAD_KND_LOS -> battleLose(v);
                // Every kind other than BAD_KND_LOS that is listed here counts as a win, while
                // BAD_KND_NON and any unlisted kind raise a fatal error.
                case BAD_KND_ADD, BAD_KND_TBC, BAD_KND_MJR, BAD_KND_ZYR -> battleWin(v);
                default -> DebugHelper.fatalError("bad kind: " + v.c.mgpBtlKnd);
            }
        }
    }

    private static void resetGameCount(McVariables v) {
        v.c.btlGamCnt = v.c.lbtlGamCnt;
    }

    private static void useStock(McVariables v) {
    }

    private static void battleLose(McVariables v) {
        v.mgpLoseCount++;
        // The check runs after the increment, so the third loss already turns winIcn on for the
        // battle that follows.
        v.c.winIcn = isForciblyWin(v); //強制勝利条件を満たせば勝利フラグON

        if (v.c.qikBtlStk > 0) {
            continueBattle(v);
        } else {
            GxAT.ByAT.startBossSelect(v);
        }
    }

    /**
     * 連戦
     */
    private static void continueBattle(McVariables v) {
        useStock(v);
        // The restarted battle takes its result from lmgpBtlKnd rather than keeping the lost one.
        v.c.mgpBtlKnd = v.c.lmgpBtlKnd;
        resetGameCount(v);
        v.c.renSenFlg = true; // 連戦フラグ更新
        v.mgpBattleIcon = false; //バトルアイコンOFF
        LotBridge.Pls_UserLottery_SttBtl(); //バトル開始抽選
    }

    private static void battleWin(McVariables v) {
        v.mgpLoseCount = 0;
        killed(v);

        if (v.c.mgpBos.toOriginal() == Pls_UserStsCtrl.MGP_BOS.MGP_BOS_MRI) {
            GxAT.ByAT.startBtlEnding(v);
        } else {
            GxAT.ByAT.startBtlAddChance(v);
        }
    }

    private static void killed(McVariables v) {
        // ORs the column bit for mgpBossSya into mgpKilled, so a repeat kill of the same boss adds
        // nothing new.
        int kill = BitHelper.bit(BossMap.colIndex(v.mgpBossSya));
        v.mgpKilled |= kill;

        if (v.c.mgpBos.isYoshiko()) {
            v.mgpYoshikoKilled |= kill;
        }
    }
}
