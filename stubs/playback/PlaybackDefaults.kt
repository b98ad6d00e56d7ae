package playback

/** `kotlin.Unit` as the compiled state writers load it before a write (its value is not used). */
object PlaybackDefaults {
    val config: Unit = Unit
}
