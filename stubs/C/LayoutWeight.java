package C;

import androidx.compose.ui.Modifier;

/**
 * Compose's {@code LayoutWeightElement} (what {@code RowScope.weight} adds) is internal to
 * foundation-layout in Kotlin; it is built here from Java.
 */
public final class LayoutWeight {
    private LayoutWeight() {}

    /** {@code LayoutWeightElement(weight, fill)} */
    public static Modifier LayoutWeightElement(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }
}
