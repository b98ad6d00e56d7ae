package G1

import android.media.AudioAttributes

/** media3 `AudioAttributes.Api32`. */
object d_2 {
    /** `setSpatializationBehavior(builder, SPATIALIZATION_BEHAVIOR_AUTO)`, media3's default behaviour. */
    fun e(builder: AudioAttributes.Builder): AudioAttributes.Builder =
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
}
