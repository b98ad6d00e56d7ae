// Stand-in for Bitmovin Player SDK internals (not served here): the ad module's scheduled items.
package T8

/** Where an ad source's ads come from. */
enum class I_2 { Bitmovin, Ima, Progressive }

/** The VAST data an ad source carries with it (inline in a VMAP document), if any. */
class X_2(val vastData: qa.b_2?)

/** A scheduled ad item: its ad break and the kind of source it plays from. */
class D_2(val adBreak: b9.g_2, val sourceType: I_2) {
    /**
     * When the item is scheduled, in seconds of the content, given the content's length
     * [reference] (s): "pre" at 0, "post" at the end, "N%" at that share, otherwise the break's
     * time offset (a Duration text such as "10m"); null when it can't be told.
     */
    fun b(reference: Double?): Double? {
        val id = adBreak.id ?: return null
        return when {
            id == "pre" -> 0.0
            id == "post" -> reference
            id.endsWith("%") -> id.dropLast(1).toDoubleOrNull()?.let { share -> reference?.let { it * share / 100.0 } }
            else -> kotlin.time.Duration.parseOrNull(id)?.toDouble(kotlin.time.DurationUnit.SECONDS)
        }
    }
}

