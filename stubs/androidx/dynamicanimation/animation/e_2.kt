package androidx.dynamicanimation.animation

/**
 * Compose's fling calculator (`FlingCalculator`, internal to Compose; moved here by R8): the
 * scroll friction [a] and the physical coefficient [b] (density × gravity × inches-per-metre ×
 * 0.84) that a fling's distance and duration follow.
 */
class e_2 {
    var a: Float = 0f
    var b: Float = 0f
}
