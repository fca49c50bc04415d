/*
 * Declares an empty class with no fields or methods.
 */
package net.zalrevik.racing.generators;

public class CarGenerator {
}
