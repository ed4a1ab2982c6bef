/*
 * Runs the slot machine's game cycle as a state machine: bet, lever, reel spin, stops, result,
 * then payout or replay, and back to ready. It covers real play and a pseudo mode in which
 * ReelManipulator drives the reels through promotions. Input arrives through onEvent and
 * smartInputEvent, each guarded by can* checks. Each onUpdate advances proc through updateProc;
 * setProc marks a state as newly entered so its entry handler runs once before its per-frame
 * handler. MainState decides reel outcomes, SlotSub handles presentation and may refuse or
 * redirect steps, and results go to native code through JniFunction post options before proc waits
 * for the native reply.
 */
package mj4.net.commseed.mj4.slot;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.jp.progress.unitylib.tonativeinterface;
import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.time.TimeCounter;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.commons.widget.ImageNumber;
import mj4.net.commseed.commons.widget.Widget;
import mj4.net.commseed.mj4.data.SystemData;
import mj4.net.commseed.mj4.debug.DebugAction;
import mj4.net.commseed.mj4.debug.DebugPrinter;
import mj4.net.commseed.mj4.debug.DebugSlotDriver;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.main.MainState;
import mj4.net.commseed.mj4.slot.sub.SlotSub;
import mj4.net.commseed.mj4.slot.widget.ReelManipulator;
import mj4.net.commseed.mj4.slot.widget.ReelMotor;
import mj4.net.commseed.mj4.slot.widget.StopButtons;
import mj4.net.commseed.mj4.util.SoundManager;

/**
 * Because the constructor registers this object as a bridge listener, events sent through the
 * bridge reach onEvent. The ToolBridge.SlotBridge and DebugSlotDriver queries are answered from
 * the proc, bet and skip fields.
 */
public class SlotMain extends Widget implements EventListener, ToolBridge.SlotBridge, DebugSlotDriver {
    /**
     * 60 × 3 = 180, counted down by deltaTime in updatePseudoAutomaton; resetPseudoAutomaton
     * restores it on each pseudo ready, lever promotion and pseudo reel start.
     */
    private static final float PSEUDO_AUTOMATON_SEC = 60f * 3f;

    //リールごとの停止キー
    private static final int[] REEL_TO_KEY = {
            65555,
            65556,
            65557,
    };

    /**
     * Records when the running promotion began, so onPromoted knows how to finish it. The ordinal
     * is written by save and read back by load, so reordering the constants would misread saved
     * games.
     */
    private enum PromoteTiming {
        STARTED,
        STOP,
        RESULT,
        LEVER_AFTER_RESULT,
    }

    /**
     * Order matters: mainState must exist before SlotSub and ReelManipulator, which take it or its
     * reel controller. The manipulator is attached to the view's reel motor so promotions can move
     * the reels. resetGame, not this constructor, sets credit, bet and the timers to their start
     * values.
     */
    public SlotMain(ToolBridge bridge) {

        tool = bridge;
        tool.addListener(this);

        //タイマーの作成
        block41Timer = new TimeCounter();
        blockProgressTimer = new TimeCounter();
        skipTimer = new TimeCounter();
        autodelay=new TimeCounter();

        lastevt=0;

        //スロットの状態を作成
        mainState = new MainState(bridge);
        slotSub = new SlotSub(bridge, mainState);
        reelManipulator=new ReelManipulator(bridge, mainState.reelController());
        tool.slotView().reelMotor().setManipulator(reelManipulator);

        past41time = false;
        delaywait = false;
        startReplaybet = false;

        proc=SlotDefs.ProcState.READY;
    }

    /**
     * Teardown follows the reverse of construction. Every field that onUpdate uses becomes null,
     * so any later update or event on this object would throw NullPointerException.
     */
    @Override
    public void abortGame() {
        super.abortGame();
        tool = null;
        //タイマーの破棄
        block41Timer.abortGame(); block41Timer = null;
        blockProgressTimer.abortGame(); blockProgressTimer = null;
        skipTimer.abortGame(); skipTimer = null;
        autodelay.abortGame(); autodelay=null;

        //状態の破棄
        mainState.abortGame(); mainState = null;
        slotSub.abortGame(); slotSub = null;

        //操作系の破棄
        reelManipulator.abortGame(); reelManipulator = null;
    }

    //---------------------------------------------------------------
    // model
    //---------------------------------------------------------------

    public int isfakeBattle(){return slotSub.isfakeBattle();}
    public int isstockBattle(){return slotSub.isstockBattle();}

    public void onActive() {
        slotSub.onActive();
    }

    //---------------------------------------------------------------
    // Widget
    //---------------------------------------------------------------

    @Override
    protected void onUpdate(Time t) {

        //ディスプレイの更新
        view().creditDigital().setValue(credit);
        // The displays are refreshed before the timers and proc advance, so each frame shows the
        // values left by the previous frame's step.
        view().winDigital().setValue(payout);

        //タイマーの更新
        block41Timer.update(t);
        blockProgressTimer.update(t);
        skipTimer.update(t);
        autodelay.update(t);

        //プロセスの更新
        updateProc();
        // SlotSub updates after proc, so it sees any state change made in this frame.
        slotSub.onUpdate(t);

        //疑似の自動進行の更新
        updatePseudoAutomaton(t);
    }

    /**
     * While autodelay counts down, smartInputEvent returns 0, so automatic input pauses for the
     * given duration. autotime is passed to TimeCounter.start unchanged.
     */
    public void setAutoDelay(int autotime){

        autodelay.start(autotime);
    }
    //---------------------------------------------------------------
    // public
    //---------------------------------------------------------------

    /**
     * ゲームリセット
     * @param animetime
     */
    public void resetGame(int animetime) {
        // Returns every field that save writes to its start value and clears all four timers.
        // READY is entered through setProc so that onStartProcReady relights the lamps on the next
        // update. animetime is used only by MainState.reset.
        mainState.reset(animetime);
        slotSub.onResetGame();

        credit = 0;
        bet = lastbet = 0;
        payout = 0;
        remainBet = remainPayout = 0;
        replayGame = false;

        block41Timer.clear();
        blockProgressTimer.clear();
        skipTimer.clear();
        autodelay.clear();
        lastevt=0;

        skipNextBasicSound = false;
        playedPayoutMachineSe = false;

        requestPseudoMaxbet = false;
        lastPromoteTiming = PromoteTiming.STARTED;
        pseudoAutomatonTime = 0f;

        debugAction = null;

        skipState = false;

        setProc(SlotDefs.ProcState.READY);
    }

    public int proc() {
        // Returns the same ordinal that save stores and that event 73729 uses to set a state, so
        // the order of ProcState is part of that contract.
        return proc.ordinal();
    }

    public int stoppedCount() {
        return mainState.stoppedCount();
    }
    public void setDelayWait(boolean flag){
        // While set, canStart, canStop and stopReel refuse. The waiting steps in BLOCK41,
        // PP_ROLEBEFORE, ZYR_ACT_NON_RE2 and both response-wait states also hold.
        delaywait = flag;
    }

    public int checkWait(){
        // Combines both waits into one number: 0 means none, 1 delay wait only, 10 native response
        // pending only, and 11 both.
        return (delaywait ? 1 : 0) + (JniFunction.isResponseWait() != JniFunction.EPostMessage.None.ordinal() ? 10 : 0);
    }

    //---------------------------------------------------------------
    // extra control
    //---------------------------------------------------------------

    public void setCredit(int credit) {
        // Display credit is kept in 0..50 throughout this class. DebugHelper.isTrue checks the
        // range and reports the offending value; the assignment follows the check.
        DebugHelper.isTrue(credit>=0&&credit<=50,credit);
        this.credit = credit;
    }

    /**
     * Picks the one input code an automatic player would press now, in priority order: manipulator
     * input, SlotSub's priority input, bet or lever, then a reel stop. 0 means nothing to do.
     * skipPlay turns the result into an event through SKIP_EVENT_MAP.
     */
    public int smartInputEvent(
            boolean disableSkipTimer,
            boolean navigateReels
    ) {
        //各種ウェイト中は許可しない
        if(autodelay.isCounting()){
            // No input is returned while autodelay counts, not even manipulator input.
            return 0;
        }
        //操作自体が出来る場合はそちらを利用
        int event = reelManipulator.getPriorInputEvent(navigateReels);
        if (event != 0) return event;

        //サブ側の優先入力は、一定時間だけ優先する
        event = slotSub.getPriorInputEvent(disableSkipTimer);
        // A new SlotSub priority event starts skipTimer at 120 once, and the same event keeps
        // winning only while that timer runs. Example: event E first seen starts the timer; later
        // calls that still see E return E until it expires, then fall through to the normal
        // choices. A different event restarts the window.
        if (event != 0) {
            if (lastevt != event) {
                skipTimer.start(120f);
                lastevt = event;
            }
            if (skipTimer.isCounting()) {
                return event;
            }
        }
        // When SlotSub has nothing this stores 0, so the next non-zero event opens a fresh window
        // even if it equals the previous one.
        lastevt = event;

        //ゲーム中でなければ、周辺から順当な入力を選択する
        if (proc == SlotDefs.ProcState.PP_READY) {
            //疑似ゲーム準備完了時だけは、マックスベットが必要もあり、優先順位が変わる
            if (requestPseudoMaxbet) {
                return 65553;
            } else {
                return 65554;
            }
        } else {
            // Outside pseudo ready, betting is tried before starting, so a partly betted game is
            // filled to the max bet before the lever.
            if (canBet()) return 65553;
            if (canStart()) return 65554;
        }

        //ここからリール停止
        if (proc == SlotDefs.ProcState.ROLL) {
            // key stays -1 when no reel can stop, for example while the stop buttons are locked
            // during a stop.
            int key = -1;
            for (int i=0; i<REEL_TO_KEY.length; i++) {
                if (!canStop(i)) continue;
                //停止可能な最初のリールを選ぶ
                key = i;
                break;
            }
            //有効設定の場合、さらにオートナビする
            if (tool.systemData().useAutoNavi()) {
                // With auto navi, SlotSub may suggest a reel for the next stop, indexed by the
                // stops processed so far. The suggestion replaces the first free reel only if that
                // reel can stop; -1 means no suggestion.
                int idx = view().reelMotor().getStopProcessedCount();
                int navi = slotSub.getSmartStopOrder(idx);
                if (navi != -1) {
                    if (canStop(navi)) key = navi;
                }
            }
            if (key != -1) {
                // Reel index 0, 1 or 2 selects an entry of REEL_TO_KEY, which SKIP_EVENT_MAP turns
                // into event 77827 with that reel index as the value.
                return REEL_TO_KEY[key];
            }
        }
        return 0;
    }
    //---------------------------------------------------------------
    // EventListener
    //---------------------------------------------------------------

    @Override
    public void onEvent(Object source, int event, int value) {
        //スロットサブ優先で受け付ける
        if (slotSub.filterEvent(event, value)) return;

        //共通の取得
        switch (event) {
            // SlotSub's filterEvent runs first; when it returns true, none of these cases run.
            // 73729 sets proc directly from an ordinal; load posts it with REPLAY_BETTING to
            // resume a game saved while LOCKED.
            case 73729: {
                //処理状態の通知
                setProc(SlotDefs.ProcState.values()[value]);
                break;
            }
            // Max-bet push. It is ignored during a progress block. In pseudo ready states it acts
            // only as the pseudo bet. Otherwise it asks for maxBetCount bets, which
            // onUpdateProcBetting then spends one per step.
            case 77825: {
                outputLog("process", "onEvent(EVENT_PUSH_MAXBET)");
                //各種ウェイト中は許可しない
                if (blockProgressTimer.isCounting()) break;

                //疑似モードの調整作業
                if(mainState.isPseudoLikeReady()){

                    //準備中の場合のみ受け付け
                    if(canPseudoBet()){
                        onPseudoMaxbet();
                    }
                    break;
                }

                //ベット中に設定
                if (canBet()) {
                    //画面に反映
                    remainBet = mainState.maxBetCount();

                    //投入
                    if(!JniFunction.isUsedFreeGame()){
                        // Without a free game, the native balance must cover the whole max bet
                        // before any credit is taken. On a shortfall, auto play is cancelled if it
                        // was on, an insufficient-balance error is set, and proc stays where it
                        // was.
                        if(JniFunction.isCredit() < remainBet){

                            if(tool.systemData().isAutoPlay()){
                                //自動を解除する
                                tool.sendEvent(65794);
                            }

                            JniFunction.setErrorDefine(JniFunction.ErrorDefine.INSUFFICIENT_BALANCE.ordinal());
                            break;
                        }
                    }

                    //状態変更
                    setProc(SlotDefs.ProcState.BETTING);
                }
                break;
            }
            // Start push. In pseudo ready states it goes to onPseudoLever only when canPseudoStart
            // allows it; otherwise playLever runs when canStart does.
            case 77826: {
                outputLog("process", "onEvent(EVENT_PUSH_START)");
                //各種ウェイト中は許可しない
                if (blockProgressTimer.isCounting()) break;

                //疑似モードの調整作業
                if(mainState.isPseudoLikeReady()){

                    //準備中の場合のみ受け付け
                    if(canPseudoStart()){
                        onPseudoLever();
                    }
                    break;
                }

                //スタート状態の場合
                if (canStart()) {
                    playLever();
                }
                break;
            }
            // Stop push. value is the reel index 0..2, as SKIP_EVENT_MAP supplies it.
            case 77827: {
                outputLog("process", "onEvent(EVENT_PUSH_STOP)");
                //各種ウェイト中は許可しない
                if (blockProgressTimer.isCounting()) break;

                //停止出来る状態である
                if (canStop(value)) {
                    stopReel(value);
                }
                break;
            }
            // 81921 and 81922 count only while ROLL, so a late notice arriving after a stop or
            // promotion has changed proc is ignored. doZeccho_ResultAfter_NON_RE2 also sends 81922
            // itself to enable the stop buttons.
            case 81921: {
                //念のため動作中の場合だけ
                if (proc == SlotDefs.ProcState.ROLL) {
                    slotSub.onStarted();
                }
                break;
            }
            case 81922: {
                //動作待機中の場合だけ
                if (proc == SlotDefs.ProcState.ROLL) {
                    view().stopButtons().activate(true);
                    slotSub.onReelRun();
                }
                break;
            }
            // Reel-stopped notices are accepted only in STOPPING, the state that stopReel sets.
            // onReelStopped then moves to ROLL or to the result.
            case 81923: {
                //リール停止を待っている場合のみ受け取る
                if (proc == SlotDefs.ProcState.STOPPING) {
                    onReelStopped(value);
                }
                break;
            }
            // 262145 is posted by onResultOfZecchoByLever for ZYR acts other than NON and RE2. The
            // second argument true keeps lastbet for the next lever report.
            case 262145: {
                //疑似モードの結果処理
                resultPseudo(false, true);
                break;
            }
            // 262146 is posted with a 2f delay after the bet-time ZYR result. continueProc enters
            // PP_READY without running onStartProcPPReady, so the pseudo bet is not requested
            // again.
            case 262146: {
                continueProc(SlotDefs.ProcState.PP_READY);
                break;
            }

            //準備系・リールコントローラ系
            case 393233:         onReelStopOfManipulation(value); break;
            // value is a ReelManipulator.PromotionType ordinal. It is the timing stored by
            // doPromotion, not this type, that decides what onPromoted does.
            case 393236:                onPromoted(ReelManipulator.PromotionType.values()[value]); break;
            case 393235: {
                // Sent by the manipulator when a reel-lock sequence ends; it finishes the current
                // pseudo game and pulls the next pseudo lever.
                startZecchoByReellock3();
                break;
            }
            case 393239: {
                onResultOfExtraCz();
                break;
            }
            case 196609: {
                // Only value 1 sets the flag, and playBasicSound then drops exactly the next basic
                // sound. A later value other than 1 does not clear a flag already set.
                if (value == 1) {
                    //スキップ
                    skipNextBasicSound = true;
                }
                //スキップ解除が来た場合は考慮しない
                break;
            }
            case 393241: {
                onResultOfZecchoByBet();
                break;
            }
            case 393240: {
                onResultOfZecchoByLever();
                break;
            }
            case 196611: {
                // 196611 resumes a lever that playLever handed to SlotSub by entering LOCKED when
                // filterLever returned true.
                playLeverMain();
                break;
            }
        }
    }

    //---------------------------------------------------------------
    // Condition
    //---------------------------------------------------------------

    public boolean isMaxBetted() {
        return bet >= mainState.maxBetCount();
    }

    /**
     * Drives only the insert lamp. It is true in READY while the bet is below max, or when the bet
     * is full but display credit is below 50. It is false in every other state and during a
     * progress block.
     */
    private boolean canInsert() {
        if (blockProgressTimer.isCounting()) return false;

        //準備中で、ベットかクレジットに空きがある場合だけ有効
        if (proc == SlotDefs.ProcState.READY){
            if(!isMaxBetted()){

                return true;
            }
            return credit < 50;
        }
        return false;
    }

    /**
     * A replay game already carries its bet, so betting is refused even if the bet is below max.
     */
    private boolean canBet() {

        if (blockProgressTimer.isCounting()) return false;

        //準備中で、リプレイでなくマックスベット未満の場合だけ有効
        if (proc == SlotDefs.ProcState.READY && !replayGame) {
            return !isMaxBetted();
        }
        return false;
    }

    /**
     * Compares against playableBetCount, not maxBetCount, so the lever can be pulled with a
     * partial bet whenever MainState's playable count allows it.
     */
    private boolean canStart() {
        if(delaywait)return false;
        if(JniFunction.isResponseWait() !=  JniFunction.EPostMessage.None.ordinal()) return false;
        if (blockProgressTimer.isCounting()) return false;

        //準備中で、条件を満たしている場合だけスタートボタンが有効
        if (proc == SlotDefs.ProcState.READY) {
            return bet >= mainState.playableBetCount();
        }
        return false;
    }

    /**
     * A reel can stop only while the motor still reports it running and the stop buttons are
     * unlocked. stopReel locks the buttons and onReelStopped unlocks them, so only one stop is in
     * progress at a time.
     */
    private boolean canStop(int reel) {
        if(delaywait)return false;
        if(JniFunction.isResponseWait() !=JniFunction.EPostMessage.None.ordinal()) return false;
        if (blockProgressTimer.isCounting()) return false;

        //回転中で、停止ボタンがロックされていない場合だけ有効
        if (proc == SlotDefs.ProcState.ROLL) {
            if (view().reelMotor().isRunning(reel)) {
                return !view().stopButtons().isLock();
            }
            return false;
        }
        return false;
    }

    /**
     * This is where the reel would halt if stopped now, before any aim or reel-control adjustment.
     */
    private int stopRequestPosition(int reel) {
        return view().reelMotor().getStoppablePosition(reel);
    }

    /* 疑似系 */

    private boolean canPseudoBet() {
        // In PP_READY the pseudo bet is accepted once per round: onPseudoMaxbet clears
        // requestPseudoMaxbet, and onStartProcPPReady sets it again.
        if (blockProgressTimer.isCounting()) return false;

        //疑似状態の場合だけ有効
        if (proc == SlotDefs.ProcState.PP_READY) {
            return requestPseudoMaxbet;
        }
        return false;
    }

    /**
     * The pseudo lever is allowed once the pseudo bet is made, or before it when the current ZYR
     * needs no bet. Example: requestPseudoMaxbet true and requiresBetOfZYR true give false, so a
     * max-bet push must come first.
     */
    private boolean canPseudoStart() {
        if (blockProgressTimer.isCounting()) return false;

        //疑似準備中で、ZYRのベット待ちでない場合だけ有効
        if (proc == SlotDefs.ProcState.PP_READY) {
            if (!requestPseudoMaxbet) return true;
            return !mainState.requiresBetOfZYR();
        }
        return false;
    }

    //---------------------------------------------------------------
    // Process
    //---------------------------------------------------------------

    private void setProc(SlotDefs.ProcState proc) {
        // setProc marks the state as entered so updateProc runs its entry handler once.
        // continueProc below changes the state without that mark, so no entry work repeats.
        this.proc = proc;
        procStarting = true;
        outputLog("process", "setProc(" + proc.toString() + ")");
    }

    private void continueProc(SlotDefs.ProcState proc) {
        this.proc = proc;
        procStarting = false;
    }

    private void updateProc() {
        // Nothing advances during a progress block, not even entry handlers, so a state set by
        // setProcWithWait starts only after the wait.
        if (blockProgressTimer.isCounting()) return;

        // The entry handler runs before the per-frame handler in the same update. For example,
        // BETTING first plays the bet sound and then takes the first coin in the same call.
        if (procStarting) {
            procStarting = false;
            switch (proc) {
                case READY:
                    onStartProcReady();
                    break;
                case BETTING:
                    onStartProcBetting();
                    break;
                case BLOCK41:
                    onStartProcBlock41();
                    break;
                case PAYOUTING:
                    onStartProcPayouting();
                    break;
                case REPLAY_BETTING:
                    onStartProcReplayBetting();
                    break;
                case PP_READY:
                    onStartProcPPReady();
                    break;
            }
        }

        // READY, PP_READY, ROLL, STOPPING and LOCKED have no per-frame work here; proc leaves them
        // only through events, input or the skip loop.
        switch (proc) {
            case BETTING:
                onUpdateProcBetting();
                break;
            case BLOCK41:
                onUpdateProcBlock41();
                break;
            case PAYOUTING:
                onUpdateProcPayouting();
                break;
            case REPLAY_BETTING:
                onUpdateProcReplayBetting();
                break;
            case FINISH:
                onUpdateProcFinish();
                break;

            // 疑似系
            case PP_ROLEBEFORE:
                onPseudoReelBefore();
                break;

            //ウェイトを行い、切り替え判定を実行する
            case FinishAfterResponseWait:
            case PP_FinishAfterResponseWait:
                // Leaves the wait state once neither a delay wait nor a native response is
                // pending. System data is reloaded, MainState and SlotSub reload except under
                // ZECCHO control, and the matching ready state is entered. If loading throws, the
                // exception is dropped and proc is unchanged, so the same step runs again on the
                // next update.
                if(!delaywait && JniFunction.isResponseWait() == JniFunction.EPostMessage.None.ordinal()){
                    try{
                        //結果を反映する
                        tool.systemData().loadSystem(null);
                        if(canCountUpOfGames()){
                            //ゲームメイン
                            outputLog("process", "load main, slotsub");
                            mainState.load(true);
                            slotSub.load(true);
                        }

                        //状態変更
                        setProc(proc == SlotDefs.ProcState.FinishAfterResponseWait ?
                                SlotDefs.ProcState.READY : SlotDefs.ProcState.PP_READY);
                    }catch(Exception e){}
                }
                break;

            //ZYR(NON/RE2)の結果後の処理
            case ZYR_ACT_NON_RE2:
                doZeccho_ResultAfter_NON_RE2();
                break;
        }
    }

    private void setProcWithWait(float second, SlotDefs.ProcState proc) {
        // Fast play shortens the wait to 0.001 instead of dropping it. The block is passed as not
        // skippable, so setBlockProgress always starts the timer.
        second = (tool.systemData().isFastPlay() ? 0.001f : second);
        setProc(proc);
        setBlockProgress(second, false);
    }

    private void onStartProcReady() {
        // The lamps are computed from the can* checks on entry only; they are not refreshed while
        // READY lasts.
        view().insertLamp().setLamp(canInsert());
        view().maxbetButton().setLamp(canBet());
        view().startLamp().setLamp(canStart());

        //準備完成時を通知
        tool.sendEvent(196612);
    }

    private void onStartProcBetting() {
        // Counts the coins this round will actually add, to choose the bet sound: the max bet
        // capped by credit plus the current bet, minus the current bet. Example: max 3, bet 1 and
        // credit 1 give min(3, 2) − 1 = 1. A result of 0 plays no sound and skips the first-bet
        // work.
        int count = mainState.maxBetCount();
        //直接ベットの場合を考慮する
        count = Math.min(count, credit + bet);
        //差分を設定する
        count -= bet;
        if (count > 0) {
            //最初のベットだけ特殊な動きをする
            if (bet == 0) {
                onFirstBet();
                slotSub.onBet();
            }
            playBasicSound(slotSub.getBetSound(count));
        }
    }

    /**
     * Moves one coin per call from credit to bet, then blocks for 0.05 (dropped in fast play), so
     * a max bet of 3 takes three spaced updates. It returns to READY when remainBet runs out, the
     * bet is full, or no native balance remains.
     */
    private void onUpdateProcBetting() {
        //マックスベットに到達
        if (remainBet <= 0 || isMaxBetted()) {
            setProc(SlotDefs.ProcState.READY);
            return;
        }

        //実体分のクレジット、フリーゲームの場合は行わない
        if(!JniFunction.isUsedFreeGame()){

            //使い切ってしまった場合
            if(credit <= 0){

                //実体も枯渇しているか判定する
                if(JniFunction.isCredit() <= 0){
                    setProc(SlotDefs.ProcState.READY);
                    return;
                }
                // When the display credit is spent, it is refilled from the native balance, capped
                // at 50. Example: a balance of 120 refills to 50, and a balance of 7 refills to 7.
                credit = (int) (JniFunction.isCredit()<=50? JniFunction.isCredit():50);
            }

            // Each coin lowers both the display credit and the native balance by one, so the two
            // stay in step.
            credit--;
            JniFunction.updateCredit(JniFunction.isCredit() -1);
        }

        //Graphicのベット
        tool.sendEvent(131090);

        //実際に消費
        lastbet = ++bet;
        remainBet--;

        //ベットランプ
        view().lampOnBetLampByBet(bet);

        setBlockProgress(0.05f, true);
    }

    private void onFirstBet() {
        payout = 0;
        view().winDigital().setEnable(false);

    }

    /**
     * Turns off the lamps and resets manipulator input, then takes one of three paths. A lever
     * promotion can take over; SlotSub can take the lever, leaving proc in LOCKED until event
     * 196611 calls playLeverMain; or playLeverMain runs now.
     */
    private void playLever() {
        outputLog("process", "playLever");
        //状態更新
        view().insertLamp().setLamp(false);
        view().maxbetButton().setLamp(false);
        view().startLamp().setLamp(false);
        //入力をリセットする
        reelManipulator.reset();

        //レバー時プロモーションの場合はそちらで処理する
        if (doPromotionByLever(true)) {
            return;
        }

        //スロットサブが受け付けるか考慮する
        if(slotSub.filterLever()){
            setProc(SlotDefs.ProcState.LOCKED);
        }else{
            playLeverMain();
        }
    }

    private void playLeverMain() {
        // Reports the bet and replay flag to native code with the payout marked unknown (-1), and
        // counts the game unless control is ZECCHO. It then enters BLOCK41 and sends the lever
        // event; the reel start itself waits for onUpdateProcBlock41.
        outputLog("process", "playLeverMain");
        slotSub.onPrevLever();
        //デバッグ動作をクリアする
        debugAction = null;

        //サンドボックス
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_BET.ordinal(),  lastbet);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(),  mainState.gainReplay() ? 1 : 0);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(),  -1);                     // 払い出しがまだ。
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(),  0);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(),  0);

        if(canCountUpOfGames()){
            /* プレイ数のカウントアップ処理 */
            tool.playData().incrementGame(isPit());
        }

        setProc(SlotDefs.ProcState.BLOCK41);

        // Clears the stored stop action before the reels run; stopReel stores each player stop
        // afterwards.
        JniFunction.storeUserStopAct(0, 0, 0, 0);
        //レバーを投げる
        tool.sendEvent(131095);
    }

    private void onStartProcBlock41() {
        // past41time is cleared so the lever work in onUpdateProcBlock41 runs once for this game.
        // The wait sound plays only when the 4.1 block started by the previous game is still
        // running.
        past41time = false;

        if (block41Timer.isCounting()) {
            playBasicSound(slotSub.getWaitSound());
        }
    }

    private void onUpdateProcBlock41() {
        // Waits for the delay wait, the native response and any remaining 4.1 block, then runs the
        // lever and starts the reels in a single update.
        if(delaywait)return;
        if(JniFunction.isResponseWait() != JniFunction.EPostMessage.None.ordinal())return;

        //タイマー動作中は待機
        if (block41Timer.isCounting()) return;
        outputLog("process", "onUpdateProcBlock41");
        // The guard keeps MainState.onLever and SlotSub.onLever from running twice if this step is
        // entered again before the reels start.
        if (!past41time) {

            // Native results are loaded before the local lever only once native initialization has
            // finished. Errors while loading are dropped, and the local lever still runs.
            if(tonativeinterface.isFinishedInitialize()) {
                try {
                    //結果を反映する
                    tool.systemData().loadSystem(null);
                    if(canCountUpOfGames()) {
                        //ゲームメイン
                        outputLog("process", "load main, slotsub");
                        mainState.load(true);
                        slotSub.load(true);
                    }
                }catch(Exception e){}
            }

            //ローカル処理
            mainState.onLever(bet, debugAction);
            slotSub.onLever(debugAction);

            //Reel側のリール始動種別をゆだねる
            reelManipulator.setStartAction(mainState.getStartActionOfFirstLever());

            //多重実行しないように
            past41time = true;
        }

        //4.1秒のブロックをかける
        if (tool.systemData().useBlock41()) {
            // This new 4.1 block is checked at the next game's BLOCK41, so it sets a minimum
            // spacing between levers rather than delaying this spin.
            block41Timer.start(4.1f);
        }
        tool.stopSound(slotSub.getWaitSound());

        //発車準備
        slotSub.onStart();

        tool.sendEvent(131092);

        view().stopButtons().activate(false);
        view().reelMotor().start();

        playBasicSound(slotSub.getStartSound());

        //リール回転開始
        startReel();
    }

    /**
     * Enters ROLL, then lets three checks take over: a started-timing promotion, an extra CZ, or a
     * lever ZYR. Each one that applies moves proc to LOCKED and hands the reels to
     * ReelManipulator.
     */
    private void startReel() {
        outputLog("process", "startReel");
        setProc(SlotDefs.ProcState.ROLL);

        //疑似状態の場合は、自動進行をリセットする
        if(!mainState.isMainPlay()){
            resetPseudoAutomaton();
        }

        //リール開始時プロモーション
        doPromotion(mainState.getReelPromotionOfStarted(), PromoteTiming.STARTED);
        doExtraCz();
        doZecchoByLever();
    }

    /**
     * Stops one reel for the player. SlotSub may refuse the stop for this order, auto aim may move
     * the requested position, and MainState returns the final position, which can differ from the
     * request.
     */
    private void stopReel(int reel) {
        if(delaywait)return;
        if(JniFunction.isResponseWait() !=JniFunction.EPostMessage.None.ordinal())return;
        outputLog("process", "stopReel:" + reel);

        ReelMotor reelMotor = view().reelMotor();
        StopButtons stopButtons = view().stopButtons();

        //停止済み数
        int reelIndex = reelMotor.getStopProcessedCount();
        if (!slotSub.canStop(reelIndex, reel)) return;


        //停止実行
        stopButtons.setLamp(reel, false);
        // The buttons stay locked until onReelStopped, which blocks a second stop while this reel
        // is halting.
        stopButtons.lock(true);

        //リール停止処理
        int requestIndex = stopRequestPosition(reel);
        //利用するか否かで影響が生じる
        if (tool.systemData().useAutoAim()) {
            requestIndex = slotSub.getAimStopPosition(reel, requestIndex);
        }

        // reelMotor.stop receives MainState's position, so reel control overrides the request;
        // both positions are stored for native code below.
        int actualIndex = mainState.onStopAndGetStopPositionon(reelIndex, reel, requestIndex);
        //リクエストとアクチュアルで異なる場合、ここで吸収する
        reelMotor.stop(reel, actualIndex);

        slotSub.onStop(reelIndex, reel);

        playBasicSound(slotSub.getStopSound());

        doPromotion(mainState.getReelPromotionOfStop(reelIndex), PromoteTiming.STOP);

        //処理状態の変更
        setProc(SlotDefs.ProcState.STOPPING);

        //サンドボックス
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 0);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(), reel);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(), reelIndex + 1);

        // The stop order is sent 1-based, so the first stop, reelIndex 0, is stored as 1.
        JniFunction.storeUserStopAct(reel, reelIndex + 1, requestIndex, actualIndex); // 停止情報の保存

        // 第三停止以外で通知する
        if(reelIndex < 2){

            //Middleware側へ停止を通知
            tool.sendEvent(131094);
        }
    }

    /**
     * Runs when the motor reports the reel halted. The count now includes this stop, so
     * subtracting one gives its 0-based order.
     */
    private void onReelStopped(int reel) {
        outputLog("process", "onReelStopped:" + reel);

        //参照の登録
        ReelMotor reelMotor = view().reelMotor();
        StopButtons stopButtons = view().stopButtons();

        //停止順(0 origin)
        int reelIndex = reelMotor.getStopProcessedCount() - 1;

        //Mainの処理
        mainState.onStopped(reelIndex, reel);
        slotSub.onStopped(reelIndex, reel, reelMotor);

        //ストップボタンロックを解除
        stopButtons.lock(false);

        //完全停止に関しての処理
        if (reelMotor.isAllFullStopped()) {
            if (mainState.isMainPlay()) {
                //実ゲームの場合
                resultPlay();
            } else {
                //疑似ゲームの場合
                resultPseudo(false);
            }
        } else {
            //処理状態の変更
            setProc(SlotDefs.ProcState.ROLL);
        }
    }

    /**
     * Handles the result of a real game. MainState's payout becomes remainPayout, and after a wait
     * proc goes to FINISH for a replay (0.05) or to PAYOUTING (0.2). A zero payout still passes
     * through PAYOUTING, which ends on its first update.
     */
    private void resultPlay() {
        outputLog("process", "resultPlay");

        mainState.onAllStopped();
        slotSub.onResult();

        //払い出し行う
        mainState.onAfterResult();
        remainPayout = mainState.payout();

        //演出を起動
        tool.sendEvent(458756);

        //払い出し・リプレイ状態に移行
        SlotDefs.ProcState proc;
        float time;
        if (mainState.gainReplay()) {
            proc = SlotDefs.ProcState.FINISH;
            time = 0.05f;
        } else {
            proc = SlotDefs.ProcState.PAYOUTING;
            time = 0.2f;
        }
        setProcWithWait(time, proc);
    }

    private void onStartProcPayouting() {
        // payout counts up from 0 as coins go out, so the win display restarts for this game.
        payout = 0;

        slotSub.onPayout();

        playBasicSound(slotSub.getPayoutSound(remainPayout));
        playedPayoutMachineSe = false;
    }

    /**
     * Pays one coin per call, each followed by a 0.05 block (dropped in fast play). Example:
     * remainPayout 3 takes three calls and leaves payout at 3. The fourth call stops the payout
     * sound if SlotSub requires it and moves to FINISH.
     */
    private void onUpdateProcPayouting() {
        //払い出し分まで到達したか
        outputLog("process", "onUpdateProcPayouting");
        if (remainPayout <= 0) {
            //払い出し終わった場合は、必要なら払い出し音を停止する
            int soundIndex = slotSub.getPayoutSound(payout);
            if(slotSub.isRequiresStopOnPayouted(soundIndex)){
                tool.stopSound(soundIndex);
            }

            //処理状態の変更
            setProc(SlotDefs.ProcState.FINISH);
            return;
        }

        //表示クレジットが上限未満の場合
        if(credit < 50){
            ++credit;
        }else if (!playedPayoutMachineSe) {
            playedPayoutMachineSe = true;
            tool.playSound(getPhysicalPayoutSound(remainPayout), false, 0);
        }

        //Middleware側へのペイアウト
        tool.sendEvent(131091);

        ++payout;
        --remainPayout;

        // The native balance receives every coin, including those not shown in display credit.
        JniFunction.updateCredit(JniFunction.isCredit() + 1);

        //払い出し用液晶に表示
        ImageNumber win = view().winDigital();
        // The win display, hidden since onFirstBet, comes back at the first coin; onUpdate keeps
        // its value current afterwards.
        if (!win.isEnabled() ) {
            win.setValue(payout);
            win.setEnable(true);
        }

        slotSub.onPayoutAdded();

        setBlockProgress(0.05f, true);
    }

    //物理払い出しのSE
    private static int getPhysicalPayoutSound(int defaultSoundId) {
        // Returns -1 whatever the argument.
        return -1;
    }

    /**
     * Ends a real game. A replay keeps the bet as remainBet for REPLAY_BETTING to restore.
     * Otherwise the bet is cleared, native code is told the game finished, and proc waits in
     * FinishAfterResponseWait before READY.
     */
    private void onUpdateProcFinish() {
        outputLog("process", "onUpdateProcFinish");
        onEndOfOneGame();

        // READY is set before the finish event and the wait state only after it, so any listener
        // that reads proc during the send sees READY.
        boolean waitResponse = false;
        if (mainState.gainReplay()) {
            replayGame = true;
            // remainBet takes the replay bet before bet is zeroed. Example: a 3-coin replay gives
            // remainBet 3 and bet 0, and REPLAY_BETTING adds the coins back one by one.
            remainBet = bet;
            lastbet = bet = 0;

            //スロットサブに通知
            slotSub.onReplay();

            //ベットランプとリプレイランプを更新
            view().lampOnBetLampByBet(0);
            view().replayLamp().setLamp(true);

            //INSERTランプを点灯させる
            view().insertLamp().setLamp(true);

            JniFunction.setLastReplay(1);

            playBasicSound(slotSub.getReplaySound());

            setProcWithWait(0.05f, SlotDefs.ProcState.REPLAY_BETTING);
        } else {
            replayGame = false;
            lastbet = bet = 0;

            //ベットランプとリプレイランプを更新
            view().lampOnBetLampByBet(0);
            view().replayLamp().setLamp(false);

            JniFunction.setLastReplay(0);

            //通知までは準備完了とし、通知後に応答待ちへ移る
            setProc(SlotDefs.ProcState.READY);
            waitResponse = true;
        }

        //サンドボックス
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(), payout);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), replayGame ? 1 : 0);

        /* 終了通知 */
        tool.sendEvent(131093);

        if (waitResponse) {
            setProc(SlotDefs.ProcState.FinishAfterResponseWait);
        }
    }

    private void onEndOfOneGame() {
        //スロットサブに対しての通知
        slotSub.onEndOfOneGame();
    }

    /**
     * A replay clears the last payout display like a first bet, but SlotSub.onBet is not called.
     */
    private void onStartProcReplayBetting() {
        onFirstBet();
    }
    /**
     * Refills the replay bet one coin per step without taking credit. When done it goes to
     * FinishAfterResponseWait for the native reply, or straight to READY when resuming a game
     * loaded in LOCKED (startReplaybet), and then clears that flag.
     */
    private void onUpdateProcReplayBetting() {
        if(remainBet <= 0 || isMaxBetted()){
            setProc(startReplaybet?SlotDefs.ProcState.READY:SlotDefs.ProcState.FinishAfterResponseWait);
            startReplaybet =false;
            return;
        }

        //実際に消費
        ++bet;
        remainBet--;

        //ベットランプ
        view().lampOnBetLampByBet(bet);

        setBlockProgress(0.05f, true);
    }

    private void resultPseudo(boolean stored) {
        // Pseudo results coming from a reel stop or promotion pass false, so lastbet is zeroed
        // when the game finishes.
        resultPseudo(stored, false);
    }

    /**
     * Runs the MainState and SlotSub result steps and plays payout sound 0. A result-timing
     * promotion ends the work here, and onPromoted finishes the game later; otherwise finishPseudo
     * runs now.
     */
    private void resultPseudo(boolean stored, boolean ignoreLastBet) {

        outputLog("process", "resultPseudo");
        mainState.onAllStopped();
        slotSub.onResult();

        mainState.onAfterResult();

        playBasicSound(slotSub.getPayoutSound(0));

        //プロモーションを行う場合はここで処理を終える
        if (doPromotion(mainState.getReelPromotionOfAllStopped(), PromoteTiming.RESULT)) {
            return;
        }
        finishPseudo(stored, ignoreLastBet);
    }

    private void finishPseudo(boolean stored) {
        finishPseudo(stored, false);
    }

    /**
     * Ends a pseudo game by reporting a replay with zero payout to native code, optionally with
     * the stopped positions. The PP_READY set at the start is replaced by
     * PP_FinishAfterResponseWait below, so PP_READY's entry handler runs only after the native
     * reply, through updateProc.
     */
    private void finishPseudo(boolean stored, boolean ignoreLastBet) {
        outputLog("process", "finishPseudo");
        onEndOfOneGame();
        setProc(SlotDefs.ProcState.PP_READY);

        //停止位置を記録する
        if (stored) {
            JniFunction.setLastReplay(1);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 1);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(), -1);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(), -1);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 1);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(), 0);

            int[] stops = mainState.stoppedPositions();

            JniFunction.storeUserStopAct(0, 0, 0,0);
            JniFunction.storeUserStopAct(0, 0+ 1, stops[0], stops[0]);
            JniFunction.storeUserStopAct(1, 1+ 1, stops[1], stops[1]);
            JniFunction.storeUserStopAct(2, 2+ 1, stops[2], stops[2]);
        } else {
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(), 0);
            JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 1);

            JniFunction.setLastReplay(1);
        }

        //0ベット返し
        if (!ignoreLastBet) {
            lastbet = 0;
        }

        tool.sendEvent(131093);

        //終了
        setProc(SlotDefs.ProcState.PP_FinishAfterResponseWait);
    }

    private void onStartProcPPReady() {
        // Each pseudo round requests a max bet again, re-arms the manipulator and restarts the
        // PSEUDO_AUTOMATON_SEC countdown.
        outputLog("process", "onStartProcPPReady");
        //マックスベットボタンを光らせる
        requestPseudoMaxbet = true;
        reelManipulator.readyPseudo();

        view().insertLamp().setLamp(true);
        view().maxbetButton().setLamp(true);

        //自動進行の計測を開始
        resetPseudoAutomaton();

        tool.sendEvent(458753);
    }

    private void onPseudoMaxbet() {
       outputLog("process", "onPseudoMaxbet");
        // The pseudo bet moves no credit and leaves bet unchanged; getBetSound receives bet as it
        // stands.
        requestPseudoMaxbet = false;

        slotSub.onBet();

        view().maxbetButton().setLamp(false);

        if (mainState.isPlayBetSound()) {
            playBasicSound(slotSub.getBetSound(bet));
        }
        tool.sendEvent(458754);

        //ベット時のZYR
        doZecchoByBet();
    }

    private void onPseudoLever() {
        // Pseudo lever. A pending lever promotion is tried first. Otherwise native code gets a
        // replay lever with the payout unknown, the game is counted unless control is ZECCHO, and
        // the reel start waits in PP_ROLEBEFORE.
        outputLog("process", "onPseudoLever");
        view().insertLamp().setLamp(false);
        view().maxbetButton().setLamp(false);

        //レバー時プロモーションがある場合
        if (mainState.nextLeverPromotionType() != ReelManipulator.PromotionType.NONE) {
            if (doPromotionByLever(false)) return;
        }

        //サンドボックス
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_BET.ordinal(),  lastbet);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(),  1);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(),  -1);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(),  0);
        JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(),  0);

        if(canCountUpOfGames()){
            /* プレイ数のカウントアップ処理 */
            tool.playData().incrementGame(isPit());
        }

        //リール回転前の状態へ
        setProc(SlotDefs.ProcState.PP_ROLEBEFORE);

        JniFunction.storeUserStopAct(0, 0, 0, 0);

        //レバーを投げる
        tool.sendEvent(131095);
    }

    private void onPseudoReelBefore() {
        // Runs on each update in PP_ROLEBEFORE until no wait remains, then does in one pass what
        // BLOCK41 does for real play, without any 4.1 block. A lever promotion found after loading
        // ends the step early.
        outputLog("process", "onPseudoReelBefore");

        if(delaywait)return;
        if(JniFunction.isResponseWait() != JniFunction.EPostMessage.None.ordinal())return;

        if(mainState.nextControlType() != MainDefs.ControlType.PROMOTION){
            slotSub.onPrevLever();
        }

        // Unlike the BLOCK41 path, MainState and SlotSub reload here even under ZECCHO control.
        if(tonativeinterface.isFinishedInitialize()){
            try{
                //結果を反映する
                tool.systemData().loadSystem(null);

                //ゲームメイン
                outputLog("process", "load main, slotsub");
                mainState.load(true);
                slotSub.load(true);
            }catch(Exception e){}
        }

        //レバー時プロモーションを確認する
        if (doPromotionByLever(false)) {
            return;
        }

        mainState.onPseudoLever(debugAction);
        slotSub.onLever(debugAction);
        debugAction = null;

        //Reel側のリール始動種別をゆだねる
        reelManipulator.setStartAction(mainState.getStartActionOfOtherLever());

        //発車準備
        slotSub.onStart();

        tool.sendEvent(131092);

        view().stopButtons().activate(false);
        view().reelMotor().start();

        playBasicSound(slotSub.getStartSound());

        //リール回転開始
        startReel();

        tool.sendEvent(458755);
    }

    //---------------------------------------------------------------
    // Promotion
    //---------------------------------------------------------------

    /**
     * 操作入力列の停止を実行する
     * スロットサブの処理も実行する
     *
     * @param reel
     */
    private void onReelStopOfManipulation(int reel) {
        outputLog("process", "onReelStopOfManipulation");
        ReelMotor reelMotor = view().reelMotor();
        // Uses the same 0-based order rule as onReelStopped. Unlike a player stop, MainState is
        // not told and proc does not change.
        int reelIndex = reelMotor.getStopProcessedCount() - 1;

        //停止ボタンのランプを消灯
        view().stopButtons().setLamp(reel, false);
        playBasicSound(slotSub.getStopSound());

        //スロットサブ側に停止を通知
        slotSub.onStoppedByLeverPromotion(reelIndex, reel);
    }

    /**
     * Takes over the lever only when MainState's next control is PROMOTION. MainState is updated
     * as for a real or pseudo lever, SlotSub runs its part, and the promotion starts with
     * LEVER_AFTER_RESULT timing. Otherwise it returns false and changes nothing.
     */
    private boolean doPromotionByLever(boolean realOn) {
        outputLog("process", "doPromotionByLever");
        //プロモーションに絞り込む
        if (mainState.nextControlType() == MainDefs.ControlType.PROMOTION) {
            //実ゲームと疑似で状態更新を分ける
            if (realOn) {
                //Mainの状態更新
                mainState.onLever(bet, debugAction);
                debugAction = null;
            } else {
                mainState.onPseudoLever(null);

                tool.sendEvent(458755);
            }

            //スロットサブ側のレバー処理
            slotSub.onLeverPromotion(debugAction);
            debugAction = null;

            view().stopButtons().activate(false);
            playBasicSound(slotSub.getStartSound());

            resetPseudoAutomaton();

            doPromotion(mainState.getReelPromotionOfLeverAfterResult(), PromoteTiming.LEVER_AFTER_RESULT);
            return true;
        }
        return false;
    }

    /**
     * Returns false and changes nothing for NONE. STOP timing leaves proc alone, since stopReel
     * sets STOPPING right after; STARTED and the after-stop timings move to LOCKED. In every other
     * case the manipulator starts and the timing is stored for onPromoted.
     */
    private boolean doPromotion(ReelManipulator.PromotionType type, PromoteTiming timing) {
        outputLog("process", "doPromotion");
        if (type == ReelManipulator.PromotionType.NONE) return false;

        switch(timing) {
            case STARTED:{
                slotSub.onStarted();

                //リール回転途中の場合
                //処理状態の変更
                setProc(SlotDefs.ProcState.LOCKED);
                break;
            }
            case RESULT:
            case LEVER_AFTER_RESULT:{
                //リール停止後の場合
                //処理状態の変更
                setProc(SlotDefs.ProcState.LOCKED);
                break;
            }
        }

        reelManipulator.startPromotion(type);
        lastPromoteTiming = timing;

        return true;
    }

    /**
     * Finishes a promotion according to the stored timing. STARTED ends the pseudo game with the
     * stops stored. STOP ends it only if every reel has fully stopped. RESULT finishes without
     * running a second result. LEVER_AFTER_RESULT reports the stops and a replay to native code
     * and waits for its reply.
     */
    private void onPromoted(ReelManipulator.PromotionType type) {
        outputLog("process", "onPromoted");
        switch(lastPromoteTiming) {
            case STARTED:{
                //疑似で開始に突入した場合は、無条件で結果を計上
                resultPseudo(true);
                break;
            }
            case STOP:{
                if(tool.slotView().reelMotor().isAllFullStopped()){
                    //完全に停止していた場合は結果処理
                    resultPseudo(false);
                }
                break;
            }
            case RESULT:{
                slotSub.onResultOfRLPromotion();
                playBasicSound(slotSub.getPayoutSound(0));
                finishPseudo(false);
                break;
            }
            case LEVER_AFTER_RESULT:{
                slotSub.onResultOfRLPromotion();
                playBasicSound(slotSub.getPayoutSound(0));

                mainState.onEndOfLeverPromotion();
                slotSub.onEndOfLeverPromotion();

                //処理状態の変更
                setProc(SlotDefs.ProcState.PP_READY);

                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(), -1);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(), -1);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 1);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(), 0);

                int[] stops = mainState.stoppedPositions();

                JniFunction.storeUserStopAct(0, 0, 0, 0);
                JniFunction.storeUserStopAct(0, 1, stops[0], stops[0]);
                JniFunction.storeUserStopAct(1, 2, stops[1], stops[1]);
                JniFunction.storeUserStopAct(2, 3, stops[2], stops[2]);

                JniFunction.setLastReplay(1);

                //0ベット返し
                lastbet = 0;

                tool.sendEvent(131093);

                //終了
                setProc(SlotDefs.ProcState.PP_FinishAfterResponseWait);
                break;
            }
        }
    }

    //---------------------------------------------------------------
    // ZYR and MCL
    //---------------------------------------------------------------

    private void doExtraCz() {
        outputLog("process", "doExtraCz");
        // Applies only under EXTRA_CZ control. The manipulator then plays the MCL act, and its
        // event 393239 leads to a stored pseudo result.
        if (mainState.controlType() != MainDefs.ControlType.EXTRA_CZ) return;

        //処理状態の変更
        setProc(SlotDefs.ProcState.LOCKED);

        reelManipulator.startExtraCZ(mainState.mclAct());
    }

    private void onResultOfExtraCz() {
        outputLog("process", "onResultOfExtraCz");
        //そのまま結果処理を行う
        resultPseudo(true);
    }

    //レバー用
    private void doZecchoByLever() {
        // Under ZECCHO control the reels go to the manipulator with the ZYR act and whether this
        // is its first action; the result comes back as event 393240.
        if (mainState.controlType() != MainDefs.ControlType.ZECCHO) return;

        //処理状態の変更
        setProc(SlotDefs.ProcState.LOCKED);

        //entrust
        reelManipulator.startZYROnLever(mainState.isFirstActionOfZYR(), mainState.zyrAct());
    }

    /**
     * For NON and RE2 acts the result is applied at once and a second pseudo lever is reported
     * with lastbet, which is then zeroed; ZYR_ACT_NON_RE2 restarts the reels once the native reply
     * arrives. Other acts go through event 262145 to a pseudo result that keeps lastbet.
     */
    private void onResultOfZecchoByLever() {
        //NON,RE2のみここで処理する
        switch(mainState.zyrAct()) {
            case ZYR_ACT_NON:
            case ZYR_ACT_RE2: {
                mainState.onAllStopped();
                mainState.onAfterResult();

                setProc(SlotDefs.ProcState.ZYR_ACT_NON_RE2);

                //Middleware側へのレバーON通知
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_BET.ordinal(), lastbet);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REP.ordinal(), 1);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_PAYOUT.ordinal(),  -1);                     // 払い出しがまだ。
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_REEL.ordinal(),  0);
                JniFunction.setPostMessageOption(JniFunction.PostInfo.SNDP_STOP.ordinal(),  0);

                //0ベット返し
                lastbet = 0;

                //サンドボックス対応
                JniFunction.storeUserStopAct(0, 0, 0, 0);

                /* レバーイベント */
                tool.sendEvent(131095);
                break;
            }
            default: {
                //疑似モードの結果処理へ
                tool.postEvent(0f, 262145);
                break;
            }
        }
    }

    /**
     * Runs on each update in ZYR_ACT_NON_RE2 until no wait remains. It then reloads MainState and
     * SlotSub and starts the reels for the pseudo lever. The 81922 sent afterwards turns the stop
     * buttons on through onEvent if proc is still ROLL.
     */
    private void doZeccho_ResultAfter_NON_RE2() {

        //このフェーズでの安定まで待つ
        if (delaywait) return;
        if ( JniFunction.isResponseWait() != JniFunction.EPostMessage.None.ordinal()) return;

        //パラメータを更新
        mainState.load(true);
        slotSub.load(true);

        //擬似レバーON
        mainState.onPseudoLever(null);
        tool.sendEvent(131092);

        startReel();

        tool.sendEvent(81922);
    }

    //ベット用
    private void doZecchoByBet() {
        // Without a bet-time ZYR, lastbet is zeroed and PP_READY continues. With one, proc stays
        // LOCKED until the manipulator reports 393241.
        if (!mainState.requiresBetOfZYR()) {
            lastbet = 0;
            return;
        }

        //処理状態の変更
        setProc(SlotDefs.ProcState.LOCKED);

        reelManipulator.startZYROnBet();
    }

    /**
     * PP_READY returns through continueProc, so requestPseudoMaxbet stays false and canPseudoStart
     * then allows the lever.
     */
    private void onResultOfZecchoByBet() {
        //時間差で疑似準備に戻す
        tool.postEvent(2f, 262146);
    }

    /**
     * Ends the current pseudo game with lastbet kept, then pulls the pseudo lever at once.
     * onPseudoLever's PP_ROLEBEFORE replaces finishPseudo's wait state unless a lever promotion
     * takes over.
     */
    private void startZecchoByReellock3() {
        //結果処理の後、疑似レバーを投入する
        resultPseudo(false, true);
        onPseudoLever();
    }

    //---------------------------------------------------------------
    // PsuedoAutomaton
    //---------------------------------------------------------------

    private void resetPseudoAutomaton() {
        pseudoAutomatonTime = PSEUDO_AUTOMATON_SEC;
    }

    /**
     * Counts down only in pseudo play. Once the time reaches 0 without a reset, every update sends
     * the start input in PP_READY, or 65585 in any other state, until something resets the
     * countdown.
     */
    private void updatePseudoAutomaton(Time time) {

        //疑似モードの場合のみ
        if (mainState.isMainPlay()) return;

        pseudoAutomatonTime -= time.deltaTime();
        if (pseudoAutomatonTime > 0f) {
            return;
        }

        //タイムアウトまで達したら通知する
        switch (proc) {
            case PP_READY:
                tool.sendEvent(65554);
                break;

            default:
                tool.sendEvent(65585);
                break;
        }
    }

    //---------------------------------------------------------------
    // game skip
    //---------------------------------------------------------------

    private static final int[][] SKIP_EVENT_MAP = {
            //input event -> event id, parameter
            { 65553, 77825, 0, },
            { 65554, 77826, 0, },
            { 65555, 77827, 0, },
            { 65556, 77827, 1, },
            { 65557, 77827, 2, },
    };

    public boolean canCustomBeChanged() {
        return slotSub.canCustomBeChanged();
    }

    public boolean endOfAutoPlay(SystemData.AutoPlayStopCondition condition) {
        return slotSub.endOfAutoPlay(condition);
    }

    public boolean isPit() {
        return slotSub.isPit();
    }

    public int stageAsxId() {
        return slotSub.stageAsxId();
    }

    public void setScriptVar(int index, int value) {
        slotSub.setScriptVar(index, value);
    }

    public boolean isSeriousBonus() {
        return mainState.isSeriousBonus();
    }

    private SlotView view() {
        return tool.slotView();
    }

    /**
     * A pending skip flag swallows exactly one basic sound and then clears. Sounds played directly
     * through tool.playSound are not affected.
     */
    private void playBasicSound(int id) {
        if (skipNextBasicSound) {
            skipNextBasicSound = false;
            return;
        }
        tool.playSound(id, false, -1);
    }
    private void outputLog(String tag, String msg){
    }

    //---------------------------------------------------------------
    // state
    //---------------------------------------------------------------


    private ToolBridge tool;

    /**
     * The current step of the game cycle; it is saved and restored by ordinal.
     */
    private SlotDefs.ProcState proc;
    /**
     * True from setProc until updateProc runs the entry handler. It is saved, so a reload repeats
     * an entry that had not yet run.
     */
    private boolean procStarting;
    /**
     * Display credit in 0..50; the native balance holds the full amount.
     */
    private int credit;
    private int bet;
    /**
     * The bet reported to native code at the next lever; pseudo endings zero it unless told to
     * keep it.
     */
    private int lastbet;
    private int payout;
    /**
     * Coins still to be bet, one per step, in BETTING or REPLAY_BETTING.
     */
    private int remainBet;
    /**
     * Coins still to be paid, one per step, in PAYOUTING.
     */
    private int remainPayout;
    private boolean replayGame;

    private boolean past41time=false;
    private boolean delaywait=false;
    /**
     * Set only by load when resuming a LOCKED save; it makes REPLAY_BETTING end in READY.
     */
    private boolean startReplaybet=false;

    private TimeCounter block41Timer;
    /**
     * While counting, it stops updateProc and most input.
     */
    private TimeCounter blockProgressTimer;
    private TimeCounter skipTimer,autodelay;
    /**
     * skipTick counts skipped games so that every tenth triggers a GC; lastevt is the last SlotSub
     * priority input seen by smartInputEvent.
     */
    private int skipTick, lastevt;

    private boolean skipNextBasicSound;

    private boolean playedPayoutMachineSe;

    private boolean requestPseudoMaxbet;
    private PromoteTiming lastPromoteTiming;
    /**
     * Time left before the pseudo automaton acts; save stores it as raw float bits.
     */
    private float pseudoAutomatonTime;

    private boolean skipState;

    private DebugAction debugAction;

    private MainState mainState;
    private SlotSub slotSub;
    private ReelManipulator reelManipulator;

    public boolean canCountUpOfGames() {
        // False only under ZECCHO control. Then games are not counted, and the BLOCK41 and
        // response-wait paths skip reloading MainState and SlotSub.
        return (mainState.controlType() != MainDefs.ControlType.ZECCHO);
    }

    @Override
    public boolean isReady() {
        return (proc == SlotDefs.ProcState.READY);
    }

    @Override
    public boolean isReadyWithPP() {
        return (proc == SlotDefs.ProcState.READY || proc == SlotDefs.ProcState.PP_READY);
    }

    @Override
    public boolean isGameSkipping() {
        return skipState;
    }

    @Override
    public boolean isReplayedGame() {
        return replayGame;
    }

    @Override
    public boolean isBetted() {
        return (bet > 0);
    }

    @Override
    public boolean canPlayDebug(DebugAction action) {
        return true;
    }

    @Override
    public void playDebug(DebugAction action) {
    }

    @Override
    public void printDebugToLog(DebugPrinter printer) {
    }

    @Override
    public void printDebugToScreen(DebugPrinter printer) {
    }

    @Override
    public void printDebugToView(DebugPrinter printer, int i) {
    }

    @Override
    public void setBlockProgress(float second, boolean skippable) {
        // startOver restarts the block with the new time even if one is already running. In fast
        // play a skippable block is dropped entirely.
        if (skippable) {
            //高速プレイ中はブロックしない
            if (tool.systemData().isFastPlay()) return;
        }
        blockProgressTimer.startOver(second);
    }

    @Override
    public void setReplayed() {
        // Marks the game as a replay with a full max bet and lights the matching lamps; credit is
        // not touched.
        bet = mainState.maxBetCount();
        replayGame = true;

        //リプレイランプを光らせる
        view().replayLamp().setLamp(true);
        //ベットランプを光らせる
        view().lampOnBetLampByBet(bet);
    }

    /* -------- game skip -------- */

    public void updateGameSkip(boolean gameSkipOn) {
        // Called with the current skip switch. While skipping with the switch on, each call skips
        // one more game. Turning the switch off first finishes a game caught mid-cycle, then tears
        // down. Turning it on while not skipping starts skipping.
        if (skipState) {
            if (gameSkipOn) {
                skipNextGame();
            } else {
                //結果待ちの場合ならここで終わらせる
                if (!isSkipStoppable()) {
                    skipNextGame();
                }
                skipTeardown(false);
            }
        } else {
            if (gameSkipOn) {
                skipSetup(false);
            }
        }
    }

    public void manageGameSkipOnSceneIn(boolean gameSkipOn) {
        if (gameSkipOn) {
            skipSetup(true);
        }
    }

    public void manageGameSkipOnSceneOut() {
        // Leaving the scene finishes any game in progress before teardown and passes onScene so
        // that sound suppression is left as it is.
        if (skipState) {
            if (!isSkipStoppable()) {
                skipNextGame();
            }
            skipTeardown(true);
        }
    }

    private void skipSetup(boolean onScene) {
        //各種ウェイト中は許可しない
        if (blockProgressTimer.isCounting()) return;

        //スキップON
        view().asxPlayer().setAlternativeView(true);
        tool.soundManager().suppressPlay();
        slotSub.onStartSkipGame();
        skipState = true;
        skipTick = 0;

        //graphic側の停止
        tool.graphics().setVideoEnabled(false);
    }
    /**
     * Plays automatically until proc is back at READY or PP_READY. Each pass presses the smart
     * input, cuts both timers short, fires pending events, snaps the reels to random stops and
     * runs one update. It stops early if auto play ends, or in its 1001st pass, which logs an
     * error and sends 65795.
     */
    private void skipNextGame() {
        int safeCount = 0;
        for (;;) {
            //ゲームが進行
            skipPlay();
            if (withdrawsSkip()) break;

            //待機を打ち切ってイベントを処理する
            slotSub.onUpdatingSkipGame();
            block41Timer.toEnd();
            blockProgressTimer.toEnd();
            tool.compelFireEvent();
            if (withdrawsSkip()) break;

            //リール停止
            view().reelMotor().toSkip(tool.random());
            //状態を進める
            onUpdate(tool.time());
            if (withdrawsSkip()) break;

            //無限ループ防止
            if (++safeCount > 1000) {
                DebugHelper.e("bad skip");
                tool.sendEvent(65795);
                break;
            }

            if (isSkipStoppable()) {
                break;
            }
        }

        //連続数の更新
        ++skipTick;
        // Every tenth skipped game asks the JVM for a garbage collection.
        if (skipTick >= 10) {
            System.gc();
            skipTick = 0;
        }
    }
    /**
     * Ends skipping when skip play is switched off and SlotSub allows stopping at this point.
     * Teardown runs inside this method, so callers only need to break.
     */
    private boolean withdrawsSkip() {
        //自動が停止した
        if (!tool.systemData().isSkipPlay() && slotSub.isPossibleStopAutoPlayByLeverOnSkipGame()) {
            skipTeardown(false);
            return true;
        }
        return false;
    }
    /**
     * Undoes skipSetup and re-arms the manipulator if proc is waiting in PP_READY. When onScene is
     * true, sound suppression is left for the scene change.
     */
    private void skipTeardown(boolean onScene) {
        //停止ボタンを明示的に消す
        view().stopButtons().activate(false);
        //レバーをキャンセルする
        view().startLever().cancel();

        slotSub.onCompletedSkipGame();
        view().asxPlayer().setAlternativeView(false);

        //疑似準備中の場合
        if (proc == SlotDefs.ProcState.PP_READY) {
            //リモコンを再活性
            reelManipulator.readyPseudo();
        }

        System.gc();

        //サウンド調整
        if (!onScene) {
            tool.soundManager().clearSuppression(SoundManager.ClearSuppressionMode.BGM_PLAY_WITHOUT_INTRODUCTION);
        }

        //Middleware側の再開
        tool.graphics().setVideoEnabled(true);

        //ゲームスキップOFF
        skipState = false;
    }
    private void skipPlay() {
        // An input listed as an auto-play stop trigger may stop auto play instead of being sent.
        // Otherwise SKIP_EVENT_MAP supplies the event and value to send; a code with no entry
        // sends nothing.
        int action = smartInputEvent(false, true);

        //アクション停止の解析を行う
        if (ArrayHelper.isInclude(SlotDefs.AUTOPLAY_STOP_TRIGGER_KEYS, action)) {
            if (tool.tryStopAutoPlay()) {
                //処理を停止
                return;
            }
        }

        //イベントの送出を対応付ける
        int[] eventParam = ArrayHelper.assoc(SKIP_EVENT_MAP, action);
        if (null != eventParam) {
            tool.sendEvent(eventParam[1], eventParam[2]);
        }
    }
    private boolean isSkipStoppable() {
        return (proc == SlotDefs.ProcState.READY || proc == SlotDefs.ProcState.PP_READY);
    }

    /* -------- saving -------- */

    public void save() {

        // Writes 15 ints in a fixed order that load reads back by index, with the type tag first
        // and the float time stored as its bit pattern. Adding or reordering entries needs the
        // same change in load and in its 15-element buffer.
        int[] params = {
                JniFunction.SaveType.TYPE_SLOTMAIN.ordinal(),	// タイプの情報
                proc.ordinal(),
                procStarting ? 1 : 0,
                credit,
                bet,
                lastbet,
                payout,
                remainBet,
                remainPayout,
                replayGame ? 1 : 0,
                skipNextBasicSound ? 1 : 0,
                playedPayoutMachineSe ? 1 : 0,
                requestPseudoMaxbet ? 1 : 0,
                lastPromoteTiming.ordinal(),
                Float.floatToIntBits(pseudoAutomatonTime),
        };
        JniFunction.setSaveParametersI(params);

        mainState.save();
        slotSub.save();
        reelManipulator.save();
    }

    /**
     * Reads the saved ints back by index. Credit comes from the native balance capped at 50, and
     * payout restarts at 0; neither uses its saved value.
     */
    public void load() {
        //パラメータを取得
        int[] params = new int[15];
        params[0] = JniFunction.SaveType.TYPE_SLOTMAIN.ordinal();
        // params[0] carries the type tag in, telling the native side which saved record to fill.
        JniFunction.getSaveParametersI(params);

        // The ordinals index the current enums, so a saved value beyond their size throws.
        proc = SlotDefs.ProcState.values()[params[1]];
        procStarting =params[2] != 0;
        credit = (JniFunction.isCredit() >50) ? 50:(int) JniFunction.isCredit();
        bet = params[4];
        lastbet = params[5];
        payout = 0;
        remainBet = params[7];
        remainPayout = params[8];
        replayGame = (params[9] != 0);
        skipNextBasicSound = (params[10] != 0);
        playedPayoutMachineSe = (params[11] != 0);
        requestPseudoMaxbet = (params[12] != 0);
        lastPromoteTiming = PromoteTiming.values()[params[13]];
        pseudoAutomatonTime = Float.intBitsToFloat(params[14]);

        //ゲームメイン
        mainState.load(false);
        slotSub.load(false);
        reelManipulator.load();

        //View側のロード
        //ベットランプを光らせる
        view().lampOnBetLampByBet(bet);
        //INポイントを光らせる
        view().insertLamp().setLamp(canInsert());
        view().maxbetButton().setLamp(canBet());
        view().startLamp().setLamp(canStart());

        //LOCKED状態で保存されていた場合は、リプレイベットから再開する
        startReplaybet =false;
        // A save taken while LOCKED resumes as a replay bet. REPLAY_BETTING is posted after 0.05,
        // and startReplaybet makes it end in READY instead of waiting for a native reply.
        if( proc == SlotDefs.ProcState.LOCKED ) {

            slotSub.onReplay();

            tool.postEvent(0.05f, 73729, SlotDefs.ProcState.REPLAY_BETTING.ordinal());
            startReplaybet =true;		// 再開後にREADYへ戻すための判定
        }
    }
}
