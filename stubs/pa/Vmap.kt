// Stand-in for Bitmovin Player SDK internals (not served here): the parts of a VMAP document.
package pa

/** A VMAP break's time offset. */
sealed class g_2

/** A position VMAP allows but the player does not schedule (e.g. a position in a sequence). */
class b_2(val value: String) : g_2()

/** The end of the content (post-roll). */
class c_2 private constructor() : g_2() {
    companion object {
        val a = c_2()
    }
}

/** A fraction of the content, 0..1. */
class d_2(val a: Double) : g_2()

/** Seconds into the content. */
class e_2(val a: Double) : g_2()

/** The start of the content (pre-roll). */
class f_2 private constructor() : g_2() {
    companion object {
        val a = f_2()
    }
}

/** A VMAP ad tag: the URI of a VAST document. */
class j_2(val b: String)

/** A VMAP ad source: inline VAST data ([d]) or an ad tag ([e]). */
class i_2(val d: qa.b_2?, val e: j_2?)
