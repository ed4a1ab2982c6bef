/*
 * Animates a start lever: push starts a 0.2 s descent, reaching the bottom sends event 77826 and
 * begins a 0.1 s return, and cancelling a descent returns the lever without sending the event.
 */
package mj4.net.commseed.mj4.slot.widget;

import mj4.net.commseed.commons.graphics.Graphics;
import mj4.net.commseed.commons.io.PersistenceMap;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.widget.EventListener;

/** スタートレバー.
**/
public class StartLever extends EventSendableWidget{
	private static final int MOVE_LENGTH = 13;
	private static final float DOWN_TIME = 0.2f;
	private static final float UP_TIME = 0.1f;
	public StartLever(EventListener listener) {
		super(listener);
		reset();
	}
	/** レバーを押し下げる.
	 */
	public void push(){
		action = Action.DOWN;
	}
	private Action action;
	@Override
	protected void onReset() {
		action = Action.STAY;
		move = 0;
	}
	@Override
	protected void onCancelled(){
		if(action == Action.DOWN)
			action =  Action.UP;
	}
	/**
	 * Travel from 0 (rest) to 1 (fully down), e.g. a 0.05 s frame adds 0.25 while descending.
	 */
	private float move;
	@Override
	protected void onUpdate(Time time) {
		switch(action){
			case DOWN:
				move += time.deltaTime() / DOWN_TIME;
				if(move > 1){
					move = 1;
					action = Action.UP;
					sendEvent(77826);
				}
				break;
			case UP:
				move -= time.deltaTime() / UP_TIME;
				if(move <= 0){
					move = 0;
					action = Action.STAY;
				}
				break;
		}
	}
	@Override
	protected void onDraw(Graphics graphics) {
		// Picks one of 14 lever frames, the image number rising by up to MOVE_LENGTH as move goes
		// from 0 to 1.
		graphics.drawImage(325,31.0f,1024 + (int)(move * MOVE_LENGTH));
	}
	public PersistenceMap save(){
		PersistenceMap map = new PersistenceMap();
		// load reads these back in the same order; action is stored by ordinal, so the Action
		// order must stay fixed.
		map.putInt(action.ordinal());
		map.putFloat(move);
		return map;
	}
	public void load(PersistenceMap map){
		action = Action.values()[map.getInt()];
		move = map.getFloat();
	}
	private enum Action{
		/**待機状態.*/
		STAY,
		/**レバーがおろされる.*/
		DOWN,
		/**レバーが戻る.*/
		UP,
	}
}
