package B0

import com.amplitude.common.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.Properties

/**
 * Amplitude's identity properties file (`com.amplitude.id.utilities.PropertiesFile`), with its
 * fields as the compiled code sets them: [a_4] the logger, [b] the loaded properties, [c] the file.
 * Its fields are private in the library, so the compiled code's use needs them here.
 */
class d_2 {
    @JvmField var a_4: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    /** `save()`: writes the properties to the file. */
    fun L() {
        val file = c as File
        try {
            FileOutputStream(file).use { (b as Properties).store(it, null) }
        } catch (e: Exception) {
            (a_4 as Logger?)?.error("Failed to save property file with path ${file.absolutePath}, error stacktrace: ${e.stackTraceToString()}")
        }
    }

    /** `putString(key, value)`: sets the value and saves. */
    fun H(key: String, value: String): Boolean {
        (b as Properties).setProperty(key, value)
        L()
        return true
    }
}
