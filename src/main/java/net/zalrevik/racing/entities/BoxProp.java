package net.zalrevik.racing.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/*
 * A static box, centred at position: the sand beside the road, which keeps the cars on it.
 */
public class BoxProp {

	public BoxProp(World world, float width, float height, Vector2 position) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(position);
		Body body = world.createBody(bd);

		PolygonShape polygonShape = new PolygonShape();
		polygonShape.setAsBox(width / 2, height / 2);
		body.createFixture(polygonShape, 1);
		polygonShape.dispose();
	}
}
