package net.zalrevik.racing.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

/*
 * A wheel of a car: a small body joined to the car's body, free to turn (front wheels) or fixed (rear wheels).
 */
public class Wheel {
	public Body body;
	public boolean revolving;
	public boolean powered;
	private Car car;

	public Wheel(World world, Car car, float x, float y, float width, float length, boolean revolving, boolean powered) {
		this.car = car;
		this.revolving = revolving;
		this.powered = powered;

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(car.body.getWorldPoint(new Vector2(x, y)));
		bd.angle = car.body.getAngle();
		body = world.createBody(bd);

		// a sensor: the car's body takes the collisions
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1;
		fixtureDef.isSensor = true;
		PolygonShape polygonShape = new PolygonShape();
		polygonShape.setAsBox(width / 2, length / 2);
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		polygonShape.dispose();

		if (revolving) {
			RevoluteJointDef jointDef = new RevoluteJointDef();
			jointDef.initialize(car.body, body, body.getWorldCenter());
			world.createJoint(jointDef);
		} else {
			WeldJointDef jointDef = new WeldJointDef();
			jointDef.initialize(car.body, body, body.getWorldCenter());
			world.createJoint(jointDef);
		}
	}

	// Keeps only the velocity along the wheel's rolling direction
	public void killSidewaysVelocity() {
		Vector2 direction = body.getWorldVector(new Vector2(0, 1));
		Vector2 velocity = body.getLinearVelocity();
		float along = velocity.dot(direction);
		body.setLinearVelocity(direction.x * along, direction.y * along);
	}

	// angle in degrees, relative to the car
	public void setAngle(float angle) {
		body.setTransform(body.getPosition(), car.body.getAngle() + angle * MathUtils.degreesToRadians);
	}
}
