/*
 * Reads and writes ViewingDirectionSurrogate as a structure of three Doubles: pitch, roll and yaw
 * at indices 0, 1 and 2. Deserialize ORs one bit per element read into a mask. It passes that mask
 * with the three values to the surrogate's constructor and raises no missing-field error itself.
 * Serialize always writes all three in index order. The descriptor receives this object so that
 * element descriptors come from childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ViewingDirectionSerializer :
    GeneratedSerializer<ViewingDirectionSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.ViewingDirectionSurrogate", this, 3
    ).apply {
        addElement("pitch", false)
        addElement("roll", false)
        addElement("yaw", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the addElement calls: index 0 is pitch, 1 is roll and 2 is yaw.
        return arrayOf(Double.serializer(), Double.serializer(), Double.serializer())
    }

    override fun deserialize(decoder: Decoder): ViewingDirectionSurrogate {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var flag = true
        var index = 0
        // Elements absent from the input stay at 0.0; the mask tells the surrogate which ones were
        // actually read.
        var pitch = 0.0
        var roll = 0.0
        var yaw = 0.0
        while (flag) {
            val i = compositeDecoder.decodeElementIndex(desc)
            if (i != -1) {
                if (i == 0) {
                    pitch = compositeDecoder.decodeDoubleElement(desc, 0)
                    // Bits 1, 2 and 4 mark pitch, roll and yaw, so reading all three gives a mask
                    // of 7.
                    index = index or 1
                } else if (i == 1) {
                    roll = compositeDecoder.decodeDoubleElement(desc, 1)
                    index = index or 2
                } else if (i == 2) {
                    yaw = compositeDecoder.decodeDoubleElement(desc, 2)
                    index = index or 4
                } else {
                    throw UnknownFieldException(i)
                }
            } else {
                flag = false
            }
        }
        compositeDecoder.endStructure(desc)
        // Example: input with only pitch and yaw yields index 1 or 4 = 5, with roll left at 0.0.
        return ViewingDirectionSurrogate(index, pitch, roll, yaw)
    }

    override fun serialize(encoder: Encoder, value: ViewingDirectionSurrogate): Unit {
        val desc = descriptor
        val compositeOutput = encoder.beginStructure(desc)
        compositeOutput.encodeDoubleElement(desc, 0, value.pitch)
        compositeOutput.encodeDoubleElement(desc, 1, value.roll)
        compositeOutput.encodeDoubleElement(desc, 2, value.yaw)
        compositeOutput.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
