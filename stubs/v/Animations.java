package v;

import androidx.compose.animation.core.AnimationVector;

/** Compose's {@code AnimationVector} size and component reads (internal to Compose in Kotlin). */
public final class Animations {
    private Animations() {}

    public static int size(AnimationVector vector) {
        return vector.getSize$animation_core_release();
    }

    public static float get(AnimationVector vector, int index) {
        return vector.get$animation_core_release(index);
    }
}
