package L3;

/**
 * Minified `androidx.navigation.NavDeepLink.Builder` as the inlined deep-link DSL reaches it:
 * {@link #b} is the uri pattern the link is made from.
 */
public final class u_2 {
    /** The uri pattern of the link to build. */
    public String b;
}
