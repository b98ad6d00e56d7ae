package android.support.v4.media.session

import androidx.compose.ui.graphics.Canvas
import outcome.Outcome

/**
 * R8-merged class: the drawing context of a Compose draw scope ([i] = canvas,
 * [getSize_NH_jbRc] / [l] = get/set the packed size) and, in another role, the VAST document
 * fetcher ([m]).
 */
interface n_2 {
    fun i(): Canvas

    fun getSize_NH_jbRc(): Long

    fun l(size: Long)

    /** Fetches and parses the VAST document at [uri]. */
    suspend fun m(uri: String): Outcome
}
