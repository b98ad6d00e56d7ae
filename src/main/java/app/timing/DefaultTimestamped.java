/*
 * Shared singleton instance of TimestampedBase with no added state or behavior.
 */
package app.timing;

public final class DefaultTimestamped extends TimestampedBase {
    public static final DefaultTimestamped INSTANCE = new DefaultTimestamped();
}
