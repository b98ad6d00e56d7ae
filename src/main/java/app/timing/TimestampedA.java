/*
 * Abstract subtype of TimestampedBase that adds no members of its own.
 */
package app.timing;

public abstract class TimestampedA extends TimestampedBase {
}
