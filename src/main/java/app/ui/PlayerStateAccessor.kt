/*
 * Performs one read or write on a single state holder, chosen by type. Types 0 to 5 read a
 * PlayerState, types 6 to 9 read a PlayerProgressState, and types 10 and above write a new value
 * and return Unit. The holder's value must match the type in use, because every read branch and
 * type 14 cast it, and a mismatch throws ClassCastException.
 */
package app.ui

import W.W_2
import app.player.util.PlayerProgressState
import app.player.util.PlayerState
import app1001.common.domain.model.subscription.PremiumContentType
import media.AssetLabels
import overlay.ActionState
import overlay.ActionType
import playback.PlaybackDefaults

class PlayerStateAccessor(val playerState: W_2<Any?>, val type: Int) : () -> Any {
    override fun invoke(): Any {
        // Types 0 and 5 return this initial text when the current media or its asset is missing,
        // and type 5 also returns it when the title is null.
        var text = ""
        val fallback = false
        return when (type) {
            0 -> {
                val media = (playerState.value as PlayerState).currentMedia
                if (media != null) {
                    val asset = media.asset
                    if (asset != null) {
                        val currentMedia = (playerState.value as PlayerState).currentMedia
                        val premiumContentType: PremiumContentType? = currentMedia?.asset?.premiumContentType
                        text = AssetLabels.label(asset, premiumContentType)
                    }
                }
                text
            }
            1 -> (playerState.value as PlayerState).isLive
            2 -> (playerState.value as PlayerState).isBuffering
            3 -> (playerState.value as PlayerState).playbackError
            // This is true when any of the three lists has an entry, e.g. no intro times and one
            // credit gives true; when all three are empty it yields fallback, which is false.
            4 -> if ((playerState.value as PlayerState).introTimes.isNotEmpty() ||
                (playerState.value as PlayerState).credits.isNotEmpty() ||
                (playerState.value as PlayerState).nextRecap.isNotEmpty()
            ) true else fallback
            5 -> {
                val media = (playerState.value as PlayerState).currentMedia
                if (media != null) {
                    val asset = media.asset
                    if (asset != null) {
                        val title = asset.title
                        if (title != null) {
                            text = title
                        }
                    }
                }
                text
            }
            // Both fractions are converted with toFloat, while the elapsed and duration values are
            // returned without conversion.
            6 -> (playerState.value as PlayerProgressState).seekBarFraction.toFloat()
            7 -> (playerState.value as PlayerProgressState).playerProgressElapsed
            8 -> (playerState.value as PlayerProgressState).bufferedFraction.toFloat()
            9 -> (playerState.value as PlayerProgressState).playerProgressDuration
            10 -> {
                playerState.value = true
                Unit
            }
            11 -> {
                playerState.value = false
                Unit
            }
            12 -> {
                playerState.value = false
                Unit
            }
            13 -> {
                playerState.value = false
                Unit
            }
            14 -> {
                val config = PlaybackDefaults.config
                // Type 14 replaces the holder's value with an ActionState copy built from the
                // current one and the arguments 0, ActionType.None and 5. Every other writing type
                // stores a Boolean, which is true only for type 10.
                playerState.value = ActionState.copyWith(playerState.value as ActionState, 0, ActionType.None, 5)
                Unit
            }
            15 -> {
                val config = PlaybackDefaults.config
                playerState.value = false
                Unit
            }
            else -> {
                val config = PlaybackDefaults.config
                playerState.value = false
                Unit
            }
        }
    }
}
