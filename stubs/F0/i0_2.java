package F0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;
import kotlin.jvm.functions.Function2;

/** Minified {@code SubcomposeLayoutKt}, its composables in their compiled form. */
public final class i0_2 {
    private i0_2() {}

    /**
     * {@code SubcomposeLayout(modifier, measurePolicy)}; bit 1 of {@code defaults} takes the default
     * modifier. The policy comes untyped from the compiled code.
     */
    @SuppressWarnings("unchecked")
    public static void c(Modifier modifier, Function2<?, ?, ?> measurePolicy, Composer composer, int changed,
            int defaults) {
        SubcomposeLayoutKt.SubcomposeLayout(modifier,
                (Function2<? super SubcomposeMeasureScope, ? super Constraints, ? extends MeasureResult>) measurePolicy,
                composer, changed, defaults);
    }

    /** {@code SubcomposeLayout(state, modifier, measurePolicy)}, all given. */
    @SuppressWarnings("unchecked")
    public static void b(SubcomposeLayoutState state, Modifier modifier, Function2<?, ?, ?> measurePolicy, Composer composer,
            int changed) {
        SubcomposeLayoutKt.SubcomposeLayout(state, modifier,
                (Function2<? super SubcomposeMeasureScope, ? super Constraints, ? extends MeasureResult>) measurePolicy,
                composer, changed, 0);
    }
}
