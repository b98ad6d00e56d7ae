/*
 * Holds one untyped payload and a type code, and each method reads the payload as the kind of
 * object it needs. convertVmapToAdSources turns the breaks of a VMAP into tagged ad-source
 * entries. addHeader and headerValue write and read a header store. getCues and the event-time
 * methods expose one fixed cue list at time 0. The install-referrer callbacks update an activity's
 * referrer state. Each secondary constructor pairs a payload with its code, so the caller must
 * call only the methods that match the payload it supplied.
 */
package app.ads.bridge

import android.content.Context
import android.media.AudioAttributes
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import androidx.media3.common.text.Cue
import mobile.app.Mobile1001Activity
import oc.i
import oc.j
import timber.log.Timber
import v.a
import v.b

/**
 * Most methods cast payload to their own expected type, so calling one whose cast does not match
 * the constructor's payload throws ClassCastException. type is read only by get, where 10 selects
 * the array built by the three-argument constructor.
 */
class MixedAdReferrerHandler(@JvmField var payload: Any?, @JvmField val type: Int) :
    d7.i_2, d7.j_2, InstallReferrerStateListener, v.t_2, v3.d_2, xe.e_2, z.b_2 {
    /**
     * Ad breaks are handled in vmap.b order. Only b9.h_2 and b9.i_2 originals can produce entries,
     * and their class is kept for the rebuilt source. b9.k_2 and b9.j_2 originals throw as soon as
     * a break carries a source. Any other class throws H9.a_2.
     */
    fun convertVmapToAdSources(
        vmap: ka.d_2,
        originalAdSource: b9.l,
    ): ArrayList<T8.D_2> {
        val adSources: ArrayList<T8.D_2> = ArrayList()
        for (adBreak in vmap.b) {
            // Stays null when the break has no source, or when it has neither a progressive field
            // nor a data field. That null sends the loop to the skip below.
            var bitmovinAdSource: b9.l? = null
            val adBreakSource: pa.i_2? = adBreak.e
            if (adBreakSource != null) {
                // The progressive field wins. When it is set, its b replaces the original's first
                // argument and no data is passed. The data field is checked only when the
                // progressive field is absent.
                val progressiveSource: pa.j_2? = adBreakSource.e
                if (progressiveSource != null) {
                    when (originalAdSource) {
                        is b9.h_2 -> bitmovinAdSource =
                            b9.h_2(
                                progressiveSource.b,
                                originalAdSource.c,
                                originalAdSource.d,
                                T8.X_2(null))

                        is b9.i_2 -> bitmovinAdSource =
                            b9.i_2(
                                progressiveSource.b,
                                originalAdSource.c,
                                originalAdSource.d,
                                T8.X_2(null))

                        is b9.k_2 -> {
                            throw IllegalStateException("Progressive ad source found in VMAP ad handling")
                        }

                        is b9.j_2 -> {
                            throw IllegalStateException("Interstitial ad source found in VMAP ad handling")
                        }

                        else -> throw H9.a_2(0)
                    }
                } else {
                    // In this branch the original's own b is kept and the break's data is wrapped
                    // in T8.X_2 instead.
                    val originalAdData: qa.b_2? = adBreakSource.d
                    if (originalAdData != null) {
                        when (originalAdSource) {
                            is b9.h_2 -> bitmovinAdSource =
                                b9.h_2(
                                    originalAdSource.b,
                                    originalAdSource.c,
                                    originalAdSource.d,
                                    T8.X_2(originalAdData))

                            is b9.i_2 -> bitmovinAdSource =
                                b9.i_2(
                                    originalAdSource.b,
                                    originalAdSource.c,
                                    originalAdSource.d,
                                    T8.X_2(originalAdData))

                            is b9.k_2 -> {
                                throw IllegalStateException("Progressive ad source found in VMAP ad handling")
                            }

                            is b9.j_2 -> {
                                throw IllegalStateException("Interstitial ad source found in VMAP ad handling")
                            }

                            else -> throw H9.a_2(0)
                        }
                    }
                }
            }

            // A skipped break emits a warning through the payload, so the payload must be the
            // value passed to the eventEmitter constructor. No entry is added for that break.
            if (bitmovinAdSource == null) {
                (payload as u8.c_2).O(
                    F7.t0_2(
                        C7.l.AdvertisingGeneral,
                        "Ignoring VMAP ad break, as it does not contain an ad tag nor VAST data."))
                continue
            }
            val adOpportunity: pa.g_2 = adBreak.a
            // This check runs before the id is built, so such a break ends the whole conversion
            // with an exception rather than being skipped. Entries collected for earlier breaks
            // are lost.
            if (adOpportunity is pa.b_2) {
                throw UnsupportedOperationException("AdOpportunity scheduling is not supported")
            }

            val adBreakId: String?
            when {
                // Relative positions become a percentage truncated toward zero. For example, a of
                // 0.5 gives 50.0 and then "50%", and 0.257 gives 25.7 and then "25%". Absolute
                // offsets are converted through Oe.a_2.g in seconds and then turned into a string.
                adOpportunity == pa.c_2.a -> {
                    adBreakId = "post"
                }

                adOpportunity is pa.d_2 -> {
                    adBreakId = "${(adOpportunity.a * 100).toInt()}%"
                }

                adOpportunity is pa.e_2 -> {
                    adBreakId = Oe.a_2.g(adOpportunity.a, Oe.c_2.SECONDS).toString()
                }

                adOpportunity == pa.f_2.a -> {
                    adBreakId = "pre"
                }

                else -> throw H9.a_2(0)
            }

            val g = b9.g_2(Yg.a_2.b0(bitmovinAdSource), adBreakId)
            val i: T8.I_2
            // The tag is chosen from the original source's class, not from the rebuilt source.
            when (originalAdSource) {
                is b9.h_2 -> {
                    i = T8.I_2.Bitmovin
                }

                is b9.i_2 -> {
                    i = T8.I_2.Ima
                }

                is b9.k_2 -> {
                    i = T8.I_2.Progressive
                }

                is b9.j_2 -> {
                    i = T8.I_2.Bitmovin
                }

                else -> {
                    throw H9.a_2(0)
                }
            }

            // Each surviving break adds exactly one entry, so the output can be shorter than
            // vmap.b but never longer.
            adSources.add(T8.D_2(g, i))
        }
        return adSources
    }

    /**
     * With force set, the name is compared against every entry of bc.w_2.a, and a match throws
     * D7.a_2 before anything is appended. Without force, that scan is skipped. The bc.w_2 calls on
     * the name and value both run before the append.
     */
    fun addHeader(name: String, value: String, force: Boolean) {
        if (force) {
            for (restrictedName in bc.w_2.a) {
                if (Ne.x_2.X0(restrictedName, name)) {
                    throw D7.a_2(name, 4)
                }
            }
        }

        bc.w_2.a(name)
        bc.w_2.b(value)
        val u: oc.u_2 = payload as oc.u_2
        u.headers.append(name, value, false)
    }

    // Collects the values stored under the given header name and picks one of them.
    fun headerValue(name: String): String? {
        val headers = payload as oc.u_2
        // names and values are parallel arrays: the value for names[k] is values[k].
        val names = headers.i
        val values = headers.j
        val size = names.size
        // A linear scan for the first matching name, with -1 meaning there is none. The second
        // scan below starts just after it.
        var firstIndex = 0
        while (true) {
            if (firstIndex >= size) {
                firstIndex = -1
                break
            }
            if (Ne.x_2.X0(names[firstIndex], name)) {
                break
            }
            firstIndex++
        }
        val list: List<*>
        // There are three outcomes. No match gives an empty list. One match gives a single-element
        // list. Several matches give all of them in index order. For example, names [A, B, A]
        // looked up with A give [values[0], values[2]].
        if (firstIndex != -1) {
            var nextIndex = firstIndex + 1
            while (true) {
                if (nextIndex >= size) {
                    nextIndex = -1
                    break
                }
                if (Ne.x_2.X0(names[nextIndex], name)) {
                    break
                }
                nextIndex++
            }
            if (nextIndex == -1) {
                list = Yg.a_2.b0(values[firstIndex])
            } else {
                // The capacity is an upper bound. It covers the first match plus every index from
                // the second match onward.
                val matches = ArrayList<Any?>(size - nextIndex + 1)
                matches.add(values[firstIndex])
                matches.add(values[nextIndex])
                nextIndex++
                while (nextIndex < size) {
                    if (Ne.x_2.X0(names[nextIndex], name)) {
                        matches.add(values[nextIndex])
                    }
                    nextIndex++
                }
                list = matches
            }
        } else {
            list = emptyList<Any?>()
        }
        // Whatever R0 selects from the list must be a String or null, or this cast throws.
        return jd.n_2.R0(list) as String?
    }

    /**
     * With type 10, index picks one entry of the per-component array. Any other type ignores index
     * and returns the payload itself.
     */
    override fun get(index: Int): v.D_2 {
        when (type) {
            10 -> {
                return (payload as Array<v.E_2>)[index]
            }

            else -> {
                return payload as v.D_2
            }
        }
    }

    /**
     * Asks every fragment that Md.w_2.i reports for the class's package, but only fragments of
     * type ye.c_2 are queried. The first non-null answer wins, and null means no queried fragment
     * had the class.
     */
    override fun findClassData(classId: ke.b_2): xe.d_2? {
        val moduleDescriptor = payload as Md.H_2
        val packageFqName = classId.packageFqName
        for (fragment in Md.w_2.i(
            moduleDescriptor,
            packageFqName) as ArrayList<*>) {
                if (fragment is ye.c_2) {
                    val result = fragment.classDataFinder.findClassData(classId)
                    if (result != null) {
                        return result
                    }
                }
            }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> {
        if (timeUs >= 0L) {
            return payload as List<Cue>
        }
        return Collections.emptyList()
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 is valid here, because getEventTimeCount reports one event. The q2.b_2.b
        // check rejects any other index.
        q2.b_2.b(index == 0)
        return 0
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Before time 0, the next event is index 0. At or after it, -1 reports that no later event
     * exists.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override suspend fun d(
        scope: y.L0_2,
        offset: Float,
        velocity: Float,
        onProgressUpdate: z.d_2,
    ): z.a_2 {
        // The state is seeded from velocity through v.e_2.b. It is passed with the offset and the
        // payload to z.l.a, and the result is cast back to z.a_2.
        val state = v.e_2.b(28, 0.0f, velocity)
        return z.l.a(scope,
            offset,
            state,
            payload as v.x_2,
            onProgressUpdate) as z.a_2
    }

    /**
     * The failure path runs onFailure before resuming the waiting payload with false. a() is the
     * matching success path and resumes with true.
     */
    override fun c(e: IOException, onFailure: wd.a_2) {
        onFailure.invoke()
        ((payload as md.p<Boolean>).resume(false))
    }

    override fun a() {
        ((payload as md.p<Boolean>).resume(true))
    }

    override fun onInstallReferrerServiceDisconnected() {
        Timber.tag("ReferrerState")
        // A dropped service connection marks the referrer check as done, so it does not wait for a
        // reply that will not come.
        Timber.d("onInstallReferrerServiceDisconnected")
        (payload as Mobile1001Activity).referrerChecked = true
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The codes match InstallReferrerClient response codes: -1 disconnected, 0 OK, 1
        // unavailable, 2 not supported, 3 developer error. Only OK goes on to read the referrer;
        // every other code ends the check here, which lets the splash go.
        if (responseCode != 0) {
            (payload as Mobile1001Activity).referrerChecked = true
        }
        when (responseCode) {
            -1 -> {
                Timber.tag("ReferrerState")
                Timber.d("SERVICE_DISCONNECTED: -1")
            }

            0 -> {
                Timber.tag("ReferrerState")
                Timber.d("Connection established: 0")
                // The OK path leaves referrerChecked unchanged here. installReferrerClient must
                // already be set, or the !! throws. The read runs in the activity's
                // lifecycleScope, so it is cancelled if that lifecycle is destroyed first.
                val mobile1001Activity: Mobile1001Activity = payload as Mobile1001Activity
                val installReferrerClient: InstallReferrerClient = mobile1001Activity.installReferrerClient!!
                mobile1001Activity.lifecycleScope.launch {
                    mobile1001Activity.handleInstallReferrer(installReferrerClient)
                }
            }

            1 -> {
                Timber.tag("ReferrerState")
                Timber.d("Connection couldn't be established: 1")
            }

            2 -> {
                Timber.tag("ReferrerState")
                Timber.d("API not available on the current Play Store app: 2")
            }

            3 -> {
                Timber.tag("ReferrerState")
                Timber.d("DEVELOPER_ERROR: 3")
            }

            else -> return
        }
    }
    companion object {
        @JvmStatic
        fun getExtractorsForMimeType(request: J2.c_2): List<*> {
            val mediaType = request.a.c
            val streamKeys = request.a.d
            if ("application/dash+xml" == mediaType) {
                val streamKeys1 = streamKeys
                val list = ArrayList<Any>(streamKeys1.size)
                for (streamKey in streamKeys1) {
                    // Only DASH passes the key's a. For all three stream types, keys that are not
                    // x0.k_2 get -1 as the last argument.
                    list.add(com.bitmovin.player.core.G0.b_2(streamKey.a,
                        streamKey.b,
                        streamKey.c,
                        if (streamKey is com.bitmovin.player.core.x0.k_2) {
                            streamKey.d
                        } else {
                            -1
                        }))
                }
                return list
            }
            if ("application/x-mpegURL" == mediaType) {
                val streamKeys1 = streamKeys
                val list = ArrayList<Any>(streamKeys1.size)
                for (streamKey in streamKeys1) {
                    list.add(com.bitmovin.player.core.G0.a_2(streamKey.b,
                        streamKey.c,
                        if (streamKey is com.bitmovin.player.core.x0.k_2) {
                            streamKey.d
                        } else {
                            -1
                        }))
                }
                return list
            }
            if ("application/vnd.ms-sstr+xml" == mediaType) {
                val streamKeys1 = streamKeys
                val list = ArrayList<Any>(streamKeys1.size)
                for (streamKey in streamKeys1) {
                    list.add(com.bitmovin.player.core.G0.c_2(streamKey.b,
                        streamKey.c,
                        if (streamKey is com.bitmovin.player.core.x0.k_2) {
                            streamKey.d
                        } else {
                            -1
                        }))
                }
                return list
            }
            return if ("video/mp4" == mediaType) {
                listOf(p8.b_2())
            } else if ("text/vtt" == mediaType) {
                listOf(p8.c_2())
            } else {
                emptyList<Any>()
            }
        }
    }

    /**
     * Each secondary constructor fixes the code for its payload: 13 with no payload, 5 for an
     * event emitter, 6, 9, 0, 8, and 10 for the per-component array that get indexes.
     */
    constructor() : this(null, 13)
    constructor(eventEmitter: u8.c_2) : this(eventEmitter, 5)
    constructor(context: Context) : this(Ve.b0_2(Ve.h0_2.c(jd.w_2.a)), 6)
    constructor(density: f1.c_2) : this((kotlin.run {
        // Fields a and b are set on the new object before it becomes the payload. b scales
        // linearly with density.
        val e = androidx.dynamicanimation.animation.e_2()
        e.a = u.C_2.a
        e.b = density.density * 386.0878f * 160.0f * 0.84f
        e
    } as Any), 9)
    constructor(audioAttributes: n2.d_2) : this((kotlin.run {
                    // Content type 0, flags 0 and usage 1 are set on every build. The two calls
                    // below run only when q2.x_2.a is at least 29, and at least 32, respectively.
                    val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
                    if (q2.x_2.a >= 29) {
                        app.session.logging.Y0_2.l(builder)
                    }
                    if (q2.x_2.a >= 32) {
                        G1.d_2.e(builder)
                    }
                    builder.build() as Any
                }), 0)
    constructor(navController: L3.I_2) : this(navController, 8)
    constructor(firstValue: Float, secondValue: Float, vector: v.s_2) : this((kotlin.run {
        // One spec per vector component.
        Array(vector.b()) { index -> v.E_2(firstValue, secondValue, vector.a(index)) }
    } as Any), 10)
}
