package coroutines

import coroutines.context.AppCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Coroutine scopes and launching. */
object ChannelUtils {
    /** A scope over [context]; it ends only when its job is cancelled. */
    class Scope(val context: AppCoroutineContext) : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = context
    }

    /** A scope on the main thread whose children fail alone: one failing job leaves the others. */
    fun createScope(): Scope = Scope(SupervisorJob() + Dispatchers.Main.immediate)

    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, start, block)
}
