/*
 * Applies the effect of an action kind chosen for the current game to the shared McVariables
 * state, mostly by rewriting the sub status in v.c.subSts. processByCanAct passes the kind through
 * map into process. The switch in process either sets a status directly, hands off to the normal,
 * MCL, MGP or renki start routines, or does nothing. Several branches also register a lever-only
 * or bet-only cancel action through McAct. Renki checks read the hidden-state slots in v.c, and
 * stage changes after a continuation ends take the stage held in v.lotNormalStage.
 */
package mj4.net.commseed.mj4.slot.sub.model;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GxAT;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsMCL;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsNormal;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.McHoryuIcon;

public class UlcCancel {
	
	/**
	 * Stage-change categories that lotNormalStage indexes by a sub status ordinal; with six
	 * entries, any status of ordinal 6 or higher falls outside the table.
	 */
	private static final LotteryDef.eNML_STG_CHG_CTG[] MAP_STAGE_CHANGE = new LotteryDef.eNML_STG_CHG_CTG[]{
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_xxx_SYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_xxx_MDK,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_xxx_AYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_LOW_KYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_MID_KYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_HIG_KYA,
	};
	/**
	 * Same layout, holding the continuation-end category for each of the six leading statuses.
	 */
	private static final LotteryDef.eNML_STG_CHG_CTG[] MAP_END_OF_KEIZOKU = new LotteryDef.eNML_STG_CHG_CTG[]{
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_SYA_KZK_END,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_MDK_KZK_END,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_AYA_KZK_END,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_HRU_KZK_END,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_YUU_KZK_END,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_YRU_KZK_END,
	};
	/**
	 * Only slots 3 and 4 hold a real category; the other four hold NML_STG_CHG_CTG_MAX.
	 */
	private static final LotteryDef.eNML_STG_CHG_CTG[] MAP_KOUYA_UP = new LotteryDef.eNML_STG_CHG_CTG[]{
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_MAX,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_MAX,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_MAX,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_HRU_SNR_KYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_YUU_SNR_KYA,
		LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_MAX,
	};
	
	public static void preprocessBeforeBet(McVariables v){
	}
	
	/**
	 * map returns the kind unchanged, so the outcome is decided entirely by the switch in process.
	 */
	public static void processByCanAct(ActDefs.CAN_ACT_KIND kind, McVariables v){
		process(map(kind, v), v);
	}
	
	
	/**次ゲームMCLポイント処理moduleかを取得する.
	 */
	public static boolean isNextMCLPRC(McVariables v){
		// Returns true only when the next game is not renki and patPntCnt has reached 100; for
		// example, 99 gives false and 100 gives true, while any count gives false if isNextRenki
		// holds.
		if(!isNextRenki(v)){

			if(v.c.patPntCnt >= 100){

				return true;
			}
		}

		return false;
	}
	


	/* internal */
	
	private static ActDefs.CAN_ACT_KIND map(ActDefs.CAN_ACT_KIND kind, McVariables v){
		return kind;
	}
	
	private static void process(ActDefs.CAN_ACT_KIND kind, McVariables v){
		
		// Each case mutates v in place; kinds with no effect here are listed explicitly, and any
		// other kind reaches default, which only logs in debug builds.
		switch(kind){
		// Initial and down variants of a stage land on the same sub status, and setNormalStage
		// also copies lstgChgBlk into stgChgBlk.
		case LVR_ACT_NML_SYA_INT:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_SYA, v);break;
		case LVR_ACT_NML_MDK_INT:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_MDK, v);break;
	    case LVR_ACT_NML_AYA_INT:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_AYA, v);break;

	    case LVR_ACT_NML_SYA_DWN:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_SYA, v);break;
	    case LVR_ACT_NML_MDK_DWN:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_MDK, v);break;
	    case LVR_ACT_NML_AYA_DWN:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_NML_AYA, v);break;
	    
	    case LVR_ACT_NML_MOR_INT:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_KYA_MOR, v);break;
	    case LVR_ACT_NML_MOR_LOS:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_KYA_MOR, v);break;
	    
	    // The bet-time raise kinds BET_ACT_NML_KYA_UP1 and UP2 share the outcome of their stage
	    // group.
	    case LVR_ACT_NML_EVE_INT:
	    case BET_ACT_NML_KYA_UP1:
	    case LVR_ACT_NML_EVE_WHT:
	    case LVR_ACT_NML_EVE_RED:
	    case LVR_ACT_NML_EVE_LOS:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_KYA_EVE, v);break;
	    
	    case LVR_ACT_NML_NIG_INT:
	    case BET_ACT_NML_KYA_UP2:
	    case LVR_ACT_NML_NIG_WHT:
	    case LVR_ACT_NML_NIG_RED:
	    case LVR_ACT_NML_NIG_LOS:	setNormalStage(Pls_UserStsCtrl.SUB_STS.SUB_STS_KYA_NIG, v);break;
	    
		case LVR_ACT_KZKA_END: {
			// Reads the status held before this step, so it must run before startRenki or
			// setNormalStageByLot rewrite subSts; only a renki in progress drops its current
			// combo.
			if(v.c.subSts.isRenki()){
				McHoryuIcon.removeNowCombo(false, v);
			}
			
			// Registered before the branch, so the stage-run cancel is set whichever path follows;
			// startRenki registers it again.
			McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, v);
			
			if(isNextRenki(v)){
				startRenki(v);
			}else{
				setNormalStageByLot(v.c.subSts, MAP_END_OF_KEIZOKU, v);
			}
			
			// Runs after the new stage is chosen, and applyReserveSubSts runs last, after subSts
			// has been decided here.
			GsNormal.onFailureOfKeizokuForMGP(v);

			McHelper.applyReserveSubSts(v);

		}break;
		
		// Unlike KZKA_END, this path never starts renki; it always takes the stored stage and
		// notifies the MCL side instead of the MGP side.
		case LVR_ACT_KZKB_END:
			McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, v);
			
			setNormalStageByLot(v.c.subSts, MAP_END_OF_KEIZOKU, v);
			
			McHoryuIcon.onFailureOfKeizokuForMCL(v);

			break;
			

			
		case LVR_ACT_NML_RNK_INT:  // renki 1st step
			startRenki(v);
			break;
			
		// Each raise step moves the renki level up by one, from UP1 to LV2 through UP4 to LV5;
		// lever and bet forms share the result, and stgChgBlk is left untouched.
		case LVR_ACT_NML_RNK_UP1:
		case BET_ACT_NML_RNK_UP1:
	    	v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV2;
	    	break;
	    	
		case LVR_ACT_NML_RNK_UP2:
		case BET_ACT_NML_RNK_UP2:
	    	v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV3;
	    	break;

		case LVR_ACT_NML_RNK_UP3:
		case BET_ACT_NML_RNK_UP3:
	    	v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV4;
	    	break;
	    	
		case LVR_ACT_NML_RNK_UP4:
		case BET_ACT_NML_RNK_UP4:
	    	v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV5;
	    	break;

	    case BET_ACT_SYK:
	    	v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_SYK_RUN;
	    	break;
	    	
		// applyReserveSubSts follows each start routine, so it sees the state that routine left.
		case LVR_ACT_MCL_INT:
			GsMCL.startMCL(v);
			
			McHelper.applyReserveSubSts(v);
			break;

		case LVR_ACT_MCL_SYA_END:
		case LVR_ACT_MCL_MDK_END:
		case LVR_ACT_MCL_AYA_END:
			// MCL onceの場合のnormal stage revert
			GsNormal.startNormalByMCL(false, v);
			McHelper.applyReserveSubSts(v);

			{
				McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, v);
			}

			break;

		    
		case LVR_ACT_MGP_INT:  
			GxAT.ByNormal.startMGP(v);
			
			McHelper.applyReserveSubSts(v);

			break;

		
		case BET_ACT_MGP_STG_CHG:  
			// The drawn change in lLotMgpStgChg is resolved against the current mgpDef; the bet
			// form registers a bet-only cancel and the lever form a lever-only one.
			setMgpDef(v.lLotMgpStgChg.toMGP_DEF(v.c.mgpDef), true, v);

			break;
			
		case LVR_ACT_MGP_STG_CHG:
			setMgpDef(v.lLotMgpStgChg.toMGP_DEF(v.c.mgpDef), false, v);
			
			break;
			
		case LVR_ACT_MGP_STG_DWN:
			// Steps the current mode down through dec; setMgpDef still ignores the result in KED
			// mode or when dec yields the same mode.
			setMgpDef(v.c.mgpDef.dec(), false, v);
			break;

		case LVR_ACT_MGP_MOR_DWN:
			setMgpDef(Pls_UserStsCtrl.MGP_DEF.MGP_DEF_MOR, false, v);
			break;

		// Only raises prcDecFlg; no status or cancel changes here.
		case LVR_ACT_PRC_DEC:
			// set flg of prc dec
			v.c.prcDecFlg = true;

			
			break;

			
		// Starts renki, then registers a bet-only cancel of this same kind on top of the
		// lever-only stage-run cancel that startRenki registers.
		case XCAN_BET_ACT_RNK_INT:
	    	startRenki(v);
	    	
	    	McAct.setCancelOfBetOnly(ActDefs.CAN_ACT_KIND.XCAN_BET_ACT_RNK_INT, v);
			break;

			
		case BET_ACT_NON:
		case LVR_ACT_NON:
		case LVR_ACT_COM_DEF_RET:
		case LVR_ACT_COM_DEF_DEL:
		case LVR_ACT_NML_SYA_DEF:
		case LVR_ACT_NML_MDK_DEF:
		case LVR_ACT_NML_AYA_DEF:
		case LVR_ACT_NML_KFK_DEF:
		case LVR_ACT_NML_RNK_DEF:
		case LVR_ACT_NML_SYK_DEF:
		case LVR_ACT_KZKA_SEL:
		case LVR_ACT_KZKA_DEF:
		case LVR_ACT_KZKA_NXT:
		case LVR_ACT_KZKA_REV:
		case LVR_ACT_KZKB_DEF:
		case LVR_ACT_KZKB_NXT:
		case LVR_ACT_KZKB_REV:
		case LVR_ACT_MCL_SYA_DEF:
		case LVR_ACT_MCL_MDK_DEF:
		case LVR_ACT_3CZ_NXT:
		case LVR_ACT_DPK_DEF:
		case LVR_NAV_ERS:
		case CAN_ROT_DEF:
		case XCAN_ACT_RUN_STAGE:
		case XCAN_ACT_CANCEL_STAGE:
		case XCAN_ACT_SKIP:
			// nop
			break;


		
		case LVR_ACT_NML_STG_CHG:
		case LVR_ACT_NML_STG_DWN1:
		case LVR_ACT_NML_KYA_INT:
		case LVR_ACT_NML_KYA_UP:
		case LVR_ACT_NML_KYA_DWN1:
		case LVR_ACT_NML_KYA_DWN2:
	    case LVR_ACT_NML_RNK_UP:
	    case LVR_ACT_NML_RNK_UP_BE:
	    case LVR_ACT_COM_DWN_INI:
	    case LVR_ACT_NML_KYA_DEL:
	    case LVR_ACT_NML_KYA_DEF:
			break;
			
		default:

			// Unlisted kinds leave the state untouched; the debug check limits logging to debug
			// runs.
			if(DebugHelper.isD()){
				DebugHelper.d("ignore CAN_ACT_KIND", kind);
			}
			
			break;
		}
	}
	
	private static LotteryDef.eSTG_KND lotNormalStage(Pls_UserStsCtrl.SUB_STS stsNow, LotteryDef.eNML_STG_CHG_CTG[] m){
		
		// Renki levels and SYK_RUN use fixed continuation-end categories; every other status is
		// looked up by ordinal in the given table.
		switch(stsNow){
		case SUB_STS_RNK_LV1:
		case SUB_STS_RNK_LV2:
		case SUB_STS_RNK_LV3:
		case SUB_STS_RNK_LV4:
		case SUB_STS_RNK_LV5:

			return LotBridge.Pls_UserLotSys_LotNmlStgChg(LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_RNK_KZK_END);

		case SUB_STS_SYK_RUN:

			return LotBridge.Pls_UserLotSys_LotNmlStgChg(LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_SYK_KZK_END);

		default:{
			int p = stsNow.ordinal();
			
			// Guards the table bound: with a six-entry table, ordinal 5 draws from m[5], while
			// ordinal 6 or more returns STG_KND_MAX without drawing.
			if(p < m.length){
				return LotBridge.Pls_UserLotSys_LotNmlStgChg(m[ p ]);
			}else{
				return LotteryDef.eSTG_KND.STG_KND_MAX;
			}
		}
		}

	}
	
	/**
	 * Draws a stage from the fixed SNR_KYA category, whatever the current status.
	 */
	private static LotteryDef.eSTG_KND lotNormalStageToKoya(){
		return LotBridge.Pls_UserLotSys_LotNmlStgChg(LotteryDef.eNML_STG_CHG_CTG.NML_STG_CHG_CTG_xxx_SNR_KYA);
	}

	private static void setNormalStage(Pls_UserStsCtrl.SUB_STS stsTo, McVariables v){
		// Status and block copy change together; cases that assign subSts directly skip the block
		// copy.
		v.c.subSts = stsTo;
		v.c.stgChgBlk = v.c.lstgChgBlk;
	}
	
	private static void setNormalStageByLot(Pls_UserStsCtrl.SUB_STS stsNow, LotteryDef.eNML_STG_CHG_CTG[] map, McVariables v){
		// Takes the stage already stored in v.lotNormalStage; STG_XXX_NON means no change, so
		// subSts keeps its value.
		LotteryDef.eSTG_KND p = v.lotNormalStage;
		
		if(p != LotteryDef.eSTG_KND.STG_KND_STG_XXX_NON){
			setNormalStage(p.toSUB_STS(), v);
		}
	}
		
	private static void startRenki(McVariables v){
		// Renki following renki goes to KFK_RUN; otherwise renki starts at level 1.
		if(isRenkiToRenki(v)){
			v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_KFK_RUN;
		}else{
			if(isSuccessfulRenki(v)){
				v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV1;
			}else{
				v.c.subSts = Pls_UserStsCtrl.SUB_STS.SUB_STS_RNK_LV1;
			}
		}

		// Clears both pin status fields and the remaining pin game count, so no earlier pin state
		// carries into renki.
		v.pinSts = Pls_UserStsCtrl.PIN_STS.PIN_STS_NON;
		v.pinStsMBack = Pls_UserStsCtrl.PIN_STS.PIN_STS_NON;

		v.pinStsRemainGame = 0;

		McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, v);
		
		// Posted after the status, pin fields and cancel are all set.
		v.postSubEvent(SubEvent.START_RENKI);
	}
	
	/**次ゲームが連荘かどうかを取得する.
	 */
	private static boolean isNextRenki(McVariables v){
		
		// Only hidden slot 0 is consulted.
		Define_SlotMJ4.NML_HID_KND stsNow = v.c.sakNmlHidNowSts[ 0 ];
		
		switch(stsNow){
		case NML_HID_KND_ATR_RNK:
		case NML_HID_KND_HZR_RNK:

			// Renki counts as next only while slot 0 has games left and ftrAtSts[0] is
			// ATx_STS_xxx_NML; zero games gives false whatever the AT status.
			if(v.c.sakNmlHidGamNow[ 0 ] > 0){
				return v.c.ftrAtSts[ 0 ] == Define_SlotMJ4.ATx_STS.ATx_STS_xxx_NML;
			}else{
				return false;
			}
			
		default:{
			
			return false;
		}
		}
	}
	
	/**現在が連荘でもあり、次ゲームも連荘かどうかを取得する。
	 */
	public static boolean isRenkiToRenki(McVariables v){
		// True only for the move from HZR_RNK, saved in nmlHidNowStsBack, to ATR_RNK now in slot
		// 0; ATR_RNK to ATR_RNK gives false.
		return (v.nmlHidNowStsBack == Define_SlotMJ4.NML_HID_KND.NML_HID_KND_HZR_RNK) 
				&& (v.c.sakNmlHidNowSts[0] == Define_SlotMJ4.NML_HID_KND.NML_HID_KND_ATR_RNK);
	}
	
	/**連荘が成立しているかを取得する。
	 */
	public static boolean isSuccessfulRenki(McVariables v){
		// Checks slots 0 and 1; ATR_RNK in either one is enough.
		return (v.c.sakNmlHidNowSts[0] == Define_SlotMJ4.NML_HID_KND.NML_HID_KND_ATR_RNK)
			|| (v.c.sakNmlHidNowSts[1] == Define_SlotMJ4.NML_HID_KND.NML_HID_KND_ATR_RNK)
			;
	}
	
	private static void setMgpDef(Pls_UserStsCtrl.MGP_DEF mgpDef, boolean doCanceBet, McVariables v){

		// 天井モード中は変更しない
		if(v.c.mgpDef == Pls_UserStsCtrl.MGP_DEF.MGP_DEF_KED){
			// KED blocks every change, even to a different mode, and no cancel is registered.
			return;
		}

		// 同じモードへの変更は無視する
		if(v.c.mgpDef == mgpDef){
			// Together with the check above, a cancel is registered only when the mode actually
			// changes.
			return;
		}
		
			v.c.mgpDef = mgpDef;
			
			// doCanceBet chooses whether the change-stage cancel is attached to the bet or to the
			// lever.
			if(doCanceBet){
				McAct.setCancelOfBetOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_CHANGE_STAGE, v);
			}else{
				McAct.setCancelOfLeverOnly(ActDefs.CAN_ACT_KIND.XCAN_ACT_CHANGE_STAGE, v);
			}
	}

}
