// Stand-in for the Bitmovin Player SDK (not served here): reads what the stand-in player needs to
// know about a source from its manifest (duration, live or not, tracks, renditions). Nothing is
// decoded or played.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Fetches a source's manifest over HTTP and reads it as text to get the duration, audio and
 * subtitle tracks and video renditions that the player fills into the source. For an HLS master
 * playlist, the duration comes from the first variant's playlist, which is fetched with a second
 * request.
 */
internal class ManifestInfo(
    /** Seconds; [Double.POSITIVE_INFINITY] for a live stream, 0 when unknown. */
    val duration: Double,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val audioTracks: List<AudioTrack> = emptyList(),
    val videoQualities: List<VideoQuality> = emptyList(),
)

internal object ManifestProbe {
    private const val TIMEOUT_MS = 10_000

    /** Fetches and reads [config]'s manifest; throws when it cannot be fetched. */
    fun probe(config: SourceConfig): ManifestInfo {
        // Here a progressive source reports duration 0 without any download, unlike the Bitmovin
        // SDK, which reports the file's real duration once it is loaded.
        if (config.type == SourceType.Progressive) return ManifestInfo(0.0)
        val text = fetch(config.url)
        return when (config.type) {
            SourceType.Hls -> readHls(text, config.url)
            SourceType.Dash -> readDash(text)
            else -> ManifestInfo(0.0)
        }
    }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw java.io.IOException("HTTP $code for $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    /** Attributes of an HLS tag line, e.g. `TYPE=AUDIO,NAME="English"`. */
    private fun attributes(line: String): Map<String, String> {
        val body = line.substringAfter(':')
        val result = mutableMapOf<String, String>()
        Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""").findAll(body).forEach {
            result[it.groupValues[1]] = it.groupValues[2].trim('"')
        }
        return result
    }

    private fun readHls(text: String, url: String): ManifestInfo {
        val lines = text.lines().map { it.trim() }
        val variants = lines.withIndex().filter { it.value.startsWith("#EXT-X-STREAM-INF") }
        if (variants.isNotEmpty()) {
            // A master playlist: tracks and renditions come from here, the duration from the
            // first variant's media playlist.
            val media = lines.filter { it.startsWith("#EXT-X-MEDIA:") }.map { attributes(it) }
            val subtitles = media.filter { it["TYPE"] == "SUBTITLES" }.mapIndexed { i, a ->
                SubtitleTrack(
                    url = a["URI"]?.let { resolve(url, it) },
                    label = a["NAME"],
                    id = a["NAME"] ?: "subtitle-$i",
                    isDefault = a["DEFAULT"] == "YES",
                    language = a["LANGUAGE"],
                    isForced = a["FORCED"] == "YES",
                )
            }
            val audio = media.filter { it["TYPE"] == "AUDIO" }.mapIndexed { i, a ->
                AudioTrack(
                    url = a["URI"]?.let { resolve(url, it) },
                    label = a["NAME"],
                    id = a["NAME"] ?: "audio-$i",
                    isDefault = a["DEFAULT"] == "YES",
                    language = a["LANGUAGE"],
                )
            }
            val qualities = variants.mapIndexed { i, v ->
                val a = attributes(v.value)
                val resolution = a["RESOLUTION"]?.split('x')
                val height = resolution?.getOrNull(1)?.toIntOrNull() ?: -1
                VideoQuality(
                    id = "video-$i",
                    label = if (height > 0) "${height}p" else null,
                    bitrate = a["BANDWIDTH"]?.toIntOrNull() ?: 0,
                    codec = a["CODECS"],
                    width = resolution?.getOrNull(0)?.toIntOrNull() ?: -1,
                    height = height,
                )
            }
            val firstUri = lines.getOrNull(variants.first().index + 1)
            val duration = firstUri?.takeIf { it.isNotEmpty() && !it.startsWith("#") }
                ?.let { runCatching { readHls(fetch(resolve(url, it)), url).duration }.getOrNull() } ?: 0.0
            return ManifestInfo(duration, subtitles, audio, qualities)
        }
        // A media playlist: the segment durations add up to the duration unless it is live.
        if (lines.none { it.startsWith("#EXT-X-ENDLIST") }) return ManifestInfo(Double.POSITIVE_INFINITY)
        val total = lines.filter { it.startsWith("#EXTINF:") }
            .sumOf { it.removePrefix("#EXTINF:").substringBefore(',').toDoubleOrNull() ?: 0.0 }
        return ManifestInfo(total)
    }

    /**
     * Here a DASH manifest gives only video renditions, taken from Representations that have a
     * height, and no audio or subtitle tracks. The Bitmovin SDK lists the manifest's audio and
     * subtitle tracks as well.
     */
    private fun readDash(text: String): ManifestInfo {
        if (Regex("""type\s*=\s*"dynamic"""").containsMatchIn(text)) return ManifestInfo(Double.POSITIVE_INFINITY)
        val raw = Regex("""mediaPresentationDuration\s*=\s*"([^"]+)"""").find(text)?.groupValues?.get(1)
        val seconds = raw?.let { runCatching { Duration.parse(it).toMillis() / 1000.0 }.getOrNull() } ?: 0.0
        val qualities = Regex("""<Representation\b[^>]*>""").findAll(text).mapIndexedNotNull { i, m ->
            val tag = m.value
            fun attr(name: String) = Regex("""\b$name\s*=\s*"([^"]*)"""").find(tag)?.groupValues?.get(1)
            val height = attr("height")?.toIntOrNull() ?: return@mapIndexedNotNull null
            VideoQuality(
                id = attr("id") ?: "video-$i",
                label = "${height}p",
                bitrate = attr("bandwidth")?.toIntOrNull() ?: 0,
                codec = attr("codecs"),
                width = attr("width")?.toIntOrNull() ?: -1,
                height = height,
            )
        }.toList()
        return ManifestInfo(seconds, videoQualities = qualities)
    }

    private fun resolve(base: String, relative: String): String = URL(URL(base), relative).toString()
}
