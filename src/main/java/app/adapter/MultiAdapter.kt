/*
 * Adapts one untyped `target` object to many unrelated interfaces: each constructor puts a
 * particular object into `target`, and each method casts `target` to the type it needs and
 * delegates to it. The covered jobs include canvas transforms, encoding URL query parameters,
 * building content info, reading WebView provider features, registering and dispatching event
 * handlers, install-referrer and profile-installer callbacks, resolving VAST wrapper ads, building
 * an analytics backend, and keyboard and focus helpers. No method checks which object `target`
 * holds, so only the methods matching the constructor that was used will work; the rest fail on
 * their casts.
 */
package app.adapter

import analytics.LogLevel
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.support.v4.media.session.n_2
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.core.view.ContentInfoCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import backend.AnalyticsBackend
import backend.AnalyticsSender
import channel.ChannelHolder
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.RetryPolicy
import com.bitmovin.analytics.api.d
import com.bitmovin.analytics.api.e
import compat.ContentInfoHelper
import config.LogConfig
import crash.CrashShield
import dispatch.DefaultBackend
import dispatch.PersistingSender
import document.VastDocument
import errors.VastError
import errors.VastErrorType
import events.HandlerRegistration
import factory.ScreenFactory
import geometry.height
import geometry.width
import geometry.x
import geometry.y
import io.ktor.client.HttpClient
import io.ktor.events.EventDefinition
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.Parameters
import io.ktor.util.internal.LockFreeLinkedListNode
import io.ktor.util.internal.a
import io.ktor.util.internal.c
import io.ktor.util.internal.f
import io.sentry.android.core.SentryLogcatAdapter
import java.io.Serializable
import java.util.concurrent.TimeUnit
import logging.log
import logs.MessageLogger
import okhttp3.OkHttpClient
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import outcome.Failure
import outcome.Outcome
import outcome.Success
import output.Output
import params.EncodedParametersBuilder
import params.ParametersBuilder
import params.UrlEncoding
import params.appendEncoded
import params.appendQueryValues
import reflection.ListHelpers
import registry.HandlerMap
import sdk.SdkContext
import sizing.SizeFactory
import storage.AnalyticsStore
import transform.CanvasTransform
import transport.AnalyticsHttpClient
import transport.AnalyticsLog
import vast.Ad
import vast.WrapperAd
import vastparse.AdParser
import vr.VrSurfaceHolder
import writers.BufferedOutput
import xml.XmlNode
import xmlutil.XmlNodes

/**
 * `target` is the only state and is public and mutable, so it can be swapped after construction;
 * the primary constructor accepts any object, including null, and the secondary constructors all
 * start from null and then assign.
 */
class MultiAdapter(@JvmField var target: Any?) : WebViewFeatureProvider, ContentTypeMatcher, MessageLogger,
    InstallReferrerStateListener, androidx.core.view.e_2, ParametersBuilder, ProfileInstaller.DiagnosticsCallback, CanvasTransform {

    /**
     * `setRequestProperty`, `appendQueryValues`, `buildParameters` and `entries` cast `target` to
     * `EncodedParametersBuilder`, so they need this constructor or an equivalent
     * primary-constructor argument.
     */
    constructor(encodedParametersBuilder: EncodedParametersBuilder) : this(null as Any?) {
        target = encodedParametersBuilder
    }

    /**
     * `setExtras`, `setLinkUri`, `h` and `build` cast whatever this call returns to
     * `ContentInfo.Builder`.
     */
    constructor(clipData: ClipData?, paste: Int) : this(null as Any?) {
        target = androidx.core.view.d_2.i(clipData, paste)
    }

    constructor(store: e0_2, factory: b0_2, defaultCreationExtras: CreationExtras) : this(null as Any?) {
        target = ViewModelProvider(store, factory, defaultCreationExtras)
    }

    /**
     * Code 4 picks emoji2's config helper by API level, 10 gives a HandlerMap, and any other value
     * gives a logger.
     */
    constructor(activityType: Int) : this(null as Any?) {
        // The HandlerMap from code 10 is what `addListener` and `dispatchToListeners` cast to, and
        // the logger from the default branch (for example code 0) is what `logError` writes to.
        target = when (activityType) {
            4 -> {
                if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19()
            }
            10 -> {
                HandlerMap()
            }
            else -> {
                LoggerFactory.getLogger(HttpClient::class.java)
            }
        }
    }

    /**
     * With `target` left null, `hideKeyboard` and `requestFocusSafely` return at once and
     * `getLogBuffer` returns null, while methods that cast to a non-null type throw.
     */
    constructor() : this(null as Any?)

    // Rotates the canvas by 45 degrees around the origin.
    override fun rotateCanvas() {
        val canvas = (target as n_2).i()
        canvas.translate(Offset.x(0L), Offset.y(0L))
        canvas.rotate(45f)
        canvas.translate(-Offset.x(0L), -Offset.y(0L))
    }

    /**
     * Translating to the pivot, scaling, then translating back makes the pivot a fixed point: with
     * pivot (10, 20) and sx = 2, (10, 20) stays put and (11, 20) lands on (12, 20).
     */
    override fun scaleCanvas(sx: Float, sy: Float, pivot: Long) {
        val canvas = (target as n_2).i()
        canvas.translate(Offset.x(pivot), Offset.y(pivot))
        canvas.scale(sx, sy)
        canvas.translate(-Offset.x(pivot), -Offset.y(pivot))
    }

    // Shrinks the drawing area by the given insets and moves the origin to the top-left inset.
    override fun translateWithSize(offsetX: Float, offsetY: Float, x: Float, y: Float) {
        val n = target as n_2
        val canvas = n.i()
        val size = SizeFactory.of(
            Size.width(n.getSize_NH_jbRc()) - (x + offsetX),
            Size.height(n.getSize_NH_jbRc()) - (y + offsetY)
        )
        // The negated `>=` tests also reject NaN, because any comparison with NaN is false; for
        // example, width 100 with x = 30 and offsetX = 80 gives -10 and throws.
        if (!(Size.width(size) >= 0f) || !(Size.height(size) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        // Both new dimensions are computed from the size read before this call replaces it, and
        // the translate runs afterwards, so the origin shifts by exactly offsetX and offsetY.
        n.l(size)
        canvas.translate(offsetX, offsetY)
    }

    override fun concatMatrix(matrix: FloatArray) {
        (target as n_2).i().concat(Matrix(matrix))
    }

    override fun translate(left: Float, top: Float) {
        (target as n_2).i().translate(left, top)
    }

    override fun clipPath(path: Path) {
        (target as n_2).i().clipPath(path, ClipOp.Intersect)
    }

    /**
     * Only clipOp 0 selects Difference; every other integer, not just 1, selects Intersect.
     */
    override fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as n_2).i().clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    /**
     * The name and the value are encoded with different second arguments, the same pairing
     * `appendQueryValues` uses, so both paths store keys and values encoded the same way before
     * handing them to the builder.
     */
    fun setRequestProperty(name: String, value: String) {
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValue = UrlEncoding.encode(value, true)
        (target as EncodedParametersBuilder).appendEncoded(encodedName, encodedValue)
    }

    /**
     * Each value is encoded separately and keeps its list order; an empty list is passed on as an
     * empty list.
     */
    override fun appendQueryValues(name: String, values: MutableList<String>) {
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValues = values.map { UrlEncoding.encode(it, true) }
        (target as EncodedParametersBuilder).appendQueryValues(encodedName, encodedValues)
    }

    override fun setExtras(bundle: Bundle) {
        androidx.core.view.d_2.u(target as ContentInfo.Builder, bundle)
    }

    override fun setLinkUri(uri: Uri) {
        androidx.core.view.d_2.t(target as ContentInfo.Builder, uri)
    }

    override fun h(flags: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun getFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * The converter from the provider is cast to the boundary interface through
     * `ListHelpers.castTo`, and the returned object is then cast once more to satisfy the declared
     * return type.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return ListHelpers.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * The platform `ContentInfo` built from `target` is wrapped in its compat form before being
     * returned.
     */
    override fun build(): androidx.core.view.h_2 {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * Every call wraps the handler in a fresh `HandlerRegistration` and appends it to the list for
     * that definition, creating the list if the map has none; `dispatchToListeners` later walks
     * these registrations.
     */
    fun addListener(definition: EventDefinition<*>, handler: (Any?) -> Unit) {
        val registration = HandlerRegistration(handler)
        ((target as HandlerMap).getOrCreate(definition) as io.ktor.util.internal.a_2).a(registration)
    }

    /**
     * Each call builds a new parameters object from the builder's current contents, so entries
     * appended later show up on the next call.
     */
    override fun buildParameters(): Parameters {
        return ScreenFactory.create(target as EncodedParametersBuilder)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return ScreenFactory.create(target as EncodedParametersBuilder).entries()
    }

    /**
     * The argument is matched against the pattern held in `target`, not the other way round.
     */
    override fun contains(contentType: ContentType): Boolean {
        return contentType.match(target as ContentType)
    }

    override fun logError(message: String) {
        (target as Logger).log(message)
    }

    /**
     * Codes outside the five listed log an empty message rather than being skipped.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val message = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", message)
    }

    /**
     * If CrashShield already marks this object as crashing, the callback does nothing; any
     * throwable raised inside is handed to CrashShield instead of propagating.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // A RemoteException while fetching the details returns early without writing
                    // `is_referrer_updated`, so the flag keeps whatever value it had.
                    val response: ReferrerDetails = try {
                        (target as InstallReferrerClient).getInstallReferrer()
                    } catch (e: RemoteException) {
                        return
                    }

                    val referrerUrl = response.getInstallReferrer()
                    // Only referrers with one of the two prefixes are stored: "fb123" is saved,
                    // while a referrer such as "utm_source=x" is not, although the updated flag is
                    // still set below.
                    if (referrerUrl != null && (referrerUrl.startsWith("fb") || referrerUrl.startsWith("facebook"))) {
                        // Save the referrer
                        val sharedPreferences = SdkContext.applicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit().putString("install_referrer", referrerUrl).apply()
                    }

                    val sharedPreferences = SdkContext.applicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()

                    return
                }

                // Response codes other than OK and FEATURE_NOT_SUPPORTED match no branch and leave
                // the preferences untouched.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    val sharedPreferences = SdkContext.applicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
                    return
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Codes without an entry, such as 9, log an empty message, but the result code is still
     * forwarded to the receiver.
     */
    override fun onResultReceived(resultCode: Int, response: Any?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // For these three results, `response` is cast to `Throwable?` and logged at error level,
        // so it must be a Throwable or null there; all other results log at debug level only.
        if (resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            SentryLogcatAdapter.e(
                "ProfileInstaller", message, response as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * `liveRequest` caps the wrapper chain: with a limit of 3 and three wrappers already in the
     * history, the call fails before any request. An empty history means there is no previous
     * wrapper, so following is allowed and only the cap applies; a limit of 0 therefore fails at
     * once.
     */
    suspend fun resolveWrapper(
        initialRequest: WrapperAd,
        liveRequest: Int,
        incomingWrapperHistory: List<WrapperAd>,
    ): Outcome {
        val prevWrapper = incomingWrapperHistory.lastOrNull()
        val accumulateErrors = prevWrapper?.followAdditionalWrappers ?: true

        if (incomingWrapperHistory.size >= liveRequest || !accumulateErrors) {
            return Failure(VastErrorType.WrapperErrorTooManyWrappers)
        }

        // Any Failure from this call is replaced by a GeneralWrapperError, so the detail it
        // carried is dropped.
        val result = (target as n_2).m(
            initialRequest.adTagUri
        )

        return when (result) {
            is Failure -> {
                Failure(VastErrorType.GeneralWrapperError)
            }

            is Success -> {
                val unfilteredAds = (result.value as VastDocument).ads

                // Without multiple ads allowed, only the first ad without a sequence is kept.
                val filteredAds = if (initialRequest.allowMultipleAds) {
                    unfilteredAds
                } else {
                    // For example, ads with sequences [1, null, null] keep only the second ad; if
                    // every ad has a sequence, the list ends up empty and the wrapper fails with
                    // no VAST response.
                    listOfNotNull(unfilteredAds.firstOrNull { (it as Ad).sequence() == null })
                }

                if (filteredAds.isEmpty()) {
                    Failure(VastErrorType.WrapperErrorNoVastResponse)
                } else {
                    Success(filteredAds)
                }
            }
        }
    }

    /**
     * Both endpoint URLs are formed by appending the encoded path "analytics" or "analytics/a" to
     * the URL string read from the config, so a base ending in "/api" becomes "/api/analytics" and
     * "/api/analytics/a".
     */
    fun createBackend(config: AnalyticsConfig, context: Context, channelHolder: ChannelHolder): AnalyticsBackend {
        val httpBackend = LogConfig()
        val backendUrl = config.e
        val analyticsUrl = Uri.parse(backendUrl).buildUpon().appendEncodedPath("analytics").build().toString()
        httpBackend.analyticsUrl = analyticsUrl
        httpBackend.analyticsSubUrl =
            Uri.parse(backendUrl).buildUpon().appendEncodedPath("analytics/a").build().toString()
        val message = String.format("Initialized Analytics HTTP Backend with %s", analyticsUrl)
        if (AnalyticsLog.level == LogLevel.DEBUG) {
            Log.d("BitmovinBackend", message)
        }
        // A SHORT_TERM policy gets a client that does not retry on connection failure and gives up
        // on a call after 15 seconds; every other policy uses a default client.
        val client = if (config.d == RetryPolicy.SHORT_TERM) {
            val builder = OkHttpClient.Builder()
            builder.retryOnConnectionFailure(false)
            builder.callTimeout(15L, TimeUnit.SECONDS)
            builder.build()
        } else {
            OkHttpClient()
        }
        httpBackend.httpClient = AnalyticsHttpClient(context, client)
        val store = target as AnalyticsStore
        val retryPolicy = config.d
        // LONG_TERM wraps the HTTP backend in a PersistingSender backed by the store cast from
        // `target`. SHORT_TERM returns the DefaultBackend wrapped with a handler on the main
        // looper. Any other policy returns the DefaultBackend directly.
        val sender: AnalyticsSender =
            if (retryPolicy == RetryPolicy.LONG_TERM) PersistingSender(0, httpBackend, store) else httpBackend
        val backend = DefaultBackend(channelHolder, sender, store)
        if (retryPolicy == RetryPolicy.SHORT_TERM) {
            return VrSurfaceHolder(backend, Handler(context.mainLooper))
        }
        return backend
    }

    /**
     * A null `target` returns quietly; otherwise the soft keyboard is hidden using the window
     * token of the view in `target`.
     */
    fun hideKeyboard() {
        val view: View = (target as View?) ?: return
        val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns null when `target` is null, is not a BufferedOutput, or holds an empty buffer;
     * otherwise it returns the writer's buffer object itself.
     */
    fun getLogBuffer(): StringBuilder? {
        val bufferHolder = target as Output?
        if (bufferHolder is BufferedOutput) {
            val buffer = bufferHolder.writer.buffer
            if (buffer.isNotEmpty()) {
                return buffer
            }
        }
        return null
    }

    /**
     * Below API 27 this does nothing, so callers get no notification on older devices.
     */
    fun notifyVisibilityChanged(view: View, child: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (target as AutofillManager).notifyViewVisibilityChanged(view, child, isVisible)
        }
    }

    /**
     * Nodes are visited until the walk comes back to the head, and only HandlerRegistration nodes
     * are invoked. A throwing handler does not stop the loop: if the second and third of three
     * handlers throw E2 and E3, all three run, and E2 is thrown afterwards with E3 suppressed. A
     * definition with no list does nothing.
     */
    fun dispatchToListeners(definition: EventDefinition<*>, value: Any?) {
        val head = (target as HandlerMap).get(definition) as io.ktor.util.internal.a_2?
        var result: Throwable? = null
        if (head != null) {
            var node = head.c() as LockFreeLinkedListNode
            while (node != head) {
                if (node is HandlerRegistration) {
                    try {
                        (node.handler as (Any?) -> Unit).invoke(value)
                    } catch (e: Throwable) {
                        // Add the exception to the suppressed list, or create it
                        result?.addSuppressed(e) ?: run { result = e }
                    }
                }
                node = node.f()
            }
        }
        result?.let {
            throw it
        }
    }

    fun requestFocusSafely() {
        val view: View = target as View? ?: return // If the view is null do nothing
        // A view that is neither in edit mode nor a text editor takes the focus already present in
        // its root; otherwise the view requests focus itself and is used directly. The fallback to
        // the root's content view therefore applies only when the first branch finds no focused
        // view.
        val focusedView: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        } ?: view.rootView.findViewById(android.R.id.content)
        // The request is posted rather than made directly, so it runs on a later message loop
        // pass, and only if that view's window currently has focus.
        focusedView?.let { view ->
            if (view.hasWindowFocus()) {
                view.post { view.requestFocus() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun parseVastXml(node: XmlNode): Outcome {
            return runCatching {
                val version = XmlNodes.attribute(node, "version").toDouble()
                val errors = XmlNodes.children(node, "Error").map { it.text }
                val ads = XmlNodes.children(node, "Ad").map { AdParser.parse(it) }
                Success(VastDocument(version, ads, errors))
            }
                .getOrElse {
                    Failure(
                        VastError(
                            it.message ?: "Unknown error", VastErrorType.XmlParsingError
                        )
                    )
                }
        }
    }
}
