package l9

/**
 * Minified R8-merged Runnable of an unidentified library: [kind] picks the body. Kind 1 runs the
 * target's own task when the target is a [Runnable].
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as? Runnable)?.run()
        }
    }
}
