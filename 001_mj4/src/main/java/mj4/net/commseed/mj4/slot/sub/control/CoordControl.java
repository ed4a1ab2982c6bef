/*
 * Hooks the drawing of certain programmable images and uses their draw position to place other
 * elements. Two image ids move parts of the slot view's yakumono, and ids listed in HANDLE move
 * every ASX play line that carries the mapped tag.
 */
package mj4.net.commseed.mj4.slot.sub.control;

import mj4.net.commseed.commons.gl2d.render.DrawOption;
import mj4.net.commseed.commons.gl2d.texture.ImageInfo;
import mj4.net.commseed.commons.graphics.Graphics;
import mj4.net.commseed.commons.util.ArrayHelper;
import mj4.net.commseed.mj4.asx.player.AsxPlayLine;
import mj4.net.commseed.mj4.asx.player.AsxPlayer;
import mj4.net.commseed.mj4.asx.player.LCDAsxPlayer;
import mj4.net.commseed.mj4.slot.ToolBridge;

public class CoordControl {
    /**
     * Each row pairs an image id with the play-line tag that controlTag repositions.
     */
    private static final int[][] HANDLE = {new int[]{70190, 58}};

    public static void hookDrawProgrammableImage(int imageId, float x, float y, DrawOption drawOption, Graphics graphics, ToolBridge toolBridge) {
        if (imageId == 70188) {
            // Fixed offsets convert the draw position into the yakumono's coordinates before
            // truncation to int.
            toolBridge.slotView().yakumono().setMantenbouPosition((int) (x - 373.5f), (int) (y - 257.1f));
            return;
        }
        if (imageId == 70189) {
            toolBridge.slotView().yakumono().setShukufukuPosition((int) (x - 373.0f), (int) (y - 255.2f));
            return;
        }
        int[] entry = ArrayHelper.assoc(HANDLE, imageId);
        if (entry != null) {
            controlTag(entry[1], imageId, x, y, drawOption, graphics, toolBridge.asxController().getPlayer());
        }
    }

    private static void controlTag(int tag, int imageId, float x, float y, DrawOption drawOption, Graphics graphics, AsxPlayer asxPlayer) {
        ImageInfo imageInfo = graphics.getImageInfo(imageId);
        // Subtracts half the scaled image size and the LCD rectangle origin. For example, a
        // 100-pixel-wide image at scale 0.5 drawn at x 300 gives 300 - (25 + LCD_RECT.left).
        float offsetX = x - ((imageInfo.width * drawOption.scale.x) / 2.0f + LCDAsxPlayer.LCD_RECT.left);
        float offsetY = y - ((imageInfo.height * drawOption.scale.y) / 2.0f + LCDAsxPlayer.LCD_RECT.top);
        int lineCount = asxPlayer.getLineCount();
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            AsxPlayLine playLine = asxPlayer.getPlayLine(lineIndex);
            // Null lines are skipped; only the tag argument of matchesByName is given a value
            // here, the others are -1.
            if (playLine != null && playLine.matchesByName(-1, tag, -1)) {
                playLine.setInstantPosition((int) offsetX, (int) offsetY);
            }
        }
    }
}
