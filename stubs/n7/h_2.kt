package n7

import androidx.media3.common.util.AtomicFile
import java.io.File
import java.io.OutputStream

/**
 * A file written atomically (media3 `AtomicFile` over [file]); [c] is its backup file. [kind] is
 * the merged class's kind.
 */
class h_2(file: File, @Suppress("UNUSED_PARAMETER") kind: Int) {

    private val atomicFile = AtomicFile(file)

    /** The backup the write keeps until it is done. */
    @JvmField
    val c: Any = File(file.path + ".bak")

    /** `delete()` */
    fun M0() = atomicFile.delete()

    /** `startWrite()` */
    fun a1(): OutputStream = atomicFile.startWrite()
}
