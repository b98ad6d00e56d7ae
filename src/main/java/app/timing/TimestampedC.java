/*
 * Abstract subtype of TimestampedBase that declares no members.
 */
package app.timing;

public abstract class TimestampedC extends TimestampedBase {
}
