/*
 * Chooses a user message ID for the current event from McVariables and classifies such IDs.
 * getMessage returns a fixed ID for special actions, otherwise a panda message picked by omen
 * state and the size of the rise, or -1. isActionOfLever and isActionOfBet classify a returned ID,
 * and getRotAsxByUserMsg maps a panda message to a rotation ASX through WITH_ROT.
 */
package mj4.net.commseed.mj4.slot.sub.map;

import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.EnumHelper;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

public class HoryuMap {
	
	/**
	 * An omen status in this set takes precedence over the size of the rise in getMessage.
	 */
	private static final Define_SlotMJ4.NML_HID_KND[] OMENS = {
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_MGP_HID,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_MGP_FAK,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_HRK_HID,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_ARK_HID,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_HZR_RNK,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_ATR_RNK,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_MCL_HID,
		Define_SlotMJ4.NML_HID_KND.NML_HID_KND_MCL_FAK};
	
	/**
	 * The three panda tables are indexed by the offset of the new panda from HRY_KND_PDA_BLU, so
	 * each has six entries.
	 */
	private static final int[] MSGS_BY_OMEN = {
			0x00f00651,
			0x00f00652,
			0x00f00653,
			0x00f00654,
			0x00f00655,
			0x00f00656
	};
	
	private static final int[] MSGS_BY_1UP = {
			0x00f00671,
			0x00f00672,
			0x00f00673,
			0x00f00674,
			0x00f00675,
			0x00f00676
	};
		
	private static final int[] MSGS_BY_2UP = {
			-1,
			0x00f00677,
			0x00f00678,
			0x00f00679,
			0x00f0067a,
			0x00f0067b
	};	

	/**
	 * Holds exactly the five IDs getMessage returns for special actions, so every special result
	 * counts as a lever action.
	 */
	private static final int[] MSGS_OF_LEVER = {
			0x00f00621,
			0x00f006a1,
			0x00f006a2,
			0x00f006b1,
			0x00f006b2
	};
	
	/**
	 * Looked up by first column; the omen and 1UP messages share ASX values 0x1E5B to 0x1E60,
	 * while the 2UP messages have their own.
	 */
	private static final int[][] WITH_ROT = { // ユーザーメッセージ番号 => 回転ASX
			{0x00f00651, 0x1E5B},
			{0x00f00652, 0x1E5C},
			{0x00f00653, 0x1E5D},
			{0x00f00654, 0x1E5E},
			{0x00f00655, 0x1E5F},
			{0x00f00656, 0x1E60},
			
			{0x00f00671, 0x1E5B},
			{0x00f00672, 0x1E5C},
			{0x00f00673, 0x1E5D},
			{0x00f00674, 0x1E5E},
			{0x00f00675, 0x1E5F},
			{0x00f00676, 0x1E60},
			
			{0x00f00677, 0x1E61},
			{0x00f00678, 0x1E62},
			{0x00f00679, 0x1E63},
			{0x00f0067a, 0x1E64},
			{0x00f0067b, 0x1E65}
	};

	public static int getMessage(McVariables c) {
		int panda = 0;
		int msg = 0;
		LotteryDef.eHRY_KND before;
		LotteryDef.eHRY_KND after;
		
		// Special actions return before any panda state is read.
		switch(c.sHry_eSpeAct) {
		case SPECIAL_FORCECHANGE1:
		case SPECIAL_FORCECHANGE2:
		case SPECIAL_FORCECHANGE3:
		case SPECIAL_FORCECHANGE4:
		case SPECIAL_FORCECHANGE5:
		case SPECIAL_FORCECHANGE6:
			return 0x00f00621;	// 強制的に入れ替え
			
		case SPECIAL_GARO_WIN1 :
		case SPECIAL_GARO_WIN2 :
		case SPECIAL_GARO_WIN3 :
			return 0x00f006a1; 
		
		case SPECIAL_KYOUGARO_WIN1 :
		case SPECIAL_KYOUGARO_WIN2 :
		case SPECIAL_KYOUGARO_WIN3 :
			return 0x00f006a2;

		case SPECIAL_GARO_LOSE :
			return 0x00f006b1; 
		
		case SPECIAL_KYOUGARO_LOSE :
			return 0x00f006b2;
		
		default:		
			// 通常ケース	
			before = c.c.hryBefTgt;
			after = c.sHry_eHryAft[c.c.hryTgt];
			// The result is -1 unless the kind changed and both before and after are pandas.
			if(before!=after && before.isPanda() && after.isPanda()) {
				panda = EnumHelper.sub(after, LotteryDef.eHRY_KND.HRY_KND_PDA_BLU);
				if(ArrayHelper.isInclude(OMENS, c.c.sakNmlHidNowSts[0])) {
					msg = MSGS_BY_OMEN[panda];
				}
				else {
					// A rise of two or more steps picks the 2UP table; e.g. a difference of 1
					// falls to MSGS_BY_1UP.
					if(EnumHelper.sub(after, before)>=2) {
						msg = MSGS_BY_2UP[panda];
					}
					else {
						msg = MSGS_BY_1UP[panda];	
					}
				}			
			}
			else {
				msg = -1;			
			}
			return msg;
		}		
	}	

	/**
	 * レバー操作中
	 */
	public static boolean isActionOfLever(int x) {
		return ArrayHelper.isInclude(MSGS_OF_LEVER, x);
	}
	
	/**
	 * ベット中ならON
	 */
	public static boolean isActionOfBet(int x) {
		// True for any panda message getMessage can return, false for -1 and the five lever IDs.
		return x!=-1 && !isActionOfLever(x);
	}
	
	public static int getRotAsxByUserMsg(int msgno) {
		// Returns -1 when no row of WITH_ROT matches msgno.
		int p[] = ArrayHelper.assoc(WITH_ROT, msgno);
		if(p!=null) {
			return p[1];
		}
		else {
			return -1;
		}
	}
}
