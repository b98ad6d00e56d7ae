package W0

import androidx.compose.ui.text.font.FontWeight

/**
 * Minified `androidx.compose.ui.text.font.FontWeight`, its constructor and the companion weights
 * the compiled code reads (the weight each letter stands for is a best reading of its uses).
 */
object s_2 {
    /** `FontWeight(weight)` */
    operator fun invoke(weight: Int): FontWeight = FontWeight(weight)

    /** `FontWeight.Normal` (body text) */
    val b: FontWeight = FontWeight.Normal

    /** `FontWeight.Medium` (messages) */
    val d: FontWeight = FontWeight.Medium

    /** `FontWeight.SemiBold` (links) */
    val j: FontWeight = FontWeight.SemiBold

    /** `FontWeight.Bold` (titles and labels of the maintenance screen) */
    val k: FontWeight = FontWeight.Bold

    /** `FontWeight.Bold` (player labels) */
    val l_2: FontWeight = FontWeight.Bold
}
