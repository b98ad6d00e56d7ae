/*
 * Gathers unrelated UI helpers in the companion of an abstract class. They cover converting
 * key/value pairs into a Bundle, RSA key parsing and SHA256withRSA signature checks, label and
 * detail maps for media assets, device-class checks, packed-Long offset arithmetic, coroutine
 * start and resume wrappers, and Compose pieces such as dialogs, buttons and a season dropdown.
 * The device checks share state: each result is stored in a nullable companion field on first call
 * and reused for the rest of the process, and isLargeScreen calls isTablet. ProvideBackStackOwners
 * installs a back-stack entry as the composition's owners before ProvideSaveableState looks up its
 * view model through them, so saved UI state follows the entry. The media helpers must run in
 * composition because their headings come from stringResource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Size
import android.util.SizeF
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.widget.EditText
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app1001.common.domain.model.Genre
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.ParentalRating
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.mika.assets.MatchItem
import app1001.common.domain.model.subscription.B2bProvider
import app1001.common.domain.model.telecoms.TelecomFlowType
import io.ktor.utils.io.C_2
import io.ktor.utils.io.D_2
import io.ktor.utils.io.M_2
import io.ktor.utils.io.P_2
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.app1001.android.R
import F.l
import F.u
import F.v
import N3.b
import N3.c
import Q.a
import Qg.c
import Qg.e
import Qg.g
import e.a
import m3.a
import m3.b
import m3.c
import m3.d
import m3.e
import m3.f
import m3.g
import n2.a
import n2.d
import v7.k
import v7.m

@Suppress("TooManyFunctions", "UndocumentedPublicParam", "UndocumentedPublicProperty", "MaxLineLength")
abstract class UiUtils {
    abstract val label: String
    abstract val isAvailable: Boolean
    abstract fun applyTransformation(method: TransformationMethod?): TransformationMethod?
    abstract fun setHighlighted(b: Boolean)

    abstract fun applyInputFilters(array: Array<InputFilter?>?): Array<InputFilter?>?

    abstract fun setActive(b: Boolean)

    companion object {
        // Cached device checks, computed once on first use.
        @JvmField
        var largeScreenCache: Boolean? = null

        // Filled by isTablet, which isLargeScreen also calls, so whichever of the two runs first
        // with a size value of 3 or below fixes the tablet answer.
        @JvmField
        var tabletCache: Boolean? = null

        // Filled by isTelevision from the PackageManager of the first Context passed in.
        @JvmField
        var televisionCache: Boolean? = null

        /** Marks the builder read-only and returns it, or the shared empty set when nothing was added. */
        @JvmStatic
        internal fun <E> finishSetBuilder(builder: SetBuilder<E>): Set<E> = builder.build()

        // Dispatches each value on its runtime type to the matching typed put call, and branch
        // order matters. Bundle is tested before Parcelable, boxed primitives before Serializable
        // so an Int goes through putInt, and object arrays before Serializable because Java arrays
        // are Serializable. A repeated key keeps the last value because later puts overwrite
        // earlier ones. Example: bundleOf("id" to 7, "tags" to arrayOf("a", "b")) stores an int
        // and a String array.
        @JvmStatic
        fun bundleOf(vararg extras: Pair<String?, Any?>): Bundle {
            // The pair count only sizes the initial capacity; it does not cap how many entries are
            // stored.
            val bundle = Bundle(extras.size)
            for ((key, value) in extras) {
                when (value) {
                    // A null value is stored as a null String, so containsKey reports the key
                    // while getString returns null.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is Array<*> -> {
                        // Only object arrays reach this branch, and their component type is never
                        // null, so the assertion cannot fail.
                        val componentType = value.javaClass.componentType!!
                        when {
                            // The decision uses the declared component type, not the elements. An
                            // Array<Any?> holding only Parcelables has component type Object,
                            // matches none of the checks and throws.
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArray(key, value as Array<Parcelable?>)
                            }
                            // String is tested before CharSequence so that a String array is
                            // stored with putStringArray rather than as a CharSequence array.
                            String::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putStringArray(key, value as Array<String?>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                            }
                            // Arrays of any other Serializable component type, such as Array<Int>,
                            // are stored whole with putSerializable.
                            Serializable::class.java.isAssignableFrom(componentType) -> bundle.putSerializable(key, value as Serializable?)
                            else -> {
                                // canonicalName is null for anonymous and local classes, in which
                                // case the message shows null.
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // Any other type, for example a plain object that is neither Parcelable
                        // nor Serializable, is rejected with its key named in the message instead
                        // of being dropped.
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        // Turns PEM-armoured text into an RSA PublicKey. It strips the header, footer and
        // newlines, decodes the rest as Base64 and reads the bytes as an X.509
        // SubjectPublicKeyInfo. Malformed Base64 makes the decoder throw IllegalArgumentException,
        // which is not among the declared exceptions. Well-formed bytes that are not an RSA X.509
        // key raise InvalidKeySpecException.
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(pubKeyString: String): PublicKey {
            val buffer = pubKeyString.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val bytesEncoded = Base64.decode(buffer, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(bytesEncoded)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        /** Fetches the key for [kid] on the SDK executor, waiting at most five seconds for the result. */
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchOpenIdKeys(kid: String): String? {
            // Building the URL does no network access; URL(protocol, host, file) only throws
            // MalformedURLException for an unknown protocol.
            val host = "www." + Ia.o_2.q
            val url = URL("https", host, "/.well-known/oauth/openid/keys/")
            // The lock, the condition and the Ref cell are handed to the task together with the
            // URL and kid. After the wait, whatever the Ref holds is returned.
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val response = Ref.ObjectRef<String?>()
            Ia.o_2.c().execute(Ba.a_2(url, response, kid, lock, condition))
            lock.lock()
            try {
                // await releases the lock while waiting and returns after 5000 ms at most, or
                // earlier on a signal or a spurious wakeup. Its timeout result is ignored, so an
                // answer that arrives late leaves response.element null. An interrupt surfaces as
                // InterruptedException.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            return response.element
        }

        // Maps localized headings to comma-joined names, taking at most the first five directors
        // and the first ten producers. For example, seven directors A to G give "A, B, C, D, E".
        // Empty lists add no entry, so an asset with neither list yields an empty map.
        @JvmStatic
        @Composable
        fun MediaAsset.getLabels(): Map<String, String> {
            val info = mutableMapOf<String, String>()

            if (directors.isNotEmpty()) {
                info[stringResource(R.string.detailsDirector)] = directors.take(5).joinToString(", ")
            }
            if (producers.isNotEmpty()) {
                info[stringResource(R.string.detailsProducer)] = producers.take(10).joinToString(", ")
            }
            return info
        }

        // Builds the label strip in a fixed order: the year, then the season count for a Show or
        // the minutes for other assets, then each non-blank genre, then the parental ratings.
        // Example: a 5400-second asset with year "2020", genre Drama and rating 12 gives "2020",
        // the minutes text for 90, "Drama", "12".
        @JvmStatic
        @Composable
        fun MediaAsset.initializeMediaContentScaffold(): List<String> {
            val labels = mutableListOf<String>()
            val year = publishDateRaw
            val genres = genres.map(Genre::name)
            val ratings = parentalRatings.map(ParentalRating::rating)
            // duration is treated as seconds and truncated to whole minutes. 59 seconds gives 0,
            // so the minutes label is skipped, while 150 seconds gives 2.
            val durationMins = TimeUnit.SECONDS.toMinutes(duration)

            if (year.isNotEmpty()) labels.add(year)
            // A Show always gets the season count, even when seasonCount is zero, and its duration
            // is not consulted.
            if (this is Show) {
                labels.add(stringResource(R.string.numberOfSeasons, seasonCount))
            } else if (duration > 0 && durationMins > 0L) {
                labels.add(stringResource(R.string.minutes, durationMins))
            }

            for (genre in genres) {
                // isBlank already covers the empty case, so genres that are empty or only
                // whitespace are left out.
                if (genre.isNotEmpty() && !genre.isBlank()) labels.add(genre)
            }

            if (ratings.isNotEmpty()) {
                // Ratings are only shown when none of them is blank.
                for (rating in ratings) {
                    // A single blank rating drops every rating, because the function returns early
                    // with the labels it has. For example, ["PG", " "] adds neither entry.
                    if (rating.trim().isEmpty()) return labels
                }
                labels.addAll(ratings)
            }

            return labels
        }

        // Uses the same inputs as the label strip but keys each value by a localized heading.
        // mutableMapOf keeps insertion order, so rows come out as release, genre, provider,
        // country, then episode total or average length. For a Show the total sums episodes over
        // all seasons: seasons of 8 and 10 episodes give 18, and a total of zero adds no row.
        @JvmStatic
        @Composable
        fun MediaAsset.getDetails(): Map<String, String> {
            val info = mutableMapOf<String, String>()
            val year = publishDateRaw
            val genres = genres.map(Genre::name)
            val durationMins = TimeUnit.SECONDS.toMinutes(duration)

            if (year.isNotEmpty()) {
                info[stringResource(R.string.originalRelease)] = year
            }
            if (genres.isNotEmpty()) {
                info[stringResource(R.string.genre)] = genres.joinToString(", ")
            }
            if (provider.isNotEmpty()) {
                info[stringResource(R.string.detailsProvider)] = provider
            }
            if (country.isNotEmpty()) {
                info[stringResource(R.string.detailsCountry)] = country
            }
            if (this is Show) {
                val totalEpisodes = seasons.sumOf { season: Season -> season.episodes.size }
                if (totalEpisodes > 0) {
                    info[stringResource(R.string.detailsTotal)] = stringResource(R.string.numberOfEpisodes, totalEpisodes)
                }
            } else if (duration > 0 && durationMins > 0L) {
                // Assets other than a Show get this row only when duration reaches at least one
                // whole minute, using the same truncation as the label strip.
                info[stringResource(R.string.detailsAverage)] = stringResource(R.string.minutes, durationMins)
            }

            return info
        }

        @JvmStatic
        fun invariantTypeProjection(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        /** Tablet check: screen layout up to large and smallest width of at least 600dp. */
        @JvmStatic
        fun isTablet(resources: Resources?): Boolean {
            // Null resources answer false without touching the cache, so a later call with real
            // resources still computes it.
            if (resources == null) {
                return false
            }
            if (tabletCache == null) {
                val configuration = resources.configuration
                // The low four bits of screenLayout hold the size value, and any value of 3 or
                // below counts when smallestScreenWidthDp is at least 600. Example: size 3 with a
                // smallest width of 720 is a tablet. Size 4 is not a tablet here but still counts
                // in isLargeScreen.
                tabletCache = (configuration.screenLayout and 0xf) <= 3 && configuration.smallestScreenWidthDp >= 600
            }
            return tabletCache!!
        }

        @JvmStatic
        fun isLargeScreen(context: Context): Boolean {
            // Null resources answer false and leave the cache unset.
            val resources = context.resources ?: return false
            if (largeScreenCache == null) {
                // A size value above 3 decides on its own, and isTablet is then never called,
                // leaving tabletCache unset. Only for values of 3 or below does the tablet check
                // run and fill tabletCache.
                largeScreenCache = (resources.configuration.screenLayout and 0xf) > 3 || isTablet(resources)
            }
            return largeScreenCache!!
        }

        @JvmStatic
        fun isTelevision(context: Context): Boolean {
            val packageManager: PackageManager = context.packageManager
            if (televisionCache == null) {
                // Any one of the three system features is enough.
                televisionCache = packageManager.hasSystemFeature("com.google.android.tv") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("android.software.leanback")
            }
            return televisionCache!!
        }

        // Starts block under the given context and returns an M_2 built from the new job and the
        // channel. The dispatcher comes from the receiver scope's own context, not from the
        // context argument. It is passed to P_2 along with attachJob and the channel.
        @JvmStatic
        fun CoroutineScope.launchWithContext(
            context: CoroutineContext,
            channel: D_2,
            attachJob: Boolean,
            block: suspend CoroutineScope.() -> Unit,
        ): M_2 {
            val dispatcher = coroutineContext[CoroutineDispatcher]
            val job = launch(context, block = P_2(attachJob, channel, block, dispatcher, null))
            // Registered after launch. invokeOnCompletion runs the handler once the job completes,
            // fails or is cancelled, and runs it at once if the job has already finished.
            job.invokeOnCompletion(C_2(channel, 2))
            return M_2(job, channel)
        }

        // Shorthand for launchWithContext, using the channel built by Pa.l.a(autoFlush) and with
        // attachJob fixed to true.
        @JvmStatic
        fun CoroutineScope.launchWriter(
            coroutineContext: CoroutineContext,
            autoFlush: Boolean,
            block: suspend CoroutineScope.() -> Unit,
        ): M_2 = launchWithContext(coroutineContext, Pa.l.a(autoFlush), true, block)

        /** Adds an integer offset to a packed float offset. */
        @JvmStatic
        fun plusIntOffset(offset: Long, intOffset: Long): Long {
            // Both Longs pack x in the high 32 bits and y in the low 32. The float side is decoded
            // from raw bits and the integer side is read as signed ints. Example: floats 1.5 and
            // 2.0 plus ints 3 and -1 give 4.5 and 1.0.
            val x = Float.fromBits((offset shr 32).toInt()) + (intOffset shr 32).toInt()
            val y = Float.fromBits((offset and 0xffffffffL).toInt()) + (intOffset and 0xffffffffL).toInt()
            // y's raw bits are masked before the OR. Otherwise a negative float, whose bits
            // sign-extend when widened, would overwrite x in the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** Rounds a packed float offset to a packed integer offset. */
        @JvmStatic
        fun roundToIntOffset(offset: Long): Long {
            // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. NaN gives 0, and
            // values beyond the Int range clamp to its bounds. y is masked when packed, as in
            // plusIntOffset.
            val x = Math.round(Float.fromBits((offset shr 32).toInt()))
            val y = Math.round(Float.fromBits((offset and 0xffffffffL).toInt()))
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        // first goes in the high half and second in the low half. second is masked so a negative
        // value does not fill the high half with ones: packInts(3, -1) is 0x00000003FFFFFFFF.
        @JvmStatic
        fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        // The result is an immutable one-element set, so adding or removing throws
        // UnsupportedOperationException. A null receiver gives a set containing null.
        @JvmStatic
        fun <T> T.singletonSet(): Set<T> = Collections.singleton(this)

        // Resumes through the intercepted continuation, so the resumption goes via whatever
        // interceptor, such as a dispatcher, its context holds. If that throws, fatalCompletion is
        // first failed with the same throwable and the throwable is then rethrown, so both the
        // completion and the caller see it.
        @JvmStatic
        fun resumeCancellableSafely(continuation: Continuation<Unit>, fatalCompletion: Se.a_2<*>) {
            try {
                Ye.a_2.i(Unit, continuation.intercepted())
            } catch (failure: Throwable) {
                fatalCompletion.resumeWith(Result.failure(failure))
                throw failure
            }
        }

        // Creates a coroutine from block, with receiver as its receiver and completion as its
        // completion, without starting it. intercepted() then wraps it with the context's
        // interceptor before it is handed to Ye.a_2.h. Any throwable from creation or that call
        // fails completion and is rethrown.
        @JvmStatic
        fun <T> runSuspendBlockSafely(block: suspend Se.a_2<T>.() -> T, receiver: Se.a_2<T>, completion: Se.a_2<T>) {
            try {
                Ye.a_2.h(Unit, block.createCoroutineUnintercepted(receiver, completion).intercepted())
            } catch (failure: Throwable) {
                completion.resumeWith(Result.failure(failure))
                throw failure
            }
        }

        // Copies fields into Kg.o_2 by position, so the argument order must match that
        // constructor. The last argument is true for every flow type other than
        // TelecomFlowType.NONE.
        @JvmStatic
        fun B2bProvider.toUiModel(): Kg.o_2 = Kg.o_2(
            name,
            iconUrl,
            deeplinkUrl,
            supportPhone,
            supportEmail,
            howToWatchSteps,
            telecomFlowType != TelecomFlowType.NONE,
        )

        // Reports the entire field to an input method. startOffset 0 together with
        // partialStartOffset -1 marks the text as a full snapshot rather than a changed range.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            // min and max put the selection in order, so a selection made backwards from 7 to 2 is
            // reported as start 2, end 7.
            extracted.selectionStart = value.selection.min
            extracted.selectionEnd = value.selection.max
            // Text with no newline is flagged single-line; one newline anywhere clears the flag.
            extracted.flags = if ('\n' !in text) ExtractedText.FLAG_SINGLE_LINE else 0
            return extracted
        }

        // Checks an RSA signature over the SHA-256 of data's UTF-8 bytes, with the signature read
        // as URL-safe Base64 rather than the standard alphabet. Every exception becomes false, so
        // a null key, an undecodable signature or an unavailable algorithm all read the same as a
        // mismatch.
        @JvmStatic
        fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
            return try {
                val verifier = Signature.getInstance("SHA256withRSA")
                verifier.initVerify(key)
                verifier.update(data.toByteArray(Charsets.UTF_8))
                val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
                verifier.verify(signatureBytes)
            } catch (e: Exception) {
                false
            }
        }

        // Casts layout.l to a list and reads the F.q_2 at index, returning its u when first is
        // true and its v otherwise. An index outside the list throws IndexOutOfBoundsException,
        // and an element of another type throws ClassCastException.
        @JvmStatic
        fun selectVariantValue(first: Boolean, layout: F.p, index: Int): Int {
            val item = (layout.l as List<*>)[index] as F.q_2
            return if (first) item.u else item.v
        }

        // Nothing is composed while showDialog is false, so the caller shows and hides the dialog
        // through that flag. The platform default width is turned off, leaving the content to size
        // itself. cancelText is passed through even when null.
        @JvmStatic
        @Composable
        fun SwitchAccountDialog(
            showDialog: Boolean,
            onDismiss: () -> Unit,
            onSwitchAccount: () -> Unit,
            title: Int = R.string.differentAccountDetectedTitle,
            description: Int = R.string.differentAccountDetectedDescription,
            confirmText: Int = R.string.switchAccount,
            cancelText: Int? = R.string.cancel,
        ) {
            if (!showDialog) {
                return
            }
            Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                SwitchAccountDialogContent(title, description, confirmText, cancelText, onSwitchAccount, onDismiss)
            }
        }

        // Wraps MatchRowContent in a card with 16dp corners, a 1dp border and colours taken from
        // Qg.a_2.
        @JvmStatic
        @Composable
        fun MatchRow(match: MatchItem, label: String?) {
            Card(
                modifier = Modifier,
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Qg.a_2.n),
                border = BorderStroke(1.dp, Qg.a_2.o),
            ) {
                MatchRowContent(match, label)
            }
        }

        // Makes the back-stack entry the ViewModel store, lifecycle and saved-state registry owner
        // for content, so viewModel() calls inside resolve against that entry.
        // ProvideSaveableState has to run inside these providers because its own view model lookup
        // reads LocalViewModelStoreOwner.
        @JvmStatic
        @Composable
        fun ProvideBackStackOwners(
            entry: NavBackStackEntry,
            saveableStateHolder: SaveableStateHolder,
            content: @Composable () -> Unit,
        ) {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides entry,
                LocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry,
            ) {
                saveableStateHolder.ProvideSaveableState(content)
            }
        }

        @JvmStatic
        @Composable
        fun ViewStateList(viewState: i5.e_2, callbacks: cg.n_2) {
            Box(Modifier.fillMaxSize()) {
                // Items are spaced 16dp apart with 16dp side padding. The 40dp bottom content
                // padding leaves room after the last item that viewStateItems adds.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(bottom = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    viewStateItems(viewState, callbacks)
                }
            }
        }

        // Default colours are read from the composition local Qg.c_2.a, and the disabled
        // background is the enabled one at half alpha.
        @JvmStatic
        @Composable
        fun ActionButton(
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            disabledBackgroundColor: Color = Qg.c_2.a.current.c().copy(alpha = 0.5f),
            backgroundColor: Color = Qg.c_2.a.current.c(),
            disabledContentColor: Color = Qg.c_2.a.current.e(),
            contentColor: Color = Qg.c_2.a.current.e(),
            testTag: String?,
            text: String,
            onClick: () -> Unit,
        ) {
            val scope = rememberCoroutineScope()
            // Keyed on onClick, so the wrapper is rebuilt only when a different onClick arrives
            // and stays the same object across other recompositions.
            val clickAction = remember(onClick) { { onClick() } }
            // Click handler bound to the composition's coroutine scope.
            val scopedClick = Yg.a_2.O(scope, clickAction)
            Button(
                onClick = scopedClick,
                modifier = nh.g_2.O(modifier.height(56.dp), testTag),
                enabled = enabled,
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = backgroundColor,
                    disabledBackgroundColor = disabledBackgroundColor,
                ),
            ) {
                // The colour is set explicitly from enabled, overriding the content colour the
                // Button would otherwise provide.
                Text(text = text, color = if (enabled) contentColor else disabledContentColor)
            }
        }

        // An OutlinedButton with its border removed, so only colors and shape mark its bounds.
        // Height and minimum width come from Qg.d_2 on top of the caller's modifier.
        @JvmStatic
        @Composable
        fun ClickableSurface(
            modifier: Modifier,
            onClick: () -> Unit,
            enabled: Boolean = true,
            shape: RoundedCornerShape = RoundedCornerShape(4.dp),
            colors: ButtonColors,
            contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
            content: @Composable RowScope.() -> Unit,
        ) {
            OutlinedButton(
                onClick = onClick,
                modifier = modifier.height(Qg.d_2.a).widthIn(min = Qg.d_2.b),
                enabled = enabled,
                shape = shape,
                border = null,
                colors = colors,
                contentPadding = contentPadding,
            ) {
                content()
            }
        }

        // The default border is built from borderColor, so passing only borderColor changes the
        // border too, while passing border makes borderColor unused. The default background is
        // Qg.c_2.a's colour at 80% alpha, and the disabled icon uses ContentAlpha.disabled.
        @JvmStatic
        @Composable
        fun PlayButton(
            modifier: Modifier,
            colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Qg.c_2.a.current.e().copy(alpha = 0.8f),
                contentColor = Qg.c_2.a.current.g(),
                disabledContentColor = Qg.c_2.a.current.g().copy(alpha = ContentAlpha.disabled),
            ),
            borderColor: Color = Qg.c_2.a.current.g(),
            border: BorderStroke = BorderStroke(2.dp, borderColor),
            onClick: () -> Unit,
        ) {
            ButtonSurface(
                modifier = modifier.size(Qg.d_2.c),
                colors = colors,
                border = border,
                onClick = onClick,
            ) {
                Icon(painter = painterResource(R.drawable.play), contentDescription = null)
            }
        }

        // A circular OutlinedButton of size Qg.d_2.c. Content padding defaults to zero so the
        // content is not squeezed by the Button's usual padding inside the fixed size.
        @JvmStatic
        @Composable
        fun ButtonSurface(
            modifier: Modifier,
            colors: ButtonColors,
            border: BorderStroke?,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            onClick: () -> Unit,
            content: @Composable RowScope.() -> Unit,
        ) {
            OutlinedButton(
                onClick = onClick,
                modifier = modifier.size(Qg.d_2.c),
                shape = CircleShape,
                border = border,
                colors = colors,
                contentPadding = contentPadding,
            ) {
                content()
            }
        }

        // Shows the chosen season in a bordered row and opens a dropdown of all seasons when the
        // row is tapped. expanded uses remember rather than rememberSaveable, so the menu starts
        // closed again after the activity is recreated.
        @JvmStatic
        @Composable
        fun SeasonSelector(season: Season, seasons: List<Season>, onSeasonSelected: (Season) -> Unit) {
            val expanded = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = Kf.F_2.a)
                    .fillMaxWidth(),
            ) {
                // The click toggles, so a second tap closes an open menu. clickable comes before
                // the inner padding, so the whole padded area reacts to taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(md.i_2.P().h(), RoundedCornerShape(16.dp))
                        .border(1.dp, Qg.a_2.t, RoundedCornerShape(16.dp))
                        .clickable { expanded.value = !expanded.value }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.seasonWithNumber, season.seasonNumber),
                        modifier = Modifier.weight(1f),
                        color = md.i_2.P().f(),
                        style = md.i_2.Y().a().i,
                    )
                    val arrow = if (expanded.value) {
                        painterResource(R.drawable.arrow_up)
                    } else {
                        painterResource(R.drawable.arrow_down)
                    }
                    Icon(painter = arrow, contentDescription = "arrow_down", tint = Qg.a_2.p)
                }
                // Dismissal, such as a tap outside, only closes the menu and keeps the current
                // season.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(md.i_2.P().i(), RoundedCornerShape(16.dp)),
                ) {
                    // The callback runs before the menu closes, and picking the season already
                    // shown still calls onSeasonSelected.
                    seasons.forEach { item ->
                        DropdownMenuItem(onClick = {
                            onSeasonSelected(item)
                            expanded.value = false
                        }) {
                            Text(text = stringResource(R.string.seasonWithNumber, item.seasonNumber))
                        }
                    }
                }
                // Keyed on expanded.value, so the effect is cancelled and restarted on every open
                // and close. Qf.m_2 is given the state holder itself rather than its current
                // value.
                LaunchedEffect(expanded.value, block = Qf.m_2(expanded, null))
            }
        }

        @JvmStatic
        @Composable
        fun HomeScreenFrame(
            visible: Boolean,
            onCancel: () -> Unit,
            onClose: () -> Unit,
            onConfirm: (Any?) -> Unit,
            loading: Boolean,
        ) {
            // Returning before rememberSaveable means the saved state leaves the composition while
            // hidden. It starts again from Kg.X_2.q the next time the frame is shown.
            if (!visible) {
                return
            }
            val state = rememberSaveable(init = Kg.X_2.q)
            // onClose goes both to g4.a_2.m and to the content.
            g4.a_2.m(onClose) {
                HomeScreenFrameContent(state, onConfirm, loading, onCancel, onClose)
            }
        }

        // Recursively maps each m3 frame type to its Q7 counterpart, passing fields by position.
        // m3.k_2 and any unrecognised type give null. For the two container types, null children
        // are skipped and children that convert to null are dropped. Example: children [a
        // converting frame, null, an m3.k_2] produce a one-element array.
        @JvmStatic
        fun convertFrame(frame: m3.i_2): Q7.g_2? {
            return when (frame) {
                is m3.a_2 -> Q7.a_2(frame.b, frame.c, frame.d, frame.e)
                is m3.b_2 -> Q7.b_2(frame.a, frame.b)
                is m3.c_2 -> {
                    val children = frame.g
                    val converted = (0 until children.size)
                        .mapNotNull { children[it] }
                        .mapNotNull { convertFrame(it) }
                        .toTypedArray()
                    Q7.c_2(frame.b, frame.c, frame.d, frame.e, frame.f, converted)
                }
                is m3.d_2 -> {
                    val children = frame.f
                    val converted = (0 until children.size)
                        .mapNotNull { children[it] }
                        .mapNotNull { convertFrame(it) }
                        .toTypedArray()
                    Q7.d_2(frame.b, frame.c, frame.d, frame.e, converted)
                }
                is m3.e_2 -> Q7.e_2(frame.b, frame.c, frame.d)
                is m3.f_2 -> Q7.f_2(frame.b, frame.c, frame.d, frame.e)
                is m3.m_2 -> Q7.h_2(frame.b, frame.c)
                is m3.n_2 -> Q7.i_2(frame.a, frame.b, frame.c)
                is m3.o_2 -> Q7.j_2(frame.a, frame.b, frame.c)
                is m3.k_2 -> null
                else -> null
            }
        }

        // Keeps the order of source.a, and an all-null array gives an empty list.
        @JvmStatic
        fun filterNonNullItems(source: n2.C_2): ArrayList<n2.B_2> {
            val items = ArrayList<n2.B_2>()
            for (index in 0 until source.a.size) {
                val item = source.a[index]
                if (item != null) {
                    items.add(item)
                }
            }
            return items
        }

        @JvmStatic
        fun n2.O_2.toArrayList(): ArrayList<Any?> {
            // a is taken as the count, so only the first a entries of d are copied. Entries past
            // that count are left out, and a count larger than d throws an index exception.
            val count = a
            val list = ArrayList<Any?>(count)
            for (index in 0 until count) {
                list.add(d[index])
            }
            return list
        }

        @JvmStatic
        fun T8.D_2.isAboveThreshold(value: Double, reference: Double?): Boolean {
            // A null threshold means false. Otherwise the comparison is inclusive, so a value
            // equal to the threshold passes.
            val threshold = b(reference)
            return threshold != null && value >= threshold
        }

        /** Surfaces, texture views and password/e-mail style inputs count as sensitive. */
        @JvmStatic
        fun isSensitiveView(view: View): Boolean {
            if (view is SurfaceView || view is TextureView) {
                return true
            }
            if (view is EditText) {
                val inputType = view.inputType
                // Bitwise tests on the input type: true when the low four bits equal 3, or when
                // any bit of any listed mask is set. Example: 0x81 shares bit 0x80 and returns
                // true, while 0x01 has low bits 1 and no mask bit, so it returns false.
                if ((inputType and 0xf) == 3 || (inputType and 0x80) != 0 ||
                    (inputType and 0x10) != 0 || (inputType and 0xe0) != 0 ||
                    (inputType and 0x90) != 0 || (inputType and 0x20) != 0 ||
                    (inputType and 0xd0) != 0
                ) {
                    return true
                }
            }
            return false
        }

        // The view model comes from the current LocalViewModelStoreOwner, so under
        // ProvideBackStackOwners there is one per back-stack entry and it outlives recomposition.
        // The holder is stored only through a WeakReference, reassigned on every recomposition, so
        // the view model does not keep it from garbage collection. Content is then wrapped with
        // SaveableStateProvider under the key held in the view model's b.
        @Composable
        fun SaveableStateHolder.ProvideSaveableState(content: @Composable () -> Unit) {
            val viewModel = viewModel<N3.a_2>()
            viewModel.c = WeakReference(this)
            SaveableStateProvider(viewModel.b, content)
        }

        // Only direct children are searched, and the first S.i_2 found is reused. Otherwise a new
        // one is built from the group's context and appended as the last child, so repeated calls
        // on one group return the same container.
        @JvmStatic
        internal fun getOrAddContainer(group: ViewGroup): S.i_2 {
            val childCount = group.childCount
            for (index in 0 until childCount) {
                val child = group.getChildAt(index)
                if (child is S.i_2) {
                    return child
                }
            }
            val container = S.i_2(group.context)
            group.addView(container)
            return container
        }

        // Climbs parents until it finds a ViewGroup, and a view that is itself a ViewGroup is
        // returned unchanged. Reaching a parent that is not a View, such as null for a detached
        // view or the non-View parent above the root, throws IllegalArgumentException.
        @JvmStatic
        fun findParentViewGroup(view: View): ViewGroup {
            var current: Any = view
            while (current !is ViewGroup) {
                val parent = (current as View).parent
                if (parent !is View) {
                    throw IllegalArgumentException(
                        "Couldn't find a valid parent for $current. Are you overriding LocalView and providing a View that is not attached to the view hierarchy?",
                    )
                }
                current = parent
            }
            return current
        }

        @JvmStatic
        suspend fun runUntilInterrupted(onChange: () -> Unit, block: suspend (Any?) -> Unit) {
            try {
                // coroutineScope returns only after all its children finish. A Q.i_2 thrown from
                // it is swallowed so the function returns normally, while any other throwable
                // propagates.
                coroutineScope(Q.q_2(onChange, block, null))
            } catch (_: Q.i_2) {
            }
        }

        @JvmStatic
        fun e.u_2.addBackCallback(owner: e.m_2, onBack: (Any?) -> Unit) {
            // Wraps onBack in L3.p and registers it on the receiver together with owner.
            a(owner, L3.p(onBack))
        }

        @JvmStatic
        suspend fun animateTo(state: Q.B_2, target: Any?, velocity: Float) {
            // Passes Default mutation priority and a Q.l built from state and velocity, and
            // suspends until state.a returns.
            state.a(target, MutatePriority.Default, Q.l(state, velocity, null, 0))
        }

        // Replaces the top byte of an ARGB int, so withAlpha(0x12345678, 0x80) gives 0x80345678.
        // Only alpha's low eight bits survive the shift.
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int = (color and 0xffffff) or (alpha shl 24)

        /** Suspends until the lifecycle reaches at least STARTED. */
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // Returns at once when the state is STARTED or RESUMED, without registering any
            // observer.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                return
            }
            // Declared outside the suspension so that finally can remove the observer whether the
            // wait resumes, fails or is cancelled.
            var observer: LifecycleObserver? = null
            try {
                // The observer receives the continuation. addObserver brings a new observer up to
                // the lifecycle's current state straight away, so a lifecycle that reached STARTED
                // just after the check above is still reported to it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = V5.c_2(continuation)
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        @JvmStatic
        fun setPlayerSurface(player: v7.b_2, target: D8.b_2, surface: Surface?) {
            // The target is handed over through player.k() before the surface is set with
            // player.m. A null surface is passed through as it is.
            player.k().h(target)
            player.m(surface)
        }
    }
}
