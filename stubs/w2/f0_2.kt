// Stand-in: the Bitmovin player SDK is not served. This is its internal seek mode, the mode its
// playback engine seeks with, under the minified name the app's mapping uses.
package w2

enum class f0_2 {
    /** Exact seek on the player timeline. */
    c,
    /** Exact seek inside the current fragment. */
    d,
    /** Seek to the nearest sync point inside the current fragment. */
    e,
    /** Seek to the nearest sync point on the player timeline. */
    f,
}
