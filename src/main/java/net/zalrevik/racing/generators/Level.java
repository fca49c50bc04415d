/*
 * Holds per-level tuning values with defaults and derives a timeout in seconds from distance and
 * top speed.
 */
package net.zalrevik.racing.generators;

public class Level {
    public int id;
    public int carCreatedCount;
    public int coinCreatedCount;
    public float timeout;

    public int coinPoint = 20;
    public int crashPoint = 5;
    public int distance = 1500;
    public int maxSpeed = 60;
    public float normalDensity = 2f;
    public float normalLinear = 2f;
    public int normalMaxSpeed = 60;
    public int normalPower = 20;
    public int power = 100;
    public int timeSecondPoint = 100;
    public float timeoutFactor = 1.4f;

    public Level() {
        calculateTimeout();
    }

    /**
     * Example with the defaults: 60 km/h is 16.67 m/s, 1500 m takes 90 s, and 90 times 1.4 gives
     * 126 s. Call this again after changing distance, maxSpeed or timeoutFactor.
     */
    public void calculateTimeout() {
        float maxSpeedMs = (maxSpeed * 1000) / 3600f;
        timeout = (distance / maxSpeedMs) * timeoutFactor;
    }
}
