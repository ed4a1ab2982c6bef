/*
 * Reacts to sub-events and to each phase of a game (bet, lever, release, stop, result, end of
 * game, CAN table build). It acts only while the sub state is an MCL state other than PRC. It
 * works by starting user messages through ActRunner, writing display values into v.vars and
 * rewriting the per-game sequence table v.gamTbl. The lever handlers must run before the push
 * handlers in the same game. Lever time sets up the push counter vars[25],
 * viewMclSayakaFinishTiming and the X_PUSH entries that onSpecialPushOfSayaka and
 * onSpecialPushOfAyaka later read or trigger.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.mj4.AsxMsgMap;
import mj4.net.commseed.mj4.slot.main.MainDefs;
import mj4.net.commseed.mj4.slot.sub.ActRunner;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.SeqPack;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.defs.Define_SlotMJ4;
import mj4.net.commseed.mj4.slot.sub.defs.Pls_UserStsCtrl;
import mj4.net.commseed.mj4.slot.sub.model.McAct;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;
import mj4.net.commseed.mj4.slot.sub.model.SubEvent;
import mj4.net.commseed.mj4.slot.sub.model.nmlflow.GsMCL;
import mj4.net.commseed.mj4.slot.widget.OverlayAction;

/**
 * MCLの制御処理<br/>
 * ボイスやゲームテーブルの設定等
 *
 */
public class MCLControl {


    //選択_開始
    private static final int[] SEL_START_CHAR_MSGS = {
            4260162,
            4260131,
            4260133};

    //選択_選択
    private static final int[] SELECTED_CHAR_MSGS = {
            4260145,
            4260146,
            4260147};

    //選択_選択変更
    private static final int[][] CHANGE_CHAR_MSGS = {
            {-1, 4260130, 4260129},
            {4260131, -1, 4260132},
            {4260133, 4260134, -1},
    };


    //ゲーム数の表示
    private static final int[] GAMECOUNT_VARS = {32, 33};

    //さやかの補償オーバー
    private static final int[][] SAYAKA_POWERUP_TO_MSGS = {
            {2, 4260657},
            {4, 4260658},
            {6, 4260659},
            {8, 4260660},
            {10, 4260661},
            {12, 4260662},
            {14, 4260663},
            {16, 4260664},
            {17, 4260665}
    };

    //さやかの終了演出用タイミング
    private static final int[][] SAYAKA_MSG_TO_FINISH_TIMING = {
            //{msgTag, finishPushedCount}
            {4260689, 21},
            {4260721, 21},
            {4260722, 20},
            {4260723, 19},
            {4260724, 18},
            {4260725, 17},
            {4260726, 16},
            {4260727, 15},
            {4260728, 14},
            {4260729, 13},
            {4260730, 12},
            {4260731, 11},
            {4260732, 10},
            {4260733, 9},
            {4260734, 8},
            {4260735, 7},
            {4260736, 6},
            {4260737, 5},
            {4260738, 4},
            {4260739, 3},
            {4260740, 2},
            {4260741, 1},
    };


    //アヤカのパワーカウント
    private static final int[] AYAKA_POWERCOUNT_VARS = {28, 29, 30};
    /**
     * Rows are {type, min, max}, scanned top to bottom by getAyakaPowerCountType, and the first
     * row whose range contains the count gives the type. For example, 30 falls in {2, 25, 49} and
     * gives type 2. The value 77 is cut out of the type-3 ranges and has its own row.
     */
    private static final int[][] AYAKA_POWER_RANGE = {
            {0, 0, 9},
            {1, 10, 24},
            {2, 25, 49},
            {3, 50, 76},
            {3, 78, 99},
            {4, 77, 77},
            {5, 100, 100},
    };


    //MCLEx
    private static final int[][] MCLEX_LEV_MSGS = {
            {4265490, 4265491},
            {4265506, 4265507},
            {4265522, 4265523},
            {4265538, 4265539},
    };
    /**
     * Rows are chosen by the ordinal of mclExLevelMBack. The column is (hit ? 0 : 1) + (last ? 2 :
     * 0), so a miss on the final game picks column 1 + 2 = 3.
     */
    private static final int[][] MCLEX_PAY_MSGS = {
            //命中, 非命中, 最終命中, 最終非命中
            {4265492, 4265493, 4265494, 4265495},
            {4265508, 4265509, 4265510, 4265511},
            {4265524, 4265525, 4265526, 4265527},
            {4265540, 4265541, 4265542, 4265543},
    };
    /**
     * Indexed by the ordinal of the current mclExLevel, not the back level. The value is passed
     * through AsxMsgMap.mapAsx before it goes into the CAN lever entry.
     */
    private static final int[] MCLEX_CAN_MSG = {
            4265489, 4265505, 4265521, 4265537, -1
    };

    //MCLExリバース時の演出
    private static final int[] MCLEXREV_LEV_MSGS = {
            4265553,
            4265554,
            4265555,
            4265556,
            -1
    };
    /**
     * Used together with MCLEXREV_LEV_MSGS, and both are indexed by the same mclExLevelMBack
     * ordinal.
     */
    private static final int[] MCLEXREV_PUSHED_MSGS = {
            4265569,
            4265570,
            4265571,
            4265572,
            -1
    };


    /*
        各種イベントに応じて処理を行う
     */
    public static void onSubEvent(SubEvent event, McVariables v, ActRunner ar) {
        // Events not listed here are ignored. Several branches refresh the game-count display so
        // the shown number follows mclGamCnt.
        switch (event) {
            case START_MCL_PRE:
                ar.startUserMsgOnSub(15732209);
                break;

            //キャラクタ選択ゾーン
            case READY_MCL_SELECT_CHAR:
                ar.startUserMsg(4260161);//ユーザーボイス
                break;
            case START_MCL_SELECT_CHAR:
                // Indexed by the cursor, so charSelectCursor must be 0 to 2. The jog-select button
                // opened here is closed by doneActionButton when a character is chosen.
                ar.startUserMsg(SEL_START_CHAR_MSGS[v.charSelectCursor]);
                v.startActionButton(OverlayAction.Type.JOG_SELECT);
                break;
            case CHANGE_MCL_SELECT_CHAR:
                // Indexed as [new cursor][previous cursor]. A move from 2 to 0 reads row 0, column
                // 2. The -1 diagonal is the case where the cursor did not move.
                ar.startUserMsg(CHANGE_CHAR_MSGS[v.charSelectCursor][v.charSelectCMBack]);
                break;
            case SELECTED_MCL_SELECT_CHAR:
                // Falls through on purpose. Both SELECTED events save the choice and close the
                // button, but only this one plays the selection voice.
                ar.startUserMsg(SELECTED_CHAR_MSGS[v.charSelectCursor]);
                //フォールスルー
            case SELECTED_MCL_SELECT_CHAR_WITHOUT_ACT:
                //キャラ選択を保存
                v.vars[8] = v.charSelectCursor;

                // Ends the JOG_SELECT button started at START_MCL_SELECT_CHAR.
                v.doneActionButton();
                updateGameCount(v);
                break;


            case START_MCL_EXTRACZ_PRE:
                ar.startUserMsg(4260115);
                break;
            case START_MCL_EXTRACZ:
                updateGameCount(v);
                ar.startUserMsg(4265473);
                break;

            case MCL_SYA_COMPENSATION_CHARGED:
                sayakaCompensationChaged(v, ar);
                break;
            case MCL_AYA_AUTO_CHARGED:
                ayakaAutoChaged(v, ar);
                break;
            case EXECUTED_PAST_SIMULATION:
                updateGameCount(v);
                break;
        }
    }

    /*
        BETの時に来るよ
     */
    public static void onActBet(McVariables v, ActRunner ar) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        //各キャラクターの処理を行う
        if (v.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_AYA && v.c.mclGamCnt == 1 && isAyakaPlayLeverOfResult(v) == false) {
            // This fires only when the result is neither main replay nor rare. The opposite case
            // plays the same next-lever messages from onEndOfOneGame, so the two checks split the
            // work on that test.
            ayakaNextLever(ar);
        }
    }

    /*
        LEVの時に呼び出される
     */
    public static void onActLev(McVariables v) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        // Each character state adjusts v.gamTbl at lever time. States not listed leave the table
        // as it is.
        switch (v.c.subSts) {
            case SUB_STS_MCL_SYA:
                setupSayakaCzOnLev(v);
                break;
            case SUB_STS_MCL_MDK:
                setupMadokaCzOnLev(v);
                break;
            case SUB_STS_MCL_AYA:
                setupAyakaCzOnLev(v);
                break;
            case SUB_STS_MCL_3SM:
                // The 3SM game count is refreshed before the table is rebuilt, because
                // setupExtraCzOnLev clears gamTbl.
                updateGameCount(v);//ここでもゲーム数を更新しておく
                setupExtraCzOnLev(v);
                break;

            case SUB_STS_MCL_3RE:
                setupExtraCzReversalOnLev(v);
                break;
        }


        //リバースかどうかのフラグはどのキャラでも使えるようにしておく
        v.vars[34] = MathHelper.toInt(v.mclNextReversal);
    }


    /*
        RELの時に呼ばれる
     */
    public static void onActRel(McVariables v, ActRunner ar) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        // The count is refreshed for every MCL state on release. Only SYA and MDK start an extra
        // sub Asx.
        updateGameCount(v);
        switch (v.c.subSts) {
            case SUB_STS_MCL_SYA:
                ar.startSubAsx(2461);
                break;

            case SUB_STS_MCL_MDK:
                ar.startSubAsx(2555);
                break;
        }
    }


    /*
        停止した後に呼ばれる
     */
    public static void onActStop(int curButton, int rslt, McVariables v) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        // Only SYA has stop handling. It may drop the later sequence entries, depending on the
        // stop.
        switch (v.c.subSts) {
            case SUB_STS_MCL_SYA:
                sayakaOnStop(curButton, rslt, v);
                break;
        }
    }

    /*
        結果の時に呼ばれる
     */
    public static void onActResult(McVariables v, ActRunner ar) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        switch (v.c.subSts) {
            case SUB_STS_MCL_SYA:
                sayakaOnResult(v, ar);
                break;
            case SUB_STS_MCL_3SM:
                // The block delay is 5.0 on a hit and 0.5 otherwise, so a hit result is held
                // longer before play continues.
                if (v.mainState.hitarea().toMCL_ACT().isHit()) {
                    //当たりの場合間延びさせる
                    v.setBlockProgress(5.0f);
                } else {
                    //通常の停止遅延
                    v.setBlockProgress(0.5f);
                }
                break;
        }
    }


    /**
     * 一ゲームが終了した際に呼ばれる
     */
    public static void onEndOfOneGame(McVariables v, ActRunner ar) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return;

        // This is skipped during an upGame game. The AYA branch is the other half of the check in
        // onActBet.
        if (!v.c.upGame) {
            if (v.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_AYA && v.c.mclGamCnt == 1 && isAyakaPlayLeverOfResult(v) == true) {
                ayakaNextLever(ar);
            }
        }
    }


    /*
        CANテーブル作成後に呼ばれる.
     */
    public static SeqTable onActCanOfPromotion(SeqTable s, McVariables v) {
        //MCL中(PRC除く)以外は無効
        if (!v.c.subSts.isMCLWithoutPRC()) return s;

        //さやかのゲーム数0以下の上乗せ時は演出をスキップにする
        if (v.c.subSts == Pls_UserStsCtrl.SUB_STS.SUB_STS_MCL_SYA && v.c.mclGamCnt <= 0 && v.c.upGame) {
            // An add-on in SYA at zero or fewer games replaces the CAN action with a skip. The
            // same table object s is returned, changed in place.
            s.setValue(ActDefs.CAN_ACT_KIND.XCAN_ACT_SKIP);
        }

        //MGP_STR中も演出をスキップにする
        if (v.c.ftrAtSts[0] == Define_SlotMJ4.ATx_STS.ATx_STS_MGP_STR) {
            // This check is separate from the SYA one, so MGP_STR in slot 0 forces skip in any MCL
            // state.
            s.setValue(ActDefs.CAN_ACT_KIND.XCAN_ACT_SKIP);
        }
        return s;
    }


    /**
     * さやか用の特殊プッシュ処理
     */
    public static ActDefs.GAM_TBL_CTR_ID onSpecialPushOfSayaka(int pushCount, McVariables v) {
        // vars[25] starts at 21 minus the point value, set in setupSayakaFinishActTable. Example:
        // pay 4260689 gives timing 21, and a point value of 5 starts the counter at 16. Pushes 1
        // to 4 then raise it to 20 and return PUSHED_ACTION, and push 5 reaches 21 and returns
        // FINISH.
        v.vars[25]++;

        //指定回数に達したら終了シーケンスを開始する
        if (v.vars[25] >= v.viewMclSayakaFinishTiming) {
            return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH;
        }

        return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION;
    }

    /**
     * あやか用の特殊プッシュ処理
     */
    public static ActDefs.GAM_TBL_CTR_ID onSpecialPushOfAyaka(int pushCount, McVariables v) {
        //カウントを更新する
        GsMCL.GsMCL_AYA.onPushed(v);

        //そのカウントに応じた表示用のVarを設定する
        int pnt = v.c.ayaPowCnt;
        // GsMCL_AYA.onPushed has already updated ayaPowCnt and may set mclAyakaCharged. The
        // display digits, the type in vars[26] and the big-add flag in vars[27] (added value of 10
        // or more) are all derived from that state.
        VarHelper.setNumber(pnt, AYAKA_POWERCOUNT_VARS, v);
        v.vars[26] = getAyakaPowerCountType(pnt);
        v.vars[27] = v.mclAyakaAddedValue >= 10 ? 1 : 0;

        //チャージ済みなら終了アクションにする
        if (v.mclAyakaCharged) {
            // Once charged, every push returns the finish action. Otherwise the first push
            // (pushCount 0) uses PUSHED_ACTION and later pushes use PUSHED_ACTION2, matching the
            // entries put in setupAyakaCzOnLev.
            return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH;
        } else {
            //初回とそれ以降でアクションを変える
            if (pushCount == 0) {
                return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION;
            } else {
                return ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION2;
            }
        }
    }

    /*
        ********************************************************************************************************
        基本の処理
        ********************************************************************************************************
     */
    //ゲーム数を更新してvarに書くよ
    private static void updateGameCount(McVariables v) {
        // Writes mclGamCnt as digits into vars 32 and 33. Var 31 is passed as the slot for the NOD
        // value.
        VarHelper.setNumberAndNOD(v.c.mclGamCnt, GAMECOUNT_VARS, 31, v);
    }


    /*
        ********************************************************************************************************
        キャラ別のAsxの調整
        ********************************************************************************************************
     */
    /*
        Lev毎にさやかのシーケンスを設定するよ
     */
    private static void setupSayakaCzOnLev(McVariables v) {
        // vars[24] is refreshed on every SYA lever, before the reversal branch, so the point-kind
        // display is current in both paths.
        SeqPack gt = v.gamTbl;

        //ここでさやかのpnt値のVarを更新します
        v.vars[24] = v.c.subMclSyaPntKnd.ordinal();

        //リバースの処理をする
        if (v.c.mclRev && !v.c.upGame) {
            // A reversal that is not an add-on loads a fixed act instead of the finish table.
            McAct.loadAct(5453, v);
        } else {
            //ゲーム数が0のときは終了の処理をする
            if (v.c.mclGamCnt == 0 && !v.c.upGame) {
                // The finish table is built only on the last game (count 0) outside an add-on.
                setupSayakaFinishActTable(v);

                //リバース時はCANレバー演出を消す
                if (v.mclNextReversal) {
                    // The CAN lever entry is removed when the next game reverses.
                    gt.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR);
                }
            }
        }
    }


    /*
        さやかの終了時の挙動テーブルのセットアップ
     */
    private static void setupSayakaFinishActTable(McVariables v) {
        // Both counters are reset first. If a lookup below fails, the timing stays 0, so the first
        // push after the increment returns the finish action.
        SeqPack gt = v.gamTbl;

        //終了アクションのテーブルを設定する
        v.vars[25] = 0;
        v.viewMclSayakaFinishTiming = 0;

        // The finish timing is keyed by the message already placed in the PAY entry, so PAY must
        // be set before this runs.
        SeqTable payt = gt.find(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_PAY);
        if (payt == null) {
            DebugHelper.e("invalid table");
            return;
        }

        //payのMsgに対応するテーブルを設定するよ
        int[] timings = ArrayHelper.assoc(SAYAKA_MSG_TO_FINISH_TIMING, payt.value());
        // This is null when the PAY message is not one of the keys in SAYAKA_MSG_TO_FINISH_TIMING.
        if (timings == null) {
            DebugHelper.e("invalid pay message: " + payt.value());
            return;

        }

        //初期値は21からポイント値を引いたもの
        v.vars[25] = 21 - v.c.mclSyaPntKnd.toPointValue();
        // For example, pay 4260735 maps to 7, so the finish comes when vars[25] reaches 7 or more.
        v.viewMclSayakaFinishTiming = timings[1];


        //payのMsgに応じて終了演出を変える
        int finishMsg = payt.value() == 4260689 ? 4260851 : 4260852;

        // These entries are what onSpecialPushOfSayaka's return values refer to. Only pay 4260689
        // gets the first finish message, and every other key gets the second.
        gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSH, ActDefs.X_ACT_PUSH_KIND.PUSH_KIND_SP_MCL_SYA, 0);
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION, 4260850);
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH, finishMsg);
    }


    /*
        さやかの停止時の処理
     */
    private static void sayakaOnStop(int i, int rslt, McVariables v) {
        // Parameter i is the stop index, and 1 marks the second stop, as the check below uses it.
        MainDefs.AllHitarea ahit = v.mainState.hitarea();

        //2番目の停止でBELLかつ、押し順が条件外の場合は以降の演出を消す
        if (v.c.mclGamCnt > 0 && i == 1 && ahit.isBell()
                && !ahit.isValidStopOrderOfBellOrPay3(v.mainState.stopOrder())) {
            // A bell with a stop order outside the valid set removes the remaining stop and pay
            // sequences. This applies only while games remain.
            v.gamTbl.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_2ND);
            v.gamTbl.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_3RD);
            v.gamTbl.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_PAY);
        }
    }

    /*
        さやかの結果時の処理
     */
    private static void sayakaOnResult(McVariables v, ActRunner ar) {
        //補償ゾーン中
        if (v.c.mclGamCnt > 0 && v.c.subMclSyaRsv > 0 && v.c.subMclSyaPntKnd != Define_SlotMJ4.SYA_PNT.SYA_PNT_xx9) {
            // This plays only in the compensation zone: games left, a reserve above 0, and a point
            // kind other than xx9. A reserve value with no key in the table, such as an odd value
            // below 17, plays nothing.
            int[] entry = ArrayHelper.assoc(SAYAKA_POWERUP_TO_MSGS, v.c.subMclSyaRsv);
            if (entry != null) {
                ar.startUserMsg(entry[1]);
            }
        }
    }

    //さやかの補償ＳＴ中にpntが上昇した
    private static void sayakaCompensationChaged(McVariables v, ActRunner ar) {
        // Same lookup as in sayakaOnResult, but without the zone checks, because the event itself
        // signals the charge.
        int[] entry = ArrayHelper.assoc(SAYAKA_POWERUP_TO_MSGS, v.c.subMclSyaRsv);
        if (entry != null) {
            ar.startUserMsg(entry[1]);
        }
    }


    /*
        マドカのLEVの挙動
     */
    private static void setupMadokaCzOnLev(McVariables v) {
        // Outside reversal the MDK lever leaves the table untouched.
        if (v.c.mclRev) {
            //リバース時のアクトを読み込む
            McAct.loadAct(5518, v);
        }
    }

    /*
        あやかのLevで呼ばれる
     */
    private static void setupAyakaCzOnLev(McVariables v) {
        SeqPack gt = v.gamTbl;

        // On reversal a fixed act is loaded. Otherwise the last game only trims the CAN lever, and
        // the other games set up the push sequence.
        if (v.c.mclRev) {
            //リバース時のアクトを読み込む
            McAct.loadAct(5532, v);
        } else {
            //終了ゲーム処理
            if (v.c.mclGamCnt == 0) {
                // With a count of 0 and no reversal coming, the table is left as it is.
                if (v.mclNextReversal) {
                    gt.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR);//リバースなので表演出は無し
                }
            } else {
                //パワーカウントの表示を初期化する
                v.vars[26] = 0;
                // The power display is reset at each lever so the push counts start from zero on
                // screen.
                VarHelper.setNumber(0, AYAKA_POWERCOUNT_VARS, v);

                //特殊な押し順を設定する
                gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSH, ActDefs.X_ACT_PUSH_KIND.PUSH_KIND_SP_MCL_AYA);
                // PUSHED_ACTION and PUSHED_ACTION2 map to the first and later pushes. FINISH is
                // placed with an extra argument instead of through putWithSmartAsx.
                gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION, 4265234);
                gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION2, 4265456);//2回目以降の押下
                gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH, 4265234, 2578);


                //payはクリア
                gt.erase(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_PAY);
            }
        }
    }



    //パワーカウントから演出の種類を取得する
    private static int getAyakaPowerCountType(int cnt) {
        // Returns the type of the first row whose bounds contain cnt, as tested by
        // MathHelper.between, or -1 when no row matches.
        for (int i = 0; i < AYAKA_POWER_RANGE.length; i++) {
            int[] range = AYAKA_POWER_RANGE[i];
            if (MathHelper.between(cnt, range[1], range[2])) {
                return range[0];
            }
        }
        return -1;
    }


    //メインリプレイかレア役かどうか
    private static boolean isAyakaPlayLeverOfResult(McVariables v) {
        // True on a main replay or a rare role. It decides whether the next-lever messages come at
        // bet or at end of game, and whether an auto charge starts the finish.
        MainDefs.AllHitarea ahit = v.mainState.hitarea();
        return ahit.isMainReplay() || ahit.isRare();
    }


    /*
        あやかのオート保留強制発動
     */
    private static void ayakaAutoChaged(McVariables v, ActRunner ar) {
        //パワーカウントの表示を更新する
        int pnt = v.c.ayaPowCnt;
        // Like onSpecialPushOfAyaka, this refreshes the digits and type, but it leaves vars[27]
        // unchanged.
        VarHelper.setNumber(pnt, AYAKA_POWERCOUNT_VARS, v);
        v.vars[26] = getAyakaPowerCountType(pnt);

        // The finish sequence is started directly from the FINISH entry in gamTbl, which
        // setupAyakaCzOnLev placed.
        if (isAyakaPlayLeverOfResult(v) == false) {
            //終了アクションを開始する
            ar.startSeqTable(v.gamTbl.find(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION_FINISH));
        }
    }

    /*
        あやかの次レバー演出だよ
     */
    private static void ayakaNextLever(ActRunner ar) {
        // Plays one user message on the main side and one on the sub side.
        ar.startUserMsg(4265460);
        ar.startUserMsgOnSub(4265250);
    }


    /*
        ********************************************************************************************************
        拡張バトル時の処理
        ********************************************************************************************************
     */

    /*
        Lev時のACTを記述するよ
     */
    private static void setupExtraCzOnLev(McVariables v) {
        // The message rows come from the back level and the CAN message comes from the current
        // level. last is the result of GsMCL_EX.endOfExtraCz.
        MainDefs.MCL_ACT act = v.mainState.hitarea().toMCL_ACT();

        int levb = v.mclExLevelMBack.ordinal();
        int lev = v.mclExLevel.ordinal();
        boolean last = GsMCL.GsMCL_EX.endOfExtraCz(v);

        // Column 1 is used when the act is a seven and column 0 otherwise.
        int ayuBunch = MCLEX_LEV_MSGS[levb][act.isSeven() ? 1 : 0];
        int ayuResult = MCLEX_PAY_MSGS[levb][(act.isHit() ? 0 : 1) + (last ? 2 : 0)];
        SeqPack gt = v.gamTbl;
        // The table is cleared, so only the lever, pay and CAN lever entries built below exist for
        // this game.
        gt.clear();


        //レバ演出
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, ayuBunch);

        //結果
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_PAY, ayuResult);

        //レバ待機
        //最終の結果であればステージ進行にする
        if (last && !v.mclNextReversal) {
            // A final game with no reversal ends in stage progress with no message (-1). Any other
            // case queues the next-level lever action.
            gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR, ActDefs.CAN_ACT_KIND.XCAN_ACT_RUN_STAGE, -1);
        } else {
            int msg = AsxMsgMap.mapAsx(MCLEX_CAN_MSG[lev]);
            gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_CAN_LVR, ActDefs.CAN_ACT_KIND.LVR_ACT_3CZ_NXT, msg);
        }
    }


    //リバース時の発動だよ　押し方が違うから
    private static void setupExtraCzReversalOnLev(McVariables v) {
        // Both message arrays share the back-level index, so the lever act and the push act stay
        // paired.
        int levb = v.mclExLevelMBack.ordinal();
        int lev = MCLEXREV_LEV_MSGS[levb];
        int push = MCLEXREV_PUSHED_MSGS[levb];

        SeqPack gt = v.gamTbl;
        // The table is rebuilt from empty, holding only the lever act and a lever-mash push with
        // its action.
        gt.clear();
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_LEV, lev);


        //レバー連打
        gt.put(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSH, ActDefs.X_ACT_PUSH_KIND.PUSH_KIND_LEV_DICEMB);
        gt.putWithSmartAsx(ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_PUSHED_ACTION, push);

    }


}
