// Stand-in for Bitmovin Player SDK internals (not served here): a part that holds listeners.
package core

/** Releases the listeners and resources of a player part. */
interface Disposable {
    fun dispose()
}
