package writers

import java.io.Writer
import output.Output

/** An [Output] that keeps everything written to it in memory, in [writer]'s buffer. */
class BufferedOutput : Output() {
    val writer = BufferWriter()

    /** A [Writer] appending to [buffer]. */
    class BufferWriter : Writer() {
        val buffer = StringBuilder()

        override fun write(cbuf: CharArray, off: Int, len: Int) {
            synchronized(lock) { buffer.append(cbuf, off, len) }
        }

        override fun flush() = Unit

        override fun close() = Unit
    }
}
