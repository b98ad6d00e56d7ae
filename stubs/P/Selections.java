package P;

import accessors.Accessors;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.input.TextFieldValue;
import java.lang.reflect.Method;

/**
 * Compose's text field selection manager members that Kotlin cannot reach: its private
 * {@code updateSelection} (by reflection, its JVM name carries the inline-class suffix) and its
 * handle state setter (through Compose's own accessor).
 */
public final class Selections {
    private Selections() {}

    /** {@code updateSelection(value, position, isStart, isStartHandle, adjustment, isTouchBased)}: the new selection, packed. */
    public static long updateSelection(TextFieldSelectionManager manager, TextFieldValue value, long position,
            boolean isStartOfSelection, boolean isStartHandle, Object adjustment, boolean isTouchBasedSelection) {
        try {
            for (Method method : TextFieldSelectionManager.class.getDeclaredMethods()) {
                if (method.getName().startsWith("updateSelection-") && method.getParameterCount() == 6) {
                    method.setAccessible(true);
                    return (Long) method.invoke(manager, value, position, isStartOfSelection, isStartHandle, adjustment,
                            isTouchBasedSelection);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("TextFieldSelectionManager.updateSelection not found");
    }

    /** {@code handleState = state} */
    public static void setHandleState(TextFieldSelectionManager manager, HandleState state) {
        Accessors.call(TextFieldSelectionManager.class, "access$setHandleState", manager, state);
    }
}
