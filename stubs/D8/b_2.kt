// Stand-in for a Bitmovin Player SDK internal (the SDK is not served here): a view the player
// draws its video on.
package D8

import android.view.Surface

/** Minified Bitmovin video target: receives the surface the player renders into (null: none). */
fun interface b_2 {
    fun onSurface(surface: Surface?)
}
