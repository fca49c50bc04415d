/*
 * Represents a pickup as a fixed-rotation kinematic box body with a matching sprite, moved by
 * setting its velocity rather than by forces. It never collides physically: Car.shouldCollide
 * rejects every coin pair and sets isTouched when a player car overlaps it.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import net.zalrevik.racing.settings.AppSettings;

public class Coin {
	private Sprite sprite;
	public Body body;
	public float width;
	public float height;
	private Lane lane;
	/**
	 * Set by Car.shouldCollide; nothing here clears it.
	 */
	public boolean isTouched;

	public Coin(World world, float width, float height, Vector2 position, Texture coinTexture, Lane lane) {

		this.width = width;
		this.height = height;
		this.lane = lane;

		// create coin's body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.KinematicBody;
		bd.position.set(position);
		bd.angle = 0;
		bd.fixedRotation = true;

		body = world.createBody(bd);
		body.setUserData(this);

		FixtureDef fixtureDef = new FixtureDef();
		PolygonShape polygonShape = new PolygonShape();
		polygonShape.setAsBox(width / 2, height / 2);
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		polygonShape.dispose();

		sprite = new Sprite(coinTexture);
		sprite.setSize(AppSettings.PIXELS_PER_METER * width, AppSettings.PIXELS_PER_METER * height);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * y is given along the lane; for lanes not going UP its sign is flipped.
	 */
	public void setLinearVelocity(float x, float y) {
		if (lane.getDirection() == Lane.Direction.UP) {
			body.setLinearVelocity(x, y);
		} else {
			body.setLinearVelocity(x, -y);
		}
	}
}
