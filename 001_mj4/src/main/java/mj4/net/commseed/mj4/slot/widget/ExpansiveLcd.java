/*
 * Draws the LCD player's source and the yakumono through a transform that grows them from the
 * LCD's normal rectangle to a full-width rectangle, animating over 0.3 seconds when a touch ends.
 * Being visible is what "expanded" means: it is set at the start of an expansion and cleared only
 * when a collapse finishes, and while visible the player's own drawing is turned off. Each update
 * advances the TimeCounter, rebuilds the matrix and clip from the current progress, and reports
 * the final state to the Listener when the animation ends.
 */
package mj4.net.commseed.mj4.slot.widget;

import android.graphics.Rect;

import mj4.net.commseed.commons.gl2d.render.DrawMatrix;
import mj4.net.commseed.commons.graphics.GeomHelper;
import mj4.net.commseed.commons.graphics.Graphics;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.time.TimeCounter;
import mj4.net.commseed.commons.util.Easing;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.Widget;
import mj4.net.commseed.mj4.asx.player.AsxPlayer;
import mj4.net.commseed.mj4.asx.player.LCDAsxPlayer;

/**
 * Draws the LCD and yakumono scaled up to full width, animating between
 * the normal and expanded positions when touched.
 */
public class ExpansiveLcd extends Widget {

    private static final int MARGIN = 0;
    private static final float ANIMATE_TIME = 0.3f;
    /**
     * Scale that stretches the LCD width to 750; EXPANSION_RECT uses the same factor for its
     * height so the aspect ratio is kept.
     */
    private static final float SCALE = 750f / LCDAsxPlayer.LCD_RECT.width();

    private static Rect NORMAL_RECT =
            LCDAsxPlayer.LCD_RECT;
    /**
     * The expanded area starts at y = 188, with its left edge at 0.
     */
    private static Rect EXPANSION_RECT =
            GeomHelper.createRectXYSize(0, 188, 750, (int) (LCDAsxPlayer.LCD_RECT.height() * SCALE));

    private enum Action{
        NON,
        SHOWING,
        CLOSING
    }

    public interface Listener{
        void onExpanded(boolean isExpanded);
    }

    private AsxPlayer player;
    private Yakumono yakumono;
    private Listener listener;

    private TimeCounter timeCounter;
    private Action action;
    private DrawMatrix matrix;
    private Rect clipRect;

    public ExpansiveLcd(
            AsxPlayer player, Yakumono yakumono, Listener listener
    ) {

        this.player = player;
        this.yakumono = yakumono;
        this.listener = listener;
        timeCounter = new TimeCounter();
        action = Action.NON;
        matrix = new DrawMatrix();
        clipRect = new Rect();
    }

    @Override
    public void abortGame() {
        super.abortGame();
        player = null;
        yakumono = null;
        timeCounter = null;
        matrix = null;
        clipRect = null;
    }

    public void setExpansion(boolean isExpansion){
        // Jumps straight to the end state with no animation, cancelling any animation in progress.
        timeCounter.clear();
        action = Action.NON;
        setVisible(isExpansion);
        setMatrix();
    }

    public boolean isExpansion(){
        return isVisible();
    }

    // methods

    @Override
    protected void onReset() {
        setVisible(false);
        timeCounter.clear();
        action = Action.NON;
        setMatrix();
    }

    @Override
    protected void onDraw(Graphics g) {

        // The clip and black fill cover the transformed LCD area, so anything outside the moving
        // rectangle stays undrawn.
        g.setClip(clipRect.left, clipRect.top, clipRect.width(), clipRect.height());
        g.fillRect(clipRect.left, clipRect.top, clipRect.width(), clipRect.height(), 0xFF000000);

        g.pushMatrix(g.useMatrix().set(matrix));

        // The source is drawn at its normal position; the matrix moves and scales it.
        player.drawSource(g, NORMAL_RECT.left, NORMAL_RECT.top);

        yakumono.draw(g);

        g.popMatrix();
        g.unsetClip();
    }

    @Override
    protected void onUpdate(Time time) {
        if(timeCounter.isCounting()) {
            boolean isComplete = timeCounter.update(time);
            // The matrix is rebuilt before action is reset, so the last frame still uses the
            // animated progress.
            setMatrix();
            if(isComplete){
                if(action == Action.CLOSING) setVisible(false);
                action = Action.NON;
                // The listener is notified only when an animation completes, not on setExpansion
                // or reset.
                listener.onExpanded(isExpansion());
            }
        }
    }

    @Override
    public boolean onTouchBegan(float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchMoved(float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchEnded(float x, float y) {
        // Touches are swallowed but ignored while an animation runs. Showing makes the widget
        // visible at once so it draws while growing; closing keeps it visible until the animation
        // finishes.
        if(action == Action.NON){
            if(isVisible()){
                action = Action.CLOSING;
            }else{
                action = Action.SHOWING;
                setVisible(true);
            }
            timeCounter.start(ANIMATE_TIME);
        }
        return true;
    }

    @Override
    public boolean isTouchable(float x, float y) {
        // The hit area follows the state, so when collapsed this widget takes taps on the normal
        // LCD rectangle.
        if(isVisible()) return EXPANSION_RECT.contains((int)x, (int)y);
        else return NORMAL_RECT.contains((int)x, (int)y);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // The player is hidden whenever this widget is visible, so the LCD is drawn only here.
        player.setVisible(!isVisible);
        yakumono.setHideOnTop(isVisible);
    }

    // method

    private void setMatrix(){
        // With no animation running, progress is 1 when expanded and 0 when collapsed; during an
        // animation it comes from the eased time, and closing reverses it so it falls from 1 to 0.
        float progress = (action == Action.NON) ?
                (isVisible() ? 1 : 0) :
                Easing.inOutQuad(timeCounter.now(), timeCounter.max(), false);
        progress = (action == Action.CLOSING ? 1 - progress : progress);

        float tx = MathHelper.leap(NORMAL_RECT.left, EXPANSION_RECT.left, progress);
        float ty = MathHelper.leap(NORMAL_RECT.top, EXPANSION_RECT.top, progress);
        float s = MathHelper.leap(1, SCALE, progress);

        // The translate, scale, translate order moves the LCD's top-left corner to (tx, ty) and
        // scales about that corner; at progress 0 this places the LCD back on NORMAL_RECT at scale
        // 1.
        matrix.reset();
        matrix.translate2D(tx, ty);
        matrix.scale2D(s, s);
        matrix.translate2D(-NORMAL_RECT.left, -NORMAL_RECT.top);

        // clip to the transformed LCD area
        clipRect.set(LCDAsxPlayer.LCD_RECT);
        // MARGIN insets the mapped rectangle on every side; at 0 the clip matches the transformed
        // LCD exactly.
        clipRect.left = (int) matrix.mapX(clipRect.left) + MARGIN;
        clipRect.top = (int) matrix.mapY(clipRect.top) + MARGIN;
        clipRect.right = (int) matrix.mapX(clipRect.right) - MARGIN;
        clipRect.bottom = (int) matrix.mapY(clipRect.bottom) - MARGIN;
    }
}
