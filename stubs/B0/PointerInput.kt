@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package B0

import androidx.collection.LongSparseArray
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChangeEventProducer
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.AndroidComposeView

// Compose UI's pointer input producer types (internal to Compose UI) with the field names the
// compiled code reads; offsets and pointer ids are passed packed, as the compiled code keeps them.

/** Minified `PointerInputChangeEventProducer.PointerInputData`. */
typealias w_2 = PointerInputChangeEventProducer.PointerInputData

/** Minified `PointerInputEventData`. */
typealias y_2 = PointerInputEventData

/** Minified `InternalPointerEvent`. */
typealias h_2 = InternalPointerEvent

/** `PointerInputData(uptime, positionOnScreen, down, type)`; the compiled code passes no type. */
fun w_2(uptime: Long, positionOnScreen: Long, down: Boolean): PointerInputChangeEventProducer.PointerInputData =
    PointerInputChangeEventProducer.PointerInputData(uptime, Offset(positionOnScreen), down, PointerType.Unknown)

val PointerInputChangeEventProducer.PointerInputData.a: Long get() = uptime
val PointerInputChangeEventProducer.PointerInputData.b: Long get() = positionOnScreen.packedValue
val PointerInputChangeEventProducer.PointerInputData.c: Boolean get() = down

val PointerInputEventData.a: Long get() = this.id.value
val PointerInputEventData.b: Long get() = uptime
val PointerInputEventData.c: Long get() = positionOnScreen.packedValue
val PointerInputEventData.d: Long get() = this.position.packedValue
val PointerInputEventData.e: Boolean get() = down
val PointerInputEventData.f: Float get() = pressure
val PointerInputEventData.g: PointerType get() = type
/** `historical` (the changes between events; typed loosely so callers need no opt-in) */
val PointerInputEventData.i: List<Any> get() = historical
val PointerInputEventData.j: Long get() = scrollDelta.packedValue
val PointerInputEventData.k: Long get() = originalEventPosition.packedValue

/** `PointerInputChange(id, uptime, position, pressed, pressure, previous..., type, historical, scrollDelta, originalEventPosition)` */
fun v_2(
    id: Long,
    uptimeMillis: Long,
    position: Long,
    pressed: Boolean,
    pressure: Float,
    previousUptimeMillis: Long,
    previousPosition: Long,
    previousPressed: Boolean,
    type: PointerType,
    historical: List<Any>,
    scrollDelta: Long,
    originalEventPosition: Long,
): PointerInputChange = PointerInputChange(
    PointerId(id), uptimeMillis, Offset(position), pressed, pressure, previousUptimeMillis, Offset(previousPosition),
    previousPressed, false, type, historical.map { it as HistoricalChange }, Offset(scrollDelta), Offset(originalEventPosition),
)

/** `InternalPointerEvent(changes, pointerInputEvent)` */
@Suppress("UNCHECKED_CAST")
fun h_2(changes: LongSparseArray<*>, pointerInputEvent: PointerInputEvent): InternalPointerEvent =
    InternalPointerEvent(changes as LongSparseArray<PointerInputChange>, pointerInputEvent)

/** `screenToLocal(positionOnScreen)`, the offsets packed. */
fun AndroidComposeView.screenToLocal_MK_Hz9U(positionOnScreen: Long): Long = screenToLocal(Offset(positionOnScreen)).packedValue
