/*
 * Builds a three-page data display with a menu switch beside it, and keeps the numbers on the
 * visible page current from the shared SystemData on every update. Taps inside the data area
 * arrive back here as event 0x010201 and advance the page, while the switch reports 0x010202 and
 * is turned into an outgoing 0x010207 to the listener given at construction. Page 0 shows counters
 * and the two game counts with one of them grayed, page 1 hosts DPHistoryView and page 2 shows
 * bet, payout and a balance that turns red when negative.
 */
package mj4.net.commseed.mj4.slot.widget;

import android.graphics.Rect;

import mj4.jp.progress.unitylib.JniFunction;
import mj4.net.commseed.commons.graphics.GeomHelper;
import mj4.net.commseed.commons.time.Time;
import mj4.net.commseed.commons.util.MathHelper;
import mj4.net.commseed.commons.widget.EventListener;
import mj4.net.commseed.commons.widget.ImageButton;
import mj4.net.commseed.commons.widget.ImageLabel;
import mj4.net.commseed.commons.widget.ImageNumber;
import mj4.net.commseed.commons.widget.TouchBlocker;
import mj4.net.commseed.commons.widget.TouchWidget;
import mj4.net.commseed.commons.widget.Widget;
import mj4.net.commseed.mj4.data.PlayData;
import mj4.net.commseed.mj4.data.SystemData;
import mj4.net.commseed.mj4.widget.MenuSwitchItem;
import mj4.net.commseed.mj4.widget.Numbers;

public class DataPanel extends Widget implements EventListener {

    private static final Rect PANEL_RECT = rect(0, 0, 750, 188);
    private static final Rect DATA_RECT = rect(0, 0, 584, 160);

    private static final int[][] MENUSWITCH_IMAGES = new int[][] {
            {102, 102, 104},
            {103, 103, 104}
    };
    private static final int[][] HIGHWITCH_IMAGES = new int[][] {
            {128, 128, 129},
            {130, 130, 131}
    };

    /**
     * Each pair maps a character code to an image id, covering '0' to '9'; the red set also maps
     * '-', so only the red formatter can draw a minus sign.
     */
    private static final int[][] WHITE_NUMCHAR = new int[][] {
            {48, 132}, {49, 133}, {50, 134}, {51, 135}, {52, 136}, {53, 137},
            {54, 138}, {55, 139}, {56, 140}, {57, 141},
    };
    private static final int[][] GRAY_NUMCHAR = new int[][] {
            {48, 142}, {49, 143}, {50, 144}, {51, 145}, {52, 146}, {53, 147},
            {54, 148}, {55, 149}, {56, 150}, {57, 151},
    };
    private static final int[][] ORANGE_NUMCHAR = new int[][] {
            {48, 152}, {49, 153}, {50, 154}, {51, 155}, {52, 156}, {53, 157},
            {54, 158}, {55, 159}, {56, 160}, {57, 161},
    };
    private static final int[][] RED_NUMCHAR = new int[][] {
            {48, 162}, {49, 163}, {50, 164}, {51, 165}, {52, 166}, {53, 167},
            {54, 168}, {55, 169}, {56, 170}, {57, 171}, {45, 172}
    };

    /**
     * Formatters are shared static instances; the number widgets swap between them to change
     * colour without being rebuilt.
     */
    private static final ImageNumber.Formatter RED_FORMATTER =
            Numbers.createFormatter(RED_NUMCHAR, 20);
    private static final ImageNumber.Formatter ORANGE_FORMATTER =
            Numbers.createFormatter(ORANGE_NUMCHAR, 20);
    private static final ImageNumber.Formatter WHITE_FORMATTER =
            Numbers.createFormatter(WHITE_NUMCHAR, 20);
    private static final ImageNumber.Formatter GRAY_FORMATTER =
            Numbers.createFormatter(GRAY_NUMCHAR, 20);

    private SystemData systemData;
    private EventListener eventListener;
    /**
     * Holds one container widget per page; only the page at activePageIndex is enabled at a time.
     */
    private Widget[] dataPages;

    private MenuSwitchItem menuToggle;
    private ImageNumber atNum;
    private ImageNumber ctNum;
    private ImageNumber gameNum;
    private ImageNumber chipNum;
    private ImageNumber inNormalGameNum;
    private ImageNumber inAtGameNum;
    private ImageNumber betNum;
    private ImageNumber payoutNum;
    private ImageNumber balanceNum;

    /**
     * Also selects which numbers updateValue refreshes, so it must stay in step with the enabled
     * page.
     */
    private int activePageIndex;

    public DataPanel(
            SystemData systemData,
            EventListener eventListener
    ) {

        this.systemData = systemData;
        this.eventListener = eventListener;

        // Added first, covering the whole panel.
        addChild(new TouchBlocker(PANEL_RECT));
        addChild(new ImageLabel(101 , 0, 0));

        // setupPage must run before setMode and onUpdate, because it creates the number widgets
        // that updateValue writes to.
        setupPage(eventListener);

        menuToggle = toggle(MENUSWITCH_IMAGES, rect(593, 6, 150, 88), this, 0x010202);
        addChild(menuToggle);

        // Runs after menuToggle exists, since setMode reads and writes the switch and setMenu
        // sends events through eventListener.
        setMode(SystemData.GameMode.SIMULATION);
    }

    @Override
    public void abortGame() {
        super.abortGame();

        eventListener = null;
        systemData = null;
        menuToggle = null;
        // Dropping these references means no update, event or mode change may run on this panel
        // after abortGame.
        atNum = ctNum = gameNum = chipNum = inAtGameNum = inNormalGameNum = betNum = payoutNum = balanceNum = null;
    }

    public void setMode(SystemData.GameMode gameMode) {
        // Only SIMULATION and RANKING force the switch off; any other mode keeps its current
        // state, which setMenu then acts on.
        switch (gameMode){
            case SIMULATION:
            case RANKING:
                menuToggle.setBooleanCursor(false);
                break;
        }
        setMenu(menuToggle.getBooleanCursor());
    }

    @Override
    protected void onUpdate(Time time) {
        updateValue();
    }

    @Override
    protected void onReset() {
        setPage(0);
        setMenu(false);
    }

    @Override
    public void onEvent(Object sender, int event, int value) {
        switch (event){
            case 0x010201:
                // The index may go one past the last page; setPage passes it through
                // MathHelper.repeat with the page count, and for a tap on page 2 the result must
                // land back in 0 to 2 for any page to stay enabled.
                setPage(activePageIndex + 1);
                break;
            case 0x010202:
                // The switch's value is converted to a boolean; only a true value leads to an
                // outgoing menu event.
                setMenu(MathHelper.toBoolean(value));
                break;
        }
    }

    // ui

    private void setupPage(EventListener eventListener){
        // initialize children.

        dataPages = new Widget[3];
        for (int i = 0; i < dataPages.length; i++) {
            // Each page container is added as a child of the panel and kept in dataPages for
            // enabling and disabling.
            addChild(dataPages[i] = new Widget());
        }

        dataPages[0].addChild(new ImageLabel(108 , 5, 6));
        dataPages[0].addChild(atNum = new ImageNumber(RED_FORMATTER,3,163,22));
        dataPages[0].addChild(ctNum = new ImageNumber(ORANGE_FORMATTER,3,416,22));
        dataPages[0].addChild(gameNum = new ImageNumber(WHITE_FORMATTER,5,118, 84));
        dataPages[0].addChild(chipNum = new ImageNumber(WHITE_FORMATTER,11, 118,137));
        dataPages[0].addChild(inNormalGameNum = new ImageNumber(WHITE_FORMATTER,5,376, 84));
        dataPages[0].addChild(inAtGameNum = new ImageNumber(WHITE_FORMATTER,5,376, 137));

        dataPages[1].addChild(new ImageLabel(70191, 25, 7));
        // Page 1 has no number fields; its content comes from the history view built on the same
        // SystemData.
        dataPages[1].addChild(new DPHistoryView(systemData));

        dataPages[2].addChild(new ImageLabel(109, 5, 6));
        dataPages[2].addChild(betNum = new ImageNumber(WHITE_FORMATTER, 6, 432, 30));
        dataPages[2].addChild(payoutNum = new ImageNumber(WHITE_FORMATTER, 6, 432, 82));
        dataPages[2].addChild(balanceNum = new ImageNumber(WHITE_FORMATTER, 6, 432, 134));
        dataPages[2].addChild(new DPBalanceView(systemData));

        // control

        addChild(new TouchWidget(DATA_RECT, this, 0x010201, TouchWidget.Trigger.ENDED));
    }

    // util

    private static Rect rect(int x, int y, int w, int h){
        return GeomHelper.createRectXYSize(x, y, w, h);
    }

    private static ImageButton button(
            int baseImage, int pressedImage, Rect rect, EventListener eventListener, int event
    ){
        ImageButton button = new ImageButton(baseImage, rect, eventListener, event);
        button.setPressedImage(pressedImage);
        return button;
    }

    private static MenuSwitchItem toggle(
            int[][] images, Rect rect, EventListener eventListener, int event
    ){
        MenuSwitchItem toggle = new MenuSwitchItem(images, rect);
        toggle.setListener(eventListener, event);
        return toggle;
    }

    // ------------------------------

    private void setPage(int pageIndex){
        // The enable loop below compares against this stored value, so a result outside 0 to 2
        // would leave every page disabled.
        activePageIndex = MathHelper.repeat(pageIndex, dataPages.length);
        for (int i = 0; i < dataPages.length; i++) {
            dataPages[i].setEnable(i == activePageIndex);
        }
    }

    private void setMenu(boolean menuAccessible){
        // The switch is always reset to off, so it acts as a momentary trigger: when asked to
        // open, it sends one 0x010207 event to the outer listener.
        menuToggle.setBooleanCursor(false);
        if(menuAccessible) eventListener.onEvent(this, 0x010207, 0);
    }

    private void updateValue(){
        PlayData playData = systemData.playData();

        // Only the visible page is refreshed; hidden pages keep their last values until shown
        // again.
        switch (activePageIndex){
            case 0:
                atNum.setValue(playData.getSpCount(PlayData.MultiSpCountType.MGP));
                ctNum.setValue(playData.getSpCount(PlayData.MultiSpCountType.CZ));
                gameNum.setValue(playData.game());
                // The value from the native call is cast to int before display.
                chipNum.setValue((int)JniFunction.isCredit());
                inNormalGameNum.setValue(playData.normalPit());
                inAtGameNum.setValue(playData.atPit());
                // Exactly one of the two game counts is drawn white and the other gray, chosen by
                // isActivePitOfAt.
                if(playData.isActivePitOfAt()){
                    inNormalGameNum.setFormatter(GRAY_FORMATTER);
                    inAtGameNum.setFormatter(WHITE_FORMATTER);
                }else{
                    inNormalGameNum.setFormatter(WHITE_FORMATTER);
                    inAtGameNum.setFormatter(GRAY_FORMATTER);
                }
                break;
            case 1:
                break;
            case 2:
                betNum.setValue(playData.totalBet());
                payoutNum.setValue(playData.totalPayout());
                balanceNum.setValue(playData.acquisition());
                // A balance of 0 stays white; for example, bet 300 and payout 250 give -50, drawn
                // with the red formatter, the only one with a minus image.
                if(playData.acquisition() >= 0){
                    balanceNum.setFormatter(WHITE_FORMATTER);
                }else{
                    balanceNum.setFormatter(RED_FORMATTER);
                }
                break;
        }
    }
}
