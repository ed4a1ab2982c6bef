/*
 * Runs the premier suggestion lamps and dice-touch voices during normal play. onUpdate fires a
 * reserved bar lamp and repeats the dice lamp at most once per interval while
 * canPrcSuggestionOnTouchDice holds, and clears the timers when it does not. Touching the dice
 * reserves the bar and may play one voice. voiceBlock stops further voices until event 200705,
 * which is posted after the clip's length, or until a lever. voiceIndex is the only state carried
 * through save and load.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.defs.lot_defs;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.push.PushController;

/**
 * 通常に対するコントロール(プレミアサジェス)
 */
public class NormalSuggestionController {

	/**
	 * Minimum gap, in seconds, between repeated bar and dice lamps.
	 */
	private static final double PRC_RUN_INTERVAL_SEC = 1D;

	/**
	 * Indexed by prcTchAct ordinal minus one. Every caller returns early on PRC_TCH_ACT_NON.
	 */
	private static final int[] PRC_TCH_MSGS = {
		15730929,
		15730935,
		15730936,
		15730930,
		15730931,
		15730932,
		15730933,
		15730934,
	};

	/**
	 * Indexed as [prcSisAct ordinal minus one][prcTchAct ordinal minus one]. prcSuggestionOnLever
	 * rejects either NON value.
	 */
	private static final int[][] PRC_SIS_MSGS = {
			{	15730689,
				15730695,
				15730696,
				15730690,
				15730691,
				15730692,
				15730693,
				15730694,
			},
			{	15730705,
				15730711,
				15730712,
				15730706,
				15730707,
				15730708,
				15730709,
				15730710,
			},
			{	15730721,
				15730727,
				15730728,
				15730722,
				15730723,
				15730724,
				15730725,
				15730726,
			},
			{	15730737,
				15730743,
				15730744,
				15730738,
				15730739,
				15730740,
				15730741,
				15730742,
			},
			{	15730753,
				15730759,
				15730760,
				15730754,
				15730755,
				15730756,
				15730757,
				15730758,
			},
	};

	/**
	 * Indexed as [stage][voiceIndex]. Each pair is a message and a block time in milliseconds, and
	 * all three stages share their last pair.
	 */
	private static final int[][][] TOUCH_VOICE_MSGS = {
			{	{15732241, 1103, },
				{15732242, 1650, },
				{15732243, 502, },
				{15732244, 997, },
				{15732245, 1549, },
				{15732246, 968, },
				{15732247, 1347, },
				{15732248, 2687, },
				{15732249, 2304, },
				{15732250, 1686, },},
			{	{15732289, 3221, },
				{15732290, 2481, },
				{15732291, 2105, },
				{15732292, 1500, },
				{15732293, 1039, },
				{15732294, 1006, },
				{15732295, 1954, },
				{15732296, 1724, },
				{15732297, 2104, },
				{15732250, 1686, },},
			{	{15732305, 1084, },
				{15732306, 2246, },
				{15732307, 2915, },
				{15732308, 3248, },
				{15732309, 1453, },
				{15732310, 2027, },
				{15732311, 2722, },
				{15732312, 1243, },
				{15732313, 1909, },
				{15732250, 1686, },},
	};

	/**
	 * Maps a subSts ordinal to a row of TOUCH_VOICE_MSGS. Only narrow-normal states reach the
	 * lookup.
	 */
	private static final int[] TOUCH_VOICE_STAGE_MAP = {
			0, 1, 2, 0, 0, 0,
	};

	/**
	 * プレミアサジェスの処理連打防止用の制御時間
	 */
	private double prcBarNextSec;
	/**
	 * ダイスランプ再点灯の制御時間
	 */
	private double prcDiceNextSec;
	/**
	 * サジェス予約
	 */
	private boolean prcBarReserve;

	/**
	 * タッチボイスの連続再生抑止用
	 */
	private boolean voiceBlock;

	/**
	 * ダイスタッチボイス制御用
	 * <br>
	 * # 保存対象<br>
	 * 次に再生するボイスの情報
	 */
	private int voiceIndex;

	/**
	 * Clears everything, including voiceIndex. START_NORMAL below keeps voiceIndex so the voice
	 * order continues.
	 */
	public void reset() {
		this.voiceIndex = 0;
		this.voiceBlock = false;

		this.prcBarReserve = false;
		this.prcBarNextSec = 0D;
		this.prcDiceNextSec = 0D;
	}

	public void onSubEvent(SubEvent e, McVariables vars, ActRunner runner) {
		switch (e) {
		case START_NORMAL:
			this.voiceBlock = false;

			this.prcBarReserve = false;
			this.prcBarNextSec = 0D;
			this.prcDiceNextSec = 0D;
			break;
		default:
			break;
		}
	}

	public void onEvent(int event, int param, McVariables vars, ActRunner runner, PushController push) {
		switch (event) {
		// Re-fires the dice lamp and drops any pending bar reservation.
		case 77842 :
			if (canPrcSuggestionOnTouchDice(vars, push)) {
				runner.startLamp(15730943);
				this.prcBarReserve = false;
			}
			break;
		// Posted by voiceOnTouchDice once the voice's block time ends.
		case 200705:
			this.voiceBlock = false;
			break;
		}
	}

	/**
	 * 常時作動のサジェス
	 */
	public void onUpdate(Time time, McVariables vars, ActRunner runner, PushController push) {
		if (!isAvailable(vars)) return;

		// サジェス系の制御
		if (canPrcSuggestionOnTouchDice(vars, push)) {
			var nowSec = time.time();

			// バーは予約待ち
			if (this.prcBarReserve) {
				// timeClamp keeps the next time no earlier than now and at most one interval
				// ahead. With next 10.0, a lamp at now 10.3 schedules 11.0; at now 12.5 it
				// schedules 12.5.
				if (nowSec >= this.prcBarNextSec) {
					this.prcBarReserve = false;
					this.prcBarNextSec = timeClamp(this.prcBarNextSec, PRC_RUN_INTERVAL_SEC, nowSec);

					runner.startLamp(PRC_TCH_MSGS[vars.prcTchAct.ordinal() - 1]);
					// The dice lamp schedule is aligned to the bar time just set.
					this.prcDiceNextSec = this.prcBarNextSec;
				}
			}

			if (nowSec >= this.prcDiceNextSec) {
				this.prcDiceNextSec = timeClamp(this.prcDiceNextSec, PRC_RUN_INTERVAL_SEC, nowSec);
				runner.startLamp(15730943);
			}
		} else {
			// Zeroed times let the first lamp fire as soon as the suggestion becomes possible
			// again.
			this.prcBarReserve = false;
			this.prcBarNextSec = 0D;
			this.prcDiceNextSec = 0D;
		}
	}

	public void onActLev(McVariables vars, ActRunner runner) {
		// Cleared before the availability check, so every lever unblocks the voice.
		this.voiceBlock = false;

		if (!isAvailable(vars)) return;

		// サジェス系の制御
		if (!vars.c.upGame) {
			prcSuggestionOnLever(vars, runner);
		}
	}

	public void onTouchDice(McVariables vars, ActRunner runner, PushController push) {
		if (!isAvailable(vars)) return;

		// サジェス系の制御
		prcSuggestionOnTouchDice(vars, push);
		voiceOnTouchDice(vars, runner, push);
	}

	public void onActCan(McVariables vars, ActRunner runner) {
		if (!isAvailable(vars)) return;

		// Only an active touch suggestion needs its lamps cleared and the figure lamp restored.
		if (vars.prcTchAct == LotteryDef.ePRC_TCH_ACT.PRC_TCH_ACT_NON) return;

		// タッチ系消灯
		runner.clearLampBlock(8);

		// 図柄ランプを復帰する
		NormalControl.recoverFigureLamp(vars, runner);
	}

	///
	/// SUB
	///

	private boolean isAvailable(McVariables vars) {
		// Requires a comboable status, no direct kakutei, and no running continuation act.
		return vars.c.subSts.isComboable()
				&& vars.directKakutei == lot_defs.KakuteiHit.NONE
				&& !LotBridge.Pls_UserLottery_CheckKzkActRun();
	}

	private double timeClamp(double nextSec, double addDt, double nowSec) {
		return MathHelper.clamp(nextSec + addDt, nowSec, nowSec + addDt);
	}

	private void prcSuggestionOnLever(McVariables vars, ActRunner runner) {
		if (vars.prcSisAct == LotteryDef.ePRC_SIS_ACT.PRC_SIS_ACT_NON) return;
		if (vars.prcTchAct == LotteryDef.ePRC_TCH_ACT.PRC_TCH_ACT_NON) return;

		runner.startUserMsgOnSub(PRC_SIS_MSGS[vars.prcSisAct.ordinal() - 1][vars.prcTchAct.ordinal() - 1]);
	}

	private boolean canPrcSuggestionOnTouchDice(McVariables vars, PushController push) {
		if (!isAvailable(vars)) return false;
		if (vars.prcTchAct == LotteryDef.ePRC_TCH_ACT.PRC_TCH_ACT_NON) return false;
		// Returns false when the push controller can play an action.
		if (push.canPlayAction()) return false;

		return true;
	}

	private void prcSuggestionOnTouchDice(McVariables vars, PushController push) {
		if (canPrcSuggestionOnTouchDice(vars, push)) {
			this.prcBarReserve = true;
		}
	}

	private void voiceOnTouchDice(McVariables vars, ActRunner runner, PushController push) {
		if (this.voiceBlock) return;
		if (!vars.isSlotReady()) return;
		if (!vars.c.subSts.isNarrowNormal()) return;

		// The reserved status must be none or narrow normal, so a voice is not started just before
		// a stage change.
		if (!(vars.reserveSubSts == Pls_UserStsCtrl.SUB_STS.NONE_VALUE || vars.reserveSubSts.isNarrowNormal())) return;

		// A voice is skipped during a continuation act, a touch suggestion, or a pending push
		// action.
		if (LotBridge.Pls_UserLottery_CheckKzkActRun()
				|| vars.prcTchAct != LotteryDef.ePRC_TCH_ACT.PRC_TCH_ACT_NON
				|| push.hasAction()) return;

		// 再生
		int subId = TOUCH_VOICE_STAGE_MAP[vars.c.subSts.ordinal()];
		// Throws if voiceIndex loaded from save is outside the row's 10 entries.
		var arr = TOUCH_VOICE_MSGS[subId][this.voiceIndex];

		runner.startUserMsgOnSub(arr[0]);

		// 制御更新
		this.voiceIndex = MathHelper.repeat(this.voiceIndex + 1, 10);
		this.voiceBlock = true;

		// 一定時間後にブロック解除
		vars.postEvent(arr[1] / 1000F, 200705);
	}

	/**
	 * Only voiceIndex is persisted; the timers and flags restart through reset or START_NORMAL.
	 */
	public int save() {
		return this.voiceIndex;
	}

	public void load(int voiceIndex) {
		this.voiceIndex = voiceIndex;
	}

}
