/*
 * A scene2d Table that can paint a TextureRegion stretched over its own bounds underneath its
 * children. The region and the flag together decide whether that background is drawn. Constructors
 * that take a region switch the flag on, while the no-argument and Skin constructors leave the
 * region null, so only the regular Table drawing happens.
 */
package net.zalrevik.racing.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TableModel extends Table {

    public boolean isBackgroundTextureActive;
    public TextureRegion textureBackground;

    public TableModel() {
        super();
    }

    /**
     * No size is set here, so the background fills whatever width and height the layout later
     * gives the table.
     */
    public TableModel(TextureRegion textureBackground) {
        this.isBackgroundTextureActive = true;
        this.textureBackground = textureBackground;
    }

    public TableModel(TextureRegion textureBackground, float width, float height) {
        this.isBackgroundTextureActive = true;
        this.textureBackground = textureBackground;
        this.setHeight(height);
        this.setWidth(width);
    }

    public TableModel(TextureRegion textureBackground, float x, float y, float width, float height) {
        this.isBackgroundTextureActive = true;
        this.textureBackground = textureBackground;
        this.setBounds(
            x,
            y,
            width,
            height
        );
        this.setPosition(x, y);
        this.setHeight(height);
        this.setWidth(width);
    }

    public TableModel(Skin skin) {
        super(skin);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Both a non-null region and an active flag are needed; the region is stretched to the
        // table's current position and size.
        if((this.textureBackground != null) && isBackgroundTextureActive) {
            batch.draw(
                this.textureBackground,
                this.getX(),
                this.getY(),
                this.getWidth(),
                this.getHeight()
            );
        }
        // Runs after the background so children and any Table background are drawn on top of the
        // region.
        super.draw(batch, parentAlpha);
    }

    public TextureRegion getTextureBackground() {
        return textureBackground;
    }

    public void setBackgroundTextureActive(boolean backgroundTextureActive) {
        this.isBackgroundTextureActive = backgroundTextureActive;
    }

    public void setTextureBackground(TextureRegion textureBackground, boolean isActive) {
        this.textureBackground = textureBackground;
        this.isBackgroundTextureActive = isActive;
    }
}
