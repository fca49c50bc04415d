/*
 * Box2D query callback that gathers the bodies of non-player cars touched by a world query.
 * getCars then maps them to their Car user data. Bodies accumulate across every query this
 * instance is passed to.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import java.util.ArrayList;
import java.util.List;

public class WorldQueryCallback implements QueryCallback {
	
    private List<Body> bodies = new ArrayList<>();

    public List<Car> getCars() {
        List<Car> cars = new ArrayList<>();
        for (Body body : bodies) {
            // The cast holds because reportFixture adds only bodies whose user data is a Car.
            cars.add((Car)body.getUserData());
        }

        return cars;
    }

    @Override
    public boolean reportFixture(Fixture fixture) {
        Object userData = fixture.getBody().getUserData();

        // Collect each non-player car body only once
        if (!bodies.contains(fixture.getBody()) &&
                userData != null &&
                userData instanceof Car &&
                ((Car)userData).getCarType() != Car.CarType.PLAYER_CAR) {
            bodies.add(fixture.getBody());
        }

        // Returning true lets the query continue over every remaining fixture.
        return true;
    }
}
