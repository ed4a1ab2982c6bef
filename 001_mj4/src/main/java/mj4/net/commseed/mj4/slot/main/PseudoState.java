/*
 * Holds the pseudo hit-area state: a nine-slot queue, a staging queue pre_queue, the last value
 * taken off the queue, a ceiling counter ceil and a PseudoCombo. onATModeChanged copies pre_queue
 * into queue and makes the combo and the MSPort apply their own staged values. ceil starts at 150;
 * isCeil reports true at 0, and lotMode returns AT_HIGH at or below 0. reset, save and load each
 * handle these fields and then call the same operation on the combo.
 */
package mj4.net.commseed.mj4.slot.main;

import static mj4.net.commseed.mj4.slot.main.MainDefs.PseudoHitarea.NONHIT;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.jp.progress.unitylib.JniFunction.SaveType;
import mj4.net.commseed.mj4.debug.DebugAction;
import mj4.net.commseed.mj4.slot.GameRandom;
import mj4.net.commseed.mj4.slot.main.MainDefs.ATMode;
import mj4.net.commseed.mj4.slot.main.MainDefs.PseudoHitarea;
import mj4.net.commseed.mj4.slot.main.MainDefs.PseudoLotMode;

public class PseudoState {
    private int ceil;
    private PseudoHitarea[] queue = new PseudoHitarea[9];      //内部仮想ヒットエリア
    private PseudoHitarea[] pre_queue = new PseudoHitarea[9];  //ATモード変更時にqueueへ反映するキュー
    private PseudoHitarea takeLast;
    private PseudoCombo combo = new PseudoCombo();

    public PseudoState() {
        reset();
    }

    public void abortGame() {
        // Drops both arrays and the combo, so reset, save, load, queue reads and combo calls can't
        // run on this object afterwards.
        queue = null;
        pre_queue = null;
        combo = null;
    }

    public void reset() {
        Arrays.fill(queue, NONHIT);
        Arrays.fill(pre_queue, NONHIT);
        takeLast = NONHIT;
        ceil = 100 + 50;
        combo.reset();
    }

    /**
     * ATモード変更
     *
     * @param old ATモード(変更前)
     * @param at  ATモード(変更後)
     * @param msp MS状態
     * @param rnd 乱数
     */
    public void onATModeChanged(ATMode old, ATMode at, MSPort msp, GameRandom rnd) {
        // ^ binds tighter than ||, so the copy is skipped only when both old and new modes are
        // non-normal; normal to AT, AT to normal and normal to normal all copy.
        if (old.isNormal() ^ at.isNormal() || at.isNormal()) {
            System.arraycopy(pre_queue, 0, queue, 0, queue.length);  //pre_queue -> queue
            combo.pre_set();
            msp.pre_set();
        }
    }

    public void lot(ATMode atMode, GameRandom rnd, DebugAction debug) {

    }

    public void updateOfNoLot() {
        combo.updateOfNoLot();
    }

    public PseudoHitarea hitareaRelease() {
        return takeLast;
    }

    public PseudoHitarea hitareaQueueAt(int index) {
        // index must be 0..8; slot 0 is the one shift takes next.
        return queue[index];
    }

    /**
     * @return Returns the combo.
     */
    public PseudoCombo combo() {
        return combo;
    }

    /**
     * 天井までのゲーム数
     *
     * @return true 天井
     */
    public boolean isCeil() {
        return ceil == 0;
    }

    /**
     * 指定のヒットエリアをキューの末尾に追加
     */
    private void add(PseudoHitarea hitarea) {
        // Overwrites the final slot whatever it holds; after shift that slot is NONHIT.
        queue[queue.length - 1] = hitarea;
    }

    /**
     * キューの先頭を取り出し、残りを前に詰める
     */
    private void shift() {
        int top = 0;
        // Example: queue [A, B, NONHIT, ...] leaves takeLast A and queue [B, NONHIT, ..., NONHIT].
        takeLast = queue[top];
        int max = queue.length - 1;
        for (int i = top; i < max; i++) {
            queue[i] = queue[i + 1];
        }
        queue[max] = NONHIT;
    }

    private PseudoLotMode lotMode(ATMode at) {
        if (ceil <= 0)
            return PseudoLotMode.AT_HIGH;
        else
            return at.toLotMode();
    }

    public void relot(ATMode atMode, MSPort msp, GameRandom rnd) {
    }

    /**
     * 保存
     */
    public void save() {
        int index = 0;

        // Layout: type tag, nine queue ordinals, nine pre_queue ordinals, takeLast ordinal, ceil,
        // so 1 + 9 + 9 + 1 + 1 = 21 slots.
        int[] params = new int[21];

        params[index++] = SaveType.TYPE_PSEUDOSTATE.ordinal();

        for (int i = 0; i < queue.length; i++) {
            params[index++] = queue[i].ordinal();
        }

        for (int i = 0; i < pre_queue.length; i++) {
            params[index++] = pre_queue[i].ordinal();
        }

        params[index++] = takeLast.ordinal();
        params[index++] = ceil;

        JniFunction.setSaveParametersI(params);
        // The combo's record is written after this one, and load reads them in the same order.
        combo.save();
    }

    /**
     * ロード
     */
    public void load() {
        int index = 0;

        int[] params = new int[21];

        // As in save, slot 0 carries the type tag when the array is passed to getSaveParametersI.
        params[index++] = SaveType.TYPE_PSEUDOSTATE.ordinal();

        JniFunction.getSaveParametersI(params);

        // Reads use ++index, so values come from slot 1 onward, past the tag.
        index = 0;
        for (int i = 0; i < queue.length; i++) {
            // An ordinal outside PseudoHitarea throws ArrayIndexOutOfBoundsException.
            queue[i] = PseudoHitarea.values()[params[++index]];
        }

        for (int i = 0; i < pre_queue.length; i++) {
            pre_queue[i] = PseudoHitarea.values()[params[++index]];
        }

        takeLast = PseudoHitarea.values()[params[++index]];
        ceil = params[++index];

        combo.load();
    }
}
