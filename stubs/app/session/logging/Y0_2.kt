package app.session.logging

import android.media.AudioAttributes

/** media3 `AudioAttributes.Api29` (moved by R8). */
object Y0_2 {
    /** `setAllowedCapturePolicy(builder, ALLOW_CAPTURE_BY_ALL)`, media3's default policy. */
    fun l(builder: AudioAttributes.Builder): AudioAttributes.Builder =
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
}
