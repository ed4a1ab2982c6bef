/*
 * Picks the navigation kind (an NVI_KND value) for one game from static lookup tables, the port's
 * state and an injected RandomEx, with no state of its own. For a main play, checkRare classifies
 * the pseudo hit areas from port.aheadHitarea(0) to (8). getNaviTable then turns that class, the
 * replay flags and the ATx_STS statuses into a NaviTable choice. A per-table reader looks the
 * current main hit area up in NAVI_TABLE_A, B, C or D, and tables A and D add overrides. A pseudo
 * play branches on the port's control type, into a status-only replay rule or a rule keyed on the
 * pseudo hit area's action. Tables and comparisons use enum ordinals, so row order must follow the
 * declaration order of MainHitarea and ATx_STS.
 */
package mj4.net.commseed.mj4.slot.sub.model;

import mj4.net.commseed.commons.util.EnumHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.util.RandomEx;
import mj4.net.commseed.mj4.slot.main.MSPort;
import mj4.net.commseed.mj4.slot.main.MainDefs.ACT_REA;
import mj4.net.commseed.mj4.slot.main.MainDefs.ATMode;
import mj4.net.commseed.mj4.slot.main.MainDefs.ControlType;
import mj4.net.commseed.mj4.slot.main.MainDefs.MainHitarea;
import mj4.net.commseed.mj4.slot.main.MainDefs.PseudoHitarea;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.ATx_STS;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.MCL_KND;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.NVI_KND;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.PRC_KND;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.RAR_NVI;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4.SVN_NVI;

/**
 * Every member is static and nothing here writes the tables after class initialization, so calls
 * share no mutable state apart from the RandomEx passed in.
 */
public class McNavi {
	

	///////////////////////////////////////////////////////////////////////////////
	// Inner Enum
	///////////////////////////////////////////////////////////////////////////////
	private static enum NaviTable {
		/**
		 * mainNavi returns NVI_KND_NON for this choice without reading any table.
		 */
		NONE,	// ナビ無し
		/**
		 * Read through getNaviKindA: NAVI_TABLE_A by hit area row and RAR_NVI column, followed by
		 * status- and hit-area-based overrides.
		 */
		A,		// A対応
		/**
		 * Chosen only by getNaviTable for DECIDE or FREEZE when the main hit area lies in the
		 * ACT_3M2_CEN1 to ACT_REP_NML2 range; read from NAVI_TABLE_B with no overrides.
		 */
		B,		// B対応
		/**
		 * Chosen only inside getNaviTableSub; NAVI_TABLE_C is indexed by hit area alone, so
		 * RAR_NVI has no effect on it.
		 */
		C,		// C対応
		/**
		 * Chosen only for a replay without a shift replay, when checkRare gave NONE or RARE.
		 */
		D		// D対応
	}

	/**
	 * Outcome of the lookahead scan in checkRare; each constant records how that scan ended.
	 */
	private static enum RareCheck {
		/**
		 * A freeze-group area was reached; hold-group areas may have come before it.
		 */
		FREEZE,			// フリーズ
		/**
		 * The first area outside the hold group belongs to the RCH/CHY3 group.
		 */
		DECIDE,
		/**
		 * At least one hold-group area came before the first area that belongs to no group.
		 */
		RARE,
		/**
		 * The area at index 0 belongs to no group, since any earlier hold-group area would have
		 * produced RARE instead.
		 */
		NONE,
		/**
		 * All nine areas looked at were hold-group areas, so the loop ran out.
		 */
		UNKNOWN,		// 不定
	}

	
	
	///////////////////////////////////////////////////////////////////////////////
	// Members
	///////////////////////////////////////////////////////////////////////////////

	// [ATx_STS ordinal][shift replay flag]
	private static final NaviTable[][] NAVI_TABLE_SET = {
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.NONE,	NaviTable.NONE },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.NONE,	NaviTable.A },
	{ NaviTable.NONE,	NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	{ NaviTable.A,		NaviTable.A },
	};	

	// [MainHitarea ordinal][RAR_NVI ordinal]
	private static final NVI_KND[][] NAVI_TABLE_A =  {
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_RLC,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_CRL,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RCL,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,			NVI_KND.NVI_KND_LRC,			NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON,			NVI_KND.NVI_KND_NON, },
	};

	// [MainHitarea ordinal][RAR_NVI ordinal]
	private static final NVI_KND[][] NAVI_TABLE_B =  {
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CLR,		NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_RLC,		NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CRL,		NVI_KND.NVI_KND_LCR, },
	{ NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_RCL,		NVI_KND.NVI_KND_LRC, },
	{ NVI_KND.NVI_KND_CLR,		NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_RLC,		NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_CRL,		NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_RCL,		NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_RCL, },
	{ NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_RLC, },
	{ NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_CLR, },
	{ NVI_KND.NVI_KND_LCR,		NVI_KND.NVI_KND_LRC,		NVI_KND.NVI_KND_CRL, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	{ NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON,		NVI_KND.NVI_KND_NON, },
	};

	// [MainHitarea ordinal]
	private static final NVI_KND[] NAVI_TABLE_C =  {
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_CRL,
	NVI_KND.NVI_KND_RCL,
	NVI_KND.NVI_KND_CLR,
	NVI_KND.NVI_KND_RLC,
	NVI_KND.NVI_KND_CRL,
	NVI_KND.NVI_KND_RCL,
	NVI_KND.NVI_KND_CLR,
	NVI_KND.NVI_KND_RLC,
	NVI_KND.NVI_KND_CRL,
	NVI_KND.NVI_KND_RCL,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	NVI_KND.NVI_KND_NON,
	};

	// [MainHitarea ordinal][0: before/after play, 1: during stop operation]
	private static final NVI_KND[][] NAVI_TABLE_D =  {
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_LCR, NVI_KND.NVI_KND_LCR },
	{ NVI_KND.NVI_KND_LRC, NVI_KND.NVI_KND_LRC },
	{ NVI_KND.NVI_KND_CLR, NVI_KND.NVI_KND_CLR },
	{ NVI_KND.NVI_KND_CRL, NVI_KND.NVI_KND_CRL },
	{ NVI_KND.NVI_KND_RLC, NVI_KND.NVI_KND_RLC },
	{ NVI_KND.NVI_KND_RCL, NVI_KND.NVI_KND_RCL },
	{ NVI_KND.NVI_KND_LCR, NVI_KND.NVI_KND_LCR },
	{ NVI_KND.NVI_KND_LRC, NVI_KND.NVI_KND_LRC },
	{ NVI_KND.NVI_KND_CLR, NVI_KND.NVI_KND_CLR },
	{ NVI_KND.NVI_KND_CRL, NVI_KND.NVI_KND_CRL },
	{ NVI_KND.NVI_KND_RLC, NVI_KND.NVI_KND_RLC },
	{ NVI_KND.NVI_KND_RCL, NVI_KND.NVI_KND_RCL },
	{ NVI_KND.NVI_KND_CRL, NVI_KND.NVI_KND_CRL },
	{ NVI_KND.NVI_KND_RCL, NVI_KND.NVI_KND_RCL },
	{ NVI_KND.NVI_KND_CLR, NVI_KND.NVI_KND_CLR },
	{ NVI_KND.NVI_KND_RLC, NVI_KND.NVI_KND_RLC },
	{ NVI_KND.NVI_KND_CRL, NVI_KND.NVI_KND_CRL },
	{ NVI_KND.NVI_KND_RCL, NVI_KND.NVI_KND_RCL },
	{ NVI_KND.NVI_KND_CLR, NVI_KND.NVI_KND_CLR },
	{ NVI_KND.NVI_KND_RLC, NVI_KND.NVI_KND_RLC },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	{ NVI_KND.NVI_KND_NON, NVI_KND.NVI_KND_NON },
	};

	
	///////////////////////////////////////////////////////////////////////////////
	// static
	///////////////////////////////////////////////////////////////////////////////
	public static NVI_KND getNaviKind(MSPort port, boolean isReplay, ATx_STS prevSts, ATx_STS curSts, RAR_NVI nvi, SVN_NVI svnNVI, MCL_KND mcl, PRC_KND prc, boolean isPrcOn, RandomEx random) {
		// Only the main path sees prevSts; both take curSts as the current status.
		return port.isMainPlay() ? mainNavi(port, isReplay, prevSts, curSts, nvi, svnNVI, mcl, prc, isPrcOn, random) : pseudoNavi(port, isReplay, curSts, random);
	}
	
	/**
	 * Works in two stages: a table choice from the scan class, replay flags and statuses, then a
	 * lookup in that table by the current main hit area. The RareCheck value is computed once and
	 * passed to both stages, so table A's freeze exception sees the same scan that chose the
	 * table.
	 */
	private static NVI_KND mainNavi(MSPort port, boolean isReplay, ATx_STS prevSts, ATx_STS curSts, RAR_NVI nvi, SVN_NVI svnNVI, MCL_KND mcl, PRC_KND prc, boolean isPrcOn, RandomEx random) {
		
		// Stays NON when the switch takes the NONE branch.
		NVI_KND result = NVI_KND.NVI_KND_NON;
		
		// Example: if aheadHitarea(0) is PA_CHY1_00 and aheadHitarea(1) is in no group, the scan
		// returns RARE.
		RareCheck rare = checkRare(port);
		NaviTable table = getNaviTable(rare, port, isReplay, prevSts, curSts, mcl, prc, isPrcOn);
		
		switch(table) {
		case A:
			// Only table A receives the scan class, curSts, svnNVI and the random source; the
			// other three lookups are deterministic.
			result = getNaviKindA(rare, port.hitarea().toMainHitarea(), curSts, nvi, svnNVI, random);
			break;
		case B:
			result = getNaviKindB(port.hitarea().toMainHitarea(), nvi);
			break;
		case C:
			result = getNaviKindC(port.hitarea().toMainHitarea());
			break;
		case D:
			// isReplay is passed on because table D maps bell areas differently during a replay.
			result = getNaviKindD(port.hitarea().toMainHitarea(), curSts, isReplay);
			break;
		case NONE:
			// ナビなし
			break;
		}
		
		return result;
	}

	/**
	 * Hold-group areas only set a flag and move to the next index; the first area in any other
	 * group ends the scan. The result therefore depends on that first non-hold area and on whether
	 * a hold area came before it.
	 */
	private static RareCheck checkRare(MSPort port) {
		
		// Records whether any hold-group area was passed, so the default branch can tell RARE from
		// NONE.
		boolean isHoldLight = false;
		
		// look ahead up to 9 hit areas until a decisive one is found
		for (int i = 0; i < 9; ++i) {
			// Each index is converted to a pseudo hit area before the switch; only the hold group
			// lets the loop advance.
			switch(port.aheadHitarea(i).toPseudoHitarea()) {
			case PA_FRZx_00:
			case PA_CHY4_00:
				// フリーズ
				return RareCheck.FREEZE;
			case PA_TKE1_00:
			case PA_TKE1_01:
			case PA_TKE1_02:
			case PA_TKE1_03:
			case PA_TKE2_00:
			case PA_TKE2_01:
			case PA_TKE2_02:
			case PA_CHY1_00:
			case PA_CHY1_01:
			case PA_CHY1_02:
			case PA_CHY1_03:
			case PA_CHY1_04:
			case PA_CHY1_05:
			case PA_CHY1_10:
			case PA_CHY1_11:
			case PA_CHY1_12:
			case PA_CHY1_13:
			case PA_CHY2_00:
			case PA_CHY2_01:
			case PA_CHY2_02:
			case PA_CHAx_00:
			case PA_CHAx_01:
			case PA_TKE1_10:
			case PA_TKE1_11:
				// continue resumes the for loop rather than just leaving the switch, moving on to
				// the next lookahead index.
				isHoldLight = true;
				continue;
			case PA_RCH1_00:
			case PA_RCH1_01:
			case PA_RCH2_00:
			case PA_RCH2_01:
			case PA_RCH2_02:
			case PA_CHY3_00:
			case PA_RCH3_00:
				return RareCheck.DECIDE;
			// Example: a hold area at index 0 and an ungrouped area at index 1 give RARE; an
			// ungrouped area at index 0 gives NONE.
			default:
				if (isHoldLight) return RareCheck.RARE;
				return RareCheck.NONE;
			}
		}

		// Reached only when all nine areas were hold-group areas.
		return RareCheck.UNKNOWN;
	}

	
	/**
	 * Maps the scan class to a NaviTable. DECIDE and FREEZE pick B or A from where the main hit
	 * area falls against the ACT_3M2_CEN1 to ACT_REP_NML2 range, NONE and RARE split on replay,
	 * and UNKNOWN depends on status alone. The ordinal comparisons rely on ATx_STS declaration
	 * order.
	 */
	private static NaviTable getNaviTable(RareCheck rare, MSPort port, boolean isReplay, ATx_STS prevSts, ATx_STS curSts,  MCL_KND mcl, PRC_KND prc, boolean isPrcOn) {

		// The switch handles all five RareCheck values, so this default is overwritten in each
		// case.
		NaviTable table = NaviTable.NONE;

		switch(rare) {
		case DECIDE:
			// Statuses declared at or before ATx_STS_MCP_STR get no navi; later ones get B inside
			// the hit-area range and A outside it.
			table = curSts.ordinal() <= ATx_STS.ATx_STS_MCP_STR.ordinal() ? NaviTable.NONE : (EnumHelper.between(port.hitarea().toMainHitarea(),
				  MainHitarea.ACT_3M2_CEN1,  MainHitarea.ACT_REP_NML2) ? NaviTable.B : NaviTable.A);
			break;
		case FREEZE:
			// Unlike DECIDE, the early statuses are suppressed only when a shift replay also
			// exists; without one they still get A or B.
			table = port.existsShiftReplay()
					&& curSts.ordinal() <= ATx_STS.ATx_STS_MCP_STR.ordinal()
					? NaviTable.NONE
							: (EnumHelper.between(port.hitarea().toMainHitarea(),
								  MainHitarea.ACT_3M2_CEN1,  MainHitarea.ACT_REP_NML2) ? NaviTable.B : NaviTable.A);
			break;
		case NONE:
		case RARE:
			// A replay never reaches getNaviTableSub: it gets D, or NONE when a shift replay
			// exists. A non-replay passes the class on, so RARE can still affect ATx_STS_PRC_STR
			// there.
			table = isReplay ? (port.existsShiftReplay() ? NaviTable.NONE : NaviTable.D) : getNaviTableSub(rare, port.hitarea().toMainHitarea(), port.atMode(), port.existsShiftReplay(), prevSts, curSts, mcl, prc, isPrcOn);
			break;
		case UNKNOWN:
			// Example: with every lookahead area in the hold group, a status at or after
			// ATx_STS_MGP_STR gets A and any earlier one gets NONE.
			table = (curSts.ordinal() >= ATx_STS.ATx_STS_MGP_STR.ordinal()) ? NaviTable.A : NaviTable.NONE;
			break;
		}
		return table;

	}
	
	/**
	 * Starts from NAVI_TABLE_SET and applies overrides in a fixed order, where each later rule
	 * replaces what came before. The order matters: the AT rule can turn an earlier C into A, and
	 * the prevSts check cancels every rule above it.
	 */
	private static NaviTable getNaviTableSub(RareCheck rareCheck, MainHitarea hitarea, ATMode atMode, boolean isShiftReplay, ATx_STS prevSts, ATx_STS curSts, MCL_KND mcl, PRC_KND prc, boolean isPrcOn) {
		
		// Row is the current status ordinal; the column is the shift-replay flag converted by
		// MathHelper.toInt. The table needs a row for every ATx_STS ordinal that can reach this
		// line.
		NaviTable table = NAVI_TABLE_SET[curSts.ordinal()][MathHelper.toInt(isShiftReplay)];
		
		// Hit areas in the ACT_3M2_CEN1 to ACT_REP_NML2 range with no shift replay move the listed
		// statuses to table C; other statuses keep the base entry.
		if (EnumHelper.between(hitarea, MainHitarea.ACT_3M2_CEN1, MainHitarea.ACT_REP_NML2) && !isShiftReplay) {
			switch(curSts) {
			case ATx_STS_MCL_RDY	:
			case ATx_STS_MCL_3PR	:
			case ATx_STS_MCP_STR	:
			case ATx_STS_PLY_CHR	:
			case ATx_STS_HPC_TUN	:
			case ATx_STS_HPC_PRE	:
			case ATx_STS_ZYR_PRE	:
				table = NaviTable.C;
				break;
			}
		}
		
		// With a shift replay and MCL_KND_xxB, only ATx_STS_MCL_RDY is moved to C.
		if (mcl == MCL_KND.MCL_KND_xxB && isShiftReplay) {
			switch(curSts) {
			case ATx_STS_MCL_RDY	:
				table = NaviTable.C;
				break;
			}
		}

		// In AT mode ATx_STS_PLY_CHR always becomes A, even where the range rule above set C.
		if (atMode.isAT()) {
			switch(curSts) {
			case ATx_STS_PLY_CHR	:
				table = NaviTable.A;
				break;
			case ATx_STS_HPC_TUN	:
			case ATx_STS_HPC_PRE	:
				// The two HPC statuses get A only outside the hit-area range and without a shift
				// replay; otherwise the earlier value, such as the C set above, is kept.
				table = !EnumHelper.between(hitarea, MainHitarea.ACT_3M2_CEN1, MainHitarea.ACT_REP_NML2) && !isShiftReplay ? NaviTable.A : table;
				break;
			}
		}

		// ATx_STS_PRC_STR gets A when the scan said RARE or isPrcOn is set.
		table = (rareCheck == RareCheck.RARE || isPrcOn) && curSts == ATx_STS.ATx_STS_PRC_STR ? NaviTable.A : table;
		// ATx_STS_END_WIT gets A whenever prc is anything other than PRC_KND_NON.
		table = (prc != PRC_KND.PRC_KND_NON) && curSts == ATx_STS.ATx_STS_END_WIT ? NaviTable.A : table;
		
		// A previous status of ATx_STS_xxx_NML cancels every result above, including the A from
		// the two rules just before.
		table = (prevSts == ATx_STS.ATx_STS_xxx_NML) ? NaviTable.NONE : table;
		
		// Runs after the cancel but needs a different prevSts, so the two never both apply; moving
		// from ATx_STS_MGP_RUN into ATx_STS_END_WIT always yields A.
		table = (prevSts == ATx_STS.ATx_STS_MGP_RUN) && curSts == ATx_STS.ATx_STS_END_WIT ? NaviTable.A : table;

		return table;
		
	}

	/**
	 * Reads NAVI_TABLE_A, then applies overrides in order, each replacing the earlier result. The
	 * three random steps need three different hit areas (ACT_NML_KOBO, ACT_WHT_FRZx,
	 * ACT_REP_NML3), so at most one value is drawn per call. A draw happens only when its
	 * condition holds, because a ternary evaluates just the chosen branch.
	 */
	private static NVI_KND getNaviKindA(RareCheck threre, MainHitarea misc, ATx_STS curSts, RAR_NVI nvi, SVN_NVI svnNVI, RandomEx random) {

		// In most rows all three columns match. In a row that differs, such as {LRC, LCR, CLR},
		// RAR_NVI ordinal 0 gives LRC, ordinal 1 gives LCR and ordinal 2 gives CLR.
		NVI_KND result = NAVI_TABLE_A[misc.ordinal()][nvi.ordinal()];

		// In ATx_STS_TBC_RUN, ACT_NML_KOBO ignores the table and takes LCR on a draw of 0 or LRC
		// on a draw of 1.
		result = ((curSts == ATx_STS.ATx_STS_TBC_RUN) && (misc == MainHitarea.ACT_NML_KOBO)) ? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC) : result;

		// A non-NON svnNVI turns any area in the ACT_WHT_FAKx to ACT_WHT_FRZx range into
		// NVI_KND_RGT.
		result = (svnNVI != SVN_NVI.SVN_NVI_NON) && EnumHelper.between(misc, MainHitarea.ACT_WHT_FAKx, MainHitarea.ACT_WHT_FRZx) ? NVI_KND.NVI_KND_RGT : result;

		// Outside a freeze scan, the two MCL statuses blank that same range, overriding the RGT
		// set just above.
		result = (threre != RareCheck.FREEZE) && (
				   (curSts == ATx_STS.ATx_STS_MCL_RDY)
				|| (curSts == ATx_STS.ATx_STS_MCL_3PR)
				)
				&& EnumHelper.between(misc, MainHitarea.ACT_WHT_FAKx, MainHitarea.ACT_WHT_FRZx) ? NVI_KND.NVI_KND_NON : result;

		// ACT_WHT_FRZx with no svnNVI takes a random LCR or LRC, replacing whatever the rules
		// above left, including the MCL blanking.
		result = (misc == MainHitarea.ACT_WHT_FRZx) && (svnNVI == SVN_NVI.SVN_NVI_NON) ? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC) : result;

		// ACT_REP_NML3 in TBC_RUN or either DPB status also takes a random LCR or LRC.
		result = ((curSts == ATx_STS.ATx_STS_TBC_RUN) || (curSts == ATx_STS.ATx_STS_DPB_STR) ||(curSts == ATx_STS.ATx_STS_DPB_RUN)) && (misc == MainHitarea.ACT_REP_NML3) ? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC) : result;

		return result;

	}

	/**
	 * Plain lookup with no overrides; the column follows RAR_NVI just as in table A.
	 */
	private static NVI_KND getNaviKindB(MainHitarea misc, RAR_NVI nvi) {

		// Example: a row reading {LCR, CLR, LCR} gives CLR only for RAR_NVI ordinal 1, and LCR for
		// the other two.
		NVI_KND result = NAVI_TABLE_B[misc.ordinal()][nvi.ordinal()];

		return result;

	}

	/**
	 * Lookup by hit area alone; RAR_NVI and status play no part.
	 */
	private static NVI_KND getNaviKindC(MainHitarea misc) {
		
		NVI_KND result = NAVI_TABLE_C[misc.ordinal()];
		
		return result;
		
	}

	/**
	 * Picks a column of NAVI_TABLE_D from the status. Then, for a replay in column 0, it maps each
	 * ACT_BEL_* area to the NVI_KND with the same three letters.
	 */
	private static NVI_KND getNaviKindD(MainHitarea misc, ATx_STS curSts, boolean isReplay) {
		
		// Column indices into NAVI_TABLE_D.
		final int TABLE_A = 0;
		final int TABLE_B = 1;
		
		int index;
		
		// Four statuses use column 0 and all others use column 1.
		switch(curSts) {
		case ATx_STS_END_WIT	:
		case ATx_STS_xxx_NML	:
		case ATx_STS_SDI_STR:
		case ATx_STS_SDI_MOD:
			index = TABLE_A;
			break;
		default:
			index = TABLE_B;
			break;
		}

		// Every row of NAVI_TABLE_D holds the same value in both columns, so the column choice
		// only decides whether the override below may run.
		NVI_KND result = NAVI_TABLE_D[misc.ordinal()][index];

		// Bell areas overwrite the table value; any other area keeps what the table gave.
		if (isReplay && (index == TABLE_A)) {
			switch(misc) {
				case ACT_BEL_LCR1:
				case ACT_BEL_LCR2:
				case ACT_BEL_LCR3:
				case ACT_BEL_LCR4:
					result= NVI_KND.NVI_KND_LCR;
					break;
				case ACT_BEL_LRC1:
				case ACT_BEL_LRC2:
				case ACT_BEL_LRC3:
				case ACT_BEL_LRC4:
					result= NVI_KND.NVI_KND_LRC;
					break;
				case ACT_BEL_CLR1:
				case ACT_BEL_CLR2:
				case ACT_BEL_CLR3:
				case ACT_BEL_CLR4:
					result= NVI_KND.NVI_KND_CLR;
					break;
				case ACT_BEL_CRL1:
				case ACT_BEL_CRL2:
				case ACT_BEL_CRL3:
				case ACT_BEL_CRL4:
					result= NVI_KND.NVI_KND_CRL;
					break;
				case ACT_BEL_RLC1:
				case ACT_BEL_RLC2:
				case ACT_BEL_RLC3:
				case ACT_BEL_RLC4:
					result= NVI_KND.NVI_KND_RLC;
					break;
				case ACT_BEL_RCL1:
				case ACT_BEL_RCL2:
				case ACT_BEL_RCL3:
				case ACT_BEL_RCL4:
					result= NVI_KND.NVI_KND_RCL;
					break;
				default:
					break;
			}
		}
		
		return result;
		
	}
	
	/**
	 * A SHIFT_REPLAY control type uses the status-only replay rule, which draws no random numbers;
	 * any other control type uses the rare rule keyed on the pseudo hit area.
	 */
	private static NVI_KND pseudoNavi(MSPort port, boolean isReplay, ATx_STS curSts, RandomEx random) {

		NVI_KND result = NVI_KND.NVI_KND_NON;
		
		if (port.controlType() == ControlType.SHIFT_REPLAY) {
			result = getNaviKindPseudoReplay(port.atMode(), isReplay, curSts);
		} else {
			result = getNaviKindPseudoRare(port.hitarea().toPseudoHitarea(), curSts, random);
		}

		return result;

	}
	
	/**
	 * Reads the ACT_REA action of the pseudo hit area and branches on status. ATx_STS_TBC_RUN
	 * comes first, then statuses at or after ATx_STS_PRC_TUN in declaration order, and every
	 * earlier status gets NON. Depending on the branch, a call draws zero, one or two random
	 * values.
	 */
	private static NVI_KND getNaviKindPseudoRare(PseudoHitarea pHit, ATx_STS curSts, RandomEx random) {
		
		NVI_KND result = NVI_KND.NVI_KND_NON;
		
		// The action is the only property of the hit area that this rule reads.
		ACT_REA act = pHit.getInfo().act;

		// Example: for ACT_REA_KBCH at or after ATx_STS_PRC_TUN, a first draw of 1 and a
		// nextInt(4) of 2 give values()[NVI_KND_CLR.ordinal() + 2], while a first draw of 0 draws
		// again for LCR or LRC. ACT_REA_CHAx gets a navi only in TBC_RUN. The offset relies on
		// NVI_KND declaring at least three constants after NVI_KND_CLR.
		result = (curSts == ATx_STS.ATx_STS_TBC_RUN)
				?  ((act == ACT_REA.ACT_REA_RPCH) || (act == ACT_REA.ACT_REA_CHAx)
						? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC)
						: (act == ACT_REA.ACT_REA_KBCH) ? NVI_KND.values()[NVI_KND.NVI_KND_CLR.ordinal() + random.nextInt(4)] : NVI_KND.NVI_KND_NON)
				: (curSts.ordinal() >= ATx_STS.ATx_STS_PRC_TUN.ordinal()
						? ((act == ACT_REA.ACT_REA_RPCH)
								? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC)
								: (act == ACT_REA.ACT_REA_KBCH)
										? (random.nextInt(2) == 0
										? (random.nextInt(2) == 0 ? NVI_KND.NVI_KND_LCR : NVI_KND.NVI_KND_LRC) 
										: NVI_KND.values()[NVI_KND.NVI_KND_CLR.ordinal() + random.nextInt(4)]) : NVI_KND.NVI_KND_NON)
						: NVI_KND.NVI_KND_NON);

		return result;
		
	}
	
	/**
	 * A replay during AT gets NON; otherwise four named statuses get fixed orders, and every other
	 * status splits on ATx_STS_MCP_STR.
	 */
	private static NVI_KND getNaviKindPseudoReplay(ATMode atMode, boolean isReplay, ATx_STS curSts) {
		
		NVI_KND result = NVI_KND.NVI_KND_NON;

		// The named status checks come before the ordinal test, so those four keep their own order
		// wherever they are declared. Example: an unnamed status at or after MCP_STR gives CLR,
		// and one declared before it gives LCR.
		result = (isReplay) && atMode.isAT()
				? result
				: (curSts == ATx_STS.ATx_STS_MCL_RDY ? NVI_KND.NVI_KND_LRC
				: (curSts == ATx_STS.ATx_STS_MCL_3PR ? NVI_KND.NVI_KND_RCL
				: (curSts == ATx_STS.ATx_STS_HPC_PRE ? NVI_KND.NVI_KND_CRL
				: (curSts == ATx_STS.ATx_STS_ZYR_PRE ? NVI_KND.NVI_KND_RLC
				: (curSts.ordinal() >= ATx_STS.ATx_STS_MCP_STR.ordinal() ? NVI_KND.NVI_KND_CLR : NVI_KND.NVI_KND_LCR)))));

		return result;
		
	}

}
