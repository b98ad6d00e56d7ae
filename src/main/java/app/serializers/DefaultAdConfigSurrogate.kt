package app.serializers

import kotlinx.serialization.Serializable

/** An ad config as the web player takes it: seconds of content the ad stands in for. */
@Serializable(with = DefaultAdConfigSurrogateSerializer::class)
data class DefaultAdConfigSurrogate(val replaceContentDuration: Double?) {
    companion object {
        /** Builds a decoded config; [seen] has bit 0 set when the element was read. */
        operator fun invoke(seen: Int, replaceContentDuration: Double?): DefaultAdConfigSurrogate {
            checkSeen(seen, 0x1, DefaultAdConfigSurrogateSerializer.descriptor)
            return DefaultAdConfigSurrogate(replaceContentDuration)
        }
    }
}
