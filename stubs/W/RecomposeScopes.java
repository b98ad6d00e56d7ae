package W;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose runtime's {@code updateChangedFlags} is internal to the runtime in Kotlin (the compiler
 * plugin emits calls to it); it is handed on from Java.
 */
public final class RecomposeScopes {
    private RecomposeScopes() {}

    /** {@code updateChangedFlags(flags)}: the changed bits a restart lambda may pass on. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
