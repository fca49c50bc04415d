/*
 * Spawns and draws decorative trees along the left and right margins of the road as the camera
 * climbs. generateRoadSides is meant to run every frame with the batch already begun. Whenever the
 * camera passes a moving threshold, it adds random scaled copies of four tree templates to each
 * side's list. It trims both lists after twenty spawns and then draws every item the lists still
 * hold.
 */
package net.zalrevik.racing.generators;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.entities.SideItem;
import net.zalrevik.racing.entities.Tree;
import net.zalrevik.racing.settings.AppSettings;

public class RoadSideGenerator {

    private List<SideItem> leftSideItems;
    private List<SideItem> rightSideItems;
    private SideItem[] sideItems;
    private float sideSize;
    private float leftSidePos, rightSidePos;
    private float incrementalLength;
    private float length;
    private int heightCount = 0;
    public RoadSideGenerator(float sideSize) {
        this.sideSize = sideSize;
        this.leftSidePos = 0;
        // The right margin strip starts sideSize from the world's right edge; the left strip
        // starts at x 0.
        this.rightSidePos = AppSettings.WORLD_WIDTH - sideSize;
        // Templates are 2, 3, 4 and 3 meters square in pixels; they are only copied, never drawn
        // themselves.
        sideItems = new SideItem[4];
        sideItems[0] = new Tree(Assets.smallGreenTree, AppSettings.PIXELS_PER_METER * 2, AppSettings.PIXELS_PER_METER * 2);
        sideItems[1] = new Tree(Assets.palmTree, AppSettings.PIXELS_PER_METER * 3, AppSettings.PIXELS_PER_METER * 3);
        sideItems[2] = new Tree(Assets.bigGreenTree, AppSettings.PIXELS_PER_METER * 4, AppSettings.PIXELS_PER_METER * 4);
        sideItems[3] = new Tree(Assets.smallGreenTree2, AppSettings.PIXELS_PER_METER * 3, AppSettings.PIXELS_PER_METER * 3);
        length = AppSettings.WORLD_HEIGHT;
        leftSideItems = new ArrayList<SideItem>();
        rightSideItems = new ArrayList<SideItem>();
    }

    private void drawSideItems(SpriteBatch batch, List<SideItem> sideItems) {
        Iterator<SideItem> it = sideItems.iterator();
        while (it.hasNext()) {
            SideItem sideItem = it.next();
            batch.draw(sideItem.getTexture(), sideItem.getX(), sideItem.getY(), sideItem.getWidth(), sideItem.getHeight());
        }
    }

    private void generateRoadSide(Vector3 cameraPos, float sidePos, List<SideItem> sideItems) {
        // Adds one to five items per call, each a template scaled by a random factor from 0.5 to
        // 1.
        int items = MathUtils.random(1, 5);
        for (int i = 0; i < items; ++i) {
            int sideItemNumber = MathUtils.random(0, this.sideItems.length - 1);
            SideItem sideItem = this.sideItems[sideItemNumber];
            float factor = MathUtils.random(0.5f, 1f);
            float sideItemWidth = sideItem.getWidth() * factor;
            float sideItemHeight = sideItem.getHeight() * factor;
            // X stays inside the strip, from 2 pixels past its left edge to its right edge minus
            // the item width.
            float leftX = MathUtils.random(2f + sidePos, sideSize + sidePos - sideItemWidth);
            float bottomY = cameraPos.y + (AppSettings.WORLD_HEIGHT / 2f);
            // Y ranges from the camera y up to camera y plus 1.5 world heights minus the item
            // height, so items can appear above the visible area.
            float yPos = MathUtils.random(cameraPos.y, bottomY + AppSettings.WORLD_HEIGHT - sideItemHeight);
            sideItems.add(new SideItem(sideItem.getTexture(), sideItemWidth, sideItemHeight, leftX, yPos));
        }
    }

    /**
     * Keeps the last lastCount entries of the list, in reverse order, and drops the rest.
     */
    private void removeSideItems(List<SideItem> sideItems, int lastCount) {
        List<SideItem> newSideItems = new ArrayList<SideItem>();
        for (int i = sideItems.size() - 1; i > sideItems.size() - 1 - lastCount; --i) {
            newSideItems.add(sideItems.get(i));
        }
        sideItems.clear();
        sideItems.addAll(newSideItems);
    }

    public void generateRoadSides(SpriteBatch batch, Vector3 cameraPos) {
        // The threshold starts at CAMERA_Y_DISTANCE meters in pixels and moves up one world height
        // after each spawn.
        if (cameraPos.y >= incrementalLength + AppSettings.CAMERA_Y_DISTANCE * AppSettings.PIXELS_PER_METER) {
            incrementalLength += length;
            ++heightCount;
            generateRoadSide(cameraPos, leftSidePos, leftSideItems);
            generateRoadSide(cameraPos, rightSidePos, rightSideItems);
        }
        // Every twentieth spawn cuts each side back to its ten latest items, which bounds the
        // growth of the lists.
        if (heightCount == 20) {
            removeSideItems(leftSideItems, 10);
            removeSideItems(rightSideItems, 10);
            heightCount = 0;
        }

        drawSideItems(batch, leftSideItems);
        drawSideItems(batch, rightSideItems);
    }
}
