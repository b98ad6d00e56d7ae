package i0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Minified {@code androidx.compose.ui.ComposedModifierKt}. {@code materializeModifier} is published
 * for Compose's inline {@code Layout} only, so it is handed on from Java.
 */
public final class a_2 {
    private a_2() {}

    /** {@code materializeModifier(composer, modifier)} */
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
