package Q;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Minified material {@code androidx.compose.material.TypographyKt}. {@code LocalTypography} is
 * internal to material in Kotlin, so it is handed on from Java.
 */
public final class U2_2 {
    private U2_2() {}

    /** {@code LocalTypography} */
    public static final ProvidableCompositionLocal<Typography> b = TypographyKt.getLocalTypography();
}
