package I6;

import accessors.Accessors;
import com.amplitude.core.Amplitude;
import com.amplitude.core.Storage;
import com.amplitude.core.platform.EventPipeline;
import com.amplitude.core.platform.WriteQueueMessage;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.Channel;

/**
 * Amplitude's event pipeline state that Kotlin cannot reach (private in Amplitude; read through
 * Amplitude's own accessors), and its suspend calls made with an explicit continuation.
 */
public final class Pipelines {
    private Pipelines() {}

    public static Amplitude amplitude(EventPipeline pipeline) {
        return (Amplitude) Accessors.call(EventPipeline.class, "access$getAmplitude$p", pipeline);
    }

    public static Storage storage(EventPipeline pipeline) {
        return (Storage) Accessors.call(EventPipeline.class, "access$getStorage$p", pipeline);
    }

    @SuppressWarnings("unchecked")
    public static Channel<WriteQueueMessage> writeChannel(EventPipeline pipeline) {
        return (Channel<WriteQueueMessage>) Accessors.call(EventPipeline.class, "access$getWriteChannel$p", pipeline);
    }

    public static boolean running(EventPipeline pipeline) {
        return (Boolean) Accessors.call(EventPipeline.class, "access$getRunning$p", pipeline);
    }

    public static boolean scheduled(EventPipeline pipeline) {
        return (Boolean) Accessors.call(EventPipeline.class, "access$getScheduled$p", pipeline);
    }

    public static void setScheduled(EventPipeline pipeline, boolean scheduled) {
        Accessors.call(EventPipeline.class, "access$setScheduled$p", pipeline, scheduled);
    }

    /** {@code storage.rollover()} resumed through {@code continuation}; the suspension marker when it suspends. */
    @SuppressWarnings("unchecked")
    public static Object rollover(Storage storage, Continuation<?> continuation) {
        return storage.rollover((Continuation<? super kotlin.Unit>) continuation);
    }
}
