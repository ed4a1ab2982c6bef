/*
 * Connects the main slot state machine to the sub-side presentation. It registers itself as the
 * tool's event listener, as the main state's filter and as the auto-play interval filter. Each
 * game-phase callback (bet, lever, start, stop, result, payout, replay, end of game) goes first to
 * the game-state object picked from McVariables and then to ActController, in that order.
 * McVariables holds the state that all three share. The class also answers main-side queries about
 * sounds, stop order, auto-play and input priority, and it persists its own flag and VirtualResult
 * through JniFunction's integer array.
 */
package mj4.net.commseed.mj4.slot.sub;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.gl2d.render.command.RenderingControl;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.mj4.data.SystemData;
import mj4.net.commseed.mj4.debug.DebugAction;
import mj4.net.commseed.mj4.slot.ToolBridge;
import mj4.net.commseed.mj4.slot.main.ATControl;
import mj4.net.commseed.mj4.slot.main.ATControlFilter;
import mj4.net.commseed.mj4.slot.main.MSPort;
import mj4.net.commseed.mj4.slot.main.MainState;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.map.CustomMap;
import mj4.net.commseed.mj4.slot.sub.map.ModeDefault;
import mj4.net.commseed.mj4.slot.sub.map.SystemSoundMap;
import mj4.net.commseed.mj4.slot.sub.model.GsBase;
import mj4.net.commseed.mj4.slot.sub.model.GsGroup;
import mj4.net.commseed.mj4.slot.sub.model.McAct;
import mj4.net.commseed.mj4.slot.sub.model.McConvert;
import mj4.net.commseed.mj4.slot.sub.model.McDefs;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.model.SubEventConsuming;
import mj4.net.commseed.mj4.slot.sub.model.UlcInit;
import mj4.net.commseed.mj4.slot.sub.model.UlcPenalty;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsBNS;
import mj4.net.commseed.mj4.slot.sub.model.atflow.GsMGPe;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsMCL;
import mj4.net.commseed.mj4.slot.sub.push.PushController;
import mj4.net.commseed.mj4.slot.widget.AutoPlayer;
import mj4.net.commseed.mj4.slot.widget.ReelMotor;

public class SlotSub implements EventListener, ATControlFilter, AutoPlayer.AutoPlayIntervalFilter {

    /**
     * Table IDs that findGamTable tries, in order, when a bet triggers the cancel act; only the
     * bet-kind table is tried.
     */
    private final static ActDefs.GAM_TBL_CTR_ID[] CANCEL_OF_BET
            = {ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_BET};

    /**
     * For the lever, the lever-kind table is tried first and the bet-kind table is the fallback,
     * because findGamTable returns the first non-null match.
     */
    private final static ActDefs.GAM_TBL_CTR_ID[] CANCEL_OF_LEVER
            = {ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR, ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_BET};

    /**
     * Set to null by abortGame, so no callback may reach this object after abortGame.
     */
    private ToolBridge tool;

    private McVariables mcVariables;

    private ActController actController;
    private VirtualResult virtualResult;
    /**
     * Auto-play support flag captured in onPrevLever from the sub status in force before the
     * lever; endOfAutoPlay compares the current flags against it. onResetGame sets it to 0.
     */
    private int apscFlag;
    /**
     * Makes cancelCommon run at most once between levers. onLever, onLeverPromotion and
     * onResetGame clear it; save and load carry it.
     */
    private boolean cancelPlayed;

    /**
     * McVariables is built before ActController because ActController receives it. Registration
     * with the tool and the main state comes last, after every field is assigned.
     */
    public SlotSub(ToolBridge tool, MainState slot) {
        this.tool = tool;
        this.mcVariables = new McVariables(tool, slot);
        this.actController = new ActController(tool, mcVariables);

        virtualResult = new VirtualResult();

        tool.addListener(this);
        slot.setFilter(this);
    }

    /**
     * Each sub-object's own abortGame runs before its reference is dropped. After this call, every
     * method that reaches tool, mcVariables, actController or virtualResult throws
     * NullPointerException.
     */
    public void abortGame() {
        this.tool = null;
        this.mcVariables.abortGame();
        this.mcVariables = null;

        this.actController.abortGame();
        this.actController = null;

        this.virtualResult = null;
    }

    /**
     * Copies the six customization settings from SystemData into McVariables and mirrors them into
     * vars slots 1 to 7; slots 1 and 2 both get the character value. CustomMap.handleCustomChar
     * runs last, so it sees the updated values.
     */
    private void syncCustomValue() {
        SystemData systemData = tool.systemData();

        mcVariables.customChar = systemData.customAvatar();
        mcVariables.customBgm = systemData.customBgm();
        mcVariables.customNaviVoice = systemData.customNaviVoice();
        mcVariables.customUwanoseVoice = systemData.customUwanoseVoice();
        mcVariables.customUwanoseSe = systemData.customUwanoseSe();
        mcVariables.customWinSe = systemData.customWinSe();

        mcVariables.vars[1] = mcVariables.customChar;
        mcVariables.vars[2] = mcVariables.customChar;
        mcVariables.vars[3] = mcVariables.customBgm;
        mcVariables.vars[4] = mcVariables.customNaviVoice;
        mcVariables.vars[5] = mcVariables.customUwanoseVoice;
        mcVariables.vars[6] = mcVariables.customUwanoseSe;
        mcVariables.vars[7] = mcVariables.customWinSe;

        CustomMap.handleCustomChar(mcVariables);
    }

    private void onSignal(int id) {
    }

    /**
     * Returns the raw stock counter from McVariables rather than a boolean.
     */
    public int isfakeBattle() {
        return mcVariables.mgpFakeBattleStock;
    }

    public int isstockBattle() {
        return mcVariables.mgpHidableBattleStock;
    }


    /**
     * syncCustomValue runs after UlcInit.reset, so vars slots 1 to 7 end up holding the SystemData
     * values whatever the reset wrote there.
     */
    public void onResetGame() {
        tool.setAutoPlayIntervalFilter(this);

        mcVariables.random().clearFlags();
        UlcInit.reset(mcVariables);

        syncCustomValue();
        actController.reset();

        cancelPlayed = false;

        this.apscFlag = 0;
    }

    /**
     * Snapshots the six custom values, resyncs them, then reports only the groups that changed.
     * Example: if only customWinSe goes from 2 to 3, changedSe is true and onCustomChanged(false,
     * false, true) runs; event 196613 is sent only when the BGM changed.
     */
    public void onActive() {
        int preCharR = mcVariables.customChar;
        int preBgm = mcVariables.customBgm;
        int preNaviVoice = mcVariables.customNaviVoice;
        int preUwanoseVoice = mcVariables.customUwanoseVoice;
        int preUwanoseSe = mcVariables.customUwanoseSe;
        int preWinSe = mcVariables.customWinSe;

        syncCustomValue();
        actController.onActive();

        boolean changedChar = preCharR != mcVariables.customChar;
        boolean changedBgm = preBgm != mcVariables.customBgm;
        boolean changedSe = (preNaviVoice != mcVariables.customNaviVoice)
                || (preUwanoseVoice != mcVariables.customUwanoseVoice)
                || (preUwanoseSe != mcVariables.customUwanoseSe)
                || (preWinSe != mcVariables.customWinSe);
        if (changedChar || changedBgm || changedSe) {
            actController.onCustomChanged(changedChar, changedBgm, changedSe);
            if (changedBgm) {
                tool.sendEvent(196613);
            }
        }

        // onEvent performs the same sync on event 66056.
        if (tool.random().omakeHighMode()) {
            UlcInit.syncOmakeHighMode(mcVariables);
        }
    }

    /**
     * Sub events are drained before ActController updates, so events queued since the last frame
     * are handled first in this frame.
     */
    public void onUpdate(Time tm) {
        processSubEvent();
        actController.onUpdate(tm);
    }

    /**
     * The cancel act runs before the bet action, so any cancel presentation comes first.
     */
    public void onBet() {
        runCancelOfBet();

        activeGs().betAction(mcVariables);
        actController.onActBet();
    }

    /**
     * Unlike the bet, the lever cancel is not forced: cancelAction still runs with a null kind
     * when no table matches. apscFlag is taken after the cancel and the pre-lever act.
     */
    public void onPrevLever() {
        runCancelOfLever();

        actController.onPrevActLev();

        Pls_UserStsCtrl.SUB_STS substs = mcVariables.c.subSts;
        ActDefs.CAN_ACT_KIND kind = McAct.canActKind(mcVariables);
        apscFlag = AutoPlaySupport.getFlag(substs, kind, mcVariables);
    }

    /**
     * In the SUB_STS_HPC_RUN status, a fixed ASX and lamp are started and the line exchange is
     * completed before the lever action runs.
     */
    public void onLever(DebugAction debugAction) {
        if (mcVariables.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_HPC_RUN) {
            actController.actRunner().startAsx(4681);
            actController.actRunner().startLamp(5312513);
            actController.actRunner().completeLineExchange();
        }

        // Stored before leverAction so the game state can read it during the lever.
        mcVariables.debugAction = debugAction;

        activeGs().leverAction(mcVariables);

        // The debug act is loaded after leverAction, on top of whatever the lever action selected,
        // and before ActController reacts to the lever.
        if (DebugAction.isType(DebugAction.Type.ACT, debugAction)) {
            McAct.loadAct(debugAction.getAct(), mcVariables);
        }

        actController.onActLev();

        // Paired with the DISABLE command in onEndOfOneGame and onEndOfLeverPromotion.
        tool.addRenderingControlCommand(RenderingControl.Command.ENABLE_VIDEO_SUSPENDABLE);

        mcVariables.sendOnGetHACT(McConvert.toHACountType(mcVariables.mainState));

        cancelPlayed = false;

        // The skip-play setting selects which special timing is tested for stopping auto-play.
        AutoPlaySupport.SpecialTiming timing = tool.systemData().isSkipPlay()
                ? AutoPlaySupport.SpecialTiming.SKIP_LEVER
                : AutoPlaySupport.SpecialTiming.LEVER;
        if (AutoPlaySupport.isPossible(timing, mcVariables)) {
            tool.tryStopAutoPlay();
        }

        DebugHelper.d("subSts", mcVariables.c.subSts);
    }

    public void onStart() {

    }

    public void onStarted() {
        activeGs().startedAction(mcVariables);
        actController.onActRel();
    }

    public void onReelRun() {

    }

    /**
     * The penalty check runs before the game state and ActController see the stop.
     */
    public void onStop(int offset, int stopOrder) {
        UlcPenalty.checkPenaltyByStop(offset, stopOrder, mcVariables);
        activeGs().stopAction(offset, stopOrder, mcVariables);
        actController.onActStop(offset, stopOrder);

        // Only the stop of reel offset 0 is checked against the STOP_1ST timing.
        if (offset == 0) {
            if (AutoPlaySupport.isPossible(AutoPlaySupport.SpecialTiming.STOP_1ST, mcVariables)) {
                tool.tryStopAutoPlay();
                return;
            }
        }
    }

    public void onStopped(int offset, int stopOrder, ReelMotor reelMotor) {
        // Tenpai is judged once, when reel offset 1 stops, using all stopped positions and the
        // stop order known so far.
        if (offset == 1) {
            MSPort slot = mcVariables.mainState;
            virtualResult.tenpaiJudgment(slot.stoppedPositions(), slot.stopOrder());

            if (virtualResult.tenpai()) {
                int path = SystemSoundMap.getTenpaiSound(mcVariables);
                tool.playSound(path, false, -1);
            }
        }

        actController.onActStopped(offset, stopOrder);
    }

    /**
     * hitJudgment runs before resultAction, so win() reflects this game. getPayoutSound and
     * getReplaySound read the sound messages computed here.
     */
    public void onResult() {
        MSPort slot = mcVariables.mainState;
        virtualResult.hitJudgment(slot.stoppedPositions(), slot.payout(), slot.controlType()
                , slot.hitarea(), mcVariables.c.subSts, mcVariables.c.naviKind);

        activeGs().resultAction(virtualResult.win(), mcVariables);
        actController.onActResult();
    }

    public void onPayout() {

    }

    public void onPayoutAdded() {
        activeGs().payoutAddedAction(mcVariables);
        actController.onPayoutAdded();
    }

    public void onReplay() {
        activeGs().replayAction(mcVariables);
        actController.onActReplay();
    }

    /**
     * Buffered events are flushed only after the game state and ActController have finished the
     * game.
     */
    public void onEndOfOneGame() {
        activeGs().finishAction(mcVariables);
        actController.onEndOfOneGame();

        mcVariables.flushBufferedEvent();

        tool.addRenderingControlCommand(RenderingControl.Command.DISABLE_VIDEO_SUSPENDABLE);

        if (AutoPlaySupport.isPossible(AutoPlaySupport.SpecialTiming.END_OF_ONE_GAME, mcVariables)) {
            tool.tryStopAutoPlay();
        }
    }

    /**
     * Runs a whole game's act sequence at once: cancel, lever, release, then stop and stopped for
     * reel 0 with stop order 0. The lever table is looked up with findDup rather than find.
     */
    public void onLeverPromotion(DebugAction debugAction) {
        SeqTable can = mcVariables.gamTbl.findDup(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR);
        actController.onActCanOfPromotion();

        activeGs().leverActionOfLeverPromotion(can, mcVariables);

       if (DebugAction.isType(DebugAction.Type.ACT, debugAction)) {
           McAct.loadAct(debugAction.getAct(), mcVariables);
        }

        actController.onActLevOfPromotion();

        tool.addRenderingControlCommand(RenderingControl.Command.ENABLE_VIDEO_SUSPENDABLE);

        actController.onActRel();

        actController.onActStop(0, 0);
        actController.onActStopped(0, 0);

        cancelPlayed = false;
    }

    /**
     * Forwards each reel stop made during lever promotion straight to ActController, with no
     * penalty check or game-state action.
     */
    public void onStoppedByLeverPromotion(int reelOffset, int stopOrder) {
        actController.onActStop(reelOffset, stopOrder);
        actController.onActStopped(reelOffset, stopOrder);
    }

    /**
     * Closes the promotion with result and end-of-game acts, without the flush or auto-play check
     * that onEndOfOneGame performs.
     */
    public void onEndOfLeverPromotion() {
        activeGs().finishActionOfLeverPromotion(mcVariables);
        actController.onActResult();
        actController.onEndOfOneGame();

        tool.addRenderingControlCommand(RenderingControl.Command.DISABLE_VIDEO_SUSPENDABLE);
    }

    /**
     * Reads the three positions from the reel motor, not from the main state, and judges the
     * promotion hit area against them.
     */
    public void onResultOfRLPromotion() {
        ReelMotor reelMotor = tool.slotView().reelMotor();
        int[] ps = {reelMotor.getPosition(0), reelMotor.getPosition(1), reelMotor.getPosition(2)};

        MSPort slot = mcVariables.mainState;
        virtualResult.hitJudgmentByPromotion(ps, slot.hitareaOfPromotion()
                , mcVariables.c.subSts);
    }

    public boolean isPit() {
        return true;
    }

    /**
     * Returning true consumes the event, so the main side does not evaluate it. In the three
     * selection statuses, event 77826 is consumed whenever the slot is not ready with PP. When it
     * is ready, 77826 is consumed only if selectedCharacter(false) returns false. The other
     * handled events are acted on but still passed on.
     */
    public boolean filterEvent(int event, int option) {
        switch (mcVariables.c.subSts) {
            case SUB_STS_MCL_3SL:
                switch (event) {
                    case 77825:
                        if (mcVariables.isSlotReadyWithPP()) {
                            GsMCL.selectedCharacter(true, mcVariables);
                        }
                        break;
                    case 77826:
                        if (mcVariables.isSlotReadyWithPP()) {
                            return !GsMCL.selectedCharacter(false, mcVariables);
                        }
                        return true;
                    case 77828:
                        GsMCL.selectedCharacter(true, mcVariables);
                        break;
                    case 77829:
                        GsMCL.moveCharCursor(-1, mcVariables);
                        break;
                    case 77830:
                        GsMCL.moveCharCursor(1, mcVariables);
                        break;
                }
                break;
            case SUB_STS_MGP_3SL:
                switch (event) {
                    case 77825:
                        if (mcVariables.isSlotReadyWithPP()) {
                            GsMGPe.selectedCharacter(true, mcVariables);
                        }
                        break;
                    case 77826:
                        if (mcVariables.isSlotReadyWithPP()) {
                            return !GsMGPe.selectedCharacter(false, mcVariables);
                        }
                        return true;
                    case 77828:
                        GsMGPe.selectedCharacter(true, mcVariables);
                        break;
                    case 77829:
                        GsMGPe.moveCharCursor(-1, mcVariables);
                        break;
                    case 77830:
                        GsMGPe.moveCharCursor(1, mcVariables);
                        break;
                }
                break;
            case SUB_STS_BNS_3SL:
                switch (event) {
                    case 77825:
                        if (mcVariables.isSlotReadyWithPP()) {
                            GsBNS.selectedCharacter(true, mcVariables);
                        }
                        break;
                    case 77826:
                        if (mcVariables.isSlotReadyWithPP()) {
                            return !GsBNS.selectedCharacter(false, mcVariables);
                        }
                        return true;
                    case 77828:
                        GsBNS.selectedCharacter(true, mcVariables);
                        break;
                    case 77829:
                        GsBNS.moveCharCursor(-1, mcVariables);
                        break;
                    case 77830:
                        GsBNS.moveCharCursor(1, mcVariables);
                        break;
                }
                break;
            // In SUB_STS_PRC_STR, only event 77826 is filtered, and only while push input is
            // enabled.
            case SUB_STS_PRC_STR:
                if (event == 77826) {
                    // プッシュ有効時は親には評価させない
                    PushController push = actController.pushController();
                    if (push.isEnabled()) {
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    public boolean filterLever() {
        return false;
    }

    /**
     * The stage ASX comes from the default mode's sequence at index 0.
     */
    public int stageAsxId() {
        return ModeDefault.getSeq(0, mcVariables).asxId();
    }

    public int getBetSound(int lamp) {
        return SystemSoundMap.getBetSound(lamp, mcVariables);
    }

    public int getWaitSound() {
        return SystemSoundMap.getWaitSound(mcVariables);
    }

    public int getStartSound() {
        return SystemSoundMap.getStartSound(mcVariables);
    }

    public int getStopSound() {
        return SystemSoundMap.getStopSound(mcVariables);
    }

    /**
     * The coin count is not used; the sound depends only on the messages from the last
     * hitJudgment.
     */
    public int getPayoutSound(int coin) {
        return SystemSoundMap.getResultSound(virtualResult.soundUserMsgs());
    }

    public int getReplaySound() {
        return SystemSoundMap.getResultSound(virtualResult.soundUserMsgs());
    }

    public boolean isRequiresStopOnPayouted(int coin) {
        return SystemSoundMap.isRequiresStopOnPayouted(coin);
    }

    /**
     * Auto-play ends if the flag for the current sub status or for the reserved sub status meets
     * the end condition relative to apscFlag, or if the hit area alone ends it.
     */
    public boolean endOfAutoPlay(SystemData.AutoPlayStopCondition condition) {
        ActDefs.CAN_ACT_KIND kind = McAct.canActKind(mcVariables);
        int apsf = AutoPlaySupport.getFlag(mcVariables.c.subSts, kind, mcVariables);
        int napsf = AutoPlaySupport.getFlag(mcVariables.reserveSubSts, kind, mcVariables);

        return AutoPlaySupport.isEnd(apsf, this.apscFlag, condition)
                || AutoPlaySupport.isEnd(napsf, this.apscFlag, condition)
                || AutoPlaySupport.isEndByHitarea(condition, mcVariables);
    }

    @Override
    public int getRecommendedStopOrder() {
        return mcVariables.c.naviKind.getRecommendedStopOrder();
    }

    @Override
    public boolean permitsATControl(ATControl.ReturnTuple ret, int stopOrder) {
        // NaviKindで指定された順番以外の押し順はさせない
        return mcVariables.c.naviKind.isValidStopOrder(stopOrder);
    }

    /**
     * In the three selection statuses, 77828 is returned while no character is selected, whatever
     * the push state. Otherwise the push key is returned when push can act and either allow is
     * true or push is complete. 0 means no prior input.
     */
    public int getPriorInputEvent(boolean allow) {
        PushController push = actController.pushController();
        switch (mcVariables.c.subSts) {
            case SUB_STS_MCL_3SL:
            case SUB_STS_MGP_3SL:
            case SUB_STS_BNS_3SL:
                if (mcVariables.charSelectState != McDefs.SelectCursorState.SELECTED) {
                    return 77828;
                }
                break;
        }

        if (push.canPlayAction() && (allow || push.isComple())) {
            return push.getRequestKey();
        } else {
            return 0;
        }
    }

    public boolean canStop(int offset, int stopOrder) {
        return StopSupport.isValidStopOrder(offset, stopOrder, mcVariables);
    }

    public int getSmartStopOrder(int stopOrder) {
        return StopSupport.stopOrder(stopOrder, mcVariables);
    }

    public int getAimStopPosition(int offset, int stopOrder) {
        return StopSupport.aimStopPosition(offset, stopOrder, mcVariables);
    }

    /**
     * Returns the smaller of the given interval and half the barrage coefficient while push
     * barrage input is active. Example: a coefficient of 0.2 gives 0.1, so 0.3 becomes 0.1 and
     * 0.05 stays 0.05.
     */
    @Override
    public float filterAutoPlayInterval(float interval) {
        PushController push = actController.pushController();
        if (push.isEnabled() && push.barragesOfInput()) {
            float multiplier = 0.5f * SystemData.barrageAutoPlaySpeedCoef();
            return (multiplier < interval) ? multiplier : interval;
        } else {
            return interval;
        }
    }

    public int asxLateCount() {
        return actController.asxLateCount();
    }

    /**
     * Customization may change only while the main slot reports ready.
     */
    public boolean canCustomBeChanged() {
        return tool.slot().isReady();
    }

    public void onStartSkipGame() {
        actController.onStartSkipGame();
    }

    /**
     * During a skipped game, the selection statuses call selectedCharacter with false on every
     * update.
     */
    public void onUpdatingSkipGame() {
        switch (mcVariables.c.subSts) {
            case SUB_STS_MCL_3SL:
                GsMCL.selectedCharacter(false, mcVariables);
                break;
            case SUB_STS_MGP_3SL:
                GsMGPe.selectedCharacter(false, mcVariables);
                break;
            case SUB_STS_BNS_3SL:
                GsBNS.selectedCharacter(false, mcVariables);
                break;
        }
    }

    public void onCompletedSkipGame() {
        actController.onCompletedSkipGame();
    }

    public boolean isPossibleStopAutoPlayByLeverOnSkipGame() {
        return AutoPlaySupport.isPossible(AutoPlaySupport.SpecialTiming.SKIP_LEVER, mcVariables);
    }

    /**
     * idx must lie within vars; otherwise ArrayIndexOutOfBoundsException is thrown. Slots 1 to 7
     * are overwritten by the next syncCustomValue.
     */
    public void setScriptVar(int idx, int value) {
        mcVariables.vars[idx] = value;
    }

    /**
     * Pulls until the queue returns null, so events posted while an event is handled are processed
     * in the same call. Each event goes to the game state before ActController.
     */
    public void processSubEvent() {
        SubEvent evt;

        while ((evt = mcVariables.pullSubEvent()) != null) {
            activeGs().subEventAction(evt, mcVariables);
            actController.onSubEvent(evt);
        }
    }

    /**
     * Exposes processSubEvent through the SubEventConsuming interface.
     */
    private SubEventConsuming subEventConsumer = new SubEventConsuming() {
        @Override
        public void consume() {
            processSubEvent();
        }
    };

    private void runCancelOfBet() {
        cancelCommon(CANCEL_OF_BET, true);
    }

    private void runCancelOfLever() {
        cancelCommon(CANCEL_OF_LEVER, false);
    }

    /**
     * When force is true (bet) and no table matches, nothing runs and cancelPlayed stays false.
     * After cancelAction and the sub-event drain, the table is read again, so ActController gets
     * it as it stands then. cancelPlayed is set only at the end.
     */
    private void cancelCommon(ActDefs.GAM_TBL_CTR_ID[] cters, boolean force) {
        if (cancelPlayed) {
            return;
        }

        SeqTable can = findGamTable(cters);
        if (force && (can == null)) {
            return;
        }

        ActDefs.CAN_ACT_KIND altCan = getCancelKind(can);
        activeGs().cancelAction(altCan, mcVariables);
        processSubEvent();

        can = findGamTable(cters);
        actController.onActCan(can);
        activeGs().afterCancelAction(mcVariables);

        mcVariables.applyAddSlumpHistory();

        cancelPlayed = true;
    }

    /**
     * Returns the first non-null table in array order, or null when none matches or the array is
     * empty.
     */
    private SeqTable findGamTable(ActDefs.GAM_TBL_CTR_ID[] ids) {
        for (ActDefs.GAM_TBL_CTR_ID id : ids) {
            SeqTable table = mcVariables.gamTbl.find(id);

            if (table != null) {
                return table;
            }
        }

        return null;
    }

    /**
     * Returns null for a null table, which cancelAction then receives as the kind.
     */
    private static ActDefs.CAN_ACT_KIND getCancelKind(SeqTable can) {
        return (can != null) ? can.valueOfCanActKind() : null;
    }

    /**
     * Dispatch follows subStsForAction, not c.subSts, so the acting game state can differ from the
     * status used by the filters.
     */
    private GsBase activeGs() {
        return GsGroup.activeGs(mcVariables.subStsForAction);
    }

    /**
     * Event 66056 repeats the high-mode sync done in onActive; 196609 passes its value to
     * onSignal.
     */
    @Override
    public void onEvent(Object obj, int type, int val) {
        switch (type) {
            case 66056:
                if (tool.random().omakeHighMode()) {
                    UlcInit.syncOmakeHighMode(mcVariables);
                }
                break;
            case 196609:
                onSignal(val);
                break;
        }
    }

    /**
     * Saves mcVariables, then actController, then three ints: the save-type ordinal, cancelPlayed
     * as 1 or 0, and the VirtualResult state.
     */
    public void save() {
        mcVariables.save();
        actController.save();

        JniFunction.setSaveParametersI(new int[]
                {
                        JniFunction.SaveType.TYPE_SLOTSUB.ordinal(),
                        cancelPlayed ? 1 : 0,
                        virtualResult.save()
                });
    }

    /**
     * A load from stock restores only McVariables and keeps this object's flag and result.
     */
    public void load(boolean fromStock) {
        mcVariables.load(fromStock);
        if (!fromStock) {
            actController.load();

            // Same three-slot layout as save; slot 0 carries the type ordinal before the read.
            int[] saveParams = new int[3];
            saveParams[0] = JniFunction.SaveType.TYPE_SLOTSUB.ordinal();

            JniFunction.getSaveParametersI(saveParams);
            cancelPlayed = saveParams[1] != 0;
            virtualResult.load(saveParams[2]);

            // The selection events for SUB_STS_MCL_3SL and SUB_STS_BNS_3SL are posted again; they
            // are handled at the next processSubEvent, which onUpdate calls.
            switch (mcVariables.c.subSts) {
                case SUB_STS_MCL_3SL:
                    mcVariables.postSubEvent(SubEvent.START_MCL_SELECT_CHAR);
                    break;
                case SUB_STS_BNS_3SL:
                    mcVariables.postSubEvent(SubEvent.READY_BONUS);
                    break;
            }
        }
    }
}
