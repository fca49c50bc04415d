/*
 * Actor that stretches a background texture over its bounds. As the camera moves upward, it shifts
 * itself up by its own height, so one segment keeps reappearing ahead.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.zalrevik.racing.settings.AppSettings;

public class Road extends Actor {

	private Texture background;
	private int length;
	private int incrementalLength;

	public Road(Texture background, float width, float height, float x, float y) {
		this.setWidth(width);
		this.setHeight(height);
		this.setPosition(x, y);
		this.background = background;
		// length is the height truncated to an int. incrementalLength is the running camera
		// threshold, advanced by one length per jump.
		length = (int) height;
		incrementalLength = length;
	}

	public void draw(SpriteBatch spriteBatch) {
		this.draw(spriteBatch, 1);
	}
	
	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		batch.draw(background, this.getX(), this.getY(), this.getWidth(),
				this.getHeight());
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
	}

	public void updateCameraPositionAndDraw(SpriteBatch spriteBatch,
			Vector3 cameraPosition) {
		// Move the segment one length ahead once the camera has passed it
		if (cameraPosition.y > incrementalLength
				+ AppSettings.CAMERA_Y_DISTANCE * AppSettings.PIXELS_PER_METER) {
			incrementalLength += length;
			this.setY(getY() + length);
		}
		this.draw(spriteBatch);
	}

}
