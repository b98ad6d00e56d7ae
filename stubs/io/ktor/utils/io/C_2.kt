package io.ktor.utils.io

/**
 * Minified completion handler of a channel coroutine: when the coroutine ends the channel is
 * closed, or cancelled with the coroutine's failure. ([kind] is the R8 lambda-class index.)
 */
class C_2(private val channel: ByteChannel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) channel.cancel(cause) else channel.close()
    }
}
