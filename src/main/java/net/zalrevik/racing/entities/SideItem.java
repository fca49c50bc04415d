/*
 * Holds a texture with a size and position. The three-argument constructor leaves x and y at 0,
 * and only the size can change afterwards.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;

public class SideItem {

	Texture texture;
	float width;
	float height;
	float x;
	float y;

	public SideItem(Texture texture, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public SideItem(Texture texture, float width, float height, float x, float y) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}

	public float getHeight() {
		return height;
	}

	public Texture getTexture() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Both dimensions use one factor, so 40x60 scaled by 0.5 becomes 20x30. Repeated calls
	 * compound.
	 */
	public void scaleSize(float scale) {
		this.width *= scale;
		this.height *= scale;
	}
}
