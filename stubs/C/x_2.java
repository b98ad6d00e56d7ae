package C;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Minified {@code androidx.compose.foundation.layout.ColumnKt}. {@code columnMeasurePolicy} is
 * published for Compose's inline {@code Column} only, so it is handed on from Java.
 */
public final class x_2 {
    private x_2() {}

    /** {@code columnMeasurePolicy(verticalArrangement, horizontalAlignment)} */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
