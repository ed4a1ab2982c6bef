/*
 * Routes slot action callbacks to one shared ATXSubMGPControl and keeps the add-count display
 * variables in vars.vars current. Most handlers return at once unless subSts reports broad AT;
 * onPushedRenda60 instead checks for the MJR run state itself. The can action rewrites the running
 * add total before forwarding, and the lever action writes subAddNow and its script value.
 * onActStopped plays its sound itself and forwards nothing.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.util.Countdowns;

/**
 * 基本ATの制御を担う。
 * AT共通のアクションをハンドリングする。
 */
public class ATXControl {

	/**
	 * One instance serves every static handler, so its reload flag lives across calls rather than
	 * per call.
	 */
	private static final ATXSubMGPControl mgpControl = new ATXSubMGPControl();

	public static void onSubEvent(SubEvent event, McVariables vars, ActRunner runner) {
		mgpControl.onSubEvent(event, vars, runner);
	}

	public static void onActCan(McVariables vars, ActRunner runner) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		updateAddTotal(vars);
		mgpControl.onActCan(vars, runner);
	}

	public static void onActLev(McVariables vars, ActRunner runner) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		// subAddNow goes into slots 53 to 55, with 52 passed as the over-drop slot, before the MGP
		// lever handling runs.
		VarHelper.setNumberAndNOD(vars.c.subAddNow, ADDN_VARS, 52, vars);

		vars.vars[46] = ATXSubAdd.getAddScriptValue(vars.c.subAddNow);
		mgpControl.onActLev(vars, runner);
	}

	public static void onActStop(int reelId, int posId, McVariables vars) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		mgpControl.onActStop(reelId, posId, vars);
	}

	public static void onActStopped(int reelId, int posId, McVariables vars, ActRunner runner) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		if (vars.mgpSeven) {
			// All four conditions must hold at once: the first reel stopping at position 2, with
			// stopped position index 2 equal to 13, under the M_WHT_DECx hit area.
			if (vars.mainState.hitarea() == MainDefs.AllHitarea.M_WHT_DECx && reelId == 0 && posId == 2 && vars.mainState.stoppedPositions()[2] == 13) {
				runner.playSound(5666, false, -1);
			}
		}
	}

	public static void onPayoutAdded(McVariables vars, ActRunner runner) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		mgpControl.onPayoutAdded(vars, runner);
	}

	public static void onEndOfOneGame(McVariables vars, ActRunner runner) {
		if (!vars.c.subSts.isBroadAT()) {
			return;
		}
		mgpControl.onEndOfOneGame(vars, runner);
	}

	public static void onPushedRenda60(int renda, McVariables vars, ActRunner runner, Countdowns timers) {
		if (vars.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MJR_RUN) {
			switch (vars.c.mjrPrgNow) {
				case MJR_PRG_1UD:
				case MJR_PRG_2UD:
				case MJR_PRG_3UD:
				case MJR_PRG_4UD: {
					// The press count plus one is capped to mjrRendaCount. For example, renda 2
					// with a count of 5 gives nth 3, so the first three mjrAdd entries are summed;
					// renda 9 gives nth 5.
					int nth = MathHelper.clamp(renda + 1, 0, vars.mjrRendaCount);
					VarHelper.setNumberAndNOD(ArrayHelper.sum(vars.mjrAdd, 0, nth), ADDN_VARS, 52, vars);
					// The countdown keyed 995 blocks a restart, so presses arriving while it still
					// runs leave the playing sound alone. When it is absent, the sound is stopped,
					// replayed and the countdown reset to 6.
					if (!timers.has(995)) {
						runner.stopSound(995);
						runner.playSound(995, false, -1);
						timers.put(995, 6);
					}
				}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 変数を更新する。
	 */
	public static void updateAddTotal(int addTotal, McVariables vars) {
		// The total fills slots 36 to 40 with over-drop slot 35, and then VarHelper copies those
		// digits left-aligned into 41 to 45.
		var varIds = ADDTOTAL_VARS;
		VarHelper.setNumberAndNOD(addTotal, varIds, 35, vars);
		VarHelper.numbersToLeft(varIds, ADDTOTAL_LEFT_VARS, vars);
	}

	/**
	 * The can action uses this overload, so the display always reflects vars.localAddTotal at that
	 * moment.
	 */
	public static void updateAddTotal(McVariables vars) {
		updateAddTotal(vars.localAddTotal, vars);
	}

	private static final int[] ADDN_VARS = new int[] { 53, 54, 55 };

	private static final int[] ADDTOTAL_VARS = new int[] { 36, 37, 38, 39, 40 };

	private static final int[] ADDTOTAL_LEFT_VARS = new int[] { 41, 42, 43, 44, 45 };

}
