package S5;

import accessors.Accessors;
import android.graphics.drawable.Drawable;
import androidx.compose.ui.graphics.painter.Painter;
import coil.compose.AsyncImagePainter;

/** Coil's async image painter members that Kotlin cannot reach (through Coil's own accessors). */
public final class ImagePainters {
    private ImagePainters() {}

    public static Painter toPainter(AsyncImagePainter painter, Drawable drawable) {
        return (Painter) Accessors.call(AsyncImagePainter.class, "access$toPainter", painter, drawable);
    }

    public static void updateState(AsyncImagePainter painter, AsyncImagePainter.State state) {
        Accessors.call(AsyncImagePainter.class, "access$updateState", painter, state);
    }
}
