/*
 * Draws and animates four moving stage parts: two bars that drop under simulated gravity and can
 * be pulled back up, and two bars that slide toward a target Y at a fixed speed. The parent binds
 * each frame's Graphics to a shared LampSupport, which the parts draw their lamps through, and it
 * can fade parts near the top edge. Each frame, shukufuku's target is clamped to a band below
 * mantenbou's current Y, so shukufuku follows mantenbou. save and load pack all four parts into
 * one 17-int record.
 */
package mj4.net.commseed.mj4.slot.widget;

import android.graphics.Point;

import java.util.Arrays;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.CommonEnv;
import mj4.net.commseed.commons.graphics.Graphics;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.Widget;
import mj4.net.commseed.mj4.slot.sub.act.LampEngine;
import mj4.net.commseed.mj4.util.FreeFall;

/** 役物 */
public class Yakumono extends Widget{

	/** ランプ描画補助 */
	private LampSupport lamp;

	private boolean hideOnTop;//上端付近にある間は半透明にする
	
	private GounRightBar gounRight;
	private GounLeftBar gounLeft;
	private ShukufukuBar shukufuku;
	private MantenbouBar mantenbou;
	
	public Yakumono(LampEngine engine){

		lamp = new LampSupport(engine);
		hideOnTop = false;

		addChild(gounRight = new GounRightBar());
		addChild(gounLeft = new GounLeftBar());
		addChild(shukufuku = new ShukufukuBar());
		addChild(mantenbou = new MantenbouBar());

		//shukufukuはmantenbouの位置を基準に移動範囲を制限する
		shukufuku.setRestriction(new Restriction(){
			@Override
			public int getRestrictedY(int targetY) {
				int mantenY = mantenbou.getLocalPosition().y;
				// Keeps shukufuku between 0 and 70 below mantenbou, e.g. with mantenbou at 50 a
				// target of 200 becomes 120 and a target of 10 becomes 50.
				return MathHelper.clamp(targetY, mantenY + 0, mantenY + 70);
			}
		});

	}
	
	@Override
	public void abortGame() {
		super.abortGame();

		lamp.abortGame();
		lamp = null;
		mantenbou = null;
		shukufuku = null;
		gounLeft = null;
		gounRight = null;
	}
	
	@Override
	protected void onDraw(Graphics graphics) {
		lamp.bindGraphics(graphics);
	}

	/** 上端付近にある部品を透過させるか */ 
	public void setHideOnTop(boolean hide){
		hideOnTop = hide;
	}

	/** mantenbouの目標位置を設定する */
	public void setMantenbouPosition(int x, int stopY){
		mantenbou.setTargetPosition(x, stopY);
	}
	
	/** shukufukuの目標位置を設定する */
	public void setShukufukuPosition(int x, int topStopY){
		shukufuku.setTargetPosition(x, topStopY);
	}
	
	/** 指定されたgounを落下させる */
	public void fallGoun( boolean bfallL, boolean bfallR ){
		if(bfallL) gounLeft.freefall();
		if(bfallR) gounRight.freefall();
	}
	/** gounを上端に戻す */
	public void pullupGoun(){
		gounLeft.backToTop();
		gounRight.backToTop();
	}
	
	public boolean isMantenbouStayingOnTop(){ return mantenbou.isStayingOnTop(); }

	public void save(){
		// Layout: save type, mantenbou x/y/target, shukufuku x/y/target, then gounLeft and
		// gounRight with x, y, state and two FreeFall ints each; load must use the same offsets.
		int[] work = new int[17];
		work[0] = JniFunction.SaveType.TYPE_YAKUMONO.ordinal();
		System.arraycopy(mantenbou.save(), 0, work, 1, 3);
		System.arraycopy(shukufuku.save(), 0, work, 4, 3);
		System.arraycopy(gounLeft.save(), 0, work, 7, 5);
		System.arraycopy(gounRight.save(), 0, work, 12, 5);
		JniFunction.setSaveParametersI(work);
	}

	public void load(){
		int[] work = new int[17];
		work[0] = JniFunction.SaveType.TYPE_YAKUMONO.ordinal();
		JniFunction.getSaveParametersI(work);
		mantenbou.load(Arrays.copyOfRange(work, 1, 4));
		shukufuku.load(Arrays.copyOfRange(work, 4, 7));
		gounLeft.load(Arrays.copyOfRange(work, 7, 12));
		gounRight.load(Arrays.copyOfRange(work, 12, 17));
	}

	// インナークラス
	/** 落下する役物の基底 */
	private class FallBarBase extends PartsBase{
		/**
		 * Upward speed in px/s while returning, e.g. from y 200 a 0.1 s frame moves the bar to
		 * 160.
		 */
		private static final float BACKSPEED = -400;
		private static final float G = 30000;
		private static final float RESTITUTION = 0.07f;
		private static final int BOTTOM = 411;

		private FreeFallState state = FreeFallState.LOCKED;
		private FreeFall freeFallEngine = new FreeFall(G, RESTITUTION, BOTTOM);
		public void freefall(){
			// A bar that is already falling keeps its motion; otherwise the physics restarts from
			// the bar's current Y.
			if(state != FreeFallState.FREEFALL){
				state = FreeFallState.FREEFALL;
				freeFallEngine.setPosition(getLocalPosition().y);
			}
		}
		public void backToTop(){
			if(state != FreeFallState.BACKTOTOP){
				state = FreeFallState.BACKTOTOP;
				// Clears the physics velocity; a later freefall sets only the position.
				freeFallEngine.setVelocity(0);
			}
		}
		public FreeFallState state() { return state; }
		/** 上端にあるか */
		public boolean isStayingOnTop(){ return getLocalPosition().y <= 0; }
		private void lock(){
			state = FreeFallState.LOCKED;
			freeFallEngine.setVelocity(0);
		}

		@Override
		protected void onReset() {
			super.onReset();
			state = FreeFallState.LOCKED;
			freeFallEngine.reset();
		}

		@Override
		protected void onUpdate(Time time) {
			float dt = time.deltaTime();
			switch(state){
				case FREEFALL:
					freeFallEngine.update(dt);
					// Once the physics reports completion the bar locks in place; x is always
					// reset to 0.
					if(freeFallEngine.isComplete()) lock();
					setPosition(0, (int)freeFallEngine.position());
					break;
				case BACKTOTOP:
					float y = getLocalPosition().y + BACKSPEED * dt;
					// Clamps to the top edge and stops, so the bar never ends above 0.
					if(y <= 0){ lock(); y = 0; }
					setPosition(0, (int)y);
					break;
			}
		}

		public int[] save(){
			int[] work = new int[5];
			work[0] = getLocalPosition().x;
			work[1] = getLocalPosition().y;
			// State is stored by ordinal, so the FreeFallState order must not change.
			work[2] = state.ordinal();
			System.arraycopy(freeFallEngine.save(), 0, work, 3, 2);
			return work;
		}
		public void load(int[] in){
			setPosition(in[0], in[1]);
			state = FreeFallState.values()[in[2]];
			freeFallEngine.load(Arrays.copyOfRange(in, 3, 5));
		}
	}
	private enum FreeFallState{
		LOCKED,
		FREEFALL,
		BACKTOTOP,
	}
	/** 目標位置へ移動する役物の基底 */
	private class MovableBarBase extends PartsBase{
		/** 目標Yの制限 */
		private Restriction restriction;
		/** 目標位置 最終的にこの数字に一致するように動く*/
		private int targetY;

		public void setRestriction(Restriction restriction){
			this.restriction = restriction;
		}

		/** xは即座に反映し、yは目標位置として設定する*/
		public void setTargetPosition(int x, int targetY){
			// Keeps the current Y so that only the target changes; the actual move happens in
			// updatePosition.
			setPosition(x, getLocalPosition().y);
			if(restriction==null){
				this.targetY = targetY;
			}else{
				this.targetY = restriction.getRestrictedY(targetY);
			}
			// Advances by one frame interval immediately rather than waiting for the next update.
			updatePosition(CommonEnv.intervalMS() / 1000.0f);
		}
		/** 上端にあるか */
		public boolean isStayingOnTop(){
			// True only when the bar is at the top and not heading down.
			return getLocalPosition().y <= 0 && targetY <=0;
		}
	
		@Override
		protected void onReset() {
			super.onReset();
			targetY = 0;
		}
		
		@Override
		protected void onUpdate(Time time) {
			if(restriction != null){
				// Re-clamped every frame because the limit depends on another bar that may have
				// moved.
				targetY = restriction.getRestrictedY(targetY);
			}
			updatePosition(time.deltaTime());
		}
		private void updatePosition(float dt){
			Point pos = getLocalPosition();
			int distance = targetY - pos.y;
			if(distance == 0) return;
			// Pixels allowed this frame, e.g. 240 px/s over 0.05 s gives 12, so a bar at 0 aiming
			// for 100 moves to 12.
			float range = (distance > 0 ?
					downMoveBySec() :
					upMoveBySec()) * dt;
			int newY;
			// Snaps to the target when it is within reach, so the bar never overshoots.
			if(Math.abs(distance) <= range){
				newY = targetY;
			}else{
				// The cast truncates, so a step below one pixel does not move the bar.
				newY = pos.y + (int)(range * MathHelper.sign(distance));
			}
			setPosition(pos.x, newY);
		}
		public int[] save(){
			int[] work = new int[3];
			work[0] = getLocalPosition().x;
			work[1] = getLocalPosition().y;
			work[2] = targetY;
			return work;
		}
		public void load(int[] in){
			setPosition(in[0], in[1]);
			targetY = in[2];
		}
		/** 1秒あたりの下降移動量 */
		protected float downMoveBySec(){ return 240; }
		/** 1秒あたりの上昇移動量 */
		protected float upMoveBySec(){ return 240; }
	}
	private interface Restriction{
		public int getRestrictedY(int targetY);
	}	
	// インナークラス
	/** 基底パーツ  */
	private class PartsBase extends Widget {
		/** 描画時のアルファ値 hideOnTop時は上端に近いほど透明になる */
		protected float modulateAlpha()
		{
			// Fades linearly over the top 32 pixels: a world Y of 16 gives 0.5, 0 or less gives 0,
			// and 32 or more gives 1.
			return hideOnTop ? MathHelper.clamp(getWorldPosition().y / 32f, 0, 1) : 1;
		}

		@Override
		protected void onReset() {
			// Every part starts at the origin, which isStayingOnTop treats as the top.
			setPosition(0, 0);
		}
	}

	private class MantenbouBar extends MovableBarBase{
		@Override
		protected void onDraw(Graphics graphics) {
			float tr = modulateAlpha();
			
			Point pos = getWorldPosition();
			int x = pos.x + 95;
			int y = pos.y + 201;
			
			graphics.drawImage(345,x,y,graphics.useOption().alpha(tr));

			{
				// All parts share one LampSupport, so each part sets its own alpha before drawing
				// lamps.
				lamp.setModulateAlpha(tr);
				int yDiff = 21;
				lamp.drawImage(60,x+58,y+yDiff,183);
				lamp.drawImage(61,x+277,y+yDiff,184);
				lamp.drawImageSoft(62,x+111,y+32,185,186,187);
				lamp.drawImageSoft(63,x+177,y+17,188,189,190);
				lamp.drawImageSoft(64,x+257,y+31,191,192,193);
			}
		}
	}
	private class ShukufukuBar extends MovableBarBase{
		
		@Override
		protected void onDraw(Graphics graphics) {
			float tr = modulateAlpha();

			Point pos = getWorldPosition();
			int x = pos.x + 79;
			int y = pos.y + 211;
			
			{
				float bx = x;
				float by = y;
				// An additive layer is drawn first, then the normal image over it at the same
				// spot.
				graphics.drawImage(347,bx,by,graphics.useOption().blendAdditive().alpha(tr));

				graphics.drawImage(346,bx,by,graphics.useOption().alpha(tr));

			}
		}

		@Override
		protected float upMoveBySec() { return 480; }
	}
	private class GounRightBar extends FallBarBase{
		@Override
		protected void onDraw(Graphics graphics) {
			float tr = modulateAlpha();

			Point pos = getWorldPosition();
			int x = pos.x + 379;
			int y = pos.y + 218;
			
			{
				graphics.drawImage(349,x,y,graphics.useOption().alpha(tr));

				lamp.setModulateAlpha(tr);
				lamp.drawImage(66,x+59,y+11,197);
			}
		}
	}
	private class GounLeftBar extends FallBarBase{
		@Override
		protected void onDraw(Graphics graphics) {
			float tr = modulateAlpha();

			Point pos = getWorldPosition();
			int x = pos.x + 75;
			int y = pos.y + 218;
			
			{
				graphics.drawImage(348,x,y,graphics.useOption().alpha(tr));

				lamp.setModulateAlpha(tr);
				lamp.drawImage(65,x+79,y+14,194);
			}
		}
	}
}
