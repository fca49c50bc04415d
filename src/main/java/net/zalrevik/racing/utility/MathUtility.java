/*
 * Computes n! by multiplying 1 through n; n below 2 returns 1.
 */
package net.zalrevik.racing.utility;

public class MathUtility {
    public static int factorial (int n) {
        int fact = 1;
        for (int i = 1; i <= n; i++) {
            fact *= i;
        }
        return fact;
    }
}
