package L3;

/**
 * Minified `androidx.navigation.NavDeepLinkDslBuilder` as its inlined `navDeepLink { uriPattern = ... }`
 * reaches it: {@link #b} is the uri pattern and {@link #a} the `NavDeepLink.Builder` it is handed to.
 * The link itself is the real `androidx.navigation.NavDeepLink` built from that pattern.
 */
public final class z_2 {
    /** The uri pattern; null until set. */
    public String b;
    /** The deep-link builder the pattern is handed to. */
    public final u_2 a = new u_2();
}
