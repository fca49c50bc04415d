/*
 * Changeable pairing of a Car.Movements kind with a float amount, both replaceable through setters
 * after construction.
 */
package net.zalrevik.racing.entities;

public class Movement {

    private Car.Movements move;
    private float value;

    public Movement(Car.Movements move, float value){
        this.move = move;
        this.value = value;
    }

    public Car.Movements getMove() {
        return move;
    }

    public float getValue() {
        return value;
    }

    public void setMove(Car.Movements move) {
        this.move = move;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
