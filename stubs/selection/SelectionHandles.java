package selection;

import accessors.Accessors;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Compose foundation's selection-handle semantics (internal to foundation in Kotlin; handed on from
 * Java): the semantics key a text handle publishes its info under, and the info itself.
 */
public final class SelectionHandles {
    private SelectionHandles() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static SemanticsPropertyKey<Object> infoKey() {
        return (SemanticsPropertyKey) SelectionHandlesKt.getSelectionHandleInfoKey();
    }

    public static Object cursorHandle() {
        return Handle.Cursor;
    }

    public static Object middleAnchor() {
        return SelectionHandleAnchor.Middle;
    }

    /** {@code SelectionHandleInfo(handle, position, anchor, visible)}; [position] is a packed Offset. */
    public static Object info(Object handle, long position, Object anchor, boolean visible) {
        return Accessors.create(SelectionHandleInfo.class,
                new Class<?>[]{Handle.class, long.class, SelectionHandleAnchor.class, boolean.class},
                handle, position, anchor, visible);
    }
}
