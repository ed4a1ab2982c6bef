/*
 * Drives the combo display during normal play: the bet, CAN, lever and result hooks each check
 * whether a combo may be shown, then send user messages through ActRunner and write display slots
 * in vars.vars. McVariables carries the shared state. viewComboStock is the count of stock icons
 * left, viewComboBetted lets comboNext run once per game (set on bet or CAN, cleared on result),
 * and viewComboUserMsg holds a pending map message. A game's result sets up a new combo with a
 * full stock of 5. The next game's bet or CAN spends one stock through comboNext, and the lever
 * updates the colour slots. Most combo messages go through startUserMsgOnSubWithoutKeizoku, which
 * drops them while a continuation act runs.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.EnumHelper;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.defs.LotteryDef;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.defs.lot_defs;
import mj4.net.commseed.mj4.slot.sub.map.HoryuMap;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;

/**
 * <PRE>
 * 【タイトル】通常時の遊戯制御
 *
 * 【処理概要】通常時に対するコントロール
 * </PRE>
 */
public class NormalControl {

	//// ================================ コンボ制御の定数配列群

	/** コンボ開始 */
	private static final int[] COMBO_START_MSGS = {
		15730273,
		15730274,
		15730275,
		15730276,
		15730277,
		15730278,
	};

	/** コンボ中賭け時 */
	private static final int[] COMBO_NEXT_MSGS = {
		15730241,
		15730242,
		15730243,
		15730244,
		15730245,
	};

	/** コンボ終了 */
	private static final int[][] COMBO_END_MSGS = {
			{15730322, 15730322,
			15730323, 15730324,
			15730325, 15730326,
			15730328,},
			{15732209, 15732081,
			15732082, 15732083,
			15732084, 15732085,
			15732086,},
		};

	/** コンボ終了時：コマ送り用 */
	private static final int[] COMBO_AFTER_UPDATE_FRAME = {
		15730329,
		15730329,
		15730330,
		15730331,
		15730332,
		15730333,
		15730335,
	};

	/**
	 * コンボ終了時：iPin on Sub([更新前][更新後])
	 */
	private static final int[][] COMBO_AFTER_UPDATE_IPIN = {
			{15732209, 15732193,
					15732194, 15732195,
					15732196, 15732197,
					15732199,},
			{15732209, 15731969,
					15731970, 15731971,
					15731972, 15731973,
					15731975,},
			{15732209, 15731985,
					15731986, 15731987,
					15731988, 15731989,
					15731991,},
			{15732209, 15732001,
					15732002, 15732003,
					15732004, 15732005,
					15732007,},
			{15732209, 15732017,
					15732018, 15732019,
					15732020, 15732021,
					15732023,},
			{15732209, 15732033,
					15732034, 15732035,
					15732036, 15732037,
					15732039,},
			{15732209, 15732065,
					15732066, 15732067,
					15732068, 15732069,
					15732071,},
	};

	/** ホウリュウアイコン: SVID */
	private static final int[] ICON_SVID = {
		12,
		13,
		14,
		15,
		16,
	};

	/** ボタン点滅時に演出抑止されるボタン種別 */
	private static final ActDefs.CAN_ACT_KIND[] SUPPRESS_DEMO_CANACTS = {
			ActDefs.CAN_ACT_KIND.BET_ACT_NML_KYA_UP1,
			ActDefs.CAN_ACT_KIND.BET_ACT_NML_KYA_UP2,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_SYA_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_MDK_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_AYA_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_STG_CHG,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_STG_DWN1,
			ActDefs.CAN_ACT_KIND.LVR_ACT_PRO_GIJ,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_KYA_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_MOR_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_EVE_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_NIG_INT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_KYA_UP,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_KYA_DWN1,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_KYA_DWN2,
			ActDefs.CAN_ACT_KIND.LVR_ACT_KZKA_END,
			ActDefs.CAN_ACT_KIND.LVR_ACT_KZKB_END,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_MOR_LOS,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_EVE_LOS,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_NIG_LOS,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_SYA_DWN,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_MDK_DWN,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_AYA_DWN,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_EVE_WHT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_NIG_WHT,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_EVE_RED,
			ActDefs.CAN_ACT_KIND.LVR_ACT_NML_NIG_RED,
	};

	/**
	 * Indexed by viewComboStock in comboRecover, so it has one entry for each stock value from 0
	 * to 5. The full-stock index 5 holds -1.
	 */
	private static final int[] COMBO_RECOVER_ASXS = {
			7373,
			7374,
			7375,
			7376,
			7377,
			-1,
	};

	/**
	 * Both start events reset vars[21], the pin-state index that comboNext writes, before the
	 * sub-side message is issued.
	 */
	public static void onSubEvent(SubEvent e, McVariables vars, ActRunner runner) {
		switch (e) {
		case START_NORMAL:
			vars.vars[21] = 0;
			// The break stands outside this if, so START_NORMAL never falls through to
			// START_RENKI, even while SUB_STS_SDM_RUN suppresses the message.
			if (vars.subStsForAction != Pls_UserStsCtrl.SUB_STS.SUB_STS_SDM_RUN)
				runner.startUserMsgOnSub(15732209); break;
		case START_RENKI:
			vars.vars[21] = 0;
			runner.startUserMsgOnSub(15732209); break;
		default: break;
		}
	}

	/**
	 * Only event 77841 is handled. Its message needs both a ready slot and a set
	 * keizokuWinSuggestion; all other events are ignored.
	 */
	public static void onEvent(int event, int param, McVariables vars, ActRunner runner) {
		switch (event) {
		case 77841:
			if (vars.isSlotReady() && vars.keizokuWinSuggestion) {
				runner.startUserMsgOnSub(15732257);
			}
			break;
		}
	}

	/**
	 * Bet hook: advances the combo unless this is an upGame.
	 */
	public static void onActBet(McVariables vars, ActRunner runner) {
		if (!isComboable(vars)) return;

		if (!vars.c.upGame) {comboNext(vars, runner);}
	}

	/**
	 * vars[22] stores a coarse status group: 0 for the three NML stages, 1 for the KYA stages and
	 * SYK_RUN, and 2 for anything else. It is written before the comboable check, so it updates
	 * even when combos are blocked.
	 */
	public static void onActCan(McVariables vars, ActRunner runner) {
		switch (vars.c.subSts) {
		case SUB_STS_NML_SYA :
		case SUB_STS_NML_MDK :
		case SUB_STS_NML_AYA : vars.vars[22] = 0;break;
		case SUB_STS_KYA_MOR :
		case SUB_STS_KYA_EVE :
		case SUB_STS_KYA_NIG :
		case SUB_STS_SYK_RUN : vars.vars[22] = 1;break;
		default: vars.vars[22] = 2;break;
		}

		if (!isComboable(vars)) return;

		if (!vars.c.upGame) {
			comboNext(vars, runner);
			// Runs after comboNext, so when the CAN kind ends a continuation act, the restored
			// display comes after the next-stake messages.
			comboRecover(vars, runner);
		}
	}

	/**
	 * 昇格時、コンボができる場合は<BR>
	 * 継続演出中、またはコンボ数が5以上ならCAN演出をスキップする<BR>
	 */
	public static SeqTable onActCanOfPromotion(SeqTable table, McVariables vars) {
		// Both checks below set the same skip value, so either condition alone is enough and their
		// order does not matter.
		if (!isComboable(vars)) return table;

		if (LotBridge.Pls_UserLottery_CheckKzkActRun()) {
			table.setValue(ActDefs.CAN_ACT_KIND.XCAN_ACT_SKIP);
		}
		if (vars.c.cmbCnt >= 5) {
			table.setValue(ActDefs.CAN_ACT_KIND.XCAN_ACT_SKIP);
		}

		return table;
	}

	/**
	 * レバー時のコンボ演出を進め、コンボに合わせてカットインを確定する
	 */
	public static void onActLev(McVariables vars, ActRunner runner) {
		// Unlike the other hooks, this tests only subSts.isComboable() and not the direct-kakutei
		// rule in isComboable.
		if (!vars.c.subSts.isComboable()) return;

		if (!vars.c.upGame) {
			comboOnLever(vars, runner);
			// The cut-in is fixed from the first entry of sHry_eHryAft, not from the hryTgt entry.
			CutinControl.fixCutinByCombo(vars.sHry_eHryAft[0], vars);
		}
	}

	public static void onActResult(McVariables vars, ActRunner runner) {
		if (!isComboable(vars)) return;

		if (!vars.c.upGame) {comboOnResult(vars, runner);}
	}

	public static void onCancelDemo(McVariables vars, ActRunner runner) {
		if (vars.pinSts != Pls_UserStsCtrl.PIN_STS.PIN_STS_NON) {
			// Both indices are the current pin state, so this picks the entry where before and
			// after match. For example, pin ordinal 2 reads row 2, column 2.
			runner.startUserMsgOnSub(COMBO_AFTER_UPDATE_IPIN[vars.pinSts.ordinal()][vars.pinSts.ordinal()]);
		}
	}

	/**
	 * コンボを考慮して、ボタン点滅時に演出抑止が必要か判定する。
	 */
	public static boolean suppressesDemo(McVariables vars) {
		// Checks the bet-side CAN entry, then the lever-side entry. Either one in
		// SUPPRESS_DEMO_CANACTS gives true, and a missing entry (null) is skipped.
		var seq1 = vars.gamTbl.find(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_BET);
		if (seq1 != null && ArrayHelper.isInclude(SUPPRESS_DEMO_CANACTS, seq1.valueOfCanActKind())) return true;
		var seq2 = vars.gamTbl.find(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR);
		if (seq2 != null && ArrayHelper.isInclude(SUPPRESS_DEMO_CANACTS, seq2.valueOfCanActKind())) return true;
		return false;
	}

	public static void recoverFigureLamp(McVariables vars, ActRunner runner) {
		if (!isComboable(vars)) return;

		// Uses the second row of COMBO_END_MSGS, indexed by the current pin state, and is dropped
		// while a continuation act runs.
		startUserMsgOnSubWithoutKeizoku(COMBO_END_MSGS[1][vars.pinSts.ordinal()], runner);
	}

	//// ================================
	//// ================================ 内部メソット
	//// ================================

	private static boolean isComboable(McVariables varis) {
		// 直撃確定中はコンボ不可(コンボ中の役確定を除く)
		var isStop =
				varis.directKakutei != lot_defs.KakuteiHit.NONE &&
				!(varis.cmbNowFlgRBack && varis.directKakutei == lot_defs.KakuteiHit.DECIDE_YAKU);
		// Combos are blocked whenever directKakutei is set, except DECIDE_YAKU when the previous
		// game was already a combo. For example, DECIDE_YAKU with cmbNowFlgRBack false blocks the
		// combo.
		return varis.c.subSts.isComboable() && !isStop;
	}

	/**
	 * 継続演出中でなければUserMsgを発行<BR>
	 * ！コンボの制御や発行にはこれを使う！
	 *
	 * @return 成功可否
	 */
	private static boolean startUserMsgOnSubWithoutKeizoku(int userMsg, ActRunner runner) {
		// Returns false without sending while the continuation act runs. comboNext uses this
		// result to decide whether to start the rotation.
		if (LotBridge.Pls_UserLottery_CheckKzkActRun()) return false;

		runner.startUserMsgOnSub(userMsg);

		return true;
	}

	/**
	 * ユーザーロジックのコンボの制御処理
	 */
	private static void comboNext(McVariables vars, ActRunner runner) {
		// viewComboBetted makes bet and CAN in the same game run this body only once. A count of 5
		// or more skips it entirely.
		if (!vars.viewComboBetted && vars.c.cmbCnt < 5) {
			if (vars.c.cmbNowFlg[0]) {
				// 継続コンボ
				vars.viewComboStock = McHelper.dec(vars.viewComboStock);

				// After the stock is decremented, it must lie between 0 and 4 to index ICON_SVID
				// and COMBO_NEXT_MSGS. With stock 4, ICON_SVID[0] is 12, so vars[11] copies
				// vars[12] and COMBO_NEXT_MSGS[4] is sent.
				vars.vars[17] = vars.viewComboStock;
				vars.vars[11] = vars.vars[ICON_SVID[(4 - vars.viewComboStock)]];

				// このとき配を更新
				vars.vars[16] = indexOfIcon(vars.sHry_eHryAft[vars.c.hryTgt]);
				startUserMsgOnSubWithoutKeizoku(COMBO_NEXT_MSGS[vars.viewComboStock], runner);

				// A pending bet-timed map message starts its rotation only if the message itself
				// was actually sent.
				if (HoryuMap.isActionOfBet(vars.viewComboUserMsg)
						&& startUserMsgOnSubWithoutKeizoku(vars.viewComboUserMsg, runner)) {
					runner.startRot(HoryuMap.getRotAsxByUserMsg(vars.viewComboUserMsg));
				}
			} else {
				// Sends the entry for the current pin state from every row of COMBO_END_MSGS.
				if (vars.cmbNowFlgRBack) {
					// 前ゲームまでコンボ中だった場合は終了メッセージを発行
					vars.vars[21] = vars.pinSts.ordinal();
					for (int i = 0; i < COMBO_END_MSGS.length; i++) {
						startUserMsgOnSubWithoutKeizoku(COMBO_END_MSGS[i][vars.pinSts.ordinal()], runner);
					}
				}

				// When the pin state changed since last game, a frame-advance message and the
				// [before][after] iPin message are sent. The iPin message bypasses the
				// continuation check.
				if (vars.pinSts != vars.pinStsMBack) {
					vars.vars[21] = vars.pinSts.ordinal();
					startUserMsgOnSubWithoutKeizoku(COMBO_AFTER_UPDATE_FRAME[vars.pinSts.ordinal()], runner);
					runner.startUserMsgOnSub(COMBO_AFTER_UPDATE_IPIN[vars.pinStsMBack.ordinal()][vars.pinSts.ordinal()]);
				}
			}

			// Set even when nothing was sent, so the later CAN hook in the same game does not
			// repeat this block.
			vars.viewComboBetted = true;
		}
	}

	/**
	 * 継続終了レバー時のコンボ表示の復帰
	 */
	private static void comboRecover(McVariables vars, ActRunner runner) {
		// Acts only when the original CAN kind ends a continuation act (KZKA or KZKB). It restores
		// the stock display if a combo is running, otherwise the pin frame.
		switch (vars.originalCanActKind) {
		case LVR_ACT_KZKA_END:
		case LVR_ACT_KZKB_END:
			// コンボ継続中の場合
			if (vars.c.cmbNowFlg[0]) runner.startSubAsx(COMBO_RECOVER_ASXS[vars.viewComboStock]);
			else runner.startUserMsgOnSub(COMBO_AFTER_UPDATE_FRAME[vars.pinSts.ordinal()]);
			break;
		default:
			break;
		}
	}

	/**
	 * ユーザーロジックのコンボの制御処理
	 */
	private static void comboOnLever(McVariables vars, ActRunner runner) {
		// 継続
		if (vars.c.cmbNowFlg[0]) {
			// 事前の配を更新
			vars.vars[18] = indexOfPandaColor(vars.c.hryBefTgt);
			vars.vars[19] = indexOfPandaColor(vars.sHry_eHryAft[vars.c.hryTgt]);
			// Lever-time combo message. A pending map message follows only if it is lever-timed.
			startUserMsgOnSubWithoutKeizoku(15730177, runner);

			if (HoryuMap.isActionOfLever(vars.viewComboUserMsg))
				startUserMsgOnSubWithoutKeizoku(vars.viewComboUserMsg, runner);
		}
	}

	/**
	 * Result hook. It closes the lever stage, may start a new combo, and re-arms comboNext for the
	 * next game.
	 */
	private static void comboOnResult(McVariables vars, ActRunner runner) {
		// 前ゲームまでコンボ中だった場合
		if (vars.cmbNowFlgRBack)
			startUserMsgOnSubWithoutKeizoku(15730178, runner);
		// For a lever-timed map message, the after-colour becomes the new before-colour, and the
		// icon slot is refreshed.
		if (HoryuMap.isActionOfLever(vars.viewComboUserMsg)) {
			vars.vars[18] = vars.vars[19];
			// 配を更新
			vars.vars[16] = indexOfIcon(vars.sHry_eHryAft[vars.c.hryTgt]);
		}

		// A new combo starts when one is running now and either the previous game had none or the
		// hit area is rare, which restarts the stock.
		if (vars.c.cmbNowFlg[0] && (!vars.cmbNowFlgRBack || vars.mainState.hitarea().isRare())) {
			// 組み開始時
			vars.viewComboStock = 5;
			// Slots 12 to 16 take the icons of sHry_eHryAft[1] to [5]. These are the five stock
			// icons that comboNext later copies into vars[11].
			for (int i = 0; i < ICON_SVID.length; i++)
				vars.vars[ICON_SVID[i]] = indexOfIcon(vars.sHry_eHryAft[i + 1]);

			vars.vars[11] = 0; // ※ここは0

			vars.vars[17] = vars.viewComboStock;

			// A non-panda previous target gives colour 0, and vars[19] then mirrors vars[18] so
			// before and after start equal.
			if (vars.c.hryBefTgt.isPanda())
				vars.vars[18] = indexOfPandaColor(vars.c.hryBefTgt);
			else vars.vars[18] = 0;

			vars.vars[19] = vars.vars[18];

			// The start message is chosen by cmbCnt minus viewComboOffset through
			// ArrayHelper.clampAt. For example, count 3 with offset 1 asks for entry 2.
			startUserMsgOnSubWithoutKeizoku(ArrayHelper.clampAt(COMBO_START_MSGS, vars.c.cmbCnt - vars.viewComboOffset), runner);
			vars.vars[21] = 0; // ※ここは0
			// Clears any pending map message so it cannot fire in the new combo.
			vars.viewComboUserMsg = -1;
		} else if(vars.c.cmbCnt == 5) {
			startUserMsgOnSubWithoutKeizoku(15730278, runner);
		}
		// vars[20] shows the previous game's ddmCmbCntRBack.
		vars.vars[20] = vars.ddmCmbCntRBack;

		// Re-arms comboNext for the next game's bet or CAN.
		vars.viewComboBetted = false;
	}

	/**
	 * Gives the colour as an offset from HRY_KND_PDA_BLK for panda kinds, and 0 for any other
	 * kind.
	 */
	private static int indexOfPandaColor(LotteryDef.eHRY_KND hry) {
		return hry.isPanda() ? EnumHelper.sub(hry, LotteryDef.eHRY_KND.HRY_KND_PDA_BLK) : 0;
	}

	/**
	 * Uses the ordinal minus one, floored at 0, so ordinals 0 and 1 both map to icon 0, and
	 * ordinal 3 maps to 2.
	 */
	private static int indexOfIcon(LotteryDef.eHRY_KND hry) {
		var index = hry.ordinal() - 1;
		return (index >= 0) ? index : 0;
	}
}
