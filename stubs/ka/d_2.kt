// Stand-in for Bitmovin Player SDK internals (not served here).
package ka

/** One break of a VMAP document: its time offset and its ad source. */
class c_2(val a: pa.g_2, val e: pa.i_2?)

/** A parsed VMAP document: its breaks. */
class d_2(val b: List<c_2>)
