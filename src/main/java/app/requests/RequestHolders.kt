package app.requests

/** Something holding a resource until it is released. */
fun interface CloseableHolder {
    fun release()
}

/** A registration that ends when disposed (kotlinx.coroutines). */
typealias DisposableHolder = kotlinx.coroutines.DisposableHandle
