/*
 * Whenever invoked, returns FlagState.of(true) as a no-argument Producer.
 */
package app.callbacks

import flags.FlagState
import functions.Producer
import kotlin.jvm.internal.Lambda

object EnabledSupplier : Lambda<Any?>(0), Producer {
    override operator fun invoke(): Any? = FlagState.of(true)
}
