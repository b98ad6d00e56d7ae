package Q;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Minified material {@code AlertDialogKt} (its layout is internal to material in Kotlin). */
public final class h_2 {
    private h_2() {}

    /** {@code ColumnScope.AlertDialogBaselineLayout(title, text)} in the dialog's column. */
    @SuppressWarnings("unchecked")
    public static void a(Function2<?, ?, ?> title, Function2<?, ?, ?> text, Composer composer, int changed) {
        AlertDialogKt.AlertDialogBaselineLayout(ColumnScopeInstance.INSTANCE,
                (Function2<? super Composer, ? super Integer, Unit>) title,
                (Function2<? super Composer, ? super Integer, Unit>) text, composer, changed);
    }
}
