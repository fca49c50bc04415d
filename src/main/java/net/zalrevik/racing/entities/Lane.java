/*
 * Fixed description of a lane: an id, a horizontal x position and the direction of travel, with no
 * setters.
 */
package net.zalrevik.racing.entities;

public class Lane{

    public static enum Direction {
        DOWN,
        UP
    }

    private Direction direction;
	private int id;
	private float x;
	
	public Lane(int id, float x, Direction direction){
		this.id = id;
		this.x = x;
		this.direction = direction;
	}

	public Direction getDirection() {
		return direction;
	}

	public int getId() {
		return id;
	}

	public float getX() {
		return x;
	}
	
}
