/*
 * Base type whose constructor reads the current time and discards the result, storing nothing.
 */
package app.timing;

public abstract class TimestampedBase {
    public TimestampedBase() {
        System.currentTimeMillis();
    }
}
