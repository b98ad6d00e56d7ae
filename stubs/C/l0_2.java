package C;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** Minified {@code RowScopeInstance} (internal to foundation-layout in Kotlin, so handed on from Java). */
public final class l0_2 {
    private l0_2() {}

    /** {@code RowScopeInstance.INSTANCE} */
    public static final RowScope a = RowScopeInstance.INSTANCE;
}
