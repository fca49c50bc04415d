/*
 * Road subtype that adds no state or behaviour. It draws and scrolls exactly as Road does.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;

public class RoadSide extends Road{

    public RoadSide(Texture background, float width, float height, float x, float y) {
        super(background, width, height, x, y);
    }
}
