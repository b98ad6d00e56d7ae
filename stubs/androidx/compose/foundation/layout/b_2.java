package androidx.compose.foundation.layout;

/** Minified {@code BoxScopeInstance} (internal to foundation-layout in Kotlin, so handed on from Java). */
public final class b_2 {
    private b_2() {}

    /** {@code BoxScopeInstance.INSTANCE} */
    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
