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

    /** {@code composed(modifier, factory)}, without inspector info. */
    public static Modifier a(Modifier modifier, kotlin.jvm.functions.Function3<Modifier, Composer, Integer, Modifier> factory) {
        return ComposedModifierKt.composed(modifier, androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), factory);
    }

    /** {@code materializeModifier(composer, modifier)} */
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
