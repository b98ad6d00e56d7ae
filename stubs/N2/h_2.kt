package N2

import org.xmlpull.v1.XmlPullParser

/** Minified media3 `SsManifest`. */
typealias c_2 = androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest

/**
 * media3's SmoothStreaming manifest element parser for a manifest at [baseUri] (a private class of
 * `SsManifestParser`, made by reflection).
 */
class h_2(private val baseUri: String) {

    /** `parse(parser)`: the manifest read from [parser]. */
    fun e(parser: XmlPullParser): Any {
        val elementParser = Class.forName("androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser\$ElementParser")
        val type = Class.forName("androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser\$SmoothStreamingMediaParser")
        val constructor = type.getDeclaredConstructor(elementParser, String::class.java).apply { isAccessible = true }
        val mediaParser = constructor.newInstance(null, baseUri)
        val parse = elementParser.getDeclaredMethod("parse", XmlPullParser::class.java).apply { isAccessible = true }
        return parse.invoke(mediaParser, parser)!!
    }
}
