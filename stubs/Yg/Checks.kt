package Yg

import dagger.internal.Preconditions

/** Minified `dagger.internal.Preconditions`: a value a provider gave must not be null. */
object Checks {
    fun <T : Any> requireProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
