package T;

import androidx.compose.material3.SheetState;
import kotlin.jvm.functions.Function1;

/** material3 sheet state members that Kotlin cannot reach (internal to material3). */
public final class SheetStates {
    private SheetStates() {}

    /** The sheet's {@code confirmValueChange}: whether it may move to a given value. */
    @SuppressWarnings("unchecked")
    public static Function1<Object, Boolean> confirmValueChange(SheetState state) {
        return (Function1<Object, Boolean>) (Function1<?, ?>) state.getAnchoredDraggableState$material3_release().getConfirmValueChange$material3_release();
    }
}
