package app.serializers

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The advertising config as the web player takes it; null [imaUiElements] keeps IMA's own UI. */
@Serializable(with = AdvertisingConfigSurrogateSerializer::class)
data class AdvertisingConfigSurrogate(
    val schedule: ScheduleSurrogate,
    val imaUiElements: List<ImaUiElement>? = null,
) {
    companion object {
        /** Per-element serializers built on first use; index 1 is the list of IMA UI elements. */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { SerializerFactory(8)() as KSerializer<*> },
        )
    }
}
