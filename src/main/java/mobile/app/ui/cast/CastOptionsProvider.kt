package mobile.app.ui.cast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker

/**
 * Gives the Cast framework its options (named in the manifest). The main activity sets the media
 * options before the framework first asks for them.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val builder = CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .setStopReceiverApplicationWhenEndingSession(d)
        h?.let { builder.setCastMediaOptions(it) }
        return builder.build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    companion object {
        /** Whether ending the cast session also stops the receiver app on the TV. */
        @JvmField
        var d: Boolean = false

        /** Picks the artwork shown in the cast notification and controller. */
        @JvmField
        var g: ImagePicker = ImagePicker()

        /** Media options: notification and expanded controller. */
        @JvmField
        var h: CastMediaOptions? = null
    }
}
