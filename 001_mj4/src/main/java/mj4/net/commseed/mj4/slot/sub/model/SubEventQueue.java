/*
 * Holds up to 16 SubEvent values in first-in, first-out order, with now counting the filled slots
 * from index 0. enq writes at index now and deq takes index 0 and shifts the rest down, so the
 * queue stays packed at the front. save and load pass the whole array plus now through JniFunction
 * as one int array, storing each event as its ordinal or -1 for an empty slot.
 */
package mj4.net.commseed.mj4.slot.sub.model;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.debug.DebugHelper;

public class SubEventQueue {
    private static final int BUFFER_SIZE = 16;
    //for save
    private int now;
    private SubEvent[] buffer;

    public SubEventQueue(){
        buffer = new SubEvent[BUFFER_SIZE];
    }

    public void abortGame(){
        buffer = null;
    }

    /**
     * Resets only the count; old references stay in the array until later enq calls overwrite
     * them.
     */
    public void clear(){
        now = 0;
    }

    public void enq(SubEvent event){
        // A full queue logs and drops the new event rather than growing or throwing.
        if(now >= buffer.length){
            DebugHelper.e("failed enq:" + event);
            return;
        }
        DebugHelper.d("SubEvent enq", event);
        buffer[now] = event;
        now++;
    }

    public SubEvent deq(){
        if(now <= 0){
            DebugHelper.e("failed deq");
            return null;
        }
        // The copy runs after now is decremented, so with now at 3 it moves two entries down one
        // slot and leaves now at 2.
        SubEvent event = buffer[0];

        //詰める
        System.arraycopy(buffer, 1, buffer, 0, --now);

        DebugHelper.d("SubEvent deq", event);
        return event;
    }

    public boolean isEmpty(){
        return now == 0;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void save(){
        // 種別 + バッファ + now
        int[] data = new int[18];
        // Layout is one type ordinal, then 16 buffer slots, then now: 1 + 16 + 1 = 18 ints.
        int index = 0;
        data[index++] = JniFunction.SaveType.TYPE_SUBEVENTQUEUE.ordinal();

        for(int i = 0; i< BUFFER_SIZE; i++) {
            SubEvent event = buffer[i];

            data[index++] = event != null ? event.ordinal() : -1;
        }

        data[index] = now;

        JniFunction.setSaveParametersI(data);
    }

    public void load(boolean isContinue){
        // With isContinue true the in-memory queue is kept and nothing is read.
        if(isContinue){
            return;
        }
        int[] data = new int[18];
        int index = 0;
        JniFunction.SaveType magic = JniFunction.SaveType.TYPE_SUBEVENTQUEUE;
        // Slot 0 is filled with the same type ordinal that save writes first, before
        // getSaveParametersI fills the array.
        data[index++] = magic.ordinal();

        JniFunction.getSaveParametersI(data);

        for(int i = 0; i< BUFFER_SIZE; i++) {
            int ordinal = data[index++];

            // Any value other than -1 indexes SubEvent.values(), so it must be an ordinal written
            // by save.
            buffer[i] = ordinal == -1 ? null : SubEvent.values()[ordinal];
        }

        now = data[index];
    }
}
