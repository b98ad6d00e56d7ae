package timber.log

/** Minified `Timber.Forest` reference (`Timber.a`). */
val Timber.Forest.a: Timber.Forest
    get() = this

/** `Timber.Forest.tag`: the next log call on the forest uses [tag]. */
fun Timber.Forest.c(tag: String): Timber.Tree = tag(tag)
