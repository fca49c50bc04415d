/*
 * Models a top-down car as a Box2D dynamic body with four wheel bodies, driven each frame by
 * update(), which reads the steer and accelerate inputs, turns the revolving wheels, pushes the
 * powered wheels and applies a torque that keeps the body's angle inside a fixed band. The same
 * object also serves as a contact filter and listener. Coins never collide physically but are
 * flagged when a player car overlaps them. A car touching a player car is marked crashed and
 * recorded in that player's crashedCars, and addCrashMovements() then slows crashed normal cars.
 * setCarType(PLAYER_CAR) must run before a player car's first contact, since it creates
 * crashedCars.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.settings.AppSettings;

public class Car implements ContactFilter, ContactListener {
	public static final int STEER_NONE = 0;
	public static final int STEER_RIGHT = 1;
	public static final int STEER_LEFT = 2;
	public static final int ACC_NONE = 0;
	public static final int ACC_ACCELERATE = 1;
	public static final int ACC_BRAKE = 2;
	/**
	 * Shared by every Car, so the engine loop is started only on the transition above 7 km/h, not
	 * every frame.
	 */
	public static boolean isEngineSoundStopped = true;
	private final float angleDif = 2f;
	private World world;
	private Sprite sprite;
	private Lane lane;
	private Texture upTexture;
	private Texture downTexture;
	public Body body;
	public List<Wheel> wheels;
	/**
	 * Holds one of the STEER_ constants, and accelerate below holds one of the ACC_ constants;
	 * update() reads both each frame.
	 */
	public int steer;
	public int accelerate;
	float width;
	float length;
	float angle;
	float maxSteerAngle;
	float maxSpeed;
	float power;
	public Vector2 position;
	float wheelAngle;
	private float density;
	private float leftDesiredAngle;
	private float rightDesiredAngle;
	private boolean isCrashed;
	private boolean isSelfMovementEnabled;
	public List<Car> crashedCars;
	/**
	 * Last accelerometer X reading, kept so that a tilt crossing zero between frames adds the old
	 * tilt to the new one.
	 */
	private float previousAccelerometerX = 0f;
	public List<Movement> movements = new ArrayList<Movement>();

	public enum Movements {
		ONE_LANE_MOVEMENT, SPEED
	}

	public enum CarType {
		NORMAL_CAR, PLAYER_CAR, ENEMY_CAR
	}

	private CarType carType = CarType.NORMAL_CAR;

	public Car(World world, float width, float length, Vector2 position, float angle, float power, float maxSteerAngle,
			float maxSpeed, Lane lane, Texture upTexture, Texture downTexture, float density) {

		this.world = world;
		this.lane = lane;
		this.upTexture = upTexture;
		this.downTexture = downTexture;

		steer = STEER_NONE;
		accelerate = ACC_NONE;

		this.width = width;
		this.length = length;
		this.angle = angle;
		this.maxSteerAngle = maxSteerAngle;
		this.maxSpeed = maxSpeed;
		this.power = power;
		// The caller's vector is kept by reference, so setting x to the lane's x also changes the
		// Vector2 that was passed in.
		this.position = position;
		this.position.x = lane.getX();
		wheelAngle = 0;
		this.density = density;

		// Bounds of the angle band enforced by desiredAngle(); leftDesiredAngle is the larger of
		// the two.
		leftDesiredAngle = 3.176499f;
		rightDesiredAngle = 3.106686f;

		// create car body
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(position);
		bd.angle = angle;

		body = world.createBody(bd);
		// Picks the texture by lane direction; sprite stays null if that texture is null.
		updateSprite(upTexture, downTexture);

		// This back-reference is how the contact callbacks and shouldCollide find the Car from a
		// fixture's body.
		body.setUserData(this);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = this.density;
		fixtureDef.friction = 0.6f;
		fixtureDef.restitution = 0.3f;

		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half extents, so the box measures width by length.
		polygonShape.setAsBox(width / 2, length / 2);
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		// The shape is only needed while the fixture is created, so its native memory is released
		// here.
		polygonShape.dispose();

		// create wheels
		wheels = new ArrayList<Wheel>();
		// Wheels sit at half the width to each side and 0.3 of the length from the center; the
		// front pair, at negative y where engine force points, gets true for both flags, the rear
		// pair false for both.
		wheels.add(new Wheel(world, this, -0.5f * width, -0.3f * length, width * .20f, length * 0.20f, true, true)); // front
																														// left
		wheels.add(new Wheel(world, this, 0.5f * width, -0.3f * length, width * .20f, length * 0.20f, true, true)); // front
																													// right
		wheels.add(new Wheel(world, this, -0.5f * width, 0.3f * length, width * .20f, length * 0.20f, false, false)); // rear
																														// left
		wheels.add(new Wheel(world, this, 0.5f * width, 0.3f * length, width * .20f, length * 0.20f, false, false)); // rear
																														// right
	}

	/**
	 * Only a pair that includes a player car counts: the other car is flagged crashed and appended
	 * once per begun contact, so the same car can be added repeatedly. If both are players, car1
	 * is treated as the player.
	 */
	private void beginContact(Car car1, Car car2) {
		Car playerCar = null;
		Car otherCar = null;
		if (car1.carType == CarType.PLAYER_CAR) {
			playerCar = car1;
			otherCar = car2;
		} else if (car2.carType == CarType.PLAYER_CAR) {
			playerCar = car2;
			otherCar = car1;
		}
		if (playerCar != null) {
			otherCar.setCrashed(true);
			playerCar.crashedCars.add(otherCar);
		}
	}

	/**
	 * Predicts the angle one 1/60 s step ahead and applies torque toward a target: the nearest
	 * band edge if the current angle is outside the band, otherwise the current angle itself,
	 * which damps spin. Inside the band at 0.6 rad/s the predicted overshoot is 0.01 rad, giving
	 * torque -0.01·60·inertia/TIMESTEP.
	 */
	private void desiredAngle(float delta) {
		float angle = body.getAngle() + body.getAngularVelocity() / 60.0f;
		// Bring that angle to a range between PI and -PI
		float desiredAngle = body.getAngle();
		if (body.getAngle() > leftDesiredAngle) {
			desiredAngle = leftDesiredAngle;
		} else if (body.getAngle() < rightDesiredAngle) {
			desiredAngle = rightDesiredAngle;
		}
		// Wrapping sends the correction the short way round: a difference of 6 rad becomes about
		// -0.28 rad.
		float nextAngle = desiredAngle - angle;
		while (nextAngle < -3.1415923f) {
			nextAngle += 6.2831845f;
		}

		while (nextAngle > 3.1415923f) {
			nextAngle -= 6.2831845f;
		}

		// Apply a torque which tries to aim the car in the right direction
		float desiredTorque = nextAngle * 60.0f * body.getInertia() / AppSettings.TIMESTEP;
		body.applyTorque(desiredTorque, true);

	}

	private void endContact(Car car1, Car car2) {

	}

	/**
	 * Below 7 km/h the loop is stopped; at or above it, it is started once, guarded by the shared
	 * flag.
	 */
	private void playSound() {
		if (carType == CarType.PLAYER_CAR) {
			if (getSpeedKMH() < 7.0f) {
				Assets.soundsRunningEngine.stop();
				isEngineSoundStopped = true;
			} else if (isEngineSoundStopped == true) {
				isEngineSoundStopped = false;
				Assets.playSoundLoop(Assets.soundsRunningEngine, 1);
			}
		}
	}

	/**
	 * Crashed player and enemy cars get no slowdown here; only normal cars do.
	 */
	public void addCrashMovements(float delta) {
		if (isCrashed == true) {
			if (carType == CarType.NORMAL_CAR) {
				updateCrashMovement(delta);
			}
		}
	}

	/**
	 * Forwards to the car-pair handler only when both bodies carry a Car as user data; coins and
	 * untagged bodies are ignored.
	 */
	@Override
	public void beginContact(Contact contact) {
		Object userdata1 = contact.getFixtureA().getBody().getUserData();
		Object userdata2 = contact.getFixtureB().getBody().getUserData();
		if (userdata1 != null && userdata2 != null && userdata1 instanceof Car && userdata2 instanceof Car) {
			beginContact((Car) userdata1, (Car) userdata2);
		}
	}

	@Override
	public void endContact(Contact contact) {
		Object userdata1 = contact.getFixtureA().getBody().getUserData();
		Object userdata2 = contact.getFixtureB().getBody().getUserData();
		if (userdata1 != null && userdata2 != null && userdata1 instanceof Car && userdata2 instanceof Car) {
			endContact((Car) userdata1, (Car) userdata2);
		}
	}

	public CarType getCarType() {
		return carType;
	}

	public Lane.Direction getDirection() {
		return lane.getDirection();
	}

	public float getHeight() {
		return length;
	}

	public Lane getLane() {
		return lane;
	}

	/**
	 * Velocity at the body origin in the car's own frame; negative y means moving the way the
	 * engine pushes, which update() relies on for braking and drag.
	 */
	public Vector2 getLocalVelocity() {
		Vector2 localPoint = new Vector2(0, 0);
		Vector2 velocity = body.getLinearVelocityFromLocalPoint(localPoint);
		return body.getLocalVector(velocity);
	}

	/**
	 * A new list is built on each call, so update() allocates one every frame.
	 */
	public List<Wheel> getPoweredWheels() {
		List<Wheel> poweredWheels = new ArrayList<Wheel>();
		Iterator<Wheel> iter = wheels.iterator();
		while (iter.hasNext()) {
			Wheel wheel = iter.next();
			if (wheel.powered) {
				poweredWheels.add(wheel);
			}
		}
		return poweredWheels;
	}

	public List<Wheel> getRevolvingWheels() {
		List<Wheel> revolvingWheels = new ArrayList<Wheel>();
		Iterator<Wheel> iter = wheels.iterator();
		while (iter.hasNext()) {
			Wheel wheel = iter.next();
			if (wheel.revolving) {
				revolvingWheels.add(wheel);
			}
		}
		return revolvingWheels;
	}

	/**
	 * Converts m/s to km/h: 10 m/s gives 36 km/h.
	 */
	public float getSpeedKMH() {
		float speedMS = body.getLinearVelocity().len();
		float speedKMH = 3600 * speedMS / 1000;
		return speedKMH;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public float getWidth() {
		return width;
	}

	public boolean isCrashed() {
		return isCrashed;
	}

	public boolean isSelfMovementEnabled() {
		return isSelfMovementEnabled;
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	/**
	 * Clears the user data, then destroys the car and wheel bodies and nulls them; update() and
	 * the other body-based methods must not be called afterwards.
	 */
	public void removeBodies() {
		body.setUserData(null);
		world.destroyBody(body);
		body = null;
		Iterator<Wheel> it = wheels.iterator();
		while (it.hasNext()) {
			Wheel wheel = it.next();
			world.destroyBody(wheel.body);
			wheel.body = null;
		}
	}

	/**
	 * crashedCars is created only for a player car; other types leave it null.
	 */
	public void setCarType(CarType carType) {
		this.carType = carType;
		if (carType == CarType.PLAYER_CAR) {
			crashedCars = new ArrayList<Car>();
		}
	}

	public void setCrashed(boolean isCrashed) {
		this.isCrashed = isCrashed;
	}

	/**
	 * Callers give y as speed along the lane; for lanes not going UP its sign is flipped.
	 */
	public void setLinearVelocity(float x, float y) {
		if (lane.getDirection() == Lane.Direction.UP) {
			body.setLinearVelocity(x, y);
		} else {
			body.setLinearVelocity(x, -y);
		}
	}

	public void setSelfMovementEnabled(boolean isSelfMovementEnabled) {
		this.isSelfMovementEnabled = isSelfMovementEnabled;
	}

	/**
	 * Keeps the current direction and sets the magnitude from km/h: 36 km/h becomes 10 m/s. A car
	 * at rest stays at rest, since normalizing a zero vector leaves it zero.
	 */
	public void setSpeed(float speedKMH) {
		Vector2 uVelocity = body.getLinearVelocity().nor();
		Vector2 velocity = new Vector2(uVelocity.x * speedKMH * 1000 / 3600, uVelocity.y * 1000 * speedKMH / 3600);
		body.setLinearVelocity(velocity);
	}

	/**
	 * False is returned whenever either fixture belongs to a coin, setting the coin's isTouched
	 * first if the other body is a player car; all other pairs collide normally.
	 */
	@Override
	public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
		if (fixtureA.getBody().getUserData() != null && fixtureA.getBody().getUserData() instanceof Coin) {
			Coin coin = (Coin) fixtureA.getBody().getUserData();
			if (fixtureB.getBody().getUserData() != null && fixtureB.getBody().getUserData() instanceof Car) {
				Car car = (Car) fixtureB.getBody().getUserData();
				if (car.carType == CarType.PLAYER_CAR) {
					coin.isTouched = true;
				}
			}
			return false;
		} else if (fixtureB.getBody().getUserData() != null && fixtureB.getBody().getUserData() instanceof Coin) {
			Coin coin = (Coin) fixtureB.getBody().getUserData();
			if (fixtureA.getBody().getUserData() != null && fixtureA.getBody().getUserData() instanceof Car) {
				Car car = (Car) fixtureA.getBody().getUserData();
				if (car.carType == CarType.PLAYER_CAR) {
					coin.isTouched = true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Fixed order each frame: remove sideways slip, steer, push the powered wheels, correct the
	 * body angle, then update sound.
	 */
	public void update(float delta) {
		/* Lateral Force Cancellation */
		Iterator<Wheel> it = wheels.iterator();
		while (it.hasNext()) {
			it.next().killSidewaysVelocity();
		}
		/* Steering Wheel Calculation */
		Application.ApplicationType type = Gdx.app.getType();
		float anglePerSec;
		// Desktop steers at a fixed rate: maxSteerAngle 0.5 and delta 1/60 give about 0.042 rad
		// per frame, full lock in 12 frames. Mobile scales by tilt instead.
		if (type != Application.ApplicationType.Android && type != Application.ApplicationType.iOS) {
			anglePerSec = 5.0f * delta * maxSteerAngle;
		} else {
			float x = Gdx.input.getAccelerometerX();
			float swing = 0;
			// add the previous tilt when the device swings from one side to the other
			if (previousAccelerometerX < 0 && x > 0) {
				swing = Math.abs(previousAccelerometerX);
			} else if (x < 0 && previousAccelerometerX > 0) {
				swing = previousAccelerometerX;
			}
			// A reading of -2 followed by 3 gives swing 2, so this step uses a tilt of 5.
			anglePerSec = maxSteerAngle * delta * (Math.abs(x) + swing);
			previousAccelerometerX = x;
		}
		if (steer == STEER_LEFT) {
			// Restarting from zero when switching sides makes the wheels cross center at once; the
			// result is clamped to plus or minus maxSteerAngle, and no input recenters them
			// immediately.
			wheelAngle = Math.min(Math.max(wheelAngle, 0) + anglePerSec, maxSteerAngle);
		} else if (steer == STEER_RIGHT) {
			wheelAngle = Math.max(Math.min(wheelAngle, 0) - anglePerSec, -maxSteerAngle);
		} else {
			wheelAngle = 0;
		}
		it = getRevolvingWheels().iterator();
		while (it.hasNext()) {
			it.next().setAngle(wheelAngle);
		}
		/* Engine Force */
		Vector2 engineForce;
		// Forward force is local -y and is cut once maxSpeed in km/h is reached.
		if (accelerate == ACC_ACCELERATE && !(getSpeedKMH() >= maxSpeed)) {
			engineForce = new Vector2(0, -1);
		} else if (accelerate == ACC_BRAKE) {
			// Braking pushes back only while still moving forward, so it never reverses the car.
			if (getLocalVelocity().y < 0) {
				engineForce = new Vector2(0, 1.3f);
			} else {
				engineForce = new Vector2(0, 0);
			}
		} else if (accelerate == ACC_NONE) {
			engineForce = new Vector2(0, 0);
			// Coasting snaps the car to rest below 7 km/h; otherwise a 0.35 drag opposes its local
			// y motion.
			if (getSpeedKMH() < 7.0f) {
				setSpeed(0);
			}
			if (getLocalVelocity().y < 0) {
				engineForce = new Vector2(0, .35f);
			} else if (getLocalVelocity().y > 0) {
				engineForce = new Vector2(0, -.35f);
			}
		} else {
			engineForce = new Vector2(0, 0);
		}
		// Scaled by power, rotated into each powered wheel's world frame and applied at its
		// center.
		Vector2 p = new Vector2(power * engineForce.x, power * engineForce.y);
		it = getPoweredWheels().iterator();
		while (it.hasNext()) {
			Wheel wheel = it.next();
			Vector2 position = wheel.body.getWorldCenter();
			wheel.body.applyForce(wheel.body.getWorldVector(p), position, true);
		}
		desiredAngle(delta);
		playSound();
	}

	/**
	 * Acts only when coasting: below 1 km/h all motion stops; otherwise sideways velocity is
	 * dropped, y speed moves toward zero by 3·delta m/s (0.05 at delta 1/60), and total speed is
	 * capped at half of maxSpeed.
	 */
	public void updateCrashMovement(float delta) {
		if (accelerate == ACC_NONE) {
			float velocityY, slowDown;
			velocityY = this.body.getLinearVelocity().y;
			slowDown = 3.0f * delta;
			if (getSpeedKMH() < 1.0f) {
				setSpeed(0);
				body.setAngularVelocity(0f);
			} else {
				float maxCrashedSpeed = maxSpeed / 2.0f;
				if (velocityY < 0) {
					velocityY = velocityY + slowDown;
				} else if (velocityY > 0) {
					velocityY = velocityY - slowDown;
				}
				body.setLinearVelocity(0f, velocityY);
				if (getSpeedKMH() > maxCrashedSpeed) {
					setSpeed(maxCrashedSpeed);
				}
			}
		}
	}

	/**
	 * A null texture keeps the previous sprite. Size converts meters to pixels, and the origin is
	 * centered so the sprite rotates about its middle.
	 */
	public void updateSprite(Texture upTexture, Texture downTexture) {
		Texture texture;
		if (lane.getDirection() == Lane.Direction.UP) {
			texture = upTexture;
		} else {
			texture = downTexture;
		}
		if (texture != null) {
			this.sprite = new Sprite(texture);
			this.sprite.setSize(width * AppSettings.PIXELS_PER_METER, length * AppSettings.PIXELS_PER_METER);
			this.sprite.setOrigin(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
		}
	}
}
