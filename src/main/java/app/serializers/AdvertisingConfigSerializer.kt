/*
 * Encode-only serializer for AdvertisingConfig. serialize wraps the config's schedule in a
 * ScheduleSurrogate inside an AdvertisingConfigSurrogate and writes that through the surrogate's
 * serializer. deserialize always throws NotImplementedError.
 */
package app.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    /**
     * Borrowed from the surrogate so that the shape reported here matches what serialize writes.
     */
    override val descriptor: SerialDescriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdvertisingConfig {
        throw NotImplementedError("Deserializing AdvertisingConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        val surrogate = AdvertisingConfigSurrogate(
            ScheduleSurrogate(value.schedule),
        )

        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }
}
