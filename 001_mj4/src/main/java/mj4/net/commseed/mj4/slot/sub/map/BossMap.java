/*
 * Maps bosses per character through lookup tables and, at each step of a mini-game intro, writes
 * display variables into c.vars and queues message IDs into c.gamTbl. setupIntAct is the single
 * public entry: at step 0 it first writes shared variables, then hands off to one of three
 * branches, checked in order: the bslDPB flag, then isFourDevas on the current boss, else the
 * overlord path. Each branch reads lottery results already stored in McVariables and picks message
 * IDs from the tables here. Most tables are indexed by enum ordinals, so their lengths must track
 * those enums.
 */
package mj4.net.commseed.mj4.slot.sub.map;

import mj4.net.commseed.commons.util.EnumHelper;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.control.VarHelper;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl.MGP_BOS;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl.MGP_CHR;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class BossMap {
	/**
	 * Three rows, one per MGP_CHR ordinal, each holding twelve bosses indexed by MGP_BOS ordinal;
	 * every row reorders the same twelve bosses.
	 */
	private static final MGP_BOS[][] MAP_BOSS = new MGP_BOS[][] {
		{
			MGP_BOS.MGP_BOS_ROS, MGP_BOS.MGP_BOS_ANA, MGP_BOS.MGP_BOS_LLY,	
			MGP_BOS.MGP_BOS_DRO, MGP_BOS.MGP_BOS_TWN, MGP_BOS.MGP_BOS_MRI,
			MGP_BOS.MGP_BOS_YS1, MGP_BOS.MGP_BOS_YS2, MGP_BOS.MGP_BOS_YS3,
			MGP_BOS.MGP_BOS_YS4, MGP_BOS.MGP_BOS_YS5, MGP_BOS.MGP_BOS_YS6, 
		}, {
			MGP_BOS.MGP_BOS_DRO, MGP_BOS.MGP_BOS_ANA, MGP_BOS.MGP_BOS_ROS,	
			MGP_BOS.MGP_BOS_LLY, MGP_BOS.MGP_BOS_TWN, MGP_BOS.MGP_BOS_MRI,
			MGP_BOS.MGP_BOS_YS4, MGP_BOS.MGP_BOS_YS2, MGP_BOS.MGP_BOS_YS1, 
			MGP_BOS.MGP_BOS_YS3, MGP_BOS.MGP_BOS_YS5, MGP_BOS.MGP_BOS_YS6,
		}, {
			MGP_BOS.MGP_BOS_LLY, MGP_BOS.MGP_BOS_ANA, MGP_BOS.MGP_BOS_DRO,	
			MGP_BOS.MGP_BOS_ROS, MGP_BOS.MGP_BOS_TWN, MGP_BOS.MGP_BOS_MRI, 
			MGP_BOS.MGP_BOS_YS3, MGP_BOS.MGP_BOS_YS2, MGP_BOS.MGP_BOS_YS4, 
			MGP_BOS.MGP_BOS_YS1, MGP_BOS.MGP_BOS_YS5, MGP_BOS.MGP_BOS_YS6,	
		},			
	};
	
	/**
	 * Indexed by MGP_BOS ordinal; svvEnemy bypasses it and returns 5 when allYoshiko is true, a
	 * value that appears nowhere in this table.
	 */
	private static final int[] SVV_ENEMY = {
		0,3,
		2,1,
		6,7,
		4,4,4,4,4,4,		// YS
	};
	
	/**
	 * Indexed by MGP_BOS ordinal; the second six entries repeat the first six.
	 */
	private static final int[] COL_INDEX = {
		2, 3, 0, 1, 4, 5,
		2, 3, 0, 1, 4, 5,
	};
 
	/**
	 * SVAインデックス: 1=表示、2=選択
	 */
	private static final int[] SVA_BLS_CX = {
		118, 119,
		120, 121,
	};
	
	/**
	 * Indexed by killedFourDevas, whose four-bit result of 0 to 15 always lands inside these
	 * sixteen entries; index 15 yields -1.
	 */
	private static final int[] BSL_SELECT_MSGS = {
		0x00511201, 0x00511202, 0x00511203, 0x00511204,
		0x00511205, 0x00511206, 0x00511207, 0x00511208,		
		0x00511209, 0x0051120a, 0x0051120b, 0x0051120c,		
		0x0051120d, 0x0051120e, 0x0051120f, -1 // OFF	
	};
	
	/**
	 * Indexed by MGP_BOS ordinal; the last six entries share one message ID.
	 */
	private static final int[] BSL_CALLNAME_MSGS = {
		0x005112D1, 0x005112D2, 0x005112D3, 0x005112D4,
		0x005112D7, 0x005112D8,
		0x005112D5, 0x005112D5,
		0x005112D5, 0x005112D5,
		0x005112D5, 0x005112D5,
	};
	
	/**
	 * Two rows chosen by overlordIndex; columns come from the stage and entry index tables, and
	 * the +3 and +2 offsets used after a loss keep the largest index at 10, the last column.
	 */
	private static final int[][] OVERLORD_MSGS = {
		{
			0x00511301, 0x00511319, 0x0051131B, 0x00511325, 0x0051131F, 0x00511320, 0x00511328, 0x00511339, 0x0051133B, 0x0051133D,
			0x0051133B,
		},
		{
			0x00511302, 0x0051131A, 0x0051131C, 0x00511326, 0x0051131D, 0x0051131E, 0x00511327, 0x0051133A, 0x0051133C, 0x0051133E,
			0x0051133C
		}
	};
	
	/**
	 * Both tables are indexed by the ordinal of c.bslYskPtn, so they need an entry for every
	 * pattern value that can reach the overlord path.
	 */
	private static final int[] OVERLORD_YOSHIKO_STAGE_INDEX = { 1, 3, 2, 1 };
	private static final int[] OVERLORD_YOSHIKO_ENTRY_INDEX = { 7, 8, 8, 7 };
	
	private static final int[] FOURDEVAS_SELECTED_MSGS = {
		0x005112C1, 0x005112C2, 0x005112C3, 0x005112C4
	};
	
	/**
	 * Rows are selected by fourDevasIndex, which must give 0 to 3; columns come from the
	 * FOURDEVAS_YOSHIKOPTN index tables below.
	 */
	private static final int[][] FOURDEVAS_MSGS = {
		{
			0x00511311, 0x00511312, 0x00511321, 0x00511331, 0x00511332
		},
		{
			0x00511313, 0x00511314, 0x00511322, 0x00511333, 0x00511334
		}, 
		{
			0x00511317, 0x00511318, 0x00511324, 0x00511335, 0x00511338			
		}, 
		{
			0x00511315, 0x00511316, 0x00511323, 0x00511337, 0x00511336			
		}
	};	
	
	private static final int[] FOURDEVAS_YOSHIKOPTN_STAGE_INDEX = { 0, 2, 2, 1 };
	private static final int[] FOURDEVAS_YOSHIKOPTN_ENTRY_INDEX = { 3, 4, 4, 4 };
	
	/**
	 * Row comes from the character, column from the boss; e.g. character ordinal 1 with boss
	 * ordinal 0 gives MGP_BOS_DRO.
	 */
	public static MGP_BOS mapBoss(MGP_BOS bos, MGP_CHR c) {
		return MAP_BOSS[c.ordinal()][bos.ordinal()];
	}
	
	/**
	 * The eight listed bosses take the four-devas branch of setupIntAct; any other boss falls to
	 * the overlord branch unless bslDPB is set.
	 */
	public static boolean isFourDevas(MGP_BOS bos) {
		switch(bos) {
		case MGP_BOS_ROS: 
		case MGP_BOS_ANA:
		case MGP_BOS_LLY:
		case MGP_BOS_DRO:
		case MGP_BOS_YS1:
		case MGP_BOS_YS2:
		case MGP_BOS_YS3:
		case MGP_BOS_YS4:
			return true;
		default:
			return false;
		}
	}
 
	public static int colIndex(MGP_BOS boss) {
		return COL_INDEX[boss.ordinal()];
	}
	
	public static int svvEnemy(MGP_BOS boss, boolean allYoshiko) {
		if(allYoshiko) {
			return 5;
		}
		return SVV_ENEMY[boss.ordinal()];
	}
	
	//-------------------------------------------------------------------------
	
	public static void setupIntAct(int mgpStep, McVariables c) {
		// Set only on the overlord path, from c.mgpLoseCount, and passed to its first two steps to
		// select the alternative messages.
		boolean mgpLoseCountGT0 = false; 
		// Step 0 writes the shared variables before the branch setup runs, so a branch may
		// overwrite them afterward, as setupDBP_0 does with vars 123 and 117; reversing the order
		// would lose those overrides.
		if(mgpStep==0) {
			c.vars[117] = killedFourDevas(c);		// ミニゲームに入ったときのセグメントドロップ状態
			// --------------------------
			c.vars[9] = svvEnemy(c.c.mgpBos, c.bslDPB);
			c.vars[SVA_BLS_CX[0]] = 0;
			c.vars[SVA_BLS_CX[1]] = 0;
			c.vars[SVA_BLS_CX[2]] = 0;
			c.vars[SVA_BLS_CX[3]] = 0;
			c.vars[123] = c.bslYPWakuPos;
			c.vars[122] = c.bslYPWakuPos;
			// Unlike vars[9], this always uses the original boss and ignores bslDPB.
			c.vars[149] = svvEnemy(c.c.mgpBos.toOriginal(), false);
		}
		// bslDPB is checked before the boss type, so it wins even for a four-devas boss; steps
		// beyond those a branch handles do nothing.
		if(c.bslDPB) {
			switch(mgpStep) {
			case 0:
				setupDBP_0(c);
				break;
			case 1:
				setupDBP_1(c);
				break;
			default:
				break;
			}
		}
		else if(isFourDevas(c.c.mgpBos)) {
			switch(mgpStep) {
			case 0:
				setupFourDevas_0(c);
				break;
			case 1:
				setupFourDevas_1(c);
				break;
			case 2:
				setupFourDevas_2(c);
				break;
			default:
				break;
			}
		}
		else {
			if(c.mgpLoseCount>0) {
				mgpLoseCountGT0 = true;
			}
			switch(mgpStep) {
			case 0:
				setupOverlord_0(mgpLoseCountGT0, c);
				break;
			case 1:
				setupOverlord_1(mgpLoseCountGT0, c);
				break;
			case 2:
				setupOverlord_2(c);
				break;
				
			default:
				break;
			}
		}
	}

	/**
	 * bslYPWakuPos indexes SVA_BLS_CX and must be 0 to 3.
	 */
	private static void setupDBP_0(McVariables c) {
		int levMsg = 0;
		int thirdMsg = 0;
		
		// For PIK_PTN_ALL all four cells are marked 2 and the level message is fixed; otherwise
		// only the chosen cell is marked and the message follows the killed bits.
		if(c.bslPikPtn==LotteryDef.ePIK_PTN.PIK_PTN_ALL) {						
			c.vars[123] = 0;	// 全陽
			c.vars[117] = 0;
			VarHelper.fillVars(SVA_BLS_CX, 2, c);							
			levMsg = 0x00511201;
		}
		else {
			c.vars[SVA_BLS_CX[c.bslYPWakuPos]] = 2;
			levMsg = BSL_SELECT_MSGS[killedFourDevas(c)];
		}
		thirdMsg = 0x005112C6;
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, levMsg, c);
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD, thirdMsg, c);
	}
		
	private static void setupDBP_1(McVariables c) {
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, 0x005112D6, c);
	}

	/**
	 * The PIK switch runs before the YskWak switch, so YSK_WAK_ALL or YSK_WAK_ONE can replace a 2
	 * written for PIK_PTN_PIK with 1.
	 */
	private static void setupFourDevas_0(McVariables c) {
		int levMsg = BSL_SELECT_MSGS[killedFourDevas(c)];
		int thirdMsg = FOURDEVAS_SELECTED_MSGS[fourDevasIndex(c.mgpBossSya)];
			
		switch(c.bslPikPtn) {
		case PIK_PTN_PIK:
			c.vars[SVA_BLS_CX[c.bslYPWakuPos]] = 2;			
			break;
		default:
			break;
		}
			
		switch(c.bslYskWak) {
		case YSK_WAK_ALL:
			c.vars[117] = 0;
			c.vars[122] = 0;
			VarHelper.fillVars(SVA_BLS_CX, 1, c);
			thirdMsg = 0x005112C7;
			break;
		case YSK_WAK_ONE:
			c.vars[SVA_BLS_CX[c.bslYPWakuPos]] = 1;
			if(c.c.mgpBos.isYoshiko()) {
				thirdMsg = 0x005112C5;
			}
			break;
		case YSK_WAK_3RD:
			if(c.c.mgpBos.isYoshiko()) {
				thirdMsg = 0x005112C5;
			}
			break;
		default:
			break;
		}
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, levMsg, c);
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD, thirdMsg, c);
	}

	private static void setupFourDevas_1(McVariables c) {
		MGP_BOS mgpBoss = c.c.mgpBos;
		// Only the YSK_PTN_YSK_YSK_YSK pattern uses the current boss for the call name; every
		// other pattern names the original boss.
		if(c.bslYskPtn!=LotteryDef.eYSK_PTN.YSK_PTN_YSK_YSK_YSK) {
			mgpBoss = mgpBoss.toOriginal(); 
		}
		putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, BSL_CALLNAME_MSGS[mgpBoss.ordinal()], c);
	}
		
	/**
	 * kaede takes precedence and sends one fixed level message with no 3RD message.
	 */
	private static void setupFourDevas_2(McVariables c) {
		int row = fourDevasIndex(c.c.mgpBos);
		if(c.kaede) {
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, 0x00512001, c);
		}
		else {
			// E.g. bslYskPtn ordinal 1 gives stage 2 and entry 4 within the row of the original
			// boss.
			int stage = FOURDEVAS_YOSHIKOPTN_STAGE_INDEX[c.bslYskPtn.ordinal()];
			int entry = FOURDEVAS_YOSHIKOPTN_ENTRY_INDEX[c.bslYskPtn.ordinal()];
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, FOURDEVAS_MSGS[row][stage], c);
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD, FOURDEVAS_MSGS[row][entry], c);
		}
	}
		
	private static void setupOverlord_0(boolean mgpLoseCountGT0, McVariables c) {
		int row = overlordIndex(c.c.mgpBos);
		if(mgpLoseCountGT0) {	// 敗者復活の場合
			// E.g. pattern ordinal 1 gives 3 + 3 = column 6.
			int stage = OVERLORD_YOSHIKO_STAGE_INDEX[c.bslYskPtn.ordinal()] + 3;
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, OVERLORD_MSGS[row][stage], c);
		}
		else {
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, OVERLORD_MSGS[row][0], c);
		}		
	}

	private static void setupOverlord_1(boolean mgpLoseCountGT0, McVariables c) {
		int row = overlordIndex(c.c.mgpBos);
		if(mgpLoseCountGT0) {	// 敗者復活の場合
			// E.g. pattern ordinal 0 gives 7 + 2 = column 9.
			int entry = OVERLORD_YOSHIKO_ENTRY_INDEX[c.bslYskPtn.ordinal()] + 2;
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD, OVERLORD_MSGS[row][entry], c);
		}
		else {
			int stage = OVERLORD_YOSHIKO_STAGE_INDEX[c.bslYskPtn.ordinal()];
			int entry = OVERLORD_YOSHIKO_ENTRY_INDEX[c.bslYskPtn.ordinal()];
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, OVERLORD_MSGS[row][stage], c);
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD, OVERLORD_MSGS[row][entry], c);
		}
	}

	private static void setupOverlord_2(McVariables c) {
		if(c.kaede) {
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, 0x00512001, c);
		}
		else {
			// Uses the current boss ordinal directly, unlike setupFourDevas_1, which may
			// substitute the original boss.
			putMsg(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, BSL_CALLNAME_MSGS[c.c.mgpBos.ordinal()], c);
		}
	}
	
	/**
	 * All messages pass through here; ti selects the LEV or 3RD slot of c.gamTbl.
	 */
	private static void putMsg(ActDefs.GAM_TBL_CTR_ID ti, int mid, McVariables c) {
		c.gamTbl.putWithSmartAsx(ti, mid);
	}
	
	/**
	 * 撃破フラグ(mgpKilled)の下位4ビットを返す
	 */
	private static int killedFourDevas(McVariables c) {
		// The same value seeds vars[117] at step 0 and indexes BSL_SELECT_MSGS.
		return (c.mgpKilled & 0x000F); 
	}

	private static int fourDevasIndex(MGP_BOS b) {
		return b.toOriginal().ordinal();
	}
	
	private static int overlordIndex(MGP_BOS b) {
		// Offset of the original boss from MGP_BOS_TWN, computed by EnumHelper.sub and used as the
		// row of OVERLORD_MSGS, which has only two rows.
		return EnumHelper.sub(b.toOriginal(), MGP_BOS.MGP_BOS_TWN);
	}	
}
