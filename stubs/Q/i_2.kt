package Q

import kotlinx.coroutines.CancellationException

/** Minified `AnchoredDragFinishedSignal`: ends a restartable drag once its block has finished. */
class i_2 : CancellationException("Anchored drag finished") {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
