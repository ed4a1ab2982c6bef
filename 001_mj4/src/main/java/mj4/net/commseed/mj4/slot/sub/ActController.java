/*
 * Drives the presentation side of a slot game by turning game-flow callbacks, input events,
 * signals, sound notices and resource lookups into sequence tables started on an ActRunner. The
 * callbacks cover bet, lever, release, each reel stop, result, cancel and end of game. Most
 * callbacks first fan out to the static control classes and the suggestion controller. They then
 * pick a GAM_TBL_CTR_ID and hand it to runSeq, where the PushController may substitute another id
 * before the table is looked up in mcVariables.gamTbl. Across calls the object holds a cut-in
 * deferral state, a demo timer and flag, saved BGM volumes, a queue of extra cancel messages and
 * one-shot suppress flags. The constructor registers the object with the tool, abortGame drops
 * every reference, and save and load move the fields through a fixed 26-slot int array.
 */
package mj4.net.commseed.mj4.slot.sub;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.gl2d.render.DrawOption;
import mj4.net.commseed.commons.graphics.Graphics;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.time.TimeCounter;
import mj4.net.commseed.commons.util.buffer.IntQueue;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.mj4.asx.file.AsxAnimation;
import mj4.net.commseed.mj4.asx.file.AsxCommand;
import mj4.net.commseed.mj4.asx.support.ResourceFilter;
import mj4.net.commseed.mj4.slot.ToolBridge;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.LotBridge;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.control.ATXControl;
import mj4.net.commseed.mj4.slot.sub.control.BonusControl;
import mj4.net.commseed.mj4.slot.sub.control.CoordControl;
import mj4.net.commseed.mj4.slot.sub.control.CutinControl;
import mj4.net.commseed.mj4.slot.sub.control.MCLControl;
import mj4.net.commseed.mj4.slot.sub.control.NormalControl;
import mj4.net.commseed.mj4.slot.sub.control.NormalSuggestionController;
import mj4.net.commseed.mj4.slot.sub.control.OtherControl;
import mj4.net.commseed.mj4.slot.sub.control.YakitoriControl;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.defs.lot_defs;
import mj4.net.commseed.mj4.slot.sub.map.ActAsxMap;
import mj4.net.commseed.mj4.slot.sub.map.ActDcaMap;
import mj4.net.commseed.mj4.slot.sub.map.ActImageMap;
import mj4.net.commseed.mj4.slot.sub.map.ActMsgMap;
import mj4.net.commseed.mj4.slot.sub.map.ActSoundMap;
import mj4.net.commseed.mj4.slot.sub.map.CanActMap;
import mj4.net.commseed.mj4.slot.sub.map.ModeDefault;
import mj4.net.commseed.mj4.slot.sub.map.VarAutoMap;
import mj4.net.commseed.mj4.slot.sub.model.McAct;
import mj4.net.commseed.mj4.slot.sub.model.McHelper;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.push.PushActionDriver;
import mj4.net.commseed.mj4.slot.sub.push.PushController;
import mj4.net.commseed.mj4.slot.widget.OverlayAction;
import mj4.net.commseed.mj4.util.Countdowns;
import mj4.net.commseed.mj4.util.SoundManager;

/**
 * Implements five callback interfaces so that tool events, resource remapping, sound playback,
 * ActRunner messages and push-action driving all act on the same mcVariables and actRunner.
 */
public class ActController implements
        EventListener, ResourceFilter, SoundManager.SoundListener, ActRunner.Listener, PushActionDriver {

    /**
     * How much runStage removes before starting the stage table: None keeps every running line,
     * Soft goes through dropAllSoft, and Hard calls actRunner.dropAll.
     */
    public enum ClearLevel {
        None,
        Soft,
        Hard
    }

    /**
     * Length passed to demoTimer.start in reset and onEndOfOneGame; once the timer reports expiry
     * and canPlayDemo holds, onUpdate starts the demo.
     */
    private static final float DEMO_WAIT = 60f;
    /**
     * Capacity handed to the ActRecorder.
     */
    private static final int RECORD_BUFFER_SIZE = 64;

    /**
     * Indexed by the stop symbol in onActStop, so symbols 0, 1 and 2 select the first, second and
     * third stop sequence; any other symbol throws ArrayIndexOutOfBoundsException.
     */
    private static final ActDefs.GAM_TBL_CTR_ID[] ON_STOP_TRIGGER_CTRIDS = {
            ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_1ST,
            ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_2ND,
            ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD
    };

    private ToolBridge tool;
    private McVariables mcVariables;
    private ActRecorder actRecorder;
    private ActRunner actRunner;
    private PushController pushController;
    private NaviController naviController;
    private RotController rotController;

    private TimeCounter demoTimer;
    private boolean demoPlayed;
    /**
     * BGM volumes of the two channels, captured by muteBgm and written back by restoreBgmVolume;
     * save and load also carry them as raw float bits.
     */
    private float[] volumes;

    /**
     * Messages queued by onActLevOfPromotion; the next onActCan starts them on the sub display as
     * its last step.
     */
    private IntQueue additionalCanMsgs;

    /**
     * Set only by the dice event and cleared by the other listed button events in onEvent; signals
     * 9 and 10 vibrate and light a lamp only while it is true.
     */
    private boolean readyVibration;

    private NormalSuggestionController normalSuggestionController;

    private Countdowns countdowns;

    /**
     * Tracks sequences held back by a cut-in: Wait means the lever sequence was deferred, and
     * WaitAfterRel means the release sequence was deferred too; finishCutin runs the held
     * sequences and returns the state to None.
     */
    private enum CutinBlock {
        None,
        Wait,
        WaitAfterRel
    }

    /**
     * One-shot flag set by signal 13: the next onActCan skips its volume reset and clears the
     * flag.
     */
    private boolean suppressNextResetVolume;
    /**
     * Set when a freeze hit area is won at lever and cleared at result on a pseudo replay; while
     * it is set, three of the push-order navigation events are ignored.
     */
    private boolean suppressesFreeplay;
    private CutinBlock cutinBlock;

    /**
     * Builds the collaborators in dependency order: the runner needs the recorder, and the navi
     * and rot controllers need the runner. It then registers the object as event listener,
     * resource filter and sound listener, so callbacks can arrive right after construction.
     * cutinBlock stays null until reset, load or the cut-in flow assigns it, so reset or load must
     * run before onActRel switches on it.
     */
    public ActController(ToolBridge tool, McVariables mcVariables) {

        this.tool = tool;
        this.mcVariables = mcVariables;
        this.actRecorder = new ActRecorder(RECORD_BUFFER_SIZE, tool.time());
        this.actRunner = new ActRunner(actRecorder, mcVariables, tool, this);
        this.pushController = new PushController(this);
        this.naviController = new NaviController(mcVariables, actRunner, tool);
        this.rotController = new RotController(mcVariables, actRunner);

        demoTimer = new TimeCounter();
        volumes = new float[2];

        additionalCanMsgs = new IntQueue(4);
        normalSuggestionController = new NormalSuggestionController();
        countdowns = new Countdowns();

        tool.addListener(this);
        tool.setResourceFilter(this);
        tool.soundManager().addListener(this);
    }

    /**
     * Releases every collaborator and nulls the references; after this, most other methods would
     * dereference a null field, and onActionDisabled checks for exactly that.
     */
    public void abortGame() {


        tool = null;
        mcVariables = null;

        actRecorder.abortGame();
        actRecorder = null;

        actRunner.abortGame();
        actRunner = null;

        pushController.abortGame();
        pushController = null;

        naviController = null;

        rotController = null;

        demoTimer.abortGame();
        demoTimer = null;

        volumes = null;

        additionalCanMsgs.abortGame();
        additionalCanMsgs = null;

        normalSuggestionController = null;

        countdowns = null;
    }

    /**
     * Lines, recorder and every flag are returned to idle before runStage(1, Hard) starts the
     * initial stage, and the demo countdown is restarted only after that.
     */
    public void reset() {
        // 状態のリセット
        actRecorder.reset();

        actRunner.clearAll(true, true);
        pushController.reset();
        naviController.reset();
        rotController.reset();

        demoPlayed = false;
        additionalCanMsgs.clear();
        suppressesFreeplay = false;
        readyVibration = false;
        cutinBlock = CutinBlock.None;
        suppressNextResetVolume = false;

        countdowns.clear();
        normalSuggestionController.reset();

        // 初期状態に戻す
        runStage(1, ClearLevel.Hard);

        // デモ時間の設定
        demoTimer.start(DEMO_WAIT);
    }

    /**
     * Starts ASX 4680 only when the MJ4 setting changed during the MGP-running sub status with
     * neither kaede nor prcDecFlg set; nothing happens while Pls_UserLottery_CheckKzkActRun
     * reports true.
     */
    public void onCustomChanged(boolean forMoe, boolean forMj4, boolean hitreach) {
        if ( LotBridge.Pls_UserLottery_CheckKzkActRun() )
            return;

        if ( forMj4 ) {
            if (mcVariables.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MGP_RUN && !mcVariables.kaede && !mcVariables.c.prcDecFlg) {
                actRunner.startSubAsx(4680);
            }
        }
    }

    /**
     * Called each frame with the tool's time; the demo check runs before actRunner.update, and the
     * lamp values are refreshed afterwards on every call.
     */
    public void onUpdate(Time time) {

        if (demoTimer.update(time) && canPlayDemo()) {
            runDemo();
        }

        actRunner.update(time);
        countdowns.update();
        normalSuggestionController.onUpdate(time, mcVariables, actRunner, pushController);

        // 待機カウントを減らす
        McHelper.decLampValue(lot_defs.LampValueKey.GounWaitCnt, mcVariables);
        // リールアップ表示フラグを設定する
        McHelper.setLampValue(lot_defs.LampValueKey.ReaUpDispFlg, mcVariables.vars[143], mcVariables);
    }

    public void onPrevActLev() {
    }

    public void onActive() {
        // no operation
    }

    /**
     * After the controls react, lines of stay level 32770 are dropped and a playing demo is
     * cancelled. If the push controller returns a maxbet sequence, it runs with push=false because
     * the controller already chose it.
     */
    public void onActBet() {
        NormalControl.onActBet(mcVariables, actRunner);
        MCLControl.onActBet(mcVariables, actRunner);

        // ベット時消灯
        actRunner.dropLinesByStayLevel(32770, true);

        // デモキャンセル
        cancelDemo();

        ActDefs.GAM_TBL_CTR_ID id = pushController.actionMaxbet();
        if (id != null) {
            runSeq(id, false);
        }
    }

    /**
     * The recorder is compacted and marked before any lever sequence starts. pushController.ready
     * takes the current gamTbl so that later runSeq calls with push=true can substitute ids.
     */
    public void onActLev() {

        NormalControl.onActLev(mcVariables, actRunner);
        MCLControl.onActLev(mcVariables);
        ATXControl.onActLev(mcVariables, actRunner);
        YakitoriControl.onActLev(mcVariables);
        BonusControl.onActLev(mcVariables, actRunner);
        OtherControl.onActLev(mcVariables, actRunner);
        normalSuggestionController.onActLev(mcVariables, actRunner);

        // 記録の圧縮
        actRecorder.compact(0);

        // 記録位置のマーク
        actRecorder.mark();

        // push予約
        pushController.ready(mcVariables.gamTbl);

        // Lev時のラインを消灯
        actRunner.dropLinesByStayLevel(32769, true);

        // カットイン演出処理分岐
        if ( CutinControl.showCutin(mcVariables, actRunner) ) {
            // Holding Wait makes the following check skip SEQ_KIND_LEV; finishCutin runs it later,
            // on the first stop or on signal 12.
            cutinBlock = CutinBlock.Wait;
        }

        // 非制御停止時の設定
        McAct.applyNonUse(mcVariables);

        if (cutinBlock == CutinBlock.None) {
            runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, true);
        }
        naviController.onActLev();
        rotController.onActLev();

        // フリーズ当選時はフリープレイ演出を抑止
        if (mcVariables.mainState.hitarea() == MainDefs.AllHitarea.S_FRZx_00) {
            suppressesFreeplay = true;
        }

        // The special lamp loop stays on from lever until onActCan or onActionDisabled turns it
        // off.
        tool.lampEngine().setSpLoop(true);
    }

    /**
     * With a cut-in pending, the release sequence is not run: Wait becomes WaitAfterRel so
     * finishCutin knows to run both LEV and REL, and in WaitAfterRel nothing more happens.
     * Example: the lever shows a cut-in (Wait), release moves it to WaitAfterRel, and the first
     * stop calls finishCutin, which runs LEV, then REL, and only then the first-stop sequence.
     */
    public void onActRel() {

        MCLControl.onActRel(mcVariables, actRunner);
        BonusControl.onActRel(mcVariables, actRunner);

        switch ( cutinBlock ) {
            case None:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_REL, true);
                break;
            case Wait:
                cutinBlock = CutinBlock.WaitAfterRel;
                break;
        }
        naviController.onActRel();
        rotController.onActRel();
    }

    /**
     * finishCutin runs before the stop's own sequence, so deferred lever and release sequences
     * always start ahead of it.
     */
    public void onActStop(int symbol, int stopType) {
        MCLControl.onActStop(symbol, stopType, mcVariables);
        ATXControl.onActStop(symbol, stopType, mcVariables);
        finishCutin();
        ActDefs.GAM_TBL_CTR_ID id = ON_STOP_TRIGGER_CTRIDS[symbol];

        // 第3停止の場合はseq切り替えよりも先に変数セットを実行
        if (symbol == 2) {
            McAct.applySeqChgByStop3rd(mcVariables);
        }

        runSeq(id, true);

        naviController.onActStop(symbol, stopType);
        rotController.onActStop(symbol, stopType);
    }

    public void onActStopped(int symbol, int stopType) {
        ATXControl.onActStopped(symbol, stopType, mcVariables, actRunner);
    }

    /**
     * The pay sequence goes through the push controller after the three controls have updated
     * variables for the result.
     */
    public void onActResult() {

        NormalControl.onActResult(mcVariables, actRunner);
        MCLControl.onActResult(mcVariables, actRunner);
        BonusControl.onActResult(mcVariables, actRunner);

        runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_PAY, true);
        naviController.onActResult();
        rotController.onActResult();

        // 疑似リプレイ時はフリープレイ抑止を解除
        if ( suppressesFreeplay && mcVariables.mainState.controlType() == MainDefs.ControlType.PSEUDO_REPLAY ) {
            suppressesFreeplay = false;
        }
    }

    public void onPayoutAdded() {
        ATXControl.onPayoutAdded(mcVariables, actRunner);
    }

    /**
     * Restarts the demo countdown after each game, so a demo can begin once it expires if
     * canPlayDemo holds then.
     */
    public void onEndOfOneGame() {
        // 1G終了処理
        MCLControl.onEndOfOneGame(mcVariables, actRunner);
        ATXControl.onEndOfOneGame(mcVariables, actRunner);
        BonusControl.onEndOfOneGame(mcVariables, actRunner);
        OtherControl.onEndOfOneGame(mcVariables, actRunner);

        // デモタイマー開始
        demoTimer.start(DEMO_WAIT);
    }

    /**
     * A null seqTable leaves isSkip and isClear false and canSeqTable null, so the only removal is
     * dropLinesByStayLevel(30, true). With a cancel table, stay-level-30 lines are dropped with
     * the flag false and the table is started, except in the HPC-running sub status, where nothing
     * new starts. A skip kind without cancel data drops nothing. clearAct runs only after
     * CanActMap.getCancelData has been given mcVariables.
     */
    public void onActCan(SeqTable seqTable) {
        NormalControl.onActCan(mcVariables, actRunner);
        ATXControl.onActCan(mcVariables, actRunner);
        BonusControl.onActCan(mcVariables, actRunner);
        OtherControl.onActCan(mcVariables, actRunner);
        normalSuggestionController.onActCan(mcVariables, actRunner);

        // 広域AT出力
        mcVariables.vars[10] = 0;
        // vars[10] is rewritten on every cancel: it is 0, or 1 while the sub status reports broad
        // AT.
        if (mcVariables.c.subSts.isBroadAT()) {
            mcVariables.vars[10] = 1;
        }

        // Volume returns to 1 on every cancel unless signal 13 asked to skip it once.
        if (suppressNextResetVolume) {
            suppressNextResetVolume = false;
        }else {
            actRunner.setVolume(1f, -1);
        }

        pushController.reset();

        tool.lampEngine().setSpLoop(false);

        // デモキャンセル
        cancelDemo();

        if ( mcVariables.shownPenalty ) {
            mcVariables.shownPenalty = false;
        }

        actRunner.completeLineExchange();

        ActDefs.CAN_ACT_KIND canActKind;
        boolean isSkip = false;
        boolean isClear = false;
        SeqTable canSeqTable = null;

        if (seqTable != null) {
            canActKind = seqTable.valueOfCanActKind();
            isSkip = CanActMap.isSkip(canActKind);
            isClear = CanActMap.isClear(canActKind);

            // キャンセル情報をもらう
            canSeqTable = CanActMap.getCancelData(canActKind, seqTable.asxId(), mcVariables);
        }

        if ( isClear ) {
            dropAllSoft();
        }

        if ( canSeqTable != null ) {
            actRunner.dropLinesByStayLevel(30, false);
            if (mcVariables.c.subSts != Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_RUN) {
                actRunner.startSeqTable(canSeqTable);
                actRunner.completeLineExchange();
            }

        }else if ( !isSkip ) {
            actRunner.dropLinesByStayLevel(30, true);
        }

        naviController.onActCan();
        rotController.onActCan();

        // 演出変数のクリア
        mcVariables.clearAct();

        applyAdditionalCancelMessageOnSub();
    }

    /**
     * Builds a stage-cancel table and threads it through the Normal, MCL, Bonus and Other controls
     * in that order, each receiving the previous result, then hands the final table to onActCan.
     */
    public void onActCanOfPromotion() {
        // ステージキャンセル
        SeqTable canSeq = new SeqTable();
        canSeq.set(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR, ActDefs.CAN_ACT_KIND.XCAN_ACT_CANCEL_STAGE);

        onActCan(OtherControl.onActCanOfPromotion(
                BonusControl.onActCanOfPromotion(
                    MCLControl.onActCanOfPromotion(
                            NormalControl.onActCanOfPromotion(canSeq, mcVariables), mcVariables), mcVariables), mcVariables));
    }

    /**
     * The queued message waits until the next onActCan, which starts it on the sub display after
     * clearing act variables.
     */
    public void onActLevOfPromotion() {
        onActLev();

        // ボーナス中ではないなら、追加メッセージを登録する
        if (!mcVariables.c.subSts.isBonusRun()) {
            additionalCanMsgs.push(15731521);
        }
    }

    public ActRunner actRunner() {
        return actRunner;
    }

    public PushController pushController() {
        return pushController;
    }

    public boolean canPlayPushAction() {
        return pushController.canPlayAction();
    }

    public int asxLateCount() {
        return actRunner.asxLateCount();
    }

    /**
     * Null ids are ignored. With push true, the id passes through pushController.handleAction,
     * which may return a different id; the table for the chosen id is then looked up in gamTbl and
     * started. Callers that already received the id from the push controller pass false, so it is
     * not routed again.
     */
    private void runSeq(ActDefs.GAM_TBL_CTR_ID id, boolean push) {
        if ( id == null )
            return;

        ActDefs.GAM_TBL_CTR_ID selectedId = id;
        if ( push ) {
            selectedId = pushController.handleAction(id);
        }

        actRunner.startSeqTable(mcVariables.gamTbl.find(selectedId));
    }

    /**
     * Shared by runStage(Soft), the clear kinds in onActCan and runDemo, so all three remove the
     * same set of lines.
     */
    private void dropAllSoft() {
        actRunner.dropLinesByStayLevel(-1, 48, true, true);
    }

    /**
     * The stage table is fetched before any lines are dropped and started after the clear chosen
     * by clearLevel; None starts it on top of whatever is running, as CANCEL_STAGE uses it.
     */
    public void runStage(int stage, ClearLevel clearLevel) {
        SeqTable seqTable = ModeDefault.getSeq(stage, mcVariables);
        // ライン削除
        switch ( clearLevel ) {
            case Soft:
                dropAllSoft();
                break;
            case Hard:
                actRunner.dropAll();
                break;
        }
        actRunner.startSeqTable(seqTable);
    }

    // ------------------------------------------------------
    // private methods

    private boolean canPlayDemo() {
        // The demo is allowed only if every check passes: no bet placed, no push action playable,
        // the auto-off check true, narrow-normal sub status, cmbNowFlg[0] clear,
        // isMantenbouStayingOnTop true, and neither demo suppression set.
        if ( tool.slot().isBetted() ) {
            return false;
        }
        if ( pushController.canPlayAction() ) {
            return false;
        }
        if ( !LotBridge.Pls_UserLottery_AutoOffCtrlCheck() ) {
            return false;
        }

        if ( !mcVariables.c.subSts.isNarrowNormal() ) {
            return false;
        }
        if ( mcVariables.c.cmbNowFlg[0] ) {
            return false;
        }
        if ( !tool.slotView().yakumono().isMantenbouStayingOnTop() ) {
            return false;
        }
        if ( NormalControl.suppressesDemo(mcVariables) ) {
            return false;
        }
        if ( mcVariables.suppressesDemo ) {
            return false;
        }

        return true;
    }

    /**
     * Does nothing unless a demo was started. Otherwise it clears lamp blocks 1 and 8, lets
     * NormalControl react, and rebuilds stage 0 with a soft clear.
     */
    private void cancelDemo() {
        if ( demoPlayed ) {
            demoPlayed = false;

            actRunner.clearLampBlock(1);
            actRunner.clearLampBlock(8);

            NormalControl.onCancelDemo(mcVariables, actRunner);
            runStage(0, ClearLevel.Soft);
        }
    }

    /**
     * Soft-clears lines and starts the demo user message; demoPlayed records that cancelDemo must
     * undo it on the next bet or cancel.
     */
    private void runDemo() {
        dropAllSoft();

        actRunner.startUserMsg(16711681);

        demoPlayed = true;
    }

    /**
     * Drains the queue completely, so each queued message starts once and the queue is empty
     * afterwards.
     */
    private void applyAdditionalCancelMessageOnSub() {
        while ( !additionalCanMsgs.isEmpty() ) {
            int msg = additionalCanMsgs.pop();
            actRunner.startUserMsgOnSub(msg);
        }
    }

    /**
     * No-op when no cut-in is pending. Otherwise the cut-in is removed first and the deferred
     * sequences run in their normal order, LEV before REL, through the push controller. The state
     * then returns to None, so a later stop or signal 12 does not run them again.
     */
    private void finishCutin() {
        if ( cutinBlock != CutinBlock.None ) {
            CutinControl.goneCutin(actRunner);

            switch ( cutinBlock ) {
                case Wait:
                    runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, true);
                    break;
                case WaitAfterRel:
                    runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, true);
                    runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_REL, true);
                    break;
            }

            cutinBlock = CutinBlock.None;
        }
    }

    /**
     * Captures each channel's current BGM volume before zeroing it, so restoreBgmVolume on signal
     * 15 can return to those levels.
     */
    private void muteBgm() {
        for (int i = 0; i < 2; i++) {
            volumes[i] = tool.soundManager().bgmVolume(i);
            actRunner.setVolume(0f, i);
        }
    }

    private void restoreBgmVolume() {
        for (int i = 0; i < 2; i++) {
            actRunner.setVolume(volumes[i], i);
        }
    }

    /**
     * Forgets the recorded act history before a skipped game runs.
     */
    public void onStartSkipGame() {
        // 記録のリセット
        actRecorder.reset();
    }

    /**
     * The three 3SL sub statuses skip push handling, and the bonus one posts READY_BONUS.
     * Otherwise each pending push is consumed in covert mode: a recognized request key runs its
     * action's sequence and the loop asks again, while an unrecognized key ends the loop. The
     * push-end message on the sub display follows in either case.
     */
    public void onCompletedSkipGame() {
        switch (mcVariables.c.subSts) {
            case SUB_STS_MCL_3SL:
                break;
            case SUB_STS_MGP_3SL:
                break;
            case SUB_STS_BNS_3SL:
                mcVariables.postSubEvent(SubEvent.READY_BONUS);
                break;
            default:
                // 要求されているプッシュを順に消化する
                while ( pushController.canPlayAction() ) {
                    pushController.enableCovertPush();
                    int pushKey = pushController.getRequestKey();

                    switch (pushKey) {
                        case 65553:
                            runSeq(pushController.actionMaxbet(), false);
                            continue;
                        case 65558:
                            runSeq(pushController.actionPush(), false);
                            continue;
                        case 65559:
                            runSeq(pushController.actionPrev(), false);
                            continue;
                        case 65560:
                            runSeq(pushController.actionNext(), false);
                            continue;
                        case 65561:
                            runSeq(pushController.actionDice(), false);
                            continue;
                        default:
                            break;
                    }
                    // 有効なプッシュでは無かった
                    break;
                }
                // プッシュアクション終了
                actRunner.startUserMsgOnSub(15917057);
                break;
        }
    }

    /**
     * Every control sees the event before the stage events rebuild the stage here, so controls can
     * change variables that ModeDefault.getSeq then reads.
     */
    public void onSubEvent(SubEvent event) {
        NormalControl.onSubEvent(event, mcVariables, actRunner);
        MCLControl.onSubEvent(event, mcVariables, actRunner);
        ATXControl.onSubEvent(event, mcVariables, actRunner);

        BonusControl.onSubEvent(event, mcVariables, actRunner, pushController);

        OtherControl.onSubEvent(event, mcVariables, actRunner);

        normalSuggestionController.onSubEvent(event, mcVariables, actRunner);

        // 上記以外のイベント処理

        switch ( event ) {
            case RESET_STAGE:
                runStage(1, ClearLevel.Soft);
                break;
            case REBUILD_STAGE:
                runStage(0, ClearLevel.Soft);
                break;
            case CANCEL_STAGE:
                runStage(0, ClearLevel.None);
                break;
            case CLEAR_PUSH:
                pushController.reset();
                break;
        }
    }

    /**
     * The controls handle the event first, then this switch adds shared behaviour. Jog push,
     * previous, next and dice ask the push controller for an action and run the returned sequence
     * only when it is non-null. Event 196609 carries a signal number in value for onSignal, and
     * the four other-action events run their tables without push substitution.
     */
    @Override
    public void onEvent(Object sender, int event, int value) {
        NormalControl.onEvent(event, value, mcVariables, actRunner);
        BonusControl.onEvent(event, value, mcVariables);
        OtherControl.onEvent(event, value, mcVariables, actRunner, pushController);
        normalSuggestionController.onEvent(event, value, mcVariables, actRunner, pushController);

        switch ( event ) {
            case 65553:
            case 65554:
            case 65555:
            case 65556:
            case 65557:
                readyVibration = false;
                break;

            case 77825:
            case 77826:
            case 77827:
                readyVibration = false;
                break;

            // ジョグダイアル プッシュ
            case 77828:
                readyVibration = false;
                onJog(pushController.actionPush());
                break;

            // ジョグダイアル 前
            case 77829:
                readyVibration = false;

                onJog(pushController.actionPrev());
                break;

            // ジョグダイアル 次
            case 77830:
                readyVibration = false;
                onJog(pushController.actionNext());
                break;

            // サイコロ振り
            case 77831:
                // Only the dice event arms vibration; signals 9 and 10 that follow will vibrate,
                // and any later button event listed above disarms it.
                readyVibration = true;
                onJog(pushController.actionDice());

                normalSuggestionController.onTouchDice(mcVariables, actRunner, pushController);
                break;

            case 196609:
                onSignal(value);
                break;

            // リールロック演出
            case 393234:
                if (useReellock2Act()) {
                    actRunner.startUserMsgOnSub(15731714);
                }
                break;

            case 393237:
                actRunner.startUserMsgOnSub(15731475);
                break;

            case 393249:
                McAct.setActOfCenterCherryByStop1st(mcVariables);
                break;

            case 393217:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_OTHER_ACTION1, false);
                break;

            case 393218:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_OTHER_ACTION2, false);
                break;

            case 393219:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_OTHER_ACTION3, false);
                break;

            case 393220:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_OTHER_ACTION4, false);
                break;

            // 押し順ナビ演出(フリープレイ抑止中は出さない)
            case 458753:
                // These three navigation messages are held back while suppressesFreeplay is set,
                // whereas 458756 is started regardless.
                if ( !suppressesFreeplay ) {
                    actRunner.startUserMsgOnSub(15793411);
                }
                break;
            case 458754:
                if ( !suppressesFreeplay ) {
                    actRunner.startUserMsgOnSub(15793410);
                }
                break;
            case 458755:
                if ( !suppressesFreeplay ) {
                    actRunner.startUserMsgOnSub(15793409);
                }
                break;
            case 458756:
                actRunner.startUserMsgOnSub(15793663);
                break;

            default:
                break;

        }

    }

    /**
     * Runs the id from a push-controller action with push=false, since the controller already
     * chose it; null means there is no action and nothing runs.
     */
    private void onJog(ActDefs.GAM_TBL_CTR_ID id) {
        if ( id != null ) {
            runSeq(id, false);
        }
    }

    /**
     * Signal numbers arrive as the value of event 196609; load sends 2 this way. Values without a
     * case are ignored.
     */
    private void onSignal(int signal) {
        switch ( signal ) {
            case 2:
                pushController.enablePush();
                break;
            case 5:
                tool.slotView().yakumono().fallGoun(true, false);
                break;
            case 6:
                tool.slotView().yakumono().fallGoun(false, true);
                break;
            case 7:
                tool.slotView().yakumono().fallGoun(true, true);
                break;
            case 8:
                tool.slotView().yakumono().pullupGoun();
                break;
            case 9:
                // Signal 9 vibrates at 2 with lamp 15823137 and signal 10 at 4 with lamp 15823138,
                // and both only after a dice roll armed readyVibration.
                if ( readyVibration ) {
                    tool.vibrate(2f);
                    actRunner.startLamp(15823137);
                }
                break;
            case 10:
                if ( readyVibration ) {
                    tool.vibrate(4f);
                    actRunner.startLamp(15823138);
                }
                break;
            case 11:
                mcVariables.gamTbl.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD);
                break;
            case 12:
                finishCutin();
                break;
            case 13:
                suppressNextResetVolume = true;
                break;
            case 14:
                muteBgm();
                break;
            case 15:
                restoreBgmVolume();
                break;
            default:
                break;
        }
    }

    // ----------------------------------------------------------
    // Push Action Driver Methods

    @Override
    public void onActionEnabled(OverlayAction.Type type) {
        tool.startActionButton(type);
    }

    /**
     * Returns quietly once abortGame has nulled tool or actRunner. keepLamp true leaves lamp block
     * 2 alone, while the special lamp loop is stopped and the action button released in both
     * cases.
     */
    @Override
    public void onActionDisabled(boolean keepLamp) {
        if ( tool == null ) {
            return;
        }
        ActRunner runner = this.actRunner;
        if ( runner == null ) {
            return;
        }
        if ( !keepLamp ) {
            runner.clearLampBlock(2);
        }
        tool.lampEngine().setSpLoop(false);
        tool.doneActionButton();
    }

    @Override
    public void playSound(int sound, boolean loop) {
        tool.playSound(sound, loop, -1);
    }

    @Override
    public void postSubEvent(SubEvent event) {
        mcVariables.postSubEvent(event);
    }

    /**
     * Dispatches on the push controller's active kind. A null kind is logged and, like any kind
     * without a special handler, answers SEQ_KIND_X_PUSHED_ACTION_FINISH.
     */
    @Override
    public ActDefs.GAM_TBL_CTR_ID onSpecialPush(int keyLamp) {
        ActDefs.X_ACT_PUSH_KIND kind = pushController.getActiveKind();
        if (kind == null) {
            DebugHelper.e("invalid PushKind");
            return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH;
        }

        switch ( kind ) {
            case PUSH_KIND_SP_MCL_AYA:
                return MCLControl.onSpecialPushOfAyaka(keyLamp, mcVariables);
            case PUSH_KIND_SP_MCL_SYA:
                return MCLControl.onSpecialPushOfSayaka(keyLamp, mcVariables);
            case PUSH_KIND_SP_YAKITORI:
                return YakitoriControl.onSpecialPushOfYakitori(keyLamp, mcVariables, actRunner, tool.time(), tool.asxController().getPlayer());
            default:
                return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH;
        }
    }

    @Override
    public int getRenda60Count() {
        return mcVariables.mjrRendaCount;
    }

    @Override
    public void onPushedRenda60(int keyLamp) {
        ATXControl.onPushedRenda60(keyLamp, mcVariables, actRunner, countdowns);
    }

    // ---------------------------------------------------
    // ResourceFilter Methods

    @Override
    public int mapAsx(int resId) {
        // Variable auto-remap runs first and its result is the input to ActAsxMap, so ActAsxMap
        // sees the remapped id, not the original; mapDca follows the same two-step pattern.
        resId = VarAutoMap.asxAutoRemap(resId, mcVariables);
        return ActAsxMap.mapAsx(resId, mcVariables);
    }

    @Override
    public int mapDca(int resId) {
        resId = VarAutoMap.dcaAutoRemap(resId, mcVariables);
        return ActDcaMap.mapDca(resId, mcVariables);
    }

    @Override
    public int mapMovie(int movieResId) {
        return VarAutoMap.movieAutoRemap(movieResId, mcVariables);
    }

    @Override
    public int getImageIdByAlternative(int imgResId) {
        imgResId = VarAutoMap.imageAutoRemap(imgResId, mcVariables);
        imgResId = ActImageMap.mapImage(imgResId, mcVariables);

        return imgResId;
    }

    /**
     * Four remapping stages chain, each taking the previous result: pre-map, variable auto-remap,
     * sound map, and finally the cut-in mapping, which also consults the ASX player.
     */
    @Override
    public int mapSound(int sndResId) {
        sndResId = ActSoundMap.preMapSound(sndResId, mcVariables);
        sndResId = VarAutoMap.soundAutoRemap(sndResId, mcVariables);
        sndResId = ActSoundMap.mapSound(sndResId, mcVariables);
        sndResId = CutinControl.mapSound(sndResId, tool.asxController().getPlayer());

        return sndResId;
    }

    /**
     * Gate for the reel-lock message on event 393234: true only when the first ftrAtSts entry is
     * NML or MGP_RUN and CheckKzkActRun reports false.
     */
    private boolean useReellock2Act() {
        Define_SlotMJ4.ATx_STS atStatus = mcVariables.c.ftrAtSts[0];

        // AT状態が通常・MGP RUN以外の場合は発動しない
        if (atStatus != Define_SlotMJ4.ATx_STS.ATx_STS_xxx_NML && atStatus != Define_SlotMJ4.ATx_STS.ATx_STS_MGP_RUN) {
            return false;
        }

        if (LotBridge.Pls_UserLottery_CheckKzkActRun()) {
            return false;
        }

        return true;
    }

    /**
     * Animations without tags are always added, and tagged ones only if ActAsxMap accepts the tags
     * against current variables; filterExecuteCommand applies the same rule to optTags.
     */
    @Override
    public boolean filterAddLine(AsxAnimation asxAnimation) {
        if (asxAnimation.tags == null) {
            return true;
        }

        return ActAsxMap.filterElement(asxAnimation.tags, mcVariables);
    }

    @Override
    public boolean filterExecuteCommand(AsxCommand asxCommand) {
        if (asxCommand.optTags == null) {
            return true;
        }
        return ActAsxMap.filterElement(asxCommand.optTags, mcVariables);
    }

    @Override
    public void drawProgrammableImage(int imageId, float x, float y, DrawOption option, Graphics graphics) {
        CoordControl.hookDrawProgrammableImage(imageId, x, y, option, graphics, tool);
    }

    // ---------------------------------------------------
    // SoundListener Methods

    @Override
    public void onPlaySound(int sound) {
        // A played sound can trigger a linked user message; ActMsgMap supplies the id, and only
        // ids that McHelper accepts as valid are started.
        int msg = ActMsgMap.getMsgBySoundId(sound);
        if (McHelper.isValidUserMsg(msg)) {
            actRunner.startUserMsgOnSub(msg);
        }
    }

    /**
     * Only the medley number is stored, under BgmInfo_dwMedlayNum.
     */
    @Override
    public void onPlayMedley(int medley, int duration) {
        // メドレー情報の更新
        McHelper.setLampValue(lot_defs.LampValueKey.BgmInfo_dwMedlayNum, medley, mcVariables);
    }

    // ---------------------------------------------------
    // ActRunner.Listener Methods

    @Override
    public void onStartMsg(int msgId) {
        // A non-negative value from the message table sets GounWaitCnt, which onUpdate then
        // decrements each frame; a negative value leaves the count alone.
        int value = ActMsgMap.getGounWaitCntValueByMsgId(msgId);
        if (value >= 0) {
            // 待機カウントの設定
            McHelper.setLampValue(lot_defs.LampValueKey.GounWaitCnt, value, mcVariables);
        }

        // These three message ids also trigger the fourth other-action sequence directly, without
        // push substitution.
        switch (msgId) {
            case 5442401:
            case 5442402:
            case 5442403:
                runSeq(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_OTHER_ACTION4, false);
                break;
        }
    }

    @Override
    public void onClearLamp(int msg) {
        // no operation
    }

    // =======================================================================
    // /* Debug */

    public void debugRunStage(int stage) {

        // Clears lines and the rot controller, then runs the chosen stage with a hard clear;
        // flags, recorder and push state that reset clears are left untouched.
        actRunner.clearAll(true, true);
        rotController.reset();
        runStage(stage, ClearLevel.Hard);

        onDebugStage();
    }

    public void onDebugStage() {
        // no operation
    }

    // =======================================================================
    // /* SAVE/LOAD */

    public void onActReplay() {
        /* 通常はなにもしない */
    }

    /**
     * Layout of the 26 ints: 0 save type, 1-5 push controller, 6 rot flag, 7-12 demo timer, 13
     * demoPlayed, 14-15 volumes, 16-21 message queue, 22 suppressesFreeplay, 23 cutinBlock, 24
     * suppressNextResetVolume, 25 suggestion state. dst ends at exactly 26. load reads the same
     * offsets, so a new field needs the same position in both methods and a larger array.
     */
    public void save() {

        // 記録の保存
        actRecorder.save();

        int[] saveParams = new int[10 + 16];
        saveParams[0] = JniFunction.SaveType.TYPE_ACTCONTROLLER.ordinal();
        int dst = 1;

        int[] pushControllerData = pushController.jnisave();
        // Exactly five ints are copied, so jnisave must return at least five; the timer and queue
        // copies below likewise take fixed counts of six.
        System.arraycopy(pushControllerData, 0, saveParams, dst, 5);
        dst += 5;

        // rotController
        saveParams[dst++] = rotController.save() ? 1 : 0;

        // demoタイマーセーブ
        int[] demoTimerData = demoTimer.save();
        System.arraycopy(demoTimerData, 0, saveParams, dst, 6);
        dst += 6;

        // saveDemoPlayed
        saveParams[dst++] = demoPlayed ? 1 : 0;

        // ボリュームデータ
        for (int i = 0; i < volumes.length; i++) {
            // floatToIntBits keeps the exact float, so intBitsToFloat in load restores the same
            // value.
            saveParams[dst++] = Float.floatToIntBits(volumes[i]);
        }

        // 追加メッセージ登録
        int[] qqdata = additionalCanMsgs.save();
        System.arraycopy(qqdata, 0, saveParams, dst, 6);
        dst += 6;

        // フリープレイ抑止フラグ
        saveParams[dst++] = suppressesFreeplay ? 1 : 0;

        // Stored as an ordinal, so reordering CutinBlock's constants would change what a saved
        // game restores.
        saveParams[dst++] = cutinBlock.ordinal();

        saveParams[dst++] = suppressNextResetVolume ? 1 : 0;

        // NormalSuggestion
        saveParams[dst++] = normalSuggestionController.save();

        // 保存実行
        JniFunction.setSaveParametersI(saveParams);
    }

    /**
     * The presentation is rebuilt from scratch before any saved field is read: lines are cleared,
     * the load stage started, the rot controller reset, and the recorder loaded into the runner.
     * The fields then follow in save's order, and rotController.reset comes before
     * rotController.load so the loaded flag is not reset again.
     */
    public void load() {

        // 全クリア
        actRunner.clearAll(true, true);
        // ロード時のステージを設定
        runStageOnLoad();
        rotController.reset();

        // 記録の復元
        actRecorder.load(actRunner);

        int[] saveParams = new int[10 + 16];
        // Slot 0 is set to the save type before the call, as in save, and the array is read back
        // after getSaveParametersI.
        saveParams[0] = JniFunction.SaveType.TYPE_ACTCONTROLLER.ordinal();

        JniFunction.getSaveParametersI(saveParams);

        int src = 1;
        pushController.jniload(Arrays.copyOfRange(saveParams, src, src + 5));
        src += 5;

        // rotController
        rotController.load(saveParams[src++] != 0);

        // demoタイマーロード
        demoTimer.load(Arrays.copyOfRange(saveParams, src, src + 6));
        src += 6;
        // The saved demoPlayed is skipped; a load starts with it cleared.
        src++;
        demoPlayed = false;

        // ボリュームデータ
        for (int i = 0; i < volumes.length; i++) {
            volumes[i] = Float.intBitsToFloat(saveParams[src++]);
        }

        // 追加メッセージ登録
        additionalCanMsgs.load(Arrays.copyOfRange(saveParams, src, src + 6));
        src += 6;

        // フリープレイ抑止フラグ
        suppressesFreeplay = saveParams[src++] != 0;

        // An ordinal outside CutinBlock's three constants throws ArrayIndexOutOfBoundsException.
        cutinBlock = CutinBlock.values()[saveParams[src++]];

        suppressNextResetVolume = saveParams[src++] != 0;

        // NormalSuggestion
        normalSuggestionController.load(saveParams[src++]);

        // デモキャンセルチェック
        cancelDemo();
        // toEnd moves the restored demo countdown to its end instead of resuming it from the saved
        // point.
        demoTimer.toEnd();

        // プッシュ有効化のシグナルを送る
        tool.sendEvent(196609, 2);
    }

    /**
     * Unlike runStage, it starts the load-time stage table without dropping lines, because load
     * has just called clearAll.
     */
    private void runStageOnLoad() {
        SeqTable seqTable = ModeDefault.getSeqOnLoad(mcVariables);
        actRunner.startSeqTable(seqTable);
    }
}
