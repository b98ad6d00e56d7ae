package C;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Minified {@code androidx.compose.foundation.layout.RowKt}. {@code rowMeasurePolicy} is published
 * for Compose's inline {@code Row} only, so it is handed on from Java.
 */
public final class h0_2 {
    private h0_2() {}

    /** {@code rowMeasurePolicy(horizontalArrangement, verticalAlignment)} */
    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
