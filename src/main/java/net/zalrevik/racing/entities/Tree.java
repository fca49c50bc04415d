/*
 * SideItem subtype adding nothing, built without a position, so it starts at 0,0.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;

public class Tree extends SideItem {

	public Tree(Texture texture, float width, float height) {
		super(texture, width, height);
	}

}
