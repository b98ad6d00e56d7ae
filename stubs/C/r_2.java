package C;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Minified {@code androidx.compose.foundation.layout.BoxKt}. {@code maybeCachedBoxMeasurePolicy}
 * is internal to foundation-layout in Kotlin, so it is handed on from Java.
 */
public final class r_2 {
    private r_2() {}

    /** {@code maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)} */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
