/*
 * Holds the custom C2D_MESSAGE permission name as a string constant for code to reference.
 */
package dhmz.com.croatiaweather;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dhmz.permission.C2D_MESSAGE";
    }
}
