/*
 * Wraps one object in `value`, tagged by `kind`, so that a single class can serve many unrelated
 * interfaces. Each constructor chooses what `value` holds, and each method casts `value` to the
 * type it needs, so calling a method on an instance built for another purpose fails with a
 * ClassCastException. The companion object names Lottie network cache files and loads a properties
 * file, resetting reserved keys as it does. Other methods cover pointer changes that carry
 * per-pointer data between calls, image format support by API level, descriptor visiting, a
 * one-segment index, lock forwarding, a write-only bitmap cache and class lookup through a class
 * loader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.lottie

import A4.W_2
import Ae.o_2
import B0.v_2
import B0.w_2
import B0.y_2
import D4.G0_2
import Gd.G_2
import Ia.E_2
import Md.m_2
import Md.u_2
import O5.g_2
import P2.j0_2
import P2.k0_2
import P2.u0_2
import Pd.B_2
import Pd.D_2
import Pd.F_2
import Pd.L_2
import Pd.N_2
import Pd.V_2
import Pd.z_2
import W.Z_2
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.AndroidComposeView
import coil.memory.MemoryCache.Key
import com.airbnb.lottie.network.FileExtension
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashSet
import java.util.Properties
import java.util.concurrent.locks.ReentrantLock
import app.ads.bridge.O_2
import p0.H_2
import q2.x_2
import s.q_2
import w2.f_2
import z2.j_2
import B0.*
import B0.b
import B0.c
import B0.d
import B0.e
import B0.g
import C2.b
import C2.d
import D2.d
import I5.g
import N.b
import O5.g
import Pd.g
import C2.*
import C6.d
import D2.*
import I5.*
import N.*
import P6.c
import P6.d
import P6.e
import Pd.*
import androidx.compose.ui.geometry.Size
import androidx.media3.common.o
import ke.b
import ke.d
import ke.g
import ke.h

/**
 * `value` is a var so that a constructor can delegate with null and assign it later; `kind` picks
 * the starting value in the Int constructor and the text of toString.
 */
open class MultiDelegate(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) : j_2,
    o_2,
    j0_2,
    G2.c_2,
    m_2,
    Shape,
    v3.j_2,
    g_2 {

    constructor(source: W_2) : this(
        Ve.h0_2.j(source.d, source.g, source.l_2, G0_2(4, null)),
        7,
    )

    /**
     * Delegates with null first, because building the value needs the config's fields; the loaded
     * holder then replaces it under kind 26.
     */
    constructor(config: P6.b_2) : this(null, 26) {
        this.value = loadPropertiesFile(config.c, config.d, config.e)
    }

    constructor(ioDispatcher: af.d_2) : this(ioDispatcher, 10)

    /**
     * The descriptor visits cast `value` to G_2, so they need an instance made by this
     * constructor.
     */
    constructor(container: G_2) : this(container, 13)

    /**
     * Kinds 4, 12, 19 and 21 each get their own starting value, kind 28 keeps null, and every
     * other kind gets a new q_2(null); for example, kind 19 starts with an empty HashSet.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            4 -> value = B6.i_2.D(B6.e_2.g)
            12 -> value = C2.t_2(9)
            19 -> value = HashSet<Any?>()
            21 -> value = r5.i_2(11)
            28 -> {}
            else -> value = q_2(null)
        }
    }

    /**
     * Both Context constructors store a Ja.l built from the context, with a null or given string,
     * under kind 16, which is what logEvent casts to.
     */
    constructor(context: Context) : this(Ja.l(context, null), 16)

    constructor(context: Context, s1: String) : this(Ja.l(context, s1), 16)

    companion object {
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiDelegate {
            return MultiDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                11,
            )
        }

        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String {
            var suffix = extension.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // The name budget is 242 minus the suffix length, e.g. 237 for ".json" and 232 for
            // ".temp.json".
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                // Names that are too long are replaced by their MD5 hash
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // When MD5 is unavailable, the name is cut to the budget instead of hashed, so
                    // it still fits.
                    name = name.substring(0, maxLength)
                    return Z_2.s("lottie_cache_", name, suffix)
                }
                // Hashes the default-charset bytes, and each byte becomes two lowercase hex
                // digits, so the new name is always 32 characters.
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (byte in bytes) {
                    builder.append(String.format("%02x", byte))
                }
                name = builder.toString()
            }
            return Z_2.s("lottie_cache_", name, suffix)
        }

        // Returns a B0.d_2 whose a_4 is the logger, b the Properties and c the file
        // "<name>.properties" in cacheDir; the file is created when missing.
        private fun loadPropertiesFile(cacheDir: File, fileNameWithoutExtension: String, logger: C6.b_2?): B0.d_2 {
            Yg.a_2.I(cacheDir)
            return B0.d_2().apply {
                this.a_4 = logger
                this.b = Properties()
                this.c = File(cacheDir, "$fileNameWithoutExtension.properties")

                val file = this.c as File
                if (file.exists()) {
                    // A failed load deletes the file, logs its path and stack trace, then
                    // recreates it empty.
                    runCatching {
                        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { input ->
                            (b as Properties).load(input)
                        }
                    }.onFailure {
                        file.delete()
                        (a_4 as C6.b_2?)?.d(
                            "Failed to load property file with path " + file.absolutePath + ", error stacktrace: " + z0.c_2.W(it),
                        )
                        file.parentFile.mkdirs()
                        file.createNewFile()
                    }
                } else {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                }

                // Only a stored api_key that differs from the placeholder triggers removal of the
                // four reserved keys and the call to L(); the placeholder is written through H in
                // every case.
                val apiKey = (b as Properties).getProperty("api_key")
                if (apiKey != null && apiKey != "YOUR_AMPLITUDE_API_KEY") {
                    // Clean up other reserved keys when updating api_key
                    for (key in jd.o_2.m0(arrayOf("user_id", "device_id", "api_key", "experiment_api_key")) as Iterable<String>) {
                        (b as Properties).remove(key)
                    }
                    L()
                }

                H("api_key", "YOUR_AMPLITUDE_API_KEY")
            }
        }
    }

    /**
     * Needs an instance from the properties constructor; either field is null when its key is
     * absent from the file.
     */
    fun getIdentity(): P6.a_2 {
        val b1 = value as B0.d_2
        return P6.a_2(
            (b1.b as Properties).getProperty("user_id"),
            (b1.b as Properties).getProperty("device_id"),
        )
    }

    /**
     * When E_2.b() is false the event is dropped without being forwarded.
     */
    fun logEvent(bundle: Bundle, eventName: String) {
        if (E_2.b()) {
            (value as Ja.l).f(bundle, eventName)
        }
    }

    /**
     * Decrements the counter q and returns while it is still positive, so only the call that
     * brings it to zero builds the result.
     */
    fun resolveDependencies() {
        val b1 = value as D2.o_2
        if (--b1.q > 0) return
        val wrappers = b1.s_3
        // A first pass sums every wrapper's group count to size the array, and the loop then
        // copies groups in wrapper order; for example, wrappers with 2 and 3 groups fill indices
        // 0–1 and then 2–4. t.m() is called before each read of t.H.
        val size = wrappers.sumOf { it.m(); it.H.a }
        val trackGroups = arrayOfNulls<O_2>(size)
        var index = 0
        for (t in b1.s_3) {
            t.m()
            val count = t.H.a
            for (j in 0..<count) {
                t.m()
                trackGroups[index] = t.H.a(j)
                index++
            }
        }
        // Stores the combined groups in r before notifying p with this period.
        b1.r = u0_2(*trackGroups)
        b1.p.n(b1)
    }

    /**
     * Recomputed and checked on every call, so writeToCache and findCachedFile each touch the file
     * system again.
     */
    fun getNetworkCacheDir() = File(((value as A6.c_2).b as Context).cacheDir, "lottie_network_cache").apply {
        // If for some reason a file already exists with this name, delete it.
        if (isFile) delete()
        // Create the cache directory if it doesn't exist
        if (!exists()) mkdirs()
    }

    /**
     * Getter, constructor and setter visits all go through visitFunctionDescriptor, so each yields
     * Gd.I_2.
     */
    override fun visitPropertyGetterDescriptor(descriptor: Pd.M_2, arg: Any?) = visitFunctionDescriptor(descriptor, arg)

    /**
     * Builds one change per event in the event list's order, and records per-pointer data in
     * `value` so the next call can use it as the previous state.
     */
    fun convertChanges(pointerEvent: N.q_2, view: AndroidComposeView): B0.h_2 {
        val events = pointerEvent.b as ArrayList<*>
        val changes = q_2(events.size)
        for (index in 0..<events.size) {
            val y = events[index] as y_2
            val id = y.a
            val previousData = value as q_2
            val w = previousData.c(id) as w_2?
            val previousUptime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            // A pointer with no entry from previousData.c uses its own uptime and position as
            // previous, unpressed; otherwise the entry's b is mapped with screenToLocal.
            if (w == null) {
                previousUptime = y.b
                previousPosition = y.d
                previousPressed = false
            } else {
                previousPosition = view.screenToLocal_MK_Hz9U(w.b)
                previousUptime = w.a
                previousPressed = w.c
            }
            changes.f(
                y.a,
                v_2(y.a, y.b, y.d, y.e, y.f, previousUptime, previousPosition, previousPressed, y.g, y.i, y.j, y.k),
            )

            // A pressed pointer passes its current uptime, y.c and pressed flag to f; a released
            // one is passed to g.
            if (y.e) {
                previousData.f(y.a, w_2(y.b, y.c, y.e))
            } else {
                previousData.g(y.a)
            }
        }
        return B0.h_2(changes, pointerEvent)
    }

    // Image MIME types the platform decoder can handle at the current API level
    fun getFormatSupport(format: androidx.media3.common.a_2): Int {
        val mimeType = format.o
        // MIME types failing n2.D_2.k report 0. Of the rest, AVIF needs API 34 and HEIC/HEIF need
        // API 26 for 4; JPEG, WebP, BMP and PNG always get 4; anything else, including AVIF below
        // 34, gets 1.
        if (mimeType != null && n2.D_2.k(mimeType)) {
            val sdkInt = x_2.a
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) return f_2.c(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return f_2.c(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return f_2.c(4, 0, 0, 0)
            }
            return f_2.c(1, 0, 0, 0)
        }
        return f_2.c(0, 0, 0, 0)
    }

    override fun visitPropertyDescriptor(
        descriptor: L_2,
        arg: Any?,
    ): Any? {
        // i counts how many of u and v are non-null, since true.compareTo(false) is 1 and
        // false.compareTo(false) is 0. For example, g true with only u set gives i = 1 and Gd.M_2.
        val i = (descriptor.u != null).compareTo(false) + (descriptor.v != null).compareTo(false)
        return when (descriptor.g) {
            true ->
                when (i) {
                    0 -> Gd.K_2(value as G_2, descriptor)
                    1 -> Gd.M_2(value as G_2, descriptor)
                    2 -> Gd.O_2(value as G_2, descriptor)
                    else -> throw Gd.u0_2("Unsupported property: $descriptor")
                }
            false ->
                when (i) {
                    0 -> Gd.b0_2(value as G_2, descriptor)
                    1 -> Gd.e0_2(value as G_2, descriptor)
                    2 -> Gd.h0_2(value as G_2, descriptor)
                    else -> throw Gd.u0_2("Unsupported property: $descriptor")
                }
        }
    }

    override fun visitConstructorDescriptor(descriptor: Pd.k_2, arg: Any?) = visitFunctionDescriptor(descriptor, arg)

    /**
     * Of the visits, only properties and function-like descriptors produce an object; the rest
     * return null.
     */
    override fun visitPackageFragmentDescriptor(descriptor: B_2, arg: Any?) = null

    override fun visitTypeAliasDescriptor(descriptor: Pd.e_2, arg: Any?) = null

    override fun visitReceiverParameterDescriptor(descriptor: Pd.x_2, arg: Any?) = null

    override fun visitPackageViewDescriptor(descriptor: D_2, arg: Any?) = null

    /**
     * The index describes one explicit segment, number 0, starting at 0 and lasting the whole
     * period, whatever time is asked about.
     */
    override fun getFirstSegmentNum(): Long = 0

    override fun getSegmentNum(timeUs: Long, elapsedRealtimeUs: Long): Long = 0

    /**
     * Every segment number maps to the same A2.j_2 held in `value`.
     */
    override fun getSegmentUrl(segmentNum: Long): A2.j_2 = value as A2.j_2

    override fun getTimeUs(segmentNum: Long): Long = 0

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    override fun getSegmentCount(periodDurationUs: Long): Long = 1

    override fun getAvailableSegmentCount(periodStartUnixTimeUs: Long, nowUnixTimeUs: Long): Long = 1

    override fun getNextSegmentAvailableTimeUs(periodStartUnixTimeUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L

    override fun isExplicit(): Boolean = true

    override fun visitFunctionDescriptor(
        descriptor: u_2,
        arg: Any?,
    ): Any? {
        return Gd.I_2(value as G_2, descriptor)
    }

    override fun visitValueParameterDescriptor(descriptor: V_2, arg: Any?) = null

    override fun visitTypeParameterDescriptor(descriptor: z_2, arg: Any?) = null

    override fun visitClassDescriptor(descriptor: Pd.j_2, arg: Any?) = null

    override fun getFirstAvailableSegmentNum(periodStartUnixTimeUs: Long, periodDurationUs: Long): Long = 0

    override fun visitPropertySetterDescriptor(descriptor: N_2, arg: Any?) = visitFunctionDescriptor(descriptor, arg)

    override fun visitModuleDeclaration(descriptor: F_2, arg: Any?) = null

    /**
     * Does nothing when `value` is null.
     */
    @Throws(IOException::class)
    fun closeStream() {
        (value as FileOutputStream?)?.close()
    }

    /**
     * Writes under the temporary name, which findCachedFile never looks for, since it only checks
     * non-temp names.
     */
    @Throws(IOException::class)
    fun writeToCache(url: String, stream: InputStream, extension: FileExtension): File {
        val fileName = cacheFileName(url, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            try {
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1; the nested finally blocks
                // close the output and then the input even when a write throws.
                while (true) {
                    val bytes = stream.read(buffer)
                    if (bytes == -1) {
                        break
                    }
                    output.write(buffer, 0, bytes)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Checks JSON, then ZIP, then GZIP, and returns the first file that exists, or null when none
     * do.
     */
    fun findCachedFile(url: String): File? {
        val jsonFile = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }

        val zipFile = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }

        val gzipFile = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }

        return null
    }

    fun fetchFromCache(): I5.h_2? {
        val editor = value as C2.I_2
        val cache = editor.d as I5.f_2
        // editor.d(true) and the lookup by the key's a both run while holding the cache's lock, in
        // that order; a null lookup gives a null result.
        val snapshot = synchronized(cache) {
            editor.d(true)
            cache.g((editor.b as I5.b_2).a)
        }
        return snapshot?.let { I5.h_2(it, 0) }
    }

    fun getStoredConfig(amplitude: n6.c_2): C6.b_2 {
        return (value as id.q_2).value as C6.b_2
    }

    /**
     * Kind 18 expects a ComponentName in `value`; other kinds use the default text.
     */
    override fun toString(): String
        = when (kind) {
            18 -> "ProviderMetadata{ componentName=${(value as ComponentName).flattenToShortString()} }"
            else -> super.toString()
        }

    /**
     * Looks up the exact class only; a subclass key gives null.
     */
    fun getProviderByClass(type: Class<*>): Pc.h_2? = (value as Map<*, *>)[type] as Pc.h_2?

    override fun b(arg: Int) {
    }

    /**
     * Calls must pair with lock(); unlocking from a thread that does not hold the ReentrantLock
     * throws IllegalMonitorStateException.
     */
    override fun unlock() {
        (value as ReentrantLock).unlock()
    }

    override fun lock() {
        (value as ReentrantLock).lock()
    }

    /**
     * The kind 21 constructor stores the r5.i_2 that this method, getCueReplacementBehavior and
     * create forward to.
     */
    override fun supportsFormat(arg: androidx.media3.common.a_2): Boolean {
        return (value as r5.i_2).m(arg)
    }

    override fun getCueReplacementBehavior(arg: androidx.media3.common.a_2): Int {
        return (value as r5.i_2).a(arg)
    }

    /**
     * Ignores size, layout direction and density, so every call wraps the same `value`.
     */
    override fun createOutline(size: Size, layoutDirection: f1.m_2, density: f1.c_2): H_2 {
        return p0.E_2(value as p0.h_2)
    }

    override fun set(
        cacheKey: Key,
        cachedValue: Bitmap,
        extra: Map<String, Any>,
    ) {
        // Measures the bitmap with R6.E_2.G, then hands the key, bitmap, extras and size to
        // `value`.
        val size = R6.E_2.G(cachedValue)
        (value as O5.h_2).g(cacheKey, cachedValue, extra, size)
    }

    /**
     * Every lookup misses here, because set passes entries on instead of keeping them.
     */
    override fun get(cacheKey: Key): O5.b_2? {
        return null
    }

    // The strong cache's other members, which R8 dropped as unused: this cache keeps nothing
    // itself (it hands bitmaps to the weak cache), so it is always empty.
    override val size: Int get() = 0

    override val maxSize: Int get() = 0

    override val keys: Set<Key> get() = emptySet()

    override fun remove(key: Key): Boolean = false

    override fun clearMemory() {}

    override fun trimMemory(level: Int) {}

    override fun create(arg: androidx.media3.common.a_2): v3.l {
        return (value as r5.i_2).e(arg)
    }

    override fun onContinueLoadingRequested(source: k0_2) {
        val mediaPeriod = value as D2.o_2

        // Forwards the media period held in `value`, not the given source.
        mediaPeriod.p.d(mediaPeriod)
    }

    fun loadClassMetadata(classId: ke.b_2, jvmMetadataVersion: je.f_2): T3.b_2? {
        // Hands the relative class name, together with '.' and '$', to Ne.x_2.c1, then prefixes
        // the package and a dot unless g().d() holds.
        val className = Ne.x_2.c1(
            classId.h().b(),
            '.',
            '$',
        ).let {
            if (!classId.g().d()) "${classId.g()}.$it" else it
        }
        // Looks up through the ClassLoader held in `value`, and the result is null when La.c_2.S
        // finds nothing.
        val loadedClass = La.c_2.S(className, value as ClassLoader)
        return loadedClass
            ?.let { Ma.i_2.r(it) }
            ?.let { T3.b_2(it) }
    }
}
