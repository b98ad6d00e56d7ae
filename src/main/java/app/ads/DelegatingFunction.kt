package app.ads

import app.containers.ContainerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import mobile.ui.modular.module.ContainerEvent

/**
 * A bound function reference ([receiver]'s [name]) of one argument; [kind] tells the merged
 * references apart: 17 is `ContainerViewModel::processEvent`.
 */
class DelegatingFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        17 -> (boundReceiver as ContainerViewModel).processEvent(p1 as ContainerEvent)
        else -> throw IllegalStateException("No function reference of kind $kind")
    }
}
