/*
 * Mirrors MGP game state into display variables in vars.vars, and starts redraw ASX 4679 only when
 * a shown value actually changed. Each finishing handler first clears reload, then writes through
 * updateVar, updateValue or updateMGPIcon, each of which raises reload on a difference.
 * finishUpdate then decides from subSts whether the redraw runs. The end of each game also sends
 * bless messages as mgpTotalGet crosses ascending borders, and syncs slot 143 to viewATHigh with a
 * message on each one-step change.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.map.BossMap;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;

/**
 * MGPゲーム中の制御。
 */
public class ATXSubMGPControl {

	public void onSubEvent(SubEvent event, McVariables vars, ActRunner runner) {
		switch (event) {
			case START_AT -> onStartAT(vars);
			case START_MGP_INT -> updateGameCount(vars);
			case ATHIGH_OFF -> refreshATHighOff(vars, runner);
			case DEBUG_MGP_REFRESH -> {
				onStartAT(vars);
				runner.startSubAsx(4679);
			}
			default -> {
			}
		}
	}

	public void onActCan(McVariables vars, ActRunner runner) {
		// reload must start false, because finishUpdate reads it to decide on the redraw.
		reload = false;
		updateMGPIcon(vars);// 状態確認
		// Slot 141 is 1 while ten or fewer games remain: 10 gives 1 and 11 gives 0.
		updateVar(141, vars.viewMgpPayEndForPay <= 10, vars);
		updateVar(142, vars.kaede, vars);
		updateVar(148, toTime(vars.c.mgpDef), vars);
		updateValue(vars.viewMgpPayEndForLev, LAST_VARS, 124, vars);
		// During MGP_INT a redraw is requested even without changes, which finishUpdate honours
		// only for a four-devas boss.
		if (vars.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_INT) {
			reload = true;
		}
		finishUpdate(vars, runner);
	}

	public void onActLev(McVariables vars, ActRunner runner) {
		reload = false;
		updateValue(vars.mgpTotalGet, GET_VARS, 130, vars);
		updateValue(vars.mgpTotalGame, TOTAL_VARS, 136, vars);
		finishUpdate(vars, runner);
		// The kaede case checks for an AT-high rise right after the redraw decision.
		if (vars.kaede) {
			refreshATHighOn(vars, runner);
		}
	}

	public void onActStop(int reelId, int posId, McVariables vars) {
		if (vars.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_RUN) {
			// When the next lever action is expected to give END_WIT, the third reel stop shows
			// mgpTotalGet plus 8 before the payout is added.
			if (McHelper.nextATxSTSOnLeverAction(vars) == Define_SlotMJ4.ATx_STS.ATx_STS_END_WIT) {
				if (reelId == 2) {
					updateValue(vars.mgpTotalGet + 8, GET_VARS, 130, vars);
				}
			}
		}
	}

	public void onPayoutAdded(McVariables vars, ActRunner runner) {
		reload = false;
		updateValue(vars.mgpTotalGet, GET_VARS, 130, vars);
		finishUpdate(vars, runner);
	}

	public void onEndOfOneGame(McVariables vars, ActRunner runner) {
		reload = false;
		updateValue(vars.viewMgpPayEndForPay, LAST_VARS, 124, vars);
		updateVar(141, vars.viewMgpPayEndForPay <= 10, vars);
		finishUpdate(vars, runner);
		if (vars.c.subSts != Pls_UserStsCtrl.SUB_STS.SUB_STS_END_WAT) {
			// A message is sent only when the returned border index exceeds mgpBlessed, which then
			// rises to it, so no index sends twice. The END_WAT state skips this step.
			int border = VarHelper.indexMoreEq(vars.mgpTotalGet, BLESS_GET_BORDER);
			if (border > vars.mgpBlessed) {
				runner.startUserMsgOnSub(BLESS_MSGS[border]);
				vars.mgpBlessed = border;
			}
		}
		// Off acts only when slot 143 is one above viewATHigh, and On only when it is one below.
		// For example, shown 0 with high true makes Off do nothing, while On writes 1 and sends
		// its message.
		refreshATHighOff(vars, runner);
		refreshATHighOn(vars, runner);
		updateVar(143, vars.viewATHigh, vars);
	}

	private void onStartAT(McVariables vars) {
		updateGameCount(vars);
		updateVar(143, vars.viewATHigh, vars);
	}

	private void updateGameCount(McVariables vars) {
		// Both view counters restart from subMgpPayEnd, so the can and payout paths show the same
		// count afterwards.
		vars.viewMgpPayEndForPay = vars.viewMgpPayEndForLev = vars.c.subMgpPayEnd;
		updateValue(vars.c.subMgpPayEnd, LAST_VARS, 124, vars);
		updateValue(vars.mgpTotalGet, GET_VARS, 130, vars);
		updateValue(vars.mgpTotalGame, TOTAL_VARS, 136, vars);
		updateMGPIcon(vars);
		updateVar(141, vars.viewMgpPayEndForLev <= 10, vars);
		updateVar(142, vars.kaede, vars);
		updateVar(148, 0, vars);
	}

	private void updateMGPIcon(McVariables vars) {
		var iconVars = ICON_VARS;
		// The old icon values are saved before clearing, so the change test below compares the
		// packed result against them.
		int[] before = new int[iconVars.length];
		for (var i = 0; i < iconVars.length; i++) before[i] = vars.vars[iconVars[i]];
		VarHelper.fillVars(iconVars, 0, vars);
		int k = 0;
		// Set flags are packed to the front in this order, each storing its position plus one.
		// With only winIcn and mgpLastAddIcon set, slots 144 to 147 become 2, 4, 0, 0.
		var icons = new boolean[] { vars.c.prcDecFlg, vars.c.winIcn, vars.mgpBattleIcon, vars.mgpLastAddIcon };
		for (var i = 0; i < 4; i++) {
			if (icons[i]) {
				vars.vars[ICON_VARS[k++]] = i + 1;
			}
		}
		// A change is detected by comparing each slot before and after.
		for (var i = 0; i < ICON_VARS.length; i++) {
			if (vars.vars[ICON_VARS[i]] != before[i]) {
				reload = true;
			}
		}
	}

	private void updateVar(int varId, int value, McVariables vars) {
		if (vars.vars[varId] != value) {
			reload = true;
		}
		vars.vars[varId] = value;
	}

	private void updateVar(int varId, boolean value, McVariables vars) {
		updateVar(varId, MathHelper.toInt(value), vars);
	}

	private void updateValue(int value, int[] numberVars, int numberOverDrop, McVariables vars) {
		// Only the value in the numberOverDrop slot is compared before and after the write, not
		// the digit slots.
		var before = vars.vars[numberOverDrop];
		VarHelper.setNumberAndNOD(value, numberVars, numberOverDrop, vars);
		if (before != vars.vars[numberOverDrop]) {
			reload = true;
		}
	}

	// 変数に変化があり、表示中の状態であれば再描画用のASXを起動する
	private void finishUpdate(McVariables vars, ActRunner runner) {
		if (reload) {
			// No redraw runs while the first future AT status is END_WIT, even if values changed.
			if (vars.c.ftrAtSts[0] == Define_SlotMJ4.ATx_STS.ATx_STS_END_WIT) {
				return;
			}
			boolean redraw = false;
			switch (vars.c.subSts) {
				case SUB_STS_MGP_RUN, SUB_STS_BTL_BOS, SUB_STS_EDG_RUN, SUB_STS_UWC_RUN -> redraw = true;
				// BSL redraws for every boss except the four devas, and INT redraws only for them.
				case SUB_STS_MGP_BSL -> redraw = !BossMap.isFourDevas(vars.c.mgpBos);
				case SUB_STS_MGP_INT -> redraw = BossMap.isFourDevas(vars.c.mgpBos);
				default -> {
				}
			}
			if (redraw) {
				runner.startSubAsx(4679);
			}
		}
	}

	private static void refreshATHighOn(McVariables vars, ActRunner runner) {
		int shown = vars.vars[143];
		int high = MathHelper.toInt(vars.viewATHigh);
		if (high - shown == 1) {
			vars.vars[143] = high;
			runner.startUserMsgOnSub(15731201);
		}
	}

	private static void refreshATHighOff(McVariables vars, ActRunner runner) {
		int shown = vars.vars[143];
		int high = MathHelper.toInt(vars.viewATHigh);
		if (shown - high == 1) {
			vars.vars[143] = high;
			runner.startUserMsgOnSub(15731202);
		}
	}

	private static int toTime(Pls_UserStsCtrl.MGP_DEF mgpDef) {
		// KED maps to 2, and every other definition maps to its ordinal.
		if (mgpDef == Pls_UserStsCtrl.MGP_DEF.MGP_DEF_KED) {
			return 2;
		} else {
			return mgpDef.ordinal();
		}
	}

	private static final int[] LAST_VARS = new int[] { 125, 126, 127, 128, 129 };
	private static final int[] GET_VARS = new int[] { 131, 132, 133, 134, 135 };
	private static final int[] TOTAL_VARS = new int[] { 137, 138, 139, 140 };
	private static final int[] ICON_VARS = new int[] { 144, 145, 146, 147 };
	/**
	 * There are eleven ascending borders, matched index for index with the eleven BLESS_MSGS.
	 */
	private static final int[] BLESS_GET_BORDER = new int[] { 500, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000 };
	private static final int[] BLESS_MSGS = new int[] {
			15730945, 15730946, 15730947,
			15730948, 15730949, 15730950,
			15730951, 15730952, 15730953,
			15730954, 15730955 };

	/**
	 * Set by any changing write and read by finishUpdate; each handler that finishes clears it
	 * first.
	 */
	private boolean reload;

}
