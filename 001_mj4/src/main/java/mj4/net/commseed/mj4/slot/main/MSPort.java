/*
 * Holds the results of each slot game for MainState, answering queries either for the current game
 * or for a simulated earlier look-ahead position. Nine-slot arrays keep a history of look-ahead
 * hit areas and combo flags, with slot 8 the newest and lower slots older. setHitarea picks the
 * current hit area by control type, and setPseudoState shifts the history and fills slot 8. While
 * setSimulationAhead holds an index of 0 to 7, the query methods read that older slot instead of 8
 * and mask values that have no meaning there. save and load move all fields, including the pre_
 * snapshot copied back by pre_set, through one fixed-layout int array exchanged with JniFunction.
 */
package mj4.net.commseed.mj4.slot.main;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.debug.LogHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.debug.DebugPrinter;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;

/**
 * MainStateのポート<br>
 * use for Main and Save I/F
 *
 */
public class MSPort {

	/**
	 * Source for rank, stop order, positions, payout and control type; setHitarea and
	 * aheadHitareaOfDedama also branch on its current control type.
	 */
	private MainState mainState;

	//----------------------------------------------
	// current
	//----------------------------------------------

	private MainDefs.AllHitarea hitarea;

	/** PROMOTION時に有効 */
	private MainDefs.AllHitarea hitareaOfPromotion;

	/**
	 * Each of these nine-slot arrays is indexed the same way: slot 8 is the game just set by
	 * setPseudoState and each lower slot is one game older.
	 */
	private MainDefs.AllHitarea[] aheadHitareas = new MainDefs.AllHitarea[9];
	private boolean[] comboReadyGame = new boolean[9];
	private boolean[] comboStartGame = new boolean[9];
	private boolean[] comboRunning = new boolean[9];
	private int[] comboSetCount = new int[9];
	private int[] comboNowCount = new int[9];
	private boolean[] comboLastGame = new boolean[9];
	private boolean[] justRareCeil = new boolean[9];

	/**
	 * Set by setHitarea on SHIFT_REPLAY and cleared only by reset or setExistsShiftReplay, so it
	 * stays true across later games.
	 */
	private boolean existsShiftReplay;

	private MainDefs.Happen happen;

	/** <0は関係なし 0-7までの先読み */
	private int simulateAheadIndex;

	/**
	 * Values from the previous setPseudoState call, used to detect a false-to-true edge for the
	 * start and ceiling flags.
	 */
	private boolean old_isRunning;
	private boolean old_isCeil;

	/**
	 * Snapshot of the history, written only by reset and load here, and copied into the live
	 * arrays by pre_set.
	 */
	private MainDefs.AllHitarea[] pre_aheadHitareas;
	private boolean[] pre_comboReadyGame;
	private boolean[] pre_comboStartGame;
	private boolean[] pre_comboRunning;
	private int[] pre_comboSetCount;
	private int[] pre_comboNowCount;
	private boolean[] pre_comboLastGame;
	private boolean[] pre_justRareCeil;

	private boolean pre_old_isRunning;
	private boolean pre_old_isCeil;

	public MSPort(MainState mainState) {
		this.mainState = mainState;
		this.pre_aheadHitareas = new MainDefs.AllHitarea[9];
		this.pre_comboReadyGame = new boolean[9];
		this.pre_comboStartGame = new boolean[9];
		this.pre_comboRunning = new boolean[9];
		this.pre_comboSetCount = new int[9];
		this.pre_comboNowCount = new int[9];
		this.pre_comboLastGame = new boolean[9];
		this.pre_justRareCeil = new boolean[9];
	}

	public void abortGame() {

		// After this, every method that touches these arrays throws NullPointerException until the
		// object is replaced; the scalar fields are left as they were.
		aheadHitareas = null;
		comboReadyGame = null;
		comboStartGame = null;
		comboRunning = null;
		comboSetCount = null;
		comboNowCount = null;
		comboLastGame = null;
		justRareCeil = null;
		pre_aheadHitareas = null;
		pre_comboReadyGame = null;
		pre_comboStartGame = null;
		pre_comboRunning = null;
		pre_comboSetCount = null;
		pre_comboNowCount = null;
		pre_comboLastGame = null;
		pre_justRareCeil = null;
	}

	public void reset() {
		// reset is what first gives hitarea and happen a value, and save calls ordinal() on them,
		// so reset, load or setHitarea and setHappen must run before save.
		hitarea = MainDefs.AllHitarea.NONHIT;
		hitareaOfPromotion = MainDefs.AllHitarea.NONHIT;
		Arrays.fill(aheadHitareas, MainDefs.AllHitarea.NONHIT);
		Arrays.fill(comboReadyGame, false);
		Arrays.fill(comboStartGame, false);
		Arrays.fill(comboRunning, false);
		Arrays.fill(comboSetCount, 0);
		Arrays.fill(comboNowCount, 0);
		Arrays.fill(comboLastGame, false);
		Arrays.fill(justRareCeil, false);
		existsShiftReplay = false;
		happen = MainDefs.Happen.NONE;
		simulateAheadIndex = -1;
		old_isRunning = false;
		old_isCeil = false;
		Arrays.fill(pre_aheadHitareas, MainDefs.AllHitarea.NONHIT);
		Arrays.fill(pre_comboReadyGame, false);
		Arrays.fill(pre_comboStartGame, false);
		Arrays.fill(pre_comboRunning, false);
		Arrays.fill(pre_comboSetCount, 0);
		Arrays.fill(pre_comboNowCount, 0);
		Arrays.fill(pre_comboLastGame, false);
		Arrays.fill(pre_justRareCeil, false);
		pre_old_isRunning = false;
		pre_old_isCeil = false;
	}

	public void clearHistory() { // 履歴だけクリア
		// Unlike reset, this leaves comboReadyGame, the scalar results, the simulation index and
		// every pre_ array as they are.
		Arrays.fill(aheadHitareas, MainDefs.AllHitarea.NONHIT);
		Arrays.fill(comboStartGame, false);
		Arrays.fill(comboRunning, false);
		Arrays.fill(comboSetCount, 0);
		Arrays.fill(comboNowCount, 0);
		Arrays.fill(comboLastGame, false);
		Arrays.fill(justRareCeil, false);
		old_isRunning = false;
		old_isCeil = false;
	}

	public void pre_set() {
		// Restores the live history from the pre_ snapshot; each copy uses the live array length,
		// so both sides must keep the same nine slots.
		System.arraycopy(pre_aheadHitareas  , 0, aheadHitareas  , 0, aheadHitareas.length);
		System.arraycopy(pre_comboStartGame , 0, comboStartGame , 0, comboStartGame.length);
		System.arraycopy(pre_comboRunning   , 0, comboRunning   , 0, comboRunning.length);
		System.arraycopy(pre_comboSetCount  , 0, comboSetCount  , 0, comboSetCount.length);
		System.arraycopy(pre_comboNowCount  , 0, comboNowCount  , 0, comboNowCount.length);
		System.arraycopy(pre_comboLastGame  , 0, comboLastGame  , 0, comboLastGame.length);
		System.arraycopy(pre_justRareCeil, 0, justRareCeil, 0, justRareCeil.length);
		old_isRunning = pre_old_isRunning;
		old_isCeil = pre_old_isCeil;
	}

	public void setSimulationAhead(int _simulateAheadIndex) {
		// Only 0 to 7 are accepted, because slot 8 is the live game itself; the value is stored
		// after the check.
		DebugHelper.isTrue(MathHelper.between(_simulateAheadIndex, 0, 7), _simulateAheadIndex);
		simulateAheadIndex = _simulateAheadIndex;
	}

	public void resetSimulationAhead() {
		simulateAheadIndex = -1;
	}

	public int rank() {
		return mainState.rank();
	}

	public int stopOrder() {
		return mainState.stopOrder();
	}

	/**
	 * リールの停止位置引数の取得.
	 */
	public int[] stoppedPositions() {
		return mainState.stoppedPositions();
	}

	public int payout() {
		// A simulated earlier position never pays out, so 0 is returned instead of the real
		// payout.
		if(simulateAheadIndex >= 0) {
			return 0;
		}

		return mainState.payout();
	}

	public MainDefs.ATMode atMode() {
		return mainState.atMode();
	}

	public MainDefs.ControlType controlType() {
		// 制御タイプ.
		return simulateAheadIndex >= 0 ? ((aheadHitarea(8) == MainDefs.AllHitarea.X_NON_HITx) ? MainDefs.ControlType.MAIN : MainDefs.ControlType.PSEUDO) : mainState.controlType();
	}

	public boolean isMainLever() {
		return (simulateAheadIndex >= 0 ? false : mainState.isMainLever());
	}

	public boolean isMainPlay() {
		// Uses the same rule as controlType: in simulation a slot holding X_NON_HITx counts as a
		// main play.
		return simulateAheadIndex >= 0 ? (aheadHitarea(8) == MainDefs.AllHitarea.X_NON_HITx) : mainState.isMainPlay();
	}

	public MainDefs.AllHitarea prevHitarea() {
		return simulateAheadIndex >= 0 ? MainDefs.AllHitarea.X_NON_HITx : mainState.prevHitarea();
	}

	public MainDefs.ZYR_ACT zyrAct() {
		return mainState.zyrAct();
	}

	public MainDefs.HPCLoopType hpcLoopType() {
		return mainState.hpcLoopType();
	}

	///////////////////////////////////////////////////////////////////////////////////
	//
	// 	先読み or 現状
	//
	///////////////////////////////////////////////////////////////////////////////////

	public MainDefs.AllHitarea hitarea() {
		// The current result is hidden while simulating, since it belongs to the live game and not
		// the replayed position.
		return simulateAheadIndex >= 0 ? MainDefs.AllHitarea.X_NON_HITx : hitarea;
	}

	/**
	 * @return result of promotion
	 */
	public MainDefs.AllHitarea hitareaOfPromotion() {
		return simulateAheadIndex >= 0 ? MainDefs.AllHitarea.X_NON_HITx : hitareaOfPromotion;
	}

	/**
	 * シミュレーション中は simulateAheadIndex - 8 だけずらした位置を参照する
	 */
	public MainDefs.AllHitarea aheadHitarea(int arrayIndex) {
		if (simulateAheadIndex >= 0) {
			// Shifts the window so arrayIndex 8 lands on the simulated slot, e.g.
			// simulateAheadIndex 5 with arrayIndex 8 gives slot 5, while arrayIndex 2 gives -1 and
			// falls back to X_NON_HITx.
			int aheadIndex = (simulateAheadIndex - 8) + arrayIndex;
			return MathHelper.between(aheadIndex, 0, aheadHitareas.length-1) ? aheadHitareas[aheadIndex] : MainDefs.AllHitarea.X_NON_HITx;
		}
		// With no simulation the index is used directly, so it must be 0 to 8.
		return aheadHitareas[arrayIndex];
	}

	public MainDefs.AllHitarea aheadHitareaOfDedama() {
		// Branches on the real control type from mainState rather than the simulated one returned
		// by controlType().
		switch(mainState.controlType()) {
		case MAIN:
		case PSEUDO:
			return aheadHitarea(8);
		default:
			return MainDefs.AllHitarea.X_NON_HITx;
		}
	}

	public boolean isAheadComboReadyGame() {
		// complexIndex makes each of these accessors read slot 8 normally, or the simulated slot
		// while simulating.
		return comboReadyGame[complexIndex()];
	}

	public boolean isAheadComboStartGame() {
		return comboStartGame[complexIndex()];
	}

	public boolean isAheadComboRunning() {
		return comboRunning[complexIndex()];
	}

	public int aheadComboSetCount() {
		return comboSetCount[complexIndex()];
	}

	public int aheadComboNowCount() {
		return comboNowCount[complexIndex()];
	}

	/**
	 * 残りゲームが0回のときのゲームをいう
	 */
	public boolean isAheadComboLastGame() {
		return comboLastGame[complexIndex()];
	}

	public boolean isAheadJustRareCeil() {
		return justRareCeil[complexIndex()];
	}

	public MainDefs.Happen happen() {
		return happen;
	}

	public boolean existsShiftReplay() {
		return existsShiftReplay;
	}

	/**
	 * These two read by raw index and ignore any simulation offset.
	 */
	public int comboSetCount(int index) {
		return comboSetCount[index];
	}

	public int comboNowCount(int index) {
		return comboNowCount[index];
	}

	///////////////////////////////////////////////////////////////////////////////////
	//
	// 	for internal method
	//
	///////////////////////////////////////////////////////////////////////////////////

	public void setHitarea(MainDefs.MainHitarea _hitarea, MainDefs.PseudoHitarea _pseudoHitarea, MainDefs.MCL_ACT _mclAct, MainDefs.HPC_ACT _hpcAct, MainDefs.ZYR_ACT _zyrAct) {
		// Both results are cleared first so only the one chosen below holds a value; PROMOTION
		// stores into hitareaOfPromotion and leaves hitarea at NONHIT.
		hitarea = MainDefs.AllHitarea.NONHIT;
		hitareaOfPromotion = MainDefs.AllHitarea.NONHIT;
		switch (mainState.controlType()) {
		case MAIN:
			hitarea = MainDefs.AllHitarea.byMain(_hitarea);
			break;
		case PSEUDO:
			hitarea = MainDefs.AllHitarea.byPseudo(_pseudoHitarea);
			break;
		case PROMOTION:
			hitareaOfPromotion = MainDefs.AllHitarea.byPseudo(_pseudoHitarea);
			break;
		case PSEUDO_REPLAY:
			hitarea = MainDefs.AllHitarea.X_PSEUDO_REPLAY;
			break;
		case SHIFT_REPLAY:
			hitarea = MainDefs.AllHitarea.X_SHIFT_REPLAY;
			existsShiftReplay = true;
			break;
		case EXTRA_CZ:
			hitarea = MainDefs.AllHitarea.byMCL_ACT(_mclAct);
			break;
		case HAIPAI:
			hitarea = MainDefs.AllHitarea.byHPC_ACT(_hpcAct);
			break;
		case ZECCHO:
			hitarea = MainDefs.AllHitarea.byZYR_ACT(_zyrAct);
			break;
		default:
			hitarea = MainDefs.AllHitarea.X_NON_HITx;
			break;
		}
	}

	public void setPseudoState(PseudoState pseudoState, boolean gameoverSet) {
		// The hit area queue is copied whole on every call, so it always mirrors pseudoState,
		// whether or not gameoverSet is given.
		for (int i = 0; i < aheadHitareas.length; i++) {
			aheadHitareas[i] = MainDefs.AllHitarea.byPseudo(pseudoState.hitareaQueueAt(i));
		}

		if (gameoverSet) {
			// On game over each combo history moves one slot toward index 0, dropping the oldest,
			// before slot 8 is overwritten with the new game below.
			McHelper.shiftWithCopyTail(comboReadyGame);
			McHelper.shiftWithCopyTail(comboStartGame);
			McHelper.shiftWithCopyTail(comboRunning);
			McHelper.shiftWithCopyTail(comboSetCount);
			McHelper.shiftWithCopyTail(comboNowCount);
			McHelper.shiftWithCopyTail(comboLastGame);
			McHelper.shiftWithCopyTail(justRareCeil);
		}

		PseudoCombo combo = pseudoState.combo();
		comboReadyGame[8] = combo.isReady();
		// True only on the first running game: e.g. old_isRunning false and isRunning true gives
		// true, and the next call, with old_isRunning now true, gives false.
		comboStartGame[8] = combo.isRunning() && (old_isRunning == false);
		comboRunning[8] = combo.isRunning();
		comboSetCount[8] = combo.setCount();
		comboNowCount[8] = combo.nowCount();
		// Marks the running game that has 0 remaining games left.
		comboLastGame[8] = (combo.isRunning() && (combo.remainGame() == 0));
		justRareCeil[8] = pseudoState.isCeil() && (old_isCeil == false);

		// Must come after the flags above, which compare against the previous call's values.
		old_isRunning = combo.isRunning();
		old_isCeil = pseudoState.isCeil();
	}

	public void setHappen(MainDefs.Happen _happen) {
		happen = _happen;
	}

	public void setExistsShiftReplay(boolean b) {
		existsShiftReplay = b;
	}

	private int complexIndex() {
		// Slot 8 is the live game, so without a simulation the accessors read the newest entry.
		return (simulateAheadIndex >= 0) ? simulateAheadIndex : 8;
	}

	public void printDebugSimple(DebugPrinter printer) {
		// NOTE)とりあえず正常かの調査なので、今現在の制御タイプのAllHitareaだけ
		printer.puts(LogHelper.toString("hitarea", hitarea()));
		// This local shadows the field and holds the look-ahead result, which is printed only when
		// it is not NONHIT.
		MainDefs.AllHitarea hitarea = aheadHitareaOfDedama();
		if (hitarea != MainDefs.AllHitarea.NONHIT) {
			printer.puts(LogHelper.toString("ahead", hitarea));
		}
	}

	public void printDebugAll(DebugPrinter pr) {
		pr.setTag("m.MSPort");
		pr.puts(LogHelper.toString("hitarea", hitarea));
		pr.puts(LogHelper.toString("hitareaOfPromotion", hitareaOfPromotion));
		pr.puts(LogHelper.toString("aheadHitareas", aheadHitareas));
		pr.puts(LogHelper.toString("comboReadyGame", comboReadyGame));
		pr.puts(LogHelper.toString("comboStartGame", comboStartGame));
		pr.puts(LogHelper.toString("comboRunning", comboRunning));
		pr.puts(LogHelper.toString("comboSetCount", comboSetCount));
		pr.puts(LogHelper.toString("comboNowCount", comboNowCount));
		pr.puts(LogHelper.toString("comboLastGame", comboLastGame));
		pr.puts(LogHelper.toString("justRareCeil", justRareCeil));
		pr.puts(LogHelper.toString("existsShiftReplay", existsShiftReplay));
		pr.puts(LogHelper.toString("happen", happen));
		pr.puts(LogHelper.toString("old_isRunning", old_isRunning));
		pr.puts(LogHelper.toString("old_isCeil", old_isCeil));
	}


	///////////////////////////////////////////////////////////////////////////////////
	//
	// 	JNI
	//
	///////////////////////////////////////////////////////////////////////////////////

	public void save() {
		// 3 header values, 8 values for each of 9 live slots, 4 scalars, 8 for each of 9 pre_
		// slots and 2 more give 153 ints; load must use this same count and order.
		final int SIZE = 1+1+1+(1+1+1+1+1+1+1+1) * 9 + 1+1+1+1 + (1+1+1+1+1+1+1+1) * 9 + 1+1;

		int[] params = new int[SIZE];
		int index = 0;
		// Slot 0 tags the block type; enum fields are stored by ordinal, so reordering AllHitarea
		// or Happen changes the meaning of saved data.
		params[index++] = JniFunction.SaveType.TYPE_MSPORT.ordinal();
		// Throws if hitarea is still null, so a value must be set before saving.
		params[index++] = hitarea.ordinal();
		params[index++] = hitareaOfPromotion.ordinal();

		for(int i=0; i < 9; i++) {
			params[index++] = aheadHitareas[i].ordinal();
			params[index++] = comboReadyGame[i] ? 1 : 0;
			params[index++] = comboStartGame[i] ? 1 : 0;
			params[index++] = comboRunning[i] ? 1 : 0;
			params[index++] = comboSetCount[i];
			params[index++] = comboNowCount[i];
			params[index++] = comboLastGame[i] ? 1 : 0;
			params[index++] = justRareCeil[i] ? 1 : 0;
		}

		params[index++] = existsShiftReplay ? 1 : 0;
		params[index++] = happen.ordinal();
		params[index++] = old_isRunning ? 1 : 0;
		params[index++] = old_isCeil ? 1 : 0;

		for(int i=0; i < 9; i++) {
			params[index++] = pre_aheadHitareas[i].ordinal();
			params[index++] = pre_comboReadyGame[i] ? 1 : 0;
			params[index++] = pre_comboStartGame[i] ? 1 : 0;
			params[index++] = pre_comboRunning[i] ? 1 : 0;
			params[index++] = pre_comboSetCount[i];
			params[index++] = pre_comboNowCount[i];
			params[index++] = pre_comboLastGame[i] ? 1 : 0;
			params[index++] = pre_justRareCeil[i] ? 1 : 0;
		}

		params[index++] = pre_old_isRunning ? 1 : 0;
		params[index++] = pre_old_isCeil ? 1 : 0;

		JniFunction.setSaveParametersI(params);


	}

	public void load() {

		final int SIZE = 1+1+1+(1+1+1+1+1+1+1+1) * 9 + 1+1+1+1 + (1+1+1+1+1+1+1+1) * 9 + 1+1;

		int[] params = new int[SIZE];
		int index = 0;
		// The type tag is written before the call so the JNI side knows which block to fill;
		// reading then starts after it at slot 1.
		params[index++] = JniFunction.SaveType.TYPE_MSPORT.ordinal();
		JniFunction.getSaveParametersI(params);

		index = 1;
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
		hitarea = MainDefs.AllHitarea.values()[params[index++]];
		hitareaOfPromotion = MainDefs.AllHitarea.values()[params[index++]];

		for(int i=0; i < 9; i++) {
			aheadHitareas[i] = MainDefs.AllHitarea.values()[params[index++]];
			// Any nonzero value reads as true, matching the 1 that save writes for booleans.
			comboReadyGame[i] = (params[index++] != 0);
			comboStartGame[i] = (params[index++] != 0);
			comboRunning[i] = (params[index++] != 0);
			comboSetCount[i] = params[index++];
			comboNowCount[i] = params[index++];
			comboLastGame[i] = (params[index++] != 0);
			justRareCeil[i] = (params[index++] != 0);
		}

		existsShiftReplay = (params[index++] != 0);
		happen = MainDefs.Happen.values()[params[index++]];
		old_isRunning = (params[index++] != 0);
		old_isCeil = (params[index++] != 0);

		for(int i=0; i < 9; i++) {
			pre_aheadHitareas[i] = MainDefs.AllHitarea.values()[params[index++]];
			pre_comboReadyGame[i] = (params[index++] != 0);
			pre_comboStartGame[i] = (params[index++] != 0);
			pre_comboRunning[i] = (params[index++] != 0);
			pre_comboSetCount[i] = params[index++];
			pre_comboNowCount[i] = params[index++];
			pre_comboLastGame[i] = (params[index++] != 0);
			pre_justRareCeil[i] = (params[index++] != 0);
		}

		pre_old_isRunning = (params[index++] != 0);
		pre_old_isCeil = (params[index++] != 0);

	}


}
