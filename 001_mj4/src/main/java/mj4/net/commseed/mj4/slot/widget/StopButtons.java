/*
 * Three stop buttons whose presses send event 77827 with the button index unless they are locked.
 * A lamp is lit only when the buttons are unlocked and its own lightoffs flag is clear. rmLock
 * pins the lock, so later lock and activate calls change nothing until rmLock(false).
 */
package mj4.net.commseed.mj4.slot.widget;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.commons.widget.Lamp;

/**停止ボタン3つ
	押下イベントを発行し、各ボタンのランプを管理する。
*/
public class StopButtons extends EventSendableWidget{
	public StopButtons(EventListener listener) {
		super(listener);
		Lamp lamp = new Lamp(326, 235, 1019, 0.1f);
		lamps[0] = lamp;
		addChild(lamp);
		Lamp lamp1 = new Lamp(326, 337, 1019, 0.1f);
		lamps[1] = lamp1;
		addChild(lamp1);
		Lamp lamp2 = new Lamp(326, 438, 1019, 0.1f);
		lamps[2] = lamp2;
		addChild(lamp2);
	}
	@Override
	public void abortGame() {
		super.abortGame();
		lamps[0] = lamps[1] = lamps[2] = null;
	}
	private Lamp lamps[] = new Lamp[3];
	/**
	 * Per-button lamp-off flags, combined with locked whenever lock reapplies the lamps.
	 */
	private boolean lightoffs[] = new boolean[3];
	/**有効にするとランプを点灯させロックを解除する。無効にするとランプを消してロックする*/
	public void activate(boolean enable){
		Arrays.fill(lightoffs, !enable);
		lock(!enable);
	}
	private boolean locked, rmLocked;
	public void lock(boolean lock) {
		if(rmLocked) return;
		locked = lock;
		for(int i = 0;i<lamps.length;i++)
			lamps[i].setLamp(!locked && !lightoffs[i]);
	}
	/**ロック状態を設定し、trueの間は以降のlock()を無視する*/
	public void rmLock(boolean lock){
		// Clearing rmLocked first lets this call apply its value even while an earlier
		// rmLock(true) is in force.
		rmLocked = false;
		lock(lock);
		rmLocked = lock;
	}
	public boolean isLock(){return locked;}
	/** 停止ボタンを押した
	 * @param i_SB i_SBの種類を指定する 0,1,2
	 */
	public void push(int i_SB) {
		if(!locked){
			sendEvent(77827,i_SB);
		}
	}
	/**ロックと無関係にランプを点灯/消灯する */
	public void setLamp(int i_SB, boolean onOff){
		lamps[i_SB].setLamp(onOff);
		// Recording the state keeps this lamp as set when a later lock call recomputes all three.
		lightoffs[i_SB] = !onOff;
	}
	@Override
	protected void onReset() {
		Arrays.fill(lightoffs, true);
		locked = false;
		rmLocked = false;
	}
	public void save() {
		// Layout: save type, locked, rmLocked, then the three lightoffs flags; load reads the same
		// slots.
		int data[] = new int[6];
		int index = 0;
		data[index++] = JniFunction.SaveType.TYPE_STOPBUTTONS.ordinal();
		data[index++] = locked?1:0;
		data[index++] = rmLocked?1:0;
		data[index++] = lightoffs[0]?1:0;
		data[index++] = lightoffs[1]?1:0;
		data[index++] = lightoffs[2]?1:0;
		
		
		JniFunction.setSaveParametersI(data);
	}
	public void load() {
		int data[] = new int[6];
		data[0] = JniFunction.SaveType.TYPE_STOPBUTTONS.ordinal();
		JniFunction.getSaveParametersI(data);
		
		lightoffs[0] = data[3]!=0;
		lightoffs[1] = data[4]!=0;
		lightoffs[2] = data[5]!=0;
		
		// The flags are restored before locking so that the reapplied lamps match them; a saved
		// rmLocked goes through rmLock so that it pins the lock again.
		if(data[2]!=0) rmLock(data[2]!=0);
		else lock(data[1]!=0);
	}
}
