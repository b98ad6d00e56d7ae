/*
 * Abstract TimestampedBase subtype that adds nothing beyond the base constructor.
 */
package app.timing;

public abstract class TimestampedD extends TimestampedBase {
}
