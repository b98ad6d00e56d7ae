package Se;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** kotlinx {@code delay} called with an explicit continuation, as compiled state machines call it. */
public final class Delays {
    private Delays() {}

    @SuppressWarnings("unchecked")
    public static Object delay(long timeMillis, Continuation<?> continuation) {
        return DelayKt.delay(timeMillis, (Continuation<? super kotlin.Unit>) continuation);
    }
}
