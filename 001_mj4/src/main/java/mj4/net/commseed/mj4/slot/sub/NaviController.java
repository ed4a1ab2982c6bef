/*
 * Starts short navigation sequences in answer to act callbacks and to one ToolBridge event. Each
 * callback maps to a NAV_TBL_CTR_ID and looks up a SeqTable in mcVariables.navTbl. When a table is
 * found, its navi id and lamp value are started on the ActRunner. The constructor registers the
 * object as a ToolBridge listener, and abortGame clears both references, so no callback may run
 * after abortGame.
 */
package mj4.net.commseed.mj4.slot.sub;

import mj4.net.commseed.commons.io.PersistenceMap;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.mj4.slot.ToolBridge;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs;
import mj4.net.commseed.mj4.slot.sub.act.SeqTable;
import mj4.net.commseed.mj4.slot.sub.map.CanActMap;
import mj4.net.commseed.mj4.slot.sub.model.McVariables;

//簡易ナビ制御
public class NaviController implements EventListener {

    private McVariables mcVariables;
    private ActRunner actRunner;

    //停止チェックテーブル
    private static final ActDefs.NAV_TBL_CTR_ID[][] STOP_MAP = {
        {ActDefs.NAV_TBL_CTR_ID.NAV_KIND_1_L, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_1_C, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_1_R},
        {ActDefs.NAV_TBL_CTR_ID.NAV_KIND_2_L, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_2_C, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_2_R},
        {ActDefs.NAV_TBL_CTR_ID.NAV_KIND_3_L, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_3_C, ActDefs.NAV_TBL_CTR_ID.NAV_KIND_3_R}
    };

    //使用するキャンセルエラー
    private static final ActDefs.CAN_ACT_KIND[] USE_CANCELS = {
    };

    //コンストラクタ
    public NaviController(McVariables mcVariables, ActRunner actRunner, ToolBridge toolBridge) {
        this.mcVariables = mcVariables;
        this.actRunner = actRunner;
        //イベントリッスン
        toolBridge.addListener(this);
    }

    //ゲーム終了処理
    public void abortGame() {
        mcVariables = null;
        actRunner = null;
    }

    //アクション：LEV
    public void onActLev() {
        startNav(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_LEV);
    }

    //アクション：REL
    public void onActRel() {
        startNav(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_REL);
    }

    //アクション：STOP
    public void onActStop(int index, int lamp) {
        // index picks the row and lamp picks the column of STOP_MAP, so both must be 0 to 2; e.g.
        // index 1 and lamp 2 give NAV_KIND_2_R.
        startNav(STOP_MAP[index][lamp]);
    }

    //アクション：RESULT
    public void onActResult() {
        // The WIN navigation plays only when gamAct falls in the given range and the hit area is a
        // bell; in every other case NON plays.
        if (MathHelper.between(mcVariables.gamAct, 5611, 5784) && mcVariables.mainState.hitarea().isBell()) {
            startNav(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_WIN);
        } else {
            startNav(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_NON);
        }
    }

    //アクション：CAN
    public void onActCan() {
        //キャンセル用テーブルがあれば取得する
        SeqTable can = mcVariables.navTbl.find(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_CAN);
        if (can != null) {
            //キャンセル対象エラーか
            ActDefs.CAN_ACT_KIND knd = can.valueOfCanActKind();
            // A cancel navigation plays only if its kind is listed in USE_CANCELS and CanActMap
            // returns data for that kind.
            if (ArrayHelper.isInclude(USE_CANCELS, knd)) {
                //専用ナビがあればそれを使用
                SeqTable cancelNav = CanActMap.getCancelData(knd, can.asxId(), mcVariables);
                if (cancelNav != null) {
                    //見つかった場合だけ開始する
                    startSeq(cancelNav);
                }

            }
        }
    }

    /**
     * Reacts to a single event id and ignores both src and value.
     */
    @Override
    public void onEvent(Object src, int eventId, int value) {
        //特定イベント受信時にアクション解除ナビを再生
        if (eventId == 393248) {
            startNav(ActDefs.NAV_TBL_CTR_ID.NAV_KIND_X_RM_ACT_REL);
        }
    }

    //ナビを再生する
    private void startNav(ActDefs.NAV_TBL_CTR_ID kind) {
        // A kind with no table entry is skipped silently.
        SeqTable nav = mcVariables.navTbl.find(kind);
        if (nav != null) {
            startSeq(nav);
        }
    }

    //シーケンスの再生を開始する
    private void startSeq(SeqTable seq) {
        // The navi id and the lamp value come from the same SeqTable, and the navi is started
        // first.
        actRunner.startNavi(seq.asxId());
        actRunner.startLamp(seq.value());
    }

    //保存(Tentative)
    public PersistenceMap save() {
        return new PersistenceMap();
    }

    //ロード(Tentative)
    public void load(PersistenceMap map) {
    }

    //リセット
    public void reset() {
    }
}
