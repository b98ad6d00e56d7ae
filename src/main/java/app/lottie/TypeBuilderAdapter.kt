/*
 * Adapts one backing object, `target`, to many unrelated interfaces; `kind` and the chosen
 * constructor decide what `target` is. Each method casts `target` to the type it needs, so a
 * method only works on an instance built with the matching object, and a mismatch throws
 * ClassCastException. Its roles include parsing network Lottie files through a disk cache, mapping
 * offsets for a digit mask, writing text units to a Parcel, a set of layout nodes, DRM and
 * image-loading callbacks, XML manifest parsing and a copy builder. `animateSwipe` is the only
 * method that replaces `target` after construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.lottie

import Be.y_2
import C2.O_2
import C2.r_2
import G.V_2
import H0.G0_2
import H0.e_2
import L.L_2
import Md.t_2
import Md.u_2
import N.RemoteLookup
import P.U_2
import P2.G_2
import Se.H_2
import Se.J_2
import W.H0_2
import X0.p
import a4.i_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.util.Base64
import android.util.SparseArray
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.node.LayoutNode
import coil.compose.AsyncImagePainter
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import app.ads.bridge.E_2
import n7.h_2
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import q2.x_2
import t2.j_2
import v.n_2
import v.o_2
import v.s0_2
import C2.a
import Ld.f
import Md.a
import Md.g
import Md.h
import Md.h0
import Md.o
import P.q
import S5.a
import S5.b
import W5.a
import f1.d0
import g0.e
import v.b
import v.f

/**
 * `kind` is fixed at construction. `target` stays mutable because `animateSwipe` swaps in a new
 * animation object, and later calls on this instance then see the replacement.
 */
class TypeBuilderAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : r_2, t_2, p, S5.a_2, Ke.b_2, T2.r_2, R2.c_2 {

    /**
     * The flag is ignored; `target` stays null until it is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Takes the object first and the kind second, the reverse of the primary constructor; the
     * companion factory relies on this order.
     */
    constructor(obj: Any?, kind: Int) : this(kind, obj)

    /**
     * Kind 29 wraps the file in an `h_2`, which is what `writeBase64` later casts `target` to.
     */
    constructor(file: File) : this(29, h_2(file, 8))

    constructor(cache: c_2, fetcher: i_2) : this(0, cache)

    // The backing object depends on the kind.
    constructor(kind: Int) : this(kind, null) {
        // Any kind not listed, including 0, falls through to a `D2.e_2(5, 1.0f, false)` target.
        when (kind) {
            21 -> {
                try {
                    target = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    // The parser factory exception is rethrown unchecked, so a failed kind-21
                    // construction fails immediately rather than at the first `parse`.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            6 -> target = SparseArray<Any>()
            27 -> target = r5.i_2(11)
            14 -> target = G0_2(e_2.b)
            11 -> {
                val s0Var = s0_2.a
                val animationSpec = o_2(0.0f)
                // Both time arguments start at Long.MIN_VALUE.
                target = n_2(
                    s0Var,
                    0.0f,
                    animationSpec,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }
            else -> target = D2.e_2(5, 1.0f, false)
        }
    }

    // Length of the mask prefix that holds the given number of digit slots, plus one.
    override fun originalToTransformed(i: Int): Int {
        val absValue = abs(i)
        // Zero maps to zero. A negative input is treated like its absolute value.
        if (absValue == 0) return 0

        val mask = "####-####-####-####-####"
        var digitCount = 0
        // Stays 24, the whole mask, when the input exceeds the mask's 20 digit slots; then the
        // result is 25.
        var substringEnd = 24

        // The loop stops at the index of the absValue-th '#'. For 5 that is index 5, the prefix
        // "####-" has length 5 and the result is 6. For 4 it stops at index 3 and returns 4.
        for (index in 0 until 24) {
            if (mask[index] == '#') {
                digitCount++
                if (digitCount >= absValue) {
                    substringEnd = index
                    break
                }
            }
        }

        val brackets = mask.substring(0, substringEnd)
        return brackets.length + 1
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: G_2?) {
        (target as O_2).a.open()
    }

    fun C(): t_2 {
        return this
    }

    @Throws(IOException::class)
    fun writeBase64(source: ByteArray?) {
        val hVar = target as h_2
        // A null payload calls `M0` on the wrapper and writes nothing.
        if (source == null) {
            hVar.M0()
            return
        }

        var dataOutputStream: DataOutputStream? = null
        try {
            dataOutputStream = DataOutputStream(hVar.a1())
            // Record layout is an int 0, the encoded length as an int, then the encoded bytes.
            dataOutputStream.writeInt(0)
            // Flag 0 is Base64.DEFAULT, so the encoded length includes any line breaks Android
            // inserts.
            val encoded = Base64.encode(source, 0)
            dataOutputStream.writeInt(encoded.size)
            dataOutputStream.write(encoded)
            dataOutputStream.close()
            // The file held in `c` is deleted only after the stream closes without error.
            val cVar = hVar.c as File
            cVar.delete()
        } catch (e: Throwable) {
            // On any failure the stream, which may still be null, goes to `x_2.g` and the original
            // error is rethrown.
            x_2.g(dataOutputStream)
            throw e
        }
    }

    fun addNode(node: LayoutNode) {
        if (!node.isAttached) {
            E0.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as G0_2).add(node)
    }

    fun writeByte2(messageLite: Byte) {
        (target as Parcel).writeByte(messageLite)
    }

    fun writeFloat2(messageLite: Float) {
        (target as Parcel).writeFloat(messageLite)
    }

    // Writes the unit type as a byte, followed by the value unless the type is unspecified.
    fun writeTextUnit(textUnit: Long) {
        val type = f1.o_2.b(textUnit)
        // The unit type is compared against three constants, giving bytes 0, 1 and 2. Any other
        // type also writes 0.
        val messageLite = when {
            f1.p.a(type, 0L) -> 0
            f1.p.a(type, 4294967296L) -> 1
            f1.p.a(type, 8589934592L) -> 2
            else -> 0
        }
        writeByte2(messageLite.toByte())
        val type2 = f1.o_2.b(textUnit)
        // The float follows only when the type does not equal the first constant, so a reader must
        // check the byte before reading a value.
        if (!f1.p.a(type2, 0L)) {
            writeFloat2(f1.o_2.c(textUnit))
        }
    }

    @Throws(IOException::class)
    fun parseComposition(
        context: Context,
        url: String,
        stream: InputStream,
        mimeType: String?,
        cacheKey: String?
    ): W5.n_2 {
        // A missing MIME type is treated as JSON unless the URL suffix says otherwise.
        val mimeTypeLocal = mimeType ?: "application/json"

        // The suffix test ignores the query: "anim.lottie?v=2" splits to "anim.lottie" and is read
        // as a zip.
        val isZip = mimeTypeLocal.contains("application/zip") ||
                mimeTypeLocal.contains("application/x-zip") ||
                mimeTypeLocal.contains("application/x-zip-compressed") ||
                url.split("?")[0].endsWith(".lottie")

        val extension: b_2
        val result: W5.n_2

        if (isZip) {
            j6.b_2.a()
            extension = b_2.ZIP
            // With a cache key, the stream is first written to a cache file and parsed from there
            // with the URL as the parse key. Without one, the raw stream is parsed with a null
            // key.
            result = if (cacheKey != null) {
                val file = (target as c_2).writeToCache(url, stream, extension)
                val zipInputStream = ZipInputStream(SentryFileInputStream.Factory.create(FileInputStream(file), file))
                W5.e_2.d(context, zipInputStream, url)
            } else {
                W5.e_2.d(context, ZipInputStream(stream), null)
            }
        } else {
            // Checked only when the zip test failed, so a ".tgs" URL with a zip MIME type is still
            // read as a zip.
            val isGzip = mimeTypeLocal.contains("application/gzip") ||
                    mimeTypeLocal.contains("application/x-gzip") ||
                    url.split("?")[0].endsWith(".tgs")

            if (isGzip) {
                j6.b_2.a()
                extension = b_2.GZIP
                result = if (cacheKey != null) {
                    val file = (target as c_2).writeToCache(url, stream, extension)
                    val gzipInputStream = GZIPInputStream(SentryFileInputStream.Factory.create(FileInputStream(file), file))
                    W5.e_2.b(gzipInputStream, url)
                } else {
                    val gzipInputStream = GZIPInputStream(stream)
                    W5.e_2.b(gzipInputStream, null)
                }
            } else {
                // Every other MIME type is parsed as plain JSON.
                j6.b_2.a()
                extension = b_2.JSON
                result = if (cacheKey != null) {
                    val file = (target as c_2).writeToCache(url, stream, extension)
                    val absolutePath = file.absolutePath
                    val fileInputStream = FileInputStream(absolutePath)
                    val sentryStream = SentryFileInputStream.Factory.create(fileInputStream, absolutePath)
                    W5.e_2.b(sentryStream, url)
                } else {
                    W5.e_2.b(stream, null)
                }
            }
        }

        // Once parsed, the temporary cache file is renamed to its final name.
        if (cacheKey != null && result.a != null) {
            // The rename runs only when the result's `a` is non-null, so a failed parse leaves the
            // cache file under its written name.
            val fileName = c_2.cacheFileName(url, extension, true)
            val cVar = target as c_2
            val file = File(cVar.getNetworkCacheDir(), fileName)
            // Removes every ".temp" occurrence in the absolute path to form the final name.
            val newFileName = file.absolutePath.replace(".temp", "")
            val renamedFile = File(newFileName)
            val isRenamed = file.renameTo(renamedFile)

            renamedFile.toString()
            j6.b_2.a()
            // A failed rename is only logged. The parsed result is returned either way.
            if (!isRenamed) {
                j6.b_2.b("Unable to rename cache file " + file.absolutePath + " to " + renamedFile.absolutePath + ".")
            }
        }

        return result
    }

    suspend fun fetchIpAddress(): Result<String> {
        // runCatching turns every failure other than cancellation, including a target that is not
        // a c_2, into a failed Result instead of a throw.
        return runCatching {
            val cVar = target as c_2
            val coroutine = E4.f_2(cVar, "https://api.ipify.org?format=text", null)
            val ip = J_2.P(cVar.value as af.d_2, coroutine) as String
            // Leading and trailing whitespace of the response body is removed before it is wrapped
            // in a successful Result.
            ip.trim()
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun getIpAddress(): Result<String> {
        // Works only when `target` is another adapter, whose own `target` must be a `c_2`.
        return (target as TypeBuilderAdapter).fetchIpAddress()
    }

    suspend fun fetchByName(query: String): Result<Any?> {
        // The lookup's Result is returned as it is.
        return (target as RemoteLookup).lookup(query)
    }

    fun release() {}

    fun removeNode(node: LayoutNode): Boolean {
        // As in `addNode`, an unattached node is reported, and the removal still runs if that
        // report returns.
        if (!node.isAttached) {
            E0.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as G0_2).remove(node)
    }

    fun updateSelection(value: X0.w_2, position: Long, isStart: Boolean, adjustment: C2.t_2) {
        val userSelection = P.Selections.updateSelection(target as U_2, value, position, isStart, false, adjustment, false)
        // The branch on `userSelection` decides whether the target is set to cursor or selection
        // mode.
        val type = if (S0.J_2.b(userSelection)) {
            L_2.Cursor
        } else {
            L_2.Selection
        }
        (target as U_2).q(type)
    }

    fun animateSwipe(targetRating: Float, currentUserRating: f1.c_2, scope: H_2) {
        // Returns early when the target rating does not exceed the converted current rating, so no
        // animation starts.
        if (targetRating <= currentUserRating.d0(V_2.a)) return

        // Reads below are not observed by the current snapshot.
        val currentSnapshot = g0.q_2.c()
        val readObserver = currentSnapshot?.e()
        val previousSnapshot = g0.q_2.d(currentSnapshot)

        try {
            // The current offset is read as a Number from the animation's `b` state before
            // `target` is replaced.
            val originalOffset = (((target as n_2).b as H0_2).value as Number).toFloat()
            val adapterTarget = target as n_2

            // When flag `f` is set, the new animation continues from the current offset shifted by
            // the rating. Otherwise a fresh one starts at the negated rating.
            if (adapterTarget.f) {
                target = v.e_2.l(adapterTarget, originalOffset - targetRating, 0.0f, 30)
                J_2.D(scope, null, null, G.T_2(this, null), 3)
            } else {
                target = n_2(s0_2.a, -targetRating, null, 60)
                J_2.D(scope, null, null, G.U_2(this, null), 3)
            }
        } finally {
            // Runs in `finally` so the previous snapshot is restored even if a cast or a launch
            // throws.
            g0.q_2.f(currentSnapshot, previousSnapshot, readObserver)
        }
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Nd.h_2): t_2 {
        return this
    }

    override fun setValueParameters(arguments: List<kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor>): t_2 {
        return this
    }

    /**
     * Every setter above returns this unchanged, so `build` yields whatever `target` was
     * constructed with, cast to `De.c_2`.
     */
    override fun build(): u_2 {
        return target as De.c_2
    }

    override fun setReturnType(type: y_2): t_2 {
        return this
    }

    fun e(kind: Int): t_2 {
        return this
    }

    override fun setExtensionReceiverParameter(value: Pd.x_2?): t_2 {
        return this
    }

    override fun setOwner(owner: kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor): t_2 {
        return this
    }

    override fun setVisibility(visibility: Md.o_2): t_2 {
        return this
    }

    override fun setSignatureChange(): t_2 {
        return this
    }

    override fun onError(placeholder: Drawable?) {}

    @Throws(E_2::class)
    override fun parse(uri: Uri, stream: InputStream): Any {
        return try {
            // A new parser is made for each call. A null encoding lets the parser detect the
            // encoding from the stream.
            val xmlPullParserFactory = target as XmlPullParserFactory
            val parser = xmlPullParserFactory.newPullParser()
            parser.setInput(stream, null)
            N2.h_2(uri.toString()).e(parser) as N2.c_2
        } catch (e: XmlPullParserException) {
            // Malformed XML is reported as a malformed-manifest error rather than as the parser's
            // exception.
            throw E_2.createForMalformedManifest(null, e)
        }
    }

    override fun setPreserveSourceElement(): t_2 {
        return this
    }

    override fun onStart(placeholder: Drawable?) {
        val imagePainter = target as AsyncImagePainter
        // The placeholder is converted through the painter only when present, so the Loading state
        // may carry a null painter.
        val painter = if (placeholder != null) {
            imagePainter.a(placeholder)
        } else {
            null
        }
        imagePainter.b(AsyncImagePainter.State.Loading(painter))
    }

    override fun setDropOriginalInContainingParts(): t_2 {
        return this
    }

    override fun setName(name: ke.f_2): t_2 {
        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): t_2 {
        return this
    }

    // Supertypes of the class, each mapped through the owner's lookup when it has a replacement.
    override fun getNeighbors(element: Md.e_2): Iterable<Md.e_2> {
        val eVar = element as Md.e_2
        val pVar = target as Ld.p
        val supertypes = eVar.o().h()
        // `mapNotNull` drops supertypes whose descriptor is not an `Md.e_2`.
        val list = supertypes.mapNotNull { supertype ->
            val descriptor = supertype.h0().g()
            val original = descriptor?.a()

            if (original is Md.e_2) {
                // A class the lookup `f` maps is replaced by its mapping. Otherwise the class
                // itself is kept.
                pVar.f(original) ?: original
            } else {
                null
            }
        }
        return list
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): t_2 {
        return this
    }

    /**
     * Keys loaded, restored, removed and session errors all open the same `a` of the `O_2` target.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: G_2?, e: Exception) {
        (target as O_2).a.open()
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: G_2?) {
        (target as O_2).a.open()
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 14 delegates to its node set. Other kinds use the default object string.
            14 -> (target as G0_2).toString()
            else -> super.toString()
        }
    }

    // Number of digit slots in the mask prefix of the given length.
    override fun transformedToOriginal(i: Int): Int {
        val absValue = abs(i)
        val masked = Ne.q_2.V1(absValue, "####-####-####-####-####")

        var count = 0
        // Counts the '#' characters in the string `V1` returns for the absolute input.
        for (index in 0 until masked.length) {
            if (masked[index] == '#') {
                count++
            }
        }
        return count
    }

    fun w(): t_2 {
        return this
    }

    override fun onSuccess(error: Drawable) {}

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: G_2?) {
        (target as O_2).a.open()
    }

    override fun setModality(value: Md.y_2): t_2 {
        return this
    }

    // The copy builder's other setters, which R8 dropped as unused; like the others, they leave
    // the builder as it is.
    override fun setKind(kind: kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind): t_2 = this

    override fun setCopyOverrides(copyOverrides: Boolean): t_2 = this

    override fun setTypeParameters(parameters: List<kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor>): t_2 = this

    override fun setDispatchReceiverParameter(dispatchReceiverParameter: Pd.x_2?): t_2 = this

    override fun setOriginal(original: kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor?): t_2 = this

    override fun setSubstitution(substitution: kotlin.reflect.jvm.internal.impl.types.TypeSubstitution): t_2 = this

    override fun <V> putUserData(
        userDataKey: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<V>,
        value: V,
    ): t_2 = this

    companion object {
        /**
         * Wraps a new Android CollectionItemInfo as the target, with kind 12.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, heading: Boolean, selected: Boolean): TypeBuilderAdapter {
            val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)
            return TypeBuilderAdapter(itemInfo, 12)
        }
    }
}
