/*
 * Abstract TimestampedBase subtype with no fields or methods of its own.
 */
package app.timing;

public abstract class TimestampedB extends TimestampedBase {
}
