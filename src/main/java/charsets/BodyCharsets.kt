package charsets

import java.nio.charset.Charset

/** Charsets that error bodies are read with. */
object BodyCharsets {
    val DEFAULT: Charset = Charsets.UTF_8
}
