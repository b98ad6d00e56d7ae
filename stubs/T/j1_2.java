package T;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Minified material3 {@code TypographyKt}. {@code LocalTypography} is internal to material3 in
 * Kotlin, so it is handed on from Java.
 */
public final class j1_2 {
    private j1_2() {}

    /** {@code LocalTypography} */
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
