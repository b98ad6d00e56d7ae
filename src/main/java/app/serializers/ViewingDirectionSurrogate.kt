package app.serializers

import kotlinx.serialization.Serializable

/** A 360° viewing direction in degrees. */
@Serializable(with = ViewingDirectionSerializer::class)
data class ViewingDirectionSurrogate(
    val pitch: Double,
    val roll: Double,
    val yaw: Double,
) {
    companion object {
        /** Builds a decoded direction; [seen] has bit i set for each element i that was read. */
        operator fun invoke(seen: Int, pitch: Double, roll: Double, yaw: Double): ViewingDirectionSurrogate {
            checkSeen(seen, 0x7, ViewingDirectionSerializer.descriptor)
            return ViewingDirectionSurrogate(pitch, roll, yaw)
        }
    }
}
