/*
 * Pairs a lane index with a vertical position in meters, both held in public mutable fields.
 */
package net.zalrevik.racing.generators;

public class LaneDistance {
    public int lane;
    public float posYMeter;

    public LaneDistance(int lane, float posYMeter) {
        this.lane = lane;
        this.posYMeter = posYMeter;
    }
}
