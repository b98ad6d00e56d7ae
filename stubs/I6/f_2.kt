package I6

import com.amplitude.common.Logger
import com.amplitude.core.Amplitude
import com.amplitude.core.Configuration
import com.amplitude.core.Storage
import com.amplitude.core.platform.EventPipeline
import com.amplitude.core.platform.WriteQueueMessage
import com.amplitude.core.platform.WriteQueueMessageType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel

/** Minified Amplitude `EventPipeline`. */
typealias f_2 = EventPipeline

/** Minified Amplitude `WriteQueueMessage`. */
typealias i_2 = WriteQueueMessage

/** Minified Amplitude `WriteQueueMessageType`. */
typealias j_2 = WriteQueueMessageType

/** `amplitude` */
val EventPipeline.a: Amplitude get() = Pipelines.amplitude(this)

/** `storage` */
val EventPipeline.e: Storage get() = Pipelines.storage(this)

/** `writeChannel` */
val EventPipeline.g: Channel<WriteQueueMessage> get() = Pipelines.writeChannel(this)

/** `running` */
val EventPipeline.i: Boolean get() = Pipelines.running(this)

/** `scheduled` */
var EventPipeline.j: Boolean
    get() = Pipelines.scheduled(this)
    set(value) = Pipelines.setScheduled(this, value)

/** `configuration` */
val Amplitude.a: Configuration get() = configuration

/** `logger` */
fun Amplitude.h(): Logger = logger

/** `flushIntervalMillis` */
val Configuration.c: Int get() = flushIntervalMillis

/** `warn(message)` */
fun Logger.c(message: String) = warn(message)

/** `rollover()`, resumed through [continuation] (the compiled state machine's own). */
fun Storage.e(continuation: Continuation<*>): Any? = Pipelines.rollover(this, continuation)

/** `trySend(message)` */
fun Channel<WriteQueueMessage>.b(message: WriteQueueMessage) = trySend(message)
