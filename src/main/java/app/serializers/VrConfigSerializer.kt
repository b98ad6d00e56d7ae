/*
 * Converts VrConfig to and from a six-element structure in which every element is optional and has
 * a default. The defaults are contentType None, stereo false, startPosition 0.0, event interval
 * 0.25, change threshold 5.0 and a default VrViewingWindowConfig. Decoding records read elements
 * in a bit mask and substitutes the default for each unread one. Encoding leaves out any element
 * equal to its default unless the format asks to encode defaults. The default values therefore
 * appear twice, in deserialize and in serialize, and both places must change together to keep
 * round trips lossless.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object VrConfigSerializer : KSerializer<VrConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.vr.VrConfig", null, 6).apply {
            addElement("contentType", isOptional = true)
            addElement("stereo", isOptional = true)
            addElement("startPosition", isOptional = true)
            addElement("viewingDirectionChangeEventInterval", isOptional = true)
            addElement("viewingDirectionChangeThreshold", isOptional = true)
            addElement("viewingWindow", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): VrConfig {
        val localDesc: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(localDesc)
        // Bit mask of the fields that were read; unread fields take their defaults
        var seenFields = 0
        // Locals begin at plain zero values, which do not all match the field defaults; the mask
        // decides which value reaches the constructor.
        var stereo = false
        var viewingWindow: VrViewingWindowConfig? = null
        var reading = true
        var contentType: VrContentType? = null
        var startPosition = 0.0
        var eventInterval = 0.0
        var changeThreshold = 0.0
        // Element i sets bit 1 shl i, from 1 for contentType up to 32 for viewingWindow.
        while (reading) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    contentType = composite.decodeNullableSerializableElement(
                        localDesc, 0, VrContentType.serializer(), contentType
                    )
                    seenFields = seenFields or 1
                }
                1 -> {
                    stereo = composite.decodeBooleanElement(localDesc, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    startPosition = composite.decodeDoubleElement(localDesc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    eventInterval = composite.decodeDoubleElement(localDesc, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    changeThreshold = composite.decodeDoubleElement(localDesc, 4)
                    seenFields = seenFields or 16
                }
                5 -> {
                    // This contextual serializer has no fallback, so decoding this element fails
                    // unless a VrViewingWindowConfig serializer is registered in the format's
                    // serializers module.
                    viewingWindow = composite.decodeSerializableElement(
                        localDesc, 5,
                        ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()), viewingWindow
                    )
                    seenFields = seenFields or 32
                }
                else -> throw UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        // Worked case: input {"stereo":true} gives mask 2, so stereo is true and the other five
        // take None, 0.0, 0.25, 5.0 and VrViewingWindowConfig().
        return VrConfig(
            if ((seenFields and 1) == 0) VrContentType.None else contentType as VrContentType,
            if ((seenFields and 2) == 0) false else stereo,
            if ((seenFields and 4) == 0) 0.0 else startPosition,
            if ((seenFields and 8) == 0) 0.25 else eventInterval,
            if ((seenFields and 16) == 0) 5.0 else changeThreshold,
            if ((seenFields and 32) == 0) VrViewingWindowConfig() else viewingWindow as VrViewingWindowConfig,
        )
    }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        val localDesc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(localDesc)
        val contentType = value.contentType
        // Each element below follows the same test: it is written when the format wants defaults
        // or when the value differs from the default that decoding would substitute.
        if (composite.shouldEncodeElementDefault(localDesc, 0) ||
            contentType != VrContentType.None) {
            composite.encodeNullableSerializableElement(localDesc, 0, VrContentType.serializer(), contentType)
        }
        val stereo = value.stereo
        if (composite.shouldEncodeElementDefault(localDesc, 1) ||
            stereo) {
            composite.encodeBooleanElement(localDesc, 1, stereo)
        }
        val startPosition = value.startPosition
        // compareTo is used for the Double checks; with defaults off, a start position of 0.0 is
        // omitted and 0.5 is written.
        if (composite.shouldEncodeElementDefault(localDesc, 2) ||
            startPosition.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(localDesc, 2, startPosition)
        }
        val eventInterval = value.viewingDirectionChangeEventInterval
        if (composite.shouldEncodeElementDefault(localDesc, 3) ||
            eventInterval.compareTo(0.25) != 0) {
            composite.encodeDoubleElement(localDesc, 3, eventInterval)
        }
        val changeThreshold = value.viewingDirectionChangeThreshold
        if (composite.shouldEncodeElementDefault(localDesc, 4) ||
            changeThreshold.compareTo(5.0) != 0) {
            composite.encodeDoubleElement(localDesc, 4, changeThreshold)
        }
        val viewingWindow = value.viewingWindow
        // Compared with equals against a fresh default VrViewingWindowConfig, so whether an
        // equal-content window is skipped depends on that class's equality.
        if (composite.shouldEncodeElementDefault(localDesc, 5) ||
            viewingWindow != VrViewingWindowConfig()) {
            // Encoding also goes through the fallback-free contextual serializer, so the module
            // must provide one whenever this element is written.
            composite.encodeSerializableElement(
                localDesc, 5,
                ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()), viewingWindow
            )
        }
        composite.endStructure(localDesc)
    }
}
