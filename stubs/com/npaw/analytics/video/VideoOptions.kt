// Stand-in for the NPAW (Youbora) SDK (not served here): what the analytics know about the
// content of one view. The values are kept by name; nothing is sent anywhere.
package com.npaw.analytics.video

open class VideoOptions {
    private val values = LinkedHashMap<String, Any?>()

    /** Every option set so far, by the SDK's option name. */
    fun toMap(): Map<String, Any?> = synchronized(values) { LinkedHashMap(values) }

    operator fun get(name: String): Any? = synchronized(values) { values[name] }

    private fun set(name: String, value: Any?) = synchronized(values) { values[name] = value }

    fun setTitle(value: String?) = set("title", value)
    fun setContentEpisodeTitle(value: String?) = set("contentEpisodeTitle", value)
    fun setContentGenre(value: String?) = set("contentGenre", value)
    fun setContentSeason(value: String?) = set("contentSeason", value)
    /** Seconds. */
    fun setContentDuration(value: Number?) = set("contentDuration", value?.toDouble())
    fun setContentType(value: String?) = set("contentType", value)
    fun setContentIsLiveNoSeek(value: Boolean?) = set("contentIsLiveNoSeek", value)
    fun setContentLanguage(value: String?) = set("contentLanguage", value)
    fun setContentChannel(value: String?) = set("contentChannel", value)
    fun setContentId(value: String?) = set("contentId", value)
    fun setContentDrm(value: String?) = set("contentDrm", value)
    fun setContentPackage(value: String?) = set("contentPackage", value)
    fun setContentPlaybackType(value: String?) = set("contentPlaybackType", value)

    /** Builds options of type [T]; the SDK's own options are the only type. */
    class Builder<T : VideoOptions> {
        @Suppress("UNCHECKED_CAST")
        fun build(): T = VideoOptions() as T
    }
}
