package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Minified {@code AnimatedVisibilityKt}, its composables in their compiled form. */
public final class a_2 {
    private a_2() {}

    /**
     * {@code AnimatedVisibility(visible, modifier, enter, exit, label, content)}; a set bit of
     * {@code defaults} takes that parameter's default (2 modifier, 4 enter, 8 exit, 16 label).
     */
    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, ?> content,
            Composer composer, int changed, int defaults) {
        // The content's result is ignored, so a composable lambda of any result type is taken.
        @SuppressWarnings("unchecked")
        Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, Unit> body =
                (Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, Unit>) content;
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, body, composer, changed,
                defaults);
    }
}
