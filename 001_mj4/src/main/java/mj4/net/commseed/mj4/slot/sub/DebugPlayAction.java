/*
 * Checks whether a debug action may run in the current sub state, then plays it. playDebug first
 * calls canPlayDebug. ACT, MCL_ACT, HPC_ACT and ZYR_ACT are handed back to the caller untouched,
 * while MSG, STAGE, SPFLAG and SPACTION are carried out here and yield null. Stage playback resets
 * the game through ToolBridge, writes the chosen state into the shared McVariables and calls the
 * matching flow starter; most AT stages first go through setupAT, which fills the character, boss
 * and battle kind at random. Special flags and special actions only set fields on McVariables and
 * show a toast.
 */
package mj4.net.commseed.mj4.slot.sub;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.debug.DebugAction;
import mj4.net.commseed.mj4.slot.ToolBridge;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.map.BossMap;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsBNS;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsBattle;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsBtlEnding;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsDPB;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsHPC;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsMGP;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsMGPe;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsMJR;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsPRC;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsTBC;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsYakitori;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsZYR;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GxAT;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsMCL;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsShodai;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GxNml;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.McNmlStock;

//デバッグアクション実行
public class DebugPlayAction {

    //再生可能？
    public static boolean canPlayDebug(DebugAction action, McVariables mcVariables, ToolBridge toolBridge) {
        // Kinds that need no particular state are always allowed. SPACTION waits until the slot is
        // ready, and each *_ACT kind is allowed only while subSts is in its matching state, e.g.
        // HPC_ACT only in SUB_STS_HPC_RUN.
        switch (action.getType()) {
        case ACT:
        case MSG:
        case STAGE:
        case SPFLAG:
            return true;
        case SPACTION:
            return toolBridge.slot().isReady();
        case MCL_ACT:
            return mcVariables.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_3SM;
        case HPC_ACT:
            return mcVariables.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_RUN;
        case ZYR_ACT:
            return mcVariables.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_ZYR_RUN;
        // Any other kind is refused, so playDebug returns null for it without doing anything.
        default:
            return false;
        }
    }

    //デバッグ再生
    //再生因子を返す
    public static DebugAction playDebug(
            DebugAction action, McVariables mcVariables,
            ActController actController, ToolBridge toolBridge, SlotSub game) {
        // A refused action gives null, the same result as a handled one, so null always means the
        // caller has nothing to run.
        if (!canPlayDebug(action, mcVariables, toolBridge)) {
            return null;
        }

        //パーツによっては、即終了
        switch (action.getType()) {
        // These kinds are returned so that the caller runs them itself; nothing is played here.
        case ACT:
        case MCL_ACT:
        case HPC_ACT:
        case ZYR_ACT:
            return action;
        case MSG:
            actController.actRunner().startUserMsg(action.getMsg());
            break;
        case STAGE:
            runStage(action, mcVariables, actController, toolBridge);
            break;
        case SPFLAG:
            runSpFlag(action.getSpFlag(), action, mcVariables);
            break;
        case SPACTION:
            runSpAction(action.getSpAction(), action, mcVariables);
            break;
        default:
            break;
        }

        // Handled kinds return null because their work is already done here.
        return null;
    }

    //デバッグステージ再生
    private static void runStage(
            DebugAction action, McVariables mcVariables, ActController actController, ToolBridge toolBridge) {
        //ゲームをリセット
        toolBridge.resetGame();

        //ステージ種別により、演出再開処理を切り替え
        Pls_UserStsCtrl.SUB_STS stage = action.getStage();
        // Every branch runs after the game reset above, so each stage writes its fields into the
        // state left by that reset.
        switch (stage) {
        // Normal and KYA stages only set subSts and restart staging through debugRunStage(1); no
        // stock or AT setup is touched.
        case SUB_STS_NML_SYA:
        case SUB_STS_NML_MDK:
        case SUB_STS_NML_AYA:
        case SUB_STS_KYA_MOR:
        case SUB_STS_KYA_EVE:
        case SUB_STS_KYA_NIG:
            mcVariables.c.subSts = stage;
            actController.debugRunStage(1);
            break;

        // Key TEN picks MCL kind xxB, otherwise xxA, and the MCL is pushed to the stock before
        // startMCL is called.
        case SUB_STS_MCL_STR: {
            //MCL開始
            //配分
            Define_SlotMJ4.MCL_KND kind = action.hasKey("TEN") ? Define_SlotMJ4.MCL_KND.MCL_KND_xxB
                    : Define_SlotMJ4.MCL_KND.MCL_KND_xxA;
            McNmlStock.pushMCL(kind, false, mcVariables);
            //移行
            GsMCL.startMCL(mcVariables);
            break;
        }
        // Key TEN sets mclPrcKnd to TUN, otherwise NML, before an MGP stock is added and PRC is
        // started from the normal flow.
        case SUB_STS_MCL_PST: {
            mcVariables.c.mclPrcKnd = action.hasKey("TEN") ? Define_SlotMJ4.PRC_KND.PRC_KND_TUN
                    : Define_SlotMJ4.PRC_KND.PRC_KND_NML;
            GxNml.addMGPStock(mcVariables);
            GxAT.ByNormal.startPRC(mcVariables);
            break;
        }
        case SUB_STS_MGP_STR: {
            //MGP開始
            //配分
            GxNml.addMGPStock(mcVariables);
            //移行
            GxAT.ByNormal.startMGP(mcVariables);
            break;
        }

        //AT移行
        case SUB_STS_MGP_BSL:
            // After AT setup, an optional integer key named killed overrides mgpKilled before BSL
            // starts.
            setupAT(mcVariables);
            if (action.hasKey("killed")) {
                mcVariables.mgpKilled = action.getInt("killed");
            }
            GsMGPe.startBSL(mcVariables);
            break;
        case SUB_STS_HPC_PRE: {
            setupAT(mcVariables);
            GsHPC.debugStartHPC(action.hasKey("TEN"), mcVariables);
            break;
        }
        case SUB_STS_BNS_3SL:
            setupAT(mcVariables);
            // mjbSuper is true exactly when the TEN key is present, and it is set before the bonus
            // starts.
            mcVariables.mjbSuper = action.hasKey("TEN");
            GsBNS.debugStartBonus(mcVariables);
            break;
        case SUB_STS_TBC_RUN:
            setupAT(mcVariables);
            // atBattleStarted is set before the TBC, ending, MJR and ZYR starts, but not before
            // the battle, yakitori or DPB starts.
            mcVariables.atBattleStarted = true;
            GsTBC.debugStartTBC(action.hasKey("TEN"), mcVariables);
            break;
        case SUB_STS_YKT_RUN:
            setupAT(mcVariables);
            GsYakitori.startYakitori(mcVariables);
            break;
        case SUB_STS_DKP_STR:
            setupAT(mcVariables);
            GsDPB.startDPB(mcVariables);
            break;
        case SUB_STS_BTL_BOS:
            setupAT(mcVariables);
            GsBattle.startBattle(mcVariables);
            break;
        case SUB_STS_EDG_RUN:
            setupAT(mcVariables);
            mcVariables.atBattleStarted = true;
            // The ending forces battle kind ZYR, which replaces the random kind drawn in setupAT.
            mcVariables.c.mgpBtlKnd = Define_SlotMJ4.BAD_KND.BAD_KND_ZYR;
            GsBtlEnding.startEnding(mcVariables);
            break;
        case SUB_STS_MJR_STR:
            setupAT(mcVariables);
            mcVariables.atBattleStarted = true;
            GsMJR.startMJR(mcVariables);
            break;
        case SUB_STS_ZYR_PRE:
            setupAT(mcVariables);
            mcVariables.atBattleStarted = true;
            GsZYR.startZYR(mcVariables);
            break;
        case SUB_STS_PRC_STR:
            setupAT(mcVariables);
            // TEN selects PRC kind TUN, otherwise NML; unlike SUB_STS_MCL_PST, this branch writes
            // mgpPrcKnd rather than mclPrcKnd.
            mcVariables.c.mgpPrcKnd = action.hasKey("TEN") ? Define_SlotMJ4.PRC_KND.PRC_KND_TUN
                    : Define_SlotMJ4.PRC_KND.PRC_KND_NML;
            GsPRC.debugStartPRC(mcVariables);
            break;
        // Unlike the AT stages around it, this stage skips setupAT; TEN sets the next mode to xB1,
        // otherwise to FAK.
        case SUB_STS_SDM_STR:
            mcVariables.sdiModeNext = action.hasKey("TEN") ? Define_SlotMJ4.SDI_MOD.SDI_MOD_xB1
                    : Define_SlotMJ4.SDI_MOD.SDI_MOD_FAK;
            GsShodai.startShodai(mcVariables);
            break;

        case SUB_STS_MGP_RUN: {
            // setupAT runs first, so the optional keys below overwrite its values; e.g. the key
            // last turns subMgpPayEnd from the 100 written by setupAT into 5.
            setupAT(mcVariables);

            //MGP中の各状態をセット
            if (action.hasKey("last")) {
                mcVariables.c.subMgpPayEnd = 5;
            }
            if (action.hasKey("uranose")) {
                // The key uranose sets lstAddCnt to 100.
                mcVariables.c.lstAddCnt = 100;
            }
            if (action.hasKey("yakitori")) {
                mcVariables.c.subYktFlg = true;
                // The key yakitori raises both the state flag and the random flag.
                mcVariables.random().yakitori = true;
            }
            if (action.hasKey("prc")) {
                mcVariables.c.mgpPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NML;
            }
            if (action.hasKey("shodai")) {
                Define_SlotMJ4.SDI_MOD[] mods = {Define_SlotMJ4.SDI_MOD.SDI_MOD_FAK,
                        Define_SlotMJ4.SDI_MOD.SDI_MOD_xA1, Define_SlotMJ4.SDI_MOD.SDI_MOD_xB1};
                // The key shodai draws the next mode at random from FAK, xA1 and xB1.
                mcVariables.sdiModeNext = mcVariables.random().randomSelect(mods);
            }

            //呼び出し
            GsMGP.startMGPMain(mcVariables);
            break;
        }

        default:
            // A stage without a branch only logs an error, and by then the game has already been
            // reset.
            DebugHelper.e("unsupported debug stage: " + stage);
        }
    }

    //ATセットアップ
    private static void setupAT(McVariables mcVariables) {
        //各抽選結果セット
        Pls_UserStsCtrl.MGP_CHR[] charActs = {Pls_UserStsCtrl.MGP_CHR.MGP_CHR_SYA,
                Pls_UserStsCtrl.MGP_CHR.MGP_CHR_MDK, Pls_UserStsCtrl.MGP_CHR.MGP_CHR_AYA};
        // These arrays hold the candidates for the random draws below: 3 characters, 8 boss
        // entries and 5 battle kinds.
        Pls_UserStsCtrl.MGP_BOS[] bossActs = {Pls_UserStsCtrl.MGP_BOS.MGP_BOS_ROS,
                Pls_UserStsCtrl.MGP_BOS.MGP_BOS_ANA, Pls_UserStsCtrl.MGP_BOS.MGP_BOS_LLY,
                Pls_UserStsCtrl.MGP_BOS.MGP_BOS_DRO, Pls_UserStsCtrl.MGP_BOS.MGP_BOS_YS1,
                Pls_UserStsCtrl.MGP_BOS.MGP_BOS_YS2, Pls_UserStsCtrl.MGP_BOS.MGP_BOS_YS3,
                Pls_UserStsCtrl.MGP_BOS.MGP_BOS_YS4};
        Define_SlotMJ4.BAD_KND[] badActs = {Define_SlotMJ4.BAD_KND.BAD_KND_LOS,
                Define_SlotMJ4.BAD_KND.BAD_KND_ADD, Define_SlotMJ4.BAD_KND.BAD_KND_TBC,
                Define_SlotMJ4.BAD_KND.BAD_KND_MJR, Define_SlotMJ4.BAD_KND.BAD_KND_ZYR};
        //配分
        GxNml.addMGPStock(mcVariables);
        // Adds an MGP stock and starts MGP from the normal flow; after that, AT mode is fixed to
        // AT_LOW and pastSimulation is cleared.
        GxAT.ByNormal.startMGP(mcVariables);
        //ATモード設定
        mcVariables.setMainATMode(MainDefs.ATMode.AT_LOW);
        mcVariables.pastSimulation = false;
        //移行
        mcVariables.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_STR;
        //キャラ決定
        mcVariables.c.mgpChr = mcVariables.random().randomSelect(charActs);
        //当選ボス決定
        mcVariables.mgpBossSya = mcVariables.random().randomSelect(bossActs);
        // The boss is drawn into mgpBossSya, and mgpBos is then mapped from it and the character,
        // so mgpChr must be drawn first.
        mcVariables.c.mgpBos = BossMap.mapBoss(mcVariables.mgpBossSya, mcVariables.c.mgpChr);
        //バトル種別決定
        mcVariables.c.mgpBtlKnd = mcVariables.random().randomSelect(badActs);
        //残りターン
        mcVariables.c.subMgpPayEnd = 100;
        //演出用カーソル
        mcVariables.charSelectCursor = mcVariables.c.mgpChr.ordinal();
        //選出演出へ
        BossMap.setupIntAct(0, mcVariables);
        // After the intro act is set up with 0, the character-select event and then the MGP intro
        // event are posted, in that order; charSelectCursor holds the ordinal of the drawn
        // character.
        mcVariables.postSubEvent(SubEvent.SELECTED_MGP_SELECT_CHAR);
        mcVariables.postSubEvent(SubEvent.START_MGP_INT);
    }

    /**
     * Each flag only sets a field for a later draw and shows a toast; nothing is started here.
     */
    private static void runSpFlag(DebugAction.SpFlag flag, DebugAction action, McVariables mcVariables) {
        switch (flag) {
        case KAEDE:
            mcVariables.random().kaede = true;
            mcVariables.toast("次回抽選時楓降臨");
            break;
        case YOSHIKO:
            mcVariables.random().yoshiko = true;
            mcVariables.toast("次回抽選時よしこ登場");
            break;
        case LOSE3:
            // LOSE3 writes the lose count directly as 3 instead of adding to it.
            mcVariables.mgpLoseCount = 3;
            mcVariables.toast("次回抽選時三連敗状態");
            break;
        case MJB_MOD_SHI:
            mcVariables.mgpMJBMode = Define_SlotMJ4.MJB_MOD.MJB_MOD_SHI;
            mcVariables.toast("麻雀ボーナス超高確率");
            break;
        case MCL_REV:
            mcVariables.random().mclWin = true;
            // MCL_REV sets both mclWin and mclRev.
            mcVariables.random().mclRev = true;
            mcVariables.toast("次回MCL逆転");
            break;
        default:
            break;
        }
    }

    private static void runSpAction(DebugAction.SpAction spAction, DebugAction action, McVariables mcVariables) {
        switch (spAction) {

        // DEC_PRC sets the MGP pay end to 5 and the PRC kind to NML, then posts a refresh event so
        // that the MGP display picks up the change.
        case DEC_PRC: {
            //MGP消化→PRC
            //MGP終了ターンにセット
            mcVariables.c.subMgpPayEnd = 5;
            mcVariables.c.mgpPrcKnd = Define_SlotMJ4.PRC_KND.PRC_KND_NML;
            //MGP表示のリフレッシュ
            mcVariables.postSubEvent(SubEvent.DEBUG_MGP_REFRESH);
            mcVariables.toast("MGP終了後PRC");
            break;
        }
        case ADD_PATOPOINT: {
            //パトポイント追加
            GxNml.addPatoPoint(action.getInt("point"), mcVariables);
            // After the action's point value is added, patPntCnt is raised by a further 100 and
            // clamped to 0..300; e.g. 250 becomes 300.
            mcVariables.c.patPntCnt = MathHelper.clamp(mcVariables.c.patPntCnt + 100, 0, 300);
            mcVariables.toast("パトポイント加算");
            break;
        }
        default:
            break;
        }
    }
}
