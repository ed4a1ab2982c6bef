/*
 * Drives three slot reels through scripted and stepwise animations, using the ReelMotor and
 * StopButtons of the tool's slot view and a ReelController. Callers start a sequence: the
 * repeating piku script (readyPseudo), a start action (setStartAction, armed on the next reel
 * start), a promotion (startPromotion), an extra CZ (startExtraCZ) or a ZYR sequence
 * (startZYROnLever / startZYROnBet). Each frame, onReelUpdate advances the state machine of every
 * active sequence. It does this either by feeding elapsed time to a ReelScripter and adding its
 * offsets to recorded start positions, or by moving positions by deltaTime times MOVE_ONE and
 * snapping a reel once it crosses a target. Stop presses arrive through onEvent and onReelSkip
 * jumps every sequence to its final positions. save/load persist the shared fields as one flat int
 * array.
 */
package mj4.net.commseed.mj4.slot.widget;

import java.io.IOException;
import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.time.TimeMeasure;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.mj4.slot.ToolBridge;
import mj4.net.commseed.mj4.slot.main.MainDefs.MCL_ACT;
import mj4.net.commseed.mj4.slot.main.MainDefs.ZYR_ACT;
import mj4.net.commseed.mj4.slot.main.ReelController;

/** リール制御動作クラス */
public class ReelManipulator implements ReelMotor.Manipulatable, EventListener {
    /** リール制御用ツールインターフェイス */
    private ToolBridge tool;
    /** リール制御インターフェイス */
    private ReelController reelController;

    /** フリーズ開始のロックインデックス */
    private static final int[] BAR_POS = new int[]{18, 3, 9};
    /** フリーズ開始のロックインデックス */
    private static final int[] SEV_POS = new int[]{6, 14, 14};
    /** リスタートフリーズ再開のロックインデックス */
    private static final int[] SEV_RESTART_POS = new int[]{5, 14, 14};
    /** チェリーのライン停止のインデックス */
    private static final int CHERRY_POS = 18;
    /** スプテのライン停止のインデックス */
    private static final int SPTKE_POS = 0;

    /** 単位時間あたりのリール移動量 */
    private static final float MOVE_ONE = 245.0f / 10.0f;

    /** ピクの時間あたり移動シーケンス */
    private static final int[][] SCRIPT_PIKU = new int[][]
            {
                    {32771, 470}, {32770, 33, 83},
                    {32771, 30}, {32770, 33, -83},
            };
    /** ロック１の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_LOCK1 = new int[][]
            {
                    {32769, 160, -1500},
                    {32771, 2960},
            };
    /** ロック２の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_LOCK2 = new int[][]
            {
                    {32769, 160, -1500},
                    {32771, 2960},
                    {32773, 393234, 0},
                    {32769, 100, -416},
                    {32769, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32775, 100, -416},
                    {32775, 100, 416},
                    {32775, 100, -416},
                    {32775, 100, 416},
                    {32771, 2500},
            };
    /** ロック３の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_LOCK3 = new int[][]
            {
                    {32769, 160, -1500},
                    {32771, 2960},
                    {32773, 393234, 0},
                    {32769, 100, -416},
                    {32769, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32774, 100, -416},
                    {32774, 100, 416},
                    {32775, 100, -416},
                    {32775, 100, 416},
                    {32775, 100, -416},
                    {32775, 100, 416},
                    {32771, 2500},
                    {32773, 393217, 0},
                    {32769, 20000, -185500},
                    {32771, 3300},
                    {32773, 393235, 0},
            };
    /** プロモーションの時間あたり移動シーケンス */
    private static final int[][] SCRIPT_PROMOTION = new int[][]
            {
                    {32774, 150, 1000},
                    {32771, 1260},
                    {32774, 300, 2000},
                    {32771, 1250},
            };
    /** チェリーフリーズの時間あたり移動シーケンス */
    private static final int[][] SCRIPT_CHERRY = new int[][]
            {
                    {32771, 2500},
                    {32769, 300, 2000},
                    {32771, 400},
            };

    /** 初回リバース時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_FIRST = new int[][]
            {
                    {32771, 1900},
                    {32773, 393240, 0},
            };
    /** ベット時の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_MAXBET = new int[][]
            {
                    {32769, 320, -3000},
                    {32773, 393241, 0},
            };

    /** 当選時の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_HIT = new int[][]
            {
                    {32769, 210, 3000},
                    {32771, 3500},
                    {32773, 393240, 0},
            };
    /** はずれ時の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_HAZURE = new int[][]
            {
                    {32771, 2000},
                    {32773, 393240, 0},
            };
    /** リバイバル1時の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_REVIVAL1 = new int[][]
            {
                    {32771, 2000},
                    {32773, 393217, 0},
                    {32769, 210, 3000},
                    {32771, 3500},
                    {32773, 393240, 0},
            };
    /** リバイバル2時の時間あたり移動シーケンス */
    private static final int[][] SCRIPT_ZYR_REVIVAL2 = new int[][]
            {
                    {32771, 2000},
                    {32773, 393240, 0},
            };

    /** リールがストッピングされたか */
    private boolean[] reelStop;
    /** 開始時のスタート位置 */
    private float[] startPosition;
    /** 各リールの次の開始時間 */
    private float[] randomStartTime;
    /** 開始時間の計測 */
    private TimeMeasure startTime;
    /** シナリオ実行 */
    private ReelScripter scripter;
    /**
     * Per-frame displacement of each reel during an extra CZ. onReelUpdate subtracts it from
     * startPosition, so a positive value moves a reel toward lower positions (checked with
     * isPass), a negative one toward higher positions (checked with isPassReverse), and zero
     * leaves it still.
     */
    private float[] reelMove;
    /** プロモーション種類 */
    public enum PromotionType
    {
        /**
         * Ordinals of this enum are written by save() and read back by index in load(), so
         * inserting or reordering constants changes the meaning of saved data.
         */
        NONE,//無し
        NUP_TKE,//非スルースプテ
        NUP_CHY,//非スルーチェリー
        NUP_RCH,//非スルー赤７
        NUP_BAR,//非スルーBar狙い
        SUP_TKE,//スルースプテ
        SUP_RCH,//スルー赤７
        SEVEN_FREEZE,//赤7スペシャル
        HIYOKO_CHERRY,//ピヨピヨバイス
        HPC_REVIVAL,//HPC/リバイバル
        SECOND_FREEZE,
        SEVEN_RESTART,
    };

    /** 開始動作の種類 */
    public enum StartActionType
    {
        /**
         * Ordinal is persisted by save(). LOCK1 to LOCK3 map to SCRIPT_LOCK1 to SCRIPT_LOCK3
         * through LOCKS/LOCKS_SCRIPTS, while PSEUDO_RANDOM_START releases reels one at a time by
         * randomStartTime and runs no script.
         */
        NONE,//なし
        LOCK1,//ロック1
        LOCK2,//ロック2
        LOCK3,//ロック3
        PSEUDO_RANDOM_START,
    }

    /** プロモーションタイプと現在状態 */
    private PromotionType promotionType;
    /**
     * Steps of the promotion state machine advanced in onReelUpdate. Each PromotionType enters at
     * its own state in startPromotion, and the state chains in onReelUpdate lead to END, which
     * sends 393236 and clears promotionType. Ordinal is persisted by save().
     */
    private enum PromotionState
    {
        READY,//準備完了
        STOP1,//１つ停止
        FREEZE,//フリーズに移行
        ROLL,//ロール
        STOP_SP,//スルされたリールを停止
        STOP_SP_WAIT,//スルされたリールを停止待ち
        CHERRY_STOP,//チェリー引き込み開始
        CHERRY_RESTART,//チェリーリスタート開始
        CHERRY_STOP_ALL,//全リールフリーズ解除
        CHERRY_FREEZE,//チェリーフリーズされたリール
        HIYOKO_START,//ピヨピヨバイス開始
        HIYOKO_ROLL,//ピヨピヨバイスロール
        HPC_REVIVAL_START,//ＨＰＣリバイバルＳＴ
        HPC_REVIVAL_STOP,//ＨＰＣリバイバル停止
        HPC_REVIVAL_FREEZE,//ＨＰＣリバイバルフリーズ停止
        SECOND_FREEZE_1,//セカンドフリーズ開始まち
        SECOND_FREEZE_2,//セカンドフリーズ実行中
        SEVEN_RESTART_READY,//赤7リスタート停止
        SEVEN_RESTART_START,//赤7リスタ-ト開始待ち
        SEVEN_RESTART_ROLL,//赤7リスタ-ト中
        END,//終了
    };

    /**
     * Current step for promotionType; it is only acted on while promotionType is not NONE.
     */
    private PromotionState promotionState;
    /**
     * Left-reel target computed by getPromotionPos in startPromotion. STOP1 later pins reel 0
     * there and uses it as the base for SCRIPT_PROMOTION.
     */
    private int promotionLeftPos;
    /**
     * LOCKS and LOCKS_SCRIPTS are parallel: the index of a start action in LOCKS selects its
     * script. getLockScript returns null for any action not listed, and that null is how isLock
     * decides.
     */
    private static final StartActionType[] LOCKS = new StartActionType[]{StartActionType.LOCK1, StartActionType.LOCK2, StartActionType.LOCK3};
    private static final int[][][] LOCKS_SCRIPTS = new int[][][]{SCRIPT_LOCK1, SCRIPT_LOCK2, SCRIPT_LOCK3};

    /**
     * PROMOTION_TYPE, PROMOTION_HITAREA and PROMOTION_POSITION are parallel by index.
     * startPromotion finds the type's index here and uses it to pick the hit area passed to
     * ReelController.setup and the row of left-reel positions.
     */
    private static final PromotionType[] PROMOTION_TYPE = new PromotionType[]
            {
                    PromotionType.NUP_TKE,
                    PromotionType.NUP_CHY,
                    PromotionType.NUP_RCH,
                    PromotionType.NUP_BAR,
                    PromotionType.SUP_TKE,
                    PromotionType.SUP_RCH,
            };
    private static final ReelController.StpHitarea[] PROMOTION_HITAREA = new ReelController.StpHitarea[]
            {
                    ReelController.StpHitarea.S__8_117,
                    ReelController.StpHitarea.S__4_113,
                    ReelController.StpHitarea.S__9_118,
                    ReelController.StpHitarea.S__5_114,
                    ReelController.StpHitarea.S__6_115,
                    ReelController.StpHitarea.S__7_116,
            };
    /**
     * Entries are compared against a position minus one, and getPromotionPos adds one back. So the
     * row {17} yields a left-reel stop at 18, and {3, 8, 15, 20} yields 4, 9, 16 or 0 (21 wraps to
     * 0).
     */
    private static final int[][] PROMOTION_POSITION = new int[][]
            {
                    new int[]{3, 8, 15, 20},
                    new int[]{17},
                    new int[]{3, 8, 15, 20},
                    new int[]{17},
                    new int[]{17},
                    new int[]{17},
            };

    /** 手動回転の速度倍率 */
    private float speed;
    /**
     * Extra CZ steps: after a ramp-up, reels 0 and 2 stop on BAR_POS, restart and stop on SEV_POS,
     * then restart again and stop on BAR_POS or SEV_POS depending on mclAct. Reel 1 then spins
     * until event 65556 arrives. Ordinal is persisted by save().
     */
    private enum ExtraCZState
    {
        READY,
        START,
        STOP_STEP1,
        WAIT_STEP1,
        STOP_STEP2,
        WAIT_STEP2,
        STOP_BAR,
        STOP_SEV,
        WAIT_CENTER,
        STOP_CENTER,
        END,
    }
    /**
     * ZYR steps. startZYROnLever enters HIT, HAZURE, REVIVAL1, REVIVAL2 or FIRST_REVERCE, and
     * startZYROnBet enters MAXBET. The scripted states finish at END, which hands the reels back
     * to the motor. Ordinal is persisted.
     */
    private enum ZYRState
    {
        READY,
        FIRST_REVERCE,
        FIRST_STOP_BAR,
        FIRST_FREEZE,
        MAXBET,
        HIT,
        HAZURE,
        REVIVAL1,
        REVIVAL2,
        END,
    }
    /**
     * Extra CZ act being played. MCL_ACT_MAX_xxx is the idle value set by reset(), and every extra
     * CZ check in this class compares against it.
     */
    private MCL_ACT mclAct;
    /** 引き込みタイプ */
    private ExtraCZState extraCZState;

    /** ピクの状態 */
    private boolean isPiku;

    /** 開始動作タイプ */
    private StartActionType startActionType;
    /** 開始時スタートボタンが使えるか */
    private boolean usableStartAction;

    /**
     * ZYR step, advanced only while isZyrAction is true; isFullRunningOfManipulating reads it
     * directly.
     */
    private ZYRState zyrState;
    /**
     * Act chosen by startZYROnLever; onReelSkip reads it to decide whether the reels snap to
     * BAR_POS.
     */
    private ZYR_ACT zyrAct;
    /**
     * Set by startZYROnLever/startZYROnBet and cleared by the ZYR END state; while it is set,
     * readyPseudo returns at once.
     */
    private boolean isZyrAction;

    /** 初期化メソッド */
    public ReelManipulator(ToolBridge tool, ReelController reelController)
    {
        this.tool = tool;
        // Registers this instance with the tool so that stop events reach onEvent.
        this.tool.addListener(this);

        this.reelController = reelController;
        startPosition = new float[3];
        startTime = new TimeMeasure();
        scripter = new ReelScripter(this.tool.globalListener());
        reelStop = new boolean[3];
        randomStartTime = new float[3];
        reelMove = new float[3];
        // reset() fills reelStop, randomStartTime and reelMove, so these arrays must be allocated
        // before this call.
        reset();
    }

    /** ゲーム終了解放処理の実行 */
    public void abortGame()
    {
        // Drops every reference and shuts the scripter down. The instance must not be used
        // afterwards, because each method dereferences these fields.
        tool = null;
        reelController = null;
        startPosition = null;
        startTime = null;
        scripter.abortGame();
        scripter = null;
        reelStop = null;
        randomStartTime = null;
        reelMove = null;
    }

    /** リセット処理 */
    public void reset()
    {
        // Returns piku, start action, promotion, extra CZ and ZYR to their idle values in one
        // call. startPosition is left as is, because each sequence records fresh start positions
        // when it begins.
        startTime.clear();
        scripter.reset(null);

        isPiku = false;

        startActionType = StartActionType.NONE;
        usableStartAction = false;

        promotionType = PromotionType.NONE;
        promotionState = PromotionState.READY;
        promotionLeftPos = 0;

        Arrays.fill(reelStop, false);
        Arrays.fill(randomStartTime, 0);

        speed = 0.0f;
        mclAct = MCL_ACT.MCL_ACT_MAX_xxx;
        extraCZState = ExtraCZState.READY;

        zyrState = ZYRState.READY;
        // ZYR_ACT_NON is also the act that startZYROnLever maps to HAZURE.
        zyrAct = ZYR_ACT.ZYR_ACT_NON;
        isZyrAction = false;

        Arrays.fill(reelMove, 0);
    }
    /** ストップボタン先行タップ処理 */
    public int getPriorInputEvent(boolean rota)
    {
        // Converts a stop press made ahead of time into an event. It returns 0 for none, or
        // 65555/65556/65557, which onEvent maps to reels 0, 1 and 2. It returns 65537 during STOP1
        // and FREEZE, or while motor().isAnyReadyToRunning() holds. During piku nothing is queued.
        if (isPiku)
        {
            return 0;
        }
        if (promotionType != PromotionType.NONE)
        {
            switch (promotionState)
            {
                case STOP1:
                case FREEZE:
                    return 65537;
                case ROLL:
                    // Once every reel is running, the press targets the lowest-indexed reel not
                    // yet stopped, so repeated presses stop the reels left to right.
                    if (motor().isAnyReadyToRunning())
                    {
                        return 65537;
                    }
                    if (!reelStop[0])
                    {
                        return 65555;
                    }
                    if (!reelStop[1])
                    {
                        return 65556;
                    }
                    if (!reelStop[2])
                    {
                        return 65557;
                    }
                    break;
                case CHERRY_STOP:
                    // Only reel 0 can be stopped in CHERRY_STOP; promotionReelStop sends it to
                    // CHERRY_POS + 1.
                    return motor().isAnyReadyToRunning() ? 65537 : 65555;
                case HIYOKO_ROLL:
                    //停止していない最初のリールを停止
                    if (!reelStop[0])
                    {
                        return 65555;
                    }
                    if (!reelStop[1])
                    {
                        return 65556;
                    }
                    if (!reelStop[2])
                    {
                        return 65557;
                    }
                    break;
                case SEVEN_RESTART_ROLL:
                    //左リール停止
                    return 65555;
                default:
                    break;
            }
        }
        // During an extra CZ only WAIT_CENTER accepts an early press. It maps to the reel 1 event,
        // which moves the sequence to STOP_CENTER.
        if (mclAct != MCL_ACT.MCL_ACT_MAX_xxx)
        {
            switch (extraCZState)
            {
                case WAIT_CENTER:
                    return 65556;
                default:break;
            }
        }
        return 0;
    }

    /** 擬似乱数開始 */
    public void readyPseudo()
    {
        // A running ZYR sequence keeps the reels, so piku cannot start on top of it.
        if (isZyrAction)
        {
            return;
        }
        if (promotionType == PromotionType.HIYOKO_CHERRY)
        {
            // An unfinished HIYOKO_CHERRY promotion is closed by placing reel 0 on CHERRY_POS in
            // both the motor and the controller. promotionType becomes NONE, so the END case in
            // onReelUpdate does not run for it.
            promotionType = PromotionType.NONE;
            promotionState = PromotionState.END;
            motor().resetPositionWithPost(0, CHERRY_POS);
            reelController.setStoppedPosition(0, CHERRY_POS);
            motor().setManualControl(false);
        }
        //擬似乱数開始動作をリセット
        startActionType = StartActionType.NONE;
        // With usableStartAction false, onReelUpdate does not run a leftover start action
        // alongside piku.
        usableStartAction = false;
        //開始位置記録
        isPiku = true;
        // These positions are the base the piku offsets are added to, and endPiku restores them
        // when piku stops.
        for (int i = 0; i < startPosition.length; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        startTime.start();
        // onReelUpdate restarts this script and startTime each time the script completes, so piku
        // loops until endPiku is called.
        scripter.reset(SCRIPT_PIKU);
        motor().setManualControl(true);
    }

    /** 開始動作指定 */
    public void setStartAction(StartActionType startActionType)
    {
        // Only records the action. On the next reel start, initData loads its script or its manual
        // hold and sets usableStartAction.
        this.startActionType = startActionType;
        usableStartAction = false;
    }

    /** リールプロモーション指定 */
    public void startPromotion(PromotionType promotionType)
    {
        // Shared setup ends piku, clears reelStop, and records start positions and startTime. The
        // timed states measure from that clock, and HPC_REVIVAL_START rolls from those positions.
        this.promotionType = promotionType;
        //ピク動作終了
        endPiku();
        //リール停止リセット
        Arrays.fill(reelStop, false);
        //開始位置記録
        for (int i = 0; i < startPosition.length; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        startTime.start();

        if (this.promotionType == PromotionType.SEVEN_FREEZE)
        {
            // The motor spins and the stop buttons are enabled; CHERRY_STOP then waits for reel 0
            // to be stopped by promotionReelStop.
            motor().start();
            stopButtons().activate(true);
            promotionState = PromotionState.CHERRY_STOP;
        }
        else if (this.promotionType == PromotionType.HIYOKO_CHERRY)
        {
            // Waits in HIYOKO_START until all three reels have stopped before taking manual
            // control.
            promotionState = PromotionState.HIYOKO_START;
        }
        else if (this.promotionType == PromotionType.HPC_REVIVAL)
        {
            motor().setManualControl(true);
            promotionState = PromotionState.HPC_REVIVAL_START;
        }
        else if (this.promotionType == PromotionType.SECOND_FREEZE)
        {
            // Stop buttons stay locked until SECOND_FREEZE_2 or onReelSkip releases them. Only
            // reels still running come under manual control, so stopped reels keep their
            // positions.
            stopButtons().rmLock(true);
            for (int i = 0; i < 3; i++)
            {
                if (motor().isRunning(i))
                {
                    motor().setManualControl(i, true);
                }
            }
            promotionState = PromotionState.SECOND_FREEZE_1;
        }
        else if (this.promotionType == PromotionType.SEVEN_RESTART)
        {
            motor().setManualControl(true);
            for (int i = 0; i < 3; i++)
            {
                // A reel already on its SEV_RESTART_POS entry counts as stopped, so
                // SEVEN_RESTART_READY does not roll it.
                reelStop[i] = motor().getPosition(i) == SEV_RESTART_POS[i];
            }
            promotionState = PromotionState.SEVEN_RESTART_READY;
        }
        else {
            motor().setManualControl(true);

            // The type's index selects the hit area and left-reel row. A type not in
            // PROMOTION_TYPE, or a setup IOException, sends 393236 at once and skips the rest of
            // the setup.
            int index = ArrayHelper.findToIndex(PROMOTION_TYPE, this.promotionType);
            if (index < 0)
            {
                tool.sendEvent(393236, this.promotionType.ordinal());
                return;
            }
            try {
                reelController.setup(ReelController.StpGameMode.PROMOTE, PROMOTION_HITAREA[index], 3);
            } catch (IOException e) {
                tool.sendEvent(393236, this.promotionType.ordinal());
                return;
            }
            reelController.getStopPosition(0, 0);//スルーポジ更新
            // Example with NUP_TKE (row {3, 8, 15, 20}) and reel 0 at 12: getPromotionPos searches
            // back from 11, finds 8 and returns 9.
            promotionLeftPos = getPromotionPos(index, motor().getPosition(0));

            motor().start();
            // Reel 0 is released to stop on its target, while reels 1 and 2 stay under manual
            // control for the freeze.
            motor().setManualControl(0, false);
            motor().setManualControl(1, true);
            motor().setManualControl(2, true);
            motor().stop(0, promotionLeftPos);
            // If reel 0 already sits on a valid stop, the target equals its current position, so
            // its speed is zeroed to halt it in place. For example, at 9 with row {3, 8, 15, 20},
            // 8 is in the row.
            if (isPromotionPosSame(index, motor().getPosition(0)))
            {
                motor().setSpeed(0, 0);
            }
            // Marking reel 0 stopped makes ROLL and getPriorInputEvent direct later presses to
            // reels 1 and 2.
            reelStop[0] = true;
            promotionState = PromotionState.STOP1;
        }
    }
    /**
     * Clears all sequences through reset(), records start positions and takes manual control of
     * all reels; onReelUpdate then walks extraCZState from READY.
     */
    public void startExtraCZ(MCL_ACT act)
    {
        reset();
        mclAct = act;
        for (int i = 0; i < 3; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        motor().setManualControl(true);
    }
    public void startZYROnLever(boolean isFirstReverse, ZYR_ACT act)
    {
        reset();
        speed = 0.0f;
        Arrays.fill(reelStop, false);
        zyrAct = act;
        switch (zyrAct)
        {
            case ZYR_ACT_BAR:
                // Each handled act pairs a ZYRState with its script, which onReelUpdate plays from
                // the positions recorded below.
                zyrState = ZYRState.HIT;
                scripter.reset(SCRIPT_ZYR_HIT);
                break;
            case ZYR_ACT_NON:
                zyrState = ZYRState.HAZURE;
                scripter.reset(SCRIPT_ZYR_HAZURE);
                break;
            case ZYR_ACT_RE1:
                zyrState = ZYRState.REVIVAL1;
                scripter.reset(SCRIPT_ZYR_REVIVAL1);
                break;
            case ZYR_ACT_RE2:
                zyrState = ZYRState.REVIVAL2;
                scripter.reset(SCRIPT_ZYR_REVIVAL2);
                break;
        }
        // The reels first roll backwards onto BAR_POS; FIRST_STOP_BAR then replaces the script
        // chosen above with SCRIPT_ZYR_FIRST.
        if (isFirstReverse)
        {
            zyrState = ZYRState.FIRST_REVERCE;
        }
        isZyrAction = true;
        // startTime and startPosition are the base for the script offsets. FIRST_REVERCE also
        // compares startTime against its 1.1 threshold.
        startTime.start();
        for (int i = 0; i < 3; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        motor().setManualControl(true);
    }
    /**
     * Plays the MAXBET script from the current positions; onReelSkip has its own branch for this
     * state.
     */
    public void startZYROnBet()
    {
        reset();
        zyrState = ZYRState.MAXBET;
        scripter.reset(SCRIPT_ZYR_MAXBET);
        isZyrAction = true;
        startTime.start();
        for (int i = 0; i < 3; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        motor().setManualControl(true);
    }

    //==================================================================================================
    // ReelMotor.Manipulatable
    //==================================================================================================

    /** リールリセット時の初期化 */
    @Override
    public void onReelReset() {
        // Any motor reset also clears every sequence here.
        reset();
    }
    /** リール更新時処理 */
    @Override
    public void onReelUpdate(Time time)
    {
        //時間変数更新
        float deltaTime = time.deltaTime();
        // prev keeps each reel's position from before this frame's move, so isPass/isPassReverse
        // can tell whether a target was crossed between frames. stopPos defaults to -1, which both
        // checks treat as no target, so extra CZ reels keep spinning until a step sets one.
        float[] prev = new float[3];
        int[] stopPos = new int[]{-1, -1, -1};
        // The clock is advanced once per frame here; every block below reads it after this update.
        startTime.update(time);
        //ピク処理中は繰り返し再生
        if (isPiku && scripter.isComplete())
        {
            // When the piku script completes, the clock and script restart, and the offsets begin
            // again from the same recorded startPosition.
            startTime.start();
            scripter.reset(SCRIPT_PIKU);
        }
        if (isPiku)
        {
            float[] pos = scripter.run(startTime.now());
            //リール状態更新
            for (int i = 0; i < 3; i++)
            {
                // Only reels under manual control are repositioned, so a reel the motor drives on
                // its own is left alone.
                if (motor().isManualControl(i))
                {
                    motor().setAbsolutePosition(i, startPosition[i] + pos[i]);
                }
            }
        }
        //開始時アクション処理
        if (usableStartAction)
        {
            // A lock script plays on top of startPosition and hands all reels back to the motor
            // when it completes. Setting startActionType to NONE makes isLock false on later
            // frames.
            if (isLock(startActionType))
            {
                //スクリプト実行
                float[] pos = scripter.run(startTime.now());
                //リール状態更新
                for (int i = 0; i < 3; i++)
                {
                    if (motor().isManualControl(i))
                    {
                        motor().setAbsolutePosition(i, startPosition[i] + pos[i]);
                    }
                }
                //終了判定
                if (scripter.isComplete())
                {
                    startActionType = StartActionType.NONE;
                    motor().setManualControl(false);
                }
            }
            if (startActionType == StartActionType.PSEUDO_RANDOM_START)
            {
                //１つずつ起動時間になった時に自動スタート動作させる
                for (int i = 0; i < randomStartTime.length; i++)
                {
                    // Each reel is released to the motor once the clock reaches its
                    // randomStartTime entry.
                    if (randomStartTime[i] <= startTime.now())
                    {
                        motor().setManualControl(i, false);
                    }
                }
            }
        }
        if (promotionType != PromotionType.NONE)
        {
            switch (promotionState)
            {
                case STOP1:
                    // After 1.7 time units, reel 0 is forced onto promotionLeftPos whether or not
                    // it has settled. SCRIPT_PROMOTION then starts with that position as its base.
                    if (1.7f <= startTime.now())
                    {
                        promotionState = PromotionState.FREEZE;
                        motor().setAbsolutePosition(0, promotionLeftPos);
                        startPosition[0] = promotionLeftPos;
                        startTime.start();
                        motor().setManualControl(true);
                        this.scripter.reset(SCRIPT_PROMOTION);
                    }
                    break;
                case FREEZE:
                    {
                        //スクリプト実行
                        float[] pos = this.scripter.run(startTime.now());
                        //リール状態更新
                        for (int i = 0; i < 3; i++)
                        {
                            if (motor().isManualControl(i))
                            {
                                motor().setAbsolutePosition(i, startPosition[i] + pos[i]);
                            }
                        }
                        //終了判定
                        if (this.scripter.isComplete())
                        {
                            // When the freeze script finishes, the motor takes over again, lamps 1
                            // and 2 light, and ROLL waits for reels 1 and 2 to be stopped by
                            // presses.
                            motor().setManualControl(false);
                            stopButtons().setLamp(1, true);
                            stopButtons().setLamp(2, true);
                            tool.sendEvent(393248);
                            promotionState = PromotionState.ROLL;
                        }
                    }
                    break;
                case ROLL:
                    // ROLL ends once three reels are stopped. For SUP_TKE and SUP_RCH, if two are
                    // stopped and reel 0 is on CHERRY_POS, reel 0 is taken back and rolled again
                    // until it passes SPTKE_POS.
                    if (motor().getStoppedCount() >= 3)
                    {
                        promotionState = PromotionState.END;
                    }
                    else if (motor().getStoppedCount() >= 2
                            && motor().getPosition(0) == CHERRY_POS && (promotionType == PromotionType.SUP_TKE || promotionType == PromotionType.SUP_RCH))
                    {
                        motor().setManualControl(0, true);
                        startPosition[0] = motor().getAbsolutePosition(0);

                        promotionState = PromotionState.STOP_SP;
                    }
                    break;
                case CHERRY_STOP:
                    // All reels come under manual control for CHERRY_RESTART's timed hold once
                    // reel 0 has stopped.
                    if (motor().isStopped(0))
                    {
                        motor().setManualControl(true);
                        startTime.start();
                        tool.sendEvent(393249);
                        tool.sendEvent(393217);
                        promotionState = PromotionState.CHERRY_RESTART;
                    }
                    break;
                case HIYOKO_ROLL:
                    prev[0] = startPosition[0];
                    // Reel 0 rolls backwards: subtracting a negative step raises the position by
                    // MOVE_ONE per time unit, wrapped within 21. Example: moving from 17.8 to 18.2
                    // crosses 18, so isPassReverse is true and the reel snaps to CHERRY_POS.
                    startPosition[0] = MathHelper.repeat(startPosition[0] - deltaTime * MOVE_ONE * -1, 21);
                    motor().setAbsolutePosition(0, startPosition[0]);
                    if (isPassReverse(CHERRY_POS, prev[0], startPosition[0]))
                    {
                        motor().resetPositionWithPost(0, CHERRY_POS);
                        reelController.setStoppedPosition(0, CHERRY_POS);
                        motor().setManualControl(false);
                        // The sound and event 393238 mark the end of the roll; the promotion then
                        // finishes through END.
                        tool.playSound(851, false, -1);
                        tool.sendEvent(393238);
                        promotionState = PromotionState.END;
                    }
                    break;
                case SEVEN_RESTART_ROLL:
                    prev[0] = startPosition[0];
                    // Reel 0 rolls forward at MOVE_ONE per time unit and snaps to SEV_POS[0] only
                    // after a stop press has set reelStop[0]; until then it keeps passing the
                    // target.
                    startPosition[0] = MathHelper.repeat(startPosition[0] - deltaTime * MOVE_ONE, 21);
                    motor().setAbsolutePosition(0, startPosition[0]);
                    if (reelStop[0] && isPass(SEV_POS[0], prev[0], startPosition[0]))
                    {
                        motor().resetPositionWithPost(0, SEV_POS[0]);
                        reelController.setStoppedPosition(0, SEV_POS[0]);
                        motor().setManualControl(false);
                        promotionState = PromotionState.END;
                    }
                    break;
                case STOP_SP:
                    prev[0] = startPosition[0];
                    // Reverse roll at 0.9 of MOVE_ONE. Once reel 0 crosses SPTKE_POS it goes back
                    // to the motor at that position, and STOP_SP_WAIT holds for 1.5 units before
                    // returning to ROLL.
                    startPosition[0] = MathHelper.repeat(startPosition[0] - deltaTime * MOVE_ONE * 0.9f * -1, 21);
                    motor().setAbsolutePosition(0, startPosition[0]);
                    if (isPassReverse(SPTKE_POS, prev[0], startPosition[0]))
                    {
                        motor().setManualControl(0, false);
                        motor().resetPositionWithPost(0, SPTKE_POS);
                        reelController.setStoppedPosition(0, SPTKE_POS);
                        startTime.start();
                        tool.sendEvent(393217);
                        promotionState = PromotionState.STOP_SP_WAIT;
                    }
                    break;
                case STOP_SP_WAIT:
                    if (1.5f <= startTime.now())
                    {
                        promotionState = PromotionState.ROLL;
                    }
                    break;
                case CHERRY_RESTART:
                    // After a 6.4-unit hold the motor restarts all reels, and CHERRY_STOP_ALL
                    // measures from a fresh clock.
                    if (6.4f <= startTime.now())
                    {
                        motor().setManualControl(false);
                        motor().start();
                        startTime.start();
                        promotionState = PromotionState.CHERRY_STOP_ALL;
                    }
                    break;
                case CHERRY_STOP_ALL:
                    if (1.3f <= startTime.now())
                    {
                        //回転中の最初のリールを停止
                        int[] stopPositions = new int[]{8, 16, 16};
                        // At most one reel stops per frame: the loop stops the lowest-indexed
                        // running reel (targets 8, 16, 16) and breaks, so the three stops fall on
                        // successive frames.
                        for (int i = 0; i < 3; i++)
                        {
                            if (motor().isRunning(i))
                            {
                                motor().setManualControl(i, false);
                                motor().stop(i, stopPositions[i]);
                                break;
                            }
                        }
                        // Once all three have stopped, positions are recorded again and
                        // SCRIPT_CHERRY plays from them.
                        if (motor().getStoppedCount() == 3)
                        {
                            motor().setManualControl(true);
                            for (int i = 0; i < startPosition.length; i++)
                            {
                                startPosition[i] = motor().getAbsolutePosition(i);
                            }
                            startTime.start();
                            tool.sendEvent(393218);
                            scripter.reset(SCRIPT_CHERRY);
                            promotionState = PromotionState.CHERRY_FREEZE;
                        }
                    }
                    break;
                case CHERRY_FREEZE:
                    {
                        //スクリプト実行
                        float[] pos = scripter.run(startTime.now());
                        //リール状態更新
                        for (int i = 0; i < 3; i++)
                        {
                            if (motor().isManualControl(i))
                            {
                                motor().setAbsolutePosition(i, startPosition[i] + pos[i]);
                            }
                        }
                        //終了判定
                        if (scripter.isComplete())
                        {
                            motor().setManualControl(false);
                            promotionState = PromotionState.END;
                        }
                    }
                    break;
                case HIYOKO_START:
                    //全リール停止後に手動制御へ切り替え
                    if (motor().getStoppedCount() >= 3)
                    {
                        motor().setManualControl(true);
                        startPosition[0] = motor().getAbsolutePosition(0);
                        tool.sendEvent(393237);
                        promotionState = PromotionState.HIYOKO_ROLL;
                    }
                    break;
                case HPC_REVIVAL_START:
                    {
                        // The move uses speed before this frame's +0.2. Starting from 0, the reels
                        // move 0, 0.2, 0.4, 0.6 and 0.8 of a full step on successive frames, then
                        // a full step once clamped at 1.0. They roll backwards with no stop check
                        // until 1.1 units have passed.
                        float move = deltaTime * MOVE_ONE * -1 * speed;
                        for (int i = 0; i < 3; i++)
                        {
                            startPosition[i] = MathHelper.repeat(startPosition[i] - move, 21);
                            motor().setAbsolutePosition(i, startPosition[i]);
                        }
                        speed += 0.2;
                        if (speed > 1.0f)
                        {
                            speed = 1.0f;
                        }
                        if (1.1f <= startTime.now())
                        {
                            promotionState = PromotionState.HPC_REVIVAL_STOP;
                        }
                    }
                    break;
                case HPC_REVIVAL_STOP:
                    {
                        // Full-speed reverse roll. Each reel snaps on its own when it crosses its
                        // BAR_POS entry, and the state moves on only when all three are stopped.
                        float move = deltaTime * MOVE_ONE * -1;
                        for (int i = 0; i < 3; i++)
                        {
                            if (!reelStop[i])
                            {
                                prev[i] = startPosition[i];
                                startPosition[i] = MathHelper.repeat(startPosition[i] - move, 21);
                                motor().setAbsolutePosition(i, startPosition[i]);
                                if (isPassReverse(BAR_POS[i], prev[i], startPosition[i]))
                                {
                                    motor().resetPositionWithPost(i, BAR_POS[i]);
                                    reelController.setStoppedPosition(i, BAR_POS[i]);
                                    reelStop[i] = true;
                                }
                            }
                        }
                        if (reelStop[0] && reelStop[1] && reelStop[2])
                        {
                            startTime.start();
                            promotionState = PromotionState.HPC_REVIVAL_FREEZE;
                        }
                    }
                    break;
                case HPC_REVIVAL_FREEZE:
                    // Reels rest on BAR_POS for 1.9 units before the motor takes over.
                    if (1.9f <= startTime.now())
                    {
                        motor().setManualControl(false);
                        promotionState = PromotionState.END;
                    }
                    break;
                case SECOND_FREEZE_1:
                    // Purely timed: after 1.0 units event 393217 fires, then after 7.0 more units
                    // manual control and the stop button lock are released.
                    if (1.0f <= startTime.now())
                    {
                        tool.sendEvent(393217);
                        startTime.start();
                        promotionState = PromotionState.SECOND_FREEZE_2;
                    }
                    break;
                case SECOND_FREEZE_2:
                    if (7.0f <= startTime.now())
                    {
                        motor().setManualControl(false);
                        stopButtons().rmLock(false);
                        promotionState = PromotionState.END;
                    }
                    break;
                case SEVEN_RESTART_READY:
                    {
                        // Forward roll: each unstopped reel moves down by MOVE_ONE per time unit
                        // until it crosses its SEV_RESTART_POS entry. Example for reel 0 (target
                        // 5): moving from 5.3 to 4.9 gives 4.9 <= 5, so it snaps to 5.
                        float move = deltaTime * MOVE_ONE;
                        for (int i = 0; i < 3; i++)
                        {
                            if (!reelStop[i])
                            {
                                prev[i] = startPosition[i];
                                startPosition[i] = MathHelper.repeat(startPosition[i] - move, 21);
                                motor().setAbsolutePosition(i, startPosition[i]);
                                if (isPass(SEV_RESTART_POS[i], prev[i], startPosition[i]))
                                {
                                    motor().resetPositionWithPost(i, SEV_RESTART_POS[i]);
                                    reelController.setStoppedPosition(i, SEV_RESTART_POS[i]);
                                    reelStop[i] = true;
                                }
                            }
                        }
                        if (reelStop[0] && reelStop[1] && reelStop[2])
                        {
                            startTime.start();
                            promotionState = PromotionState.SEVEN_RESTART_START;
                        }
                    }
                    break;
                case SEVEN_RESTART_START:
                    // After 1.5 units, reel 0 alone rolls again with lamp 0 lit. It is the only
                    // reel that getPriorInputEvent and promotionReelStop act on in
                    // SEVEN_RESTART_ROLL.
                    if (1.5f <= startTime.now())
                    {
                        startPosition[0] = motor().getAbsolutePosition(0);
                        reelStop[0] = false;
                        stopButtons().setLamp(0, true);
                        promotionState = PromotionState.SEVEN_RESTART_ROLL;
                    }
                    break;
                // The event carries the finished type. Clearing it afterwards keeps this case from
                // running again on later frames.
                case END:
                    tool.sendEvent(393236, promotionType.ordinal());
                    promotionType = PromotionType.NONE;
                    break;
            }
        }
        if (mclAct != MCL_ACT.MCL_ACT_MAX_xxx)
        {
            switch (extraCZState)
            {
                // READY has no break and falls through into START on the same frame.
                case READY:
                    extraCZState = ExtraCZState.START;
                case START:
                    for (int i = 0; i < 3; i++)
                    {
                        // Uses speed before this frame's +0.5. Starting from 0, START moves 0,
                        // then 0.5, then a full step, and switches to STOP_STEP1 on the frame
                        // speed exceeds 1.0.
                        reelMove[i] = deltaTime * MOVE_ONE * speed;
                    }
                    speed += 0.5;
                    if (speed > 1.0f)
                    {
                        speed = 1.0f;
                        extraCZState = ExtraCZState.STOP_STEP1;
                    }
                    break;
                case STOP_STEP1:
                    for (int i = 0; i < 3; i++)
                    {
                        reelMove[i] = deltaTime * MOVE_ONE;
                    }
                    // Setting stopPos for reels 0 and 2 arms the crossing check in the motor loop
                    // below. Reel 1 keeps -1 and never snaps in this step.
                    stopPos[0] = BAR_POS[0];
                    stopPos[2] = BAR_POS[2];
                    if (reelStop[0] && reelStop[2])
                    {
                        startTime.start();
                        extraCZState = ExtraCZState.WAIT_STEP1;
                    }
                    break;
                case WAIT_STEP1:
                    reelMove[1] = deltaTime * MOVE_ONE;
                    // After 0.15 units, reels 0 and 2 are released with zero movement and speed
                    // reset, so STOP_STEP2 restarts them from rest.
                    if (0.15f <= startTime.now())
                    {
                        speed = 0.0f;
                        reelMove[0] = 0;
                        reelMove[2] = 0;
                        reelStop[0] = false;
                        reelStop[2] = false;
                        extraCZState = ExtraCZState.STOP_STEP2;
                    }
                    break;
                case STOP_STEP2:
                    // Reel 0 moves forward and reel 2 backwards, both ramping with speed, while
                    // reel 1 keeps a constant step. The motor loop therefore checks reel 0 with
                    // isPass and reel 2 with isPassReverse.
                    reelMove[0] = deltaTime * MOVE_ONE * speed;
                    reelMove[1] = deltaTime * MOVE_ONE * 1;
                    reelMove[2] = deltaTime * MOVE_ONE * -1 * speed;
                    speed += 0.5;
                    if (speed > 1.0f)
                    {
                        speed = 1.0f;
                    }
                    stopPos[0] = SEV_POS[0];
                    stopPos[2] = SEV_POS[2];
                    if (reelStop[0] && reelStop[2])
                    {
                        startTime.start();
                        extraCZState = ExtraCZState.WAIT_STEP2;
                    }
                    break;
                case WAIT_STEP2:
                    reelMove[1] = deltaTime * MOVE_ONE;
                    if (0.5f <= startTime.now())
                    {
                        speed = 0.0f;
                        reelMove[0] = 0;
                        reelMove[2] = 0;
                        reelStop[0] = false;
                        reelStop[2] = false;
                        startTime.start();
                        // Both WHT acts head for SEV_POS and the other acts for BAR_POS. The clock
                        // restarts so STOP_BAR and STOP_SEV can delay arming their targets.
                        if (mclAct == MCL_ACT.MCL_ACT_WHT_NON || mclAct == MCL_ACT.MCL_ACT_WHT_NML)
                        {
                            extraCZState = ExtraCZState.STOP_SEV;
                        }
                        else
                        {
                            extraCZState = ExtraCZState.STOP_BAR;
                        }
                    }
                    break;
                case STOP_BAR:
                    reelMove[0] = deltaTime * MOVE_ONE * -1 * speed;
                    reelMove[1] = deltaTime * MOVE_ONE;
                    reelMove[2] = deltaTime * MOVE_ONE * speed;
                    speed += 0.5f;
                    if (speed > 1.0f)
                    {
                        speed = 1.0f;
                    }
                    // Targets are armed only after 1.0 units (2.0 in STOP_SEV), so the reels keep
                    // turning at least that long before they may snap.
                    if (1.0f <= startTime.now())
                    {
                        stopPos[0] = BAR_POS[0];
                        stopPos[2] = BAR_POS[2];
                        if (reelStop[0] && reelStop[2])
                        {
                            stopButtons().setLamp(1, true);
                            extraCZState = ExtraCZState.WAIT_CENTER;
                        }
                    }
                    break;
                case STOP_SEV:
                    reelMove[0] = deltaTime * MOVE_ONE * -1 * speed;
                    reelMove[1] = deltaTime * MOVE_ONE;
                    reelMove[2] = deltaTime * MOVE_ONE * speed;
                    speed += 0.5f;
                    if (speed > 1.0f)
                    {
                        speed = 1.0f;
                    }
                    if (1.5f + 0.5f <= startTime.now())
                    {
                        stopPos[0] = SEV_POS[0];
                        stopPos[2] = SEV_POS[2];
                        if (reelStop[0] && reelStop[2])
                        {
                            stopButtons().setLamp(1, true);
                            extraCZState = ExtraCZState.WAIT_CENTER;
                        }
                    }
                    break;
                case WAIT_CENTER:
                    // Reel 1 keeps spinning until onEvent receives 65556 and moves the state to
                    // STOP_CENTER.
                    reelMove[1] = deltaTime * MOVE_ONE;
                    break;
                case STOP_CENTER:
                    reelMove[1] = deltaTime * MOVE_ONE;
                    // Example: MCL_ACT_BAR_NON targets BAR_POS[1] - 1 = 2 and MCL_ACT_WHT_NON
                    // targets SEV_POS[1] - 1 = 13, while the two NML acts use 3 and 14. onReelSkip
                    // places reel 1 on the same values.
                    stopPos[1] = mclAct == MCL_ACT.MCL_ACT_WHT_NON || mclAct == MCL_ACT.MCL_ACT_WHT_NML ? SEV_POS[1] : BAR_POS[1];
                    if (mclAct == MCL_ACT.MCL_ACT_BAR_NON || mclAct == MCL_ACT.MCL_ACT_WHT_NON)
                    {
                        stopPos[1]--;
                    }
                    if (reelStop[1])
                    {
                        extraCZState = ExtraCZState.END;
                    }
                    break;
                case END:
                    // Clearing mclAct first makes this block inactive from the next frame;
                    // readyPseudo then starts piku from the final positions.
                    mclAct = MCL_ACT.MCL_ACT_MAX_xxx;
                    motor().setManualControl(false);
                    readyPseudo();
                    tool.sendEvent(393239);
                    break;
            }
            //モータ制御
            for (int i = 0; i < 3; i++)
            {
                // Reels already snapped are skipped, so their position stays exactly on the target
                // written below.
                if (reelStop[i] == true)
                {
                    continue;
                }
                //全体スタート状態を更新
                prev[i] = startPosition[i];
                startPosition[i] = MathHelper.repeat(
                        startPosition[i] - reelMove[i], 21
                );
                motor().setAbsolutePosition(i, startPosition[i]);

                // The direction of the step picks the check: a positive step lowers the position
                // (isPass), a negative one raises it (isPassReverse), and zero checks nothing. The
                // snapped position goes to the motor, the controller and startPosition alike, so
                // later steps start from the exact stop.
                if (reelMove[i] > 0 && isPass(stopPos[i], prev[i], startPosition[i])
                    || reelMove[i] < 0 && isPassReverse(stopPos[i], prev[i], startPosition[i]))
                {
                    motor().resetPositionWithPost(i, stopPos[i]);
                    reelController.setStoppedPosition(i, stopPos[i]);
                    startPosition[i] = stopPos[i];
                    reelStop[i] = true;
                }
            }
        }
        if (isZyrAction)
        {
            switch (zyrState)
            {
                case FIRST_REVERCE:
                    {
                        // Reverse roll with the same 0.2-per-frame ramp as HPC_REVIVAL_START.
                        // Crossings of BAR_POS are checked only after 1.1 units, so before then
                        // the reels pass their targets freely.
                        float move = deltaTime * MOVE_ONE * -1 * speed;
                        for (int i = 0; i < 3; i++)
                        {
                            prev[i] = startPosition[i];
                            if (!reelStop[i])
                            {
                                startPosition[i] = MathHelper.repeat(startPosition[i] - move, 21);
                                motor().setAbsolutePosition(i, startPosition[i]);
                            }
                        }
                        //加速
                        speed += 0.2;
                        if (speed > 1.0f)
                        {
                            speed = 1.0f;
                        }
                        if (1.1f <= startTime.now())
                        {
                            //ＢＡＲ
                            for (int i = 0; i < 3; i++)
                            {
                                if (!reelStop[i] && isPassReverse(BAR_POS[i], prev[i], startPosition[i]))
                                {
                                    motor().resetPositionWithPost(i, BAR_POS[i]);
                                    reelController.setStoppedPosition(i, BAR_POS[i]);
                                    startPosition[i] = BAR_POS[i];
                                    reelStop[i] = true;
                                }
                            }
                            if (reelStop[0] && reelStop[1] && reelStop[2])
                            {
                                zyrState = ZYRState.FIRST_STOP_BAR;
                            }
                        }
                    }
                    break;
                case FIRST_STOP_BAR:
                    // Runs for one frame: loads SCRIPT_ZYR_FIRST, restarts the clock and records
                    // the snapped positions as the script's base.
                    scripter.reset(SCRIPT_ZYR_FIRST);
                    startTime.start();
                    for (int i = 0; i < 3; i++)
                    {
                        startPosition[i] = motor().getAbsolutePosition(i);
                    }
                    zyrState = ZYRState.FIRST_FREEZE;
                    break;
                case FIRST_FREEZE:
                case MAXBET:
                case HIT:
                case HAZURE:
                case REVIVAL1:
                case REVIVAL2:
                    {
                        //スクリプト実行
                        float[] pos = this.scripter.run(startTime.now());
                        //リール状態更新
                        for (int i = 0; i < 3; i++)
                        {
                            if (motor().isManualControl(i))
                            {
                                motor().setAbsolutePosition(i, startPosition[i] + pos[i]);
                            }
                        }
                        //終了判定
                        if (this.scripter.isComplete())
                        {
                            // HIT and REVIVAL1 call finishAction on each reel once their script
                            // completes; the other scripted states just move to END.
                            if (zyrState == ZYRState.HIT || zyrState == ZYRState.REVIVAL1)
                            {
                                //当選・リバイバル1の場合はシナリオ完了後に停止アクション
                                for (int i = 0; i < 3; i++)
                                {
                                    motor().finishAction(i);
                                }
                            }
                            zyrState = ZYRState.END;
                        }
                    }
                    break;
                case END:
                    // Hands the reels back to the motor and clears isZyrAction, after which this
                    // block and the guard in readyPseudo are inactive.
                    motor().setManualControl(false);
                    isZyrAction = false;
                    break;
            }
        }
    }
    /** リールスタート時処理 */
    @Override
    public void onReelStart() {
        // Each reel start ends piku and arms any start action chosen earlier through
        // setStartAction.
        initData();
    }
    /** リールスキップ時処理 */
    @Override
    public void onReelSkip()
    {
        // Skipping jumps every active sequence straight to its final reel positions in both the
        // motor and the controller, sends completion events (393236, 393239, 393240 or 393241),
        // and finally clears every sequence with reset().
        if (promotionType != PromotionType.NONE)
        {
            switch (promotionType)
            {
                case SUP_TKE:
                case NUP_TKE:
                case SUP_RCH:
                case NUP_RCH:
                    // Reel 0 goes to SPTKE_POS, and reels 1 and 2 are stopped through
                    // promotionReelStop, which only acts when promotionState is ROLL; hence the
                    // assignment just before.
                    motor().resetPositionWithPost(0, SPTKE_POS);
                    reelController.setStoppedPosition(0, SPTKE_POS);
                    promotionState = PromotionState.ROLL;
                    promotionReelStop(1);
                    promotionReelStop(2);
                    break;
                case NUP_CHY:
                case NUP_BAR:
                    motor().resetPositionWithPost(0, CHERRY_POS);
                    reelController.setStoppedPosition(0, CHERRY_POS);
                    promotionState = PromotionState.ROLL;
                    promotionReelStop(1);
                    promotionReelStop(2);
                    break;
                case SEVEN_FREEZE:
                case SEVEN_RESTART:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, SEV_POS[0]);
                    motor().resetPositionWithPost(1, SEV_POS[1]);
                    motor().resetPositionWithPost(2, SEV_POS[2]);
                    reelController.setStoppedPosition(0, SEV_POS[0]);
                    reelController.setStoppedPosition(1, SEV_POS[1]);
                    reelController.setStoppedPosition(2, SEV_POS[2]);
                    break;
                case HIYOKO_CHERRY:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, CHERRY_POS);
                    reelController.setStoppedPosition(0, CHERRY_POS);
                    break;
                case HPC_REVIVAL:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, BAR_POS[0]);
                    motor().resetPositionWithPost(1, BAR_POS[1]);
                    motor().resetPositionWithPost(2, BAR_POS[2]);
                    reelController.setStoppedPosition(0, BAR_POS[0]);
                    reelController.setStoppedPosition(1, BAR_POS[1]);
                    reelController.setStoppedPosition(2, BAR_POS[2]);
                    break;
            }
            //セカンドＦＺのときはロック解除
            if (promotionType == PromotionType.SECOND_FREEZE)
            {
                stopButtons().rmLock(false);
            }
            // Carries the promotion type's ordinal, as in the END case of onReelUpdate.
            tool.sendEvent(393236, promotionType.ordinal());
        }
        if (mclAct != MCL_ACT.MCL_ACT_MAX_xxx)
        {
            switch (mclAct)
            {
                case MCL_ACT_BAR_NON:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, BAR_POS[0]);
                    // The NON acts leave reel 1 one position before its target, matching the
                    // stopPos[1]-- in STOP_CENTER.
                    motor().resetPositionWithPost(1, BAR_POS[1] - 1);
                    motor().resetPositionWithPost(2, BAR_POS[2]);
                    reelController.setStoppedPosition(0, BAR_POS[0]);
                    reelController.setStoppedPosition(1, BAR_POS[1] - 1);
                    reelController.setStoppedPosition(2, BAR_POS[2]);
                    break;
                case MCL_ACT_WHT_NON:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, SEV_POS[0]);
                    motor().resetPositionWithPost(1, SEV_POS[1] - 1);
                    motor().resetPositionWithPost(2, SEV_POS[2]);
                    reelController.setStoppedPosition(0, SEV_POS[0]);
                    reelController.setStoppedPosition(1, SEV_POS[1] - 1);
                    reelController.setStoppedPosition(2, SEV_POS[2]);
                    break;
                case MCL_ACT_BAR_NML:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, BAR_POS[0]);
                    motor().resetPositionWithPost(1, BAR_POS[1]);
                    motor().resetPositionWithPost(2, BAR_POS[2]);
                    reelController.setStoppedPosition(0, BAR_POS[0]);
                    reelController.setStoppedPosition(1, BAR_POS[1]);
                    reelController.setStoppedPosition(2, BAR_POS[2]);
                    break;
                case MCL_ACT_WHT_NML:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, SEV_POS[0]);
                    motor().resetPositionWithPost(1, SEV_POS[1]);
                    motor().resetPositionWithPost(2, SEV_POS[2]);
                    reelController.setStoppedPosition(0, SEV_POS[0]);
                    reelController.setStoppedPosition(1, SEV_POS[1]);
                    reelController.setStoppedPosition(2, SEV_POS[2]);
                    break;
                default:break;
            }
            // Sent for every extra CZ act, including acts without a branch above.
            tool.sendEvent(393239);
        }
        if (isZyrAction)
        {
            switch (zyrState)
            {
                case MAXBET:
                    //リール位置リセット
                    motor().resetPositionWithPost(0, BAR_POS[0] - 3);
                    motor().resetPositionWithPost(1, BAR_POS[1] - 3);
                    motor().resetPositionWithPost(2, BAR_POS[2] - 3);
                    reelController.setStoppedPosition(0, BAR_POS[0] - 3);
                    reelController.setStoppedPosition(1, BAR_POS[1] - 3);
                    reelController.setStoppedPosition(2, BAR_POS[2] - 3);
                    tool.sendEvent(393241);
                    break;
                default:
                    // For the other states the act decides: RE1, RES and BAR place all reels on
                    // BAR_POS, and other acts leave the reels where they are.
                    switch (zyrAct)
                    {
                        case ZYR_ACT_RE1:
                        case ZYR_ACT_RES:
                        case ZYR_ACT_BAR:
                            //リール位置リセット
                            motor().resetPositionWithPost(0, BAR_POS[0]);
                            motor().resetPositionWithPost(1, BAR_POS[1]);
                            motor().resetPositionWithPost(2, BAR_POS[2]);
                            reelController.setStoppedPosition(0, BAR_POS[0]);
                            reelController.setStoppedPosition(1, BAR_POS[1]);
                            reelController.setStoppedPosition(2, BAR_POS[2]);
                            break;
                    }
                    tool.sendEvent(393240);
                    break;
            }
        }
        // reset() runs last so that every check above still sees the sequence that was active.
        reset();
    }

    /** 指定リールが動作中か */
    @Override
    public boolean isFullRunningOfManipulating(int reel, float speed, boolean isFullSpeed)
    {
        // Answers whether a manipulated reel counts as running at full speed. Freeze promotions
        // pass the motor's own isFullSpeed through, and SEVEN_RESTART counts unstopped reels in
        // READY and reel 0 in ROLL. The extra CZ and FIRST_REVERCE count a moving, unstopped reel
        // once the ramp has reached 1.0. The speed parameter shadows the field, so the field is
        // read as this.speed.
        switch (promotionType)
        {
            case SECOND_FREEZE:
            case SEVEN_FREEZE:
                return isFullSpeed;
            case SEVEN_RESTART:
                if ((promotionState == PromotionState.SEVEN_RESTART_READY && !reelStop[reel]) || (promotionState == PromotionState.SEVEN_RESTART_ROLL && reel == 0))
                {
                    return true;
                }
                break;
            default:break;
        }
        if (mclAct != MCL_ACT.MCL_ACT_MAX_xxx)
        {
            if (!reelStop[reel] && reelMove[reel] != 0 && this.speed == 1.0f)
            {
                return true;
            }
        }
        if (zyrState == ZYRState.FIRST_REVERCE && !reelStop[reel] && this.speed == 1.0f)
        {
            return true;
        }
        return false;
    }
    //==================================================================================================
    // private
    //==================================================================================================

    private ReelMotor motor()
    {
        // The motor and stop buttons are looked up through the tool on every call rather than
        // stored.
        return tool.slotView().reelMotor();
    }

    private StopButtons stopButtons()
    {
        return tool.slotView().stopButtons();
    }

    private void initData()
    {
        //ピク動作終了
        endPiku();
        //開始位置記録
        startTime.start();
        for (int i = 0; i < startPosition.length; i++)
        {
            startPosition[i] = motor().getAbsolutePosition(i);
        }
        //開始動作スクリプトリセット
        if (isLock(startActionType))
        {
            // The lock script plays from the positions just recorded, and usableStartAction lets
            // onReelUpdate run it.
            scripter.reset(getLockScript(startActionType));
            motor().setManualControl(true);
            usableStartAction = true;
        }
        if (startActionType == ReelManipulator.StartActionType.PSEUDO_RANDOM_START)
        {
            // All reels are held under manual control; onReelUpdate releases each one when the
            // clock reaches its randomStartTime entry.
            motor().setManualControl(true);
            usableStartAction = true;
        }
    }

    /** 開始時のピク動作を終了処理 */
    private void endPiku()
    {
        // Puts every reel back on the positions recorded when piku began, so the loop's offsets
        // leave no trace, then returns control to the motor. It does nothing when piku is not
        // running.
        if (isPiku)
        {
            isPiku = false;
            scripter.reset(null);
            //開始位置復帰
            for (int i = 0; i < startPosition.length; i++)
            {
                motor().setAbsolutePosition(i, startPosition[i]);
            }
            motor().setManualControl(false);
        }
    }

    /** プロモーション中を指定のリールをストップ処理 */
    private void promotionReelStop(int reel)
    {
        // Turns a stop press into a reel stop according to promotionState and ignores it in every
        // other state. CHERRY_STOP and SEVEN_RESTART_ROLL act only on reel 0, whatever reel was
        // pressed.
        if (promotionType != PromotionType.NONE)
        {
            if (promotionState == PromotionState.CHERRY_STOP)
            {
                if (!reelStop[0])
                {
                    reelStop[0] = true;
                    motor().setManualControl(0, false);
                    // Reel 0 stops one past CHERRY_POS, at 19, and the buttons are disabled so no
                    // second press arrives.
                    motor().stop(0, CHERRY_POS + 1);
                    stopButtons().activate(false);
                }
            }
            else if (promotionState == PromotionState.SEVEN_RESTART_ROLL)
            {
                if (!reelStop[0])
                {
                    reelStop[0] = true;
                    // Only the flag is set; the SEVEN_RESTART_ROLL case of onReelUpdate snaps reel
                    // 0 to SEV_POS[0] when it next crosses it.
                    stopButtons().activate(false);
                }
            }
            else if (promotionState == PromotionState.ROLL)
            {
                //停止済みはキャンセル
                if (!reelStop[reel])
                {
                    reelStop[reel] = true;
                    motor().setManualControl(reel, false);
                    // The controller chooses the stop for the reel's current position, and event
                    // 393233 reports which reel was stopped. reelStop is set first so that a
                    // repeated press for the same reel is ignored.
                    int pos = reelController.getStopPosition(reel, motor().getPosition(reel));
                    motor().stop(reel, pos);
                    tool.sendEvent(393233, reel);
                }
            }
        }
    }

    @Override
    public void onReelStopped(int reel)
    {
        //nothing.
    }
    /** イベント 受信 */
    @Override
    public void onEvent(Object sender, int event, int param) {
        // Routes 65555, 65556 and 65557 to reels 0, 1 and 2. During an extra CZ, 65556 belongs to
        // the sequence: it moves WAIT_CENTER to STOP_CENTER, does nothing in other steps, and
        // never reaches promotionReelStop.
        switch (event)
        {
            case 65555:
                promotionReelStop(0);
                break;
            case 65556:
                if (mclAct != MCL_ACT.MCL_ACT_MAX_xxx)
                {
                    if (extraCZState == ExtraCZState.WAIT_CENTER)
                    {
                        extraCZState = ExtraCZState.STOP_CENTER;
                        stopButtons().setLamp(1, false);
                    }
                    break;
                }
                promotionReelStop(1);
                break;
            case 65557:
                promotionReelStop(2);
                break;
        }
    }
    /** データ保存 */
    public void save()
    {
        // Layout of 30 ints: a save-type tag, then four values per reel (start position bits, stop
        // flag, random start time bits, move bits), then five ints from startTime and twelve
        // scalar fields. Floats are stored as raw bits. load() reads the same order, so the two
        // methods must change together.
        int[] tmp = new int[1 + 3 * 4 + 5 + 12];
        tmp[0] = JniFunction.SaveType.TYPE_REELMANIPULATOR.ordinal();
        int index = 1;
        for (int i = 0; i < 3; i++)
        {
            tmp[index++] = Float.floatToIntBits(startPosition[i]);
            tmp[index++] = reelStop[i] ? 1 : 0;
            tmp[index++] = Float.floatToIntBits(randomStartTime[i]);
            tmp[index++] = Float.floatToIntBits(reelMove[i]);
        }
        System.arraycopy(startTime.save(), 0, tmp, index, 5);
        index += 5;
        tmp[index++] = isPiku ? 1 : 0;

        tmp[index++] = startActionType.ordinal();
        tmp[index++] = usableStartAction ? 1 : 0;

        tmp[index++] = promotionType.ordinal();
        tmp[index++] = promotionState.ordinal();
        tmp[index++] = promotionLeftPos;

        tmp[index++] = Float.floatToIntBits(speed);

        tmp[index++] = mclAct.ordinal();
        tmp[index++] = extraCZState.ordinal();

        tmp[index++] = zyrState.ordinal();
        tmp[index++] = zyrAct.ordinal();
        tmp[index++] = isZyrAction ? 1 : 0;
        JniFunction.setSaveParametersI(tmp);
    }

    /** データ復元 */
    public void load()
    {
        // Enum fields come back through values()[ordinal], so saved data depends on constant
        // order, and an ordinal beyond the current constants throws
        // ArrayIndexOutOfBoundsException.
        int[] tmp = new int[1 + 3 * 4 + 5 + 12];
        tmp[0] = JniFunction.SaveType.TYPE_REELMANIPULATOR.ordinal();
        JniFunction.getSaveParametersI(tmp);
        int index = 1;
        for (int i = 0; i < 3; i++)
        {
            startPosition[i] = Float.intBitsToFloat(tmp[index++]);
            reelStop[i] = tmp[index++] != 0;
            randomStartTime[i] = Float.intBitsToFloat(tmp[index++]);
            reelMove[i] = Float.intBitsToFloat(tmp[index++]);
        }
        // copyOfRange hands startTime exactly the five ints that save() copied from
        // startTime.save().
        startTime.load(Arrays.copyOfRange(tmp, index, index + 5));
        index += 5;
        isPiku = tmp[index++] != 0;

        startActionType = StartActionType.values()[tmp[index++]];
        usableStartAction = tmp[index++] != 0;

        promotionType = PromotionType.values()[tmp[index++]];
        promotionState = PromotionState.values()[tmp[index++]];
        promotionLeftPos = tmp[index++];

        speed = Float.intBitsToFloat(tmp[index++]);

        mclAct = MCL_ACT.values()[tmp[index++]];
        extraCZState = ExtraCZState.values()[tmp[index++]];

        zyrState = ZYRState.values()[tmp[index++]];
        zyrAct = ZYR_ACT.values()[tmp[index++]];
        isZyrAction = tmp[index++] != 0;
    }

    /** 指定開始時スタートボタンのスクリプトを取得 */
    private static int[][] getLockScript(StartActionType action)
    {
        // Returns null for actions not in LOCKS, such as NONE and PSEUDO_RANDOM_START.
        int index = ArrayHelper.findToIndex(LOCKS, action);
        if (index < 0)
        {
            return null;
        }
        return LOCKS_SCRIPTS[index];
    }

    /** 開始時スタートボタンのロック指定か */
    private static boolean isLock(StartActionType action)
    {
        return getLockScript(action) != null;
    }

    /** チェリーテーブル時指定インデックスに一番近い停止位置を取得 */
    private static int getPromotionPos(int reel, int position)
    {
        // Searches backwards from position - 1 over one full turn for the nearest entry of the
        // row, then returns that entry + 1; the first argument is the row index. Example with row
        // {17} and position 3: the search walks 2, 1, 0, 20, 19, 18, 17, finds 17 and returns 18.
        // With no match the result is the position itself.
        int i, value;
        position = MathHelper.repeat(position - 1, 21);
        //見つからない場合は元の位置
        value = position;
        int[] cir = PROMOTION_POSITION[reel];
        for (i = 0; i < 21; i++)
        {
            int index = ArrayHelper.findToIndex(cir, MathHelper.repeat(position - i, 21));
            if (index != -1)
            {
                value = cir[index];
                break;
            }
        }
        return MathHelper.repeat(value + 1, 21);
    }

    /** チェリーテーブルで指定インデックスから停止可能か */
    private static boolean isPromotionPosSame(int reel, int position)
    {
        // True when position - 1 is in the row, which is exactly when getPromotionPos would return
        // the position unchanged. Example: row {3, 8, 15, 20} and position 4 gives true.
        position = MathHelper.repeat(position - 1, 21);
        int[] cir = PROMOTION_POSITION[reel];
        return ArrayHelper.findToIndex(cir, position) != -1;
    }

    /** ポジションが超えたか */
    private static boolean isPass(int pos, float from, float to)
    {
        // Crossing test for a position moving downwards from 'from' to 'to'. A rise means the move
        // wrapped past 0, so 'to' is shifted down by 21, and a target above 'from' is only
        // reachable after wrapping, so it is shifted down too. Example: target 0, from 0.3 to 20.8
        // gives -0.2 <= 0, a pass; target 6, from 7.2 to 6.8 is not yet a pass. A negative target
        // never passes.
        if (pos < 0)
        {
            return false;
        }
        if (to > from)
        {
            to -= 21;
        }
        if (pos > from)
        {
            pos -= 21;
        }
        return to <= pos;
    }

    /**リバースでポジションが超えたか */
    private static boolean isPassReverse(int pos, float from, float to)
    {
        // Mirror test for upward motion. A drop means a wrap past 21, so 'to' is raised by 21, and
        // a target below 'from' is raised as well. Example: target 0, from 20.7 to 0.2 gives 21.2
        // >= 21, a pass. A negative target never passes.
        if (pos < 0)
        {
            return false;
        }
        if (to < from)
        {
            to += 21;
        }
        if (pos < from)
        {
            pos += 21;
        }
        return to >= pos;
    }
}
