/*
 * Wraps one Ktor HttpClient in one typed suspend method per gateway endpoint. Each public method
 * picks an HTTP method and a path, given either as explicit segments or as a numbered fixed path
 * built by UrlPathSetter. It also picks optional query parameters and an optional body, and passes
 * them all to the private call, which returns the raw HttpResponse. The public method then decodes
 * that response with body() into its declared type, or leaves it unread when it returns Unit. call
 * reads the locale flow on every request, so a language change reaches the next request without
 * rebuilding the client.
 */
package app.api

import app.auth.SubscriptionData
import app.auth.session.AuthTokenRefresher
import app1001.common.domain.model.ContentTokenResponse
import app1001.common.domain.model.Genre
import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.StreamUrlResponse
import app1001.common.domain.model.account.UserCredentials
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.consent.ConsentUserResponse
import app1001.common.domain.model.continueWatching.ContinueWatchingBody
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceRegistrationRequest
import app1001.common.domain.model.device.DeviceRegistrationResponse
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.login.AuthTokensResponse
import app1001.common.domain.model.login.MagicLinkCodeResponse
import app1001.common.domain.model.login.PasswordRegexResponse
import app1001.common.domain.model.login.PasswordResetResponse
import app1001.common.domain.model.login.PasswordStateResponse
import app1001.common.domain.model.login.QrLoginApproveResponse
import app1001.common.domain.model.login.QrLoginPollResponse
import app1001.common.domain.model.login.QrLoginSessionResponse
import app1001.common.domain.model.mika.BrandingResponse
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.mika.assets.MatchesResponse
import app1001.common.domain.model.mika.assets.MikaAssetsResponse
import app1001.common.domain.model.Show
import app1001.common.domain.model.rating.RatingStatus
import app1001.common.domain.model.safeMode.SafeModeSettingsResponse
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest
import app1001.common.domain.model.subscription.ActivateVoucherResponse
import app1001.common.domain.model.subscription.ISPActivationResponse
import app1001.common.domain.model.subscription.IspStateResponse
import app1001.common.domain.model.subscription.IspUserResponse
import app1001.common.domain.model.subscription.B2bProvider
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionLatestResponse
import app1001.common.domain.model.telecoms.TelecomVerifyOtpResponse
import datasource.LocalUserAuthDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.path
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The gateway client (middleware at the testing environment's mwBaseUrl). Every call answers
 * with the decoded JSON body and throws ResponseException on a non-2xx status.
 *
 * @param defaults headers every request carries
 * @param locale the language the content is asked in; its current value is sent with each call
 * @param authData gives the bearer token of the signed-in user
 * @param deviceId the installation's device id, sent as x-device-id when known
 */
class AuthApi(
    /** The gateway's address, which every path is resolved against. */
    val baseUrl: String,
    defaults: ApiDefaults,
    private val locale: Flow<String>,
    authData: LocalUserAuthDataSource,
    deviceId: String?,
) {

    /**
     * Built once per instance by AuthTokenRefresher. Adding a list of pairs to a Map gives a map
     * in which the pair wins on a key clash, so a deviceId "d1" is sent as x-device-id: d1 even if
     * defaults already holds that header. A null deviceId gives an empty list, and only the
     * defaults are sent.
     */
    val httpClient: HttpClient = AuthTokenRefresher.createClient(
        baseUrl = baseUrl,
        headers = defaults.headers + listOfNotNull(deviceId?.let { "x-device-id" to it }),
        localAuthData = authData,
    )

    /** Sends one request; [pathIndex] picks a fixed path of [UrlPathSetter], else [path] is used. */
    private suspend fun call(
        method: HttpMethod,
        vararg path: String,
        pathIndex: Int = -1,
        query: Map<String, String?> = emptyMap(),
        body: Any? = null,
    ): HttpResponse {
        // Read before the request is built, so each call suspends until the locale flow has a
        // value and uses the value current at that moment. A flow that completes without emitting
        // makes first() throw NoSuchElementException.
        val language = locale.first()
        return httpClient.request {
            // A non-negative pathIndex wins over any segments; the default -1 selects the segment
            // branch. No public method here passes both, so every request takes exactly one of the
            // two branches.
            if (pathIndex >= 0) {
                url(UrlPathSetter(this, pathIndex))
            } else {
                url {
                    // Each string becomes one path segment, so call(Get, "svod", "content", "42",
                    // "token") asks for svod/content/42/token. Ids taken from method arguments are
                    // placed in the path this way, not in the query.
                    path(*path)
                    AuthTokenRefresher.addCustomHeaders(this@request)
                }
            }
            // Appended, not set, and before the caller's query, so a query map that also held a
            // locale entry would send the parameter twice.
            url.parameters.append("locale", language)
            // Null values are dropped instead of sent, so a null entry in the query adds no
            // parameter. Bodies work the other way: a null map value there becomes JSON null.
            query.forEach { (name, value) -> if (value != null) url.parameters.append(name, value) }
            this.method = method
            // A null body sends no body at all. A non-null body must match a branch of
            // setJsonBody, or the exception is thrown while the request is still being built,
            // before anything is sent.
            if (body != null) setJsonBody(body)
        }
    }

    /**
     * Each branch calls Ktor's reified setBody with the value's concrete static type, so the type
     * information recorded for the body is that class rather than Any. Maps are turned into a
     * JsonObject here, with keys taken from toString and values from toJson, so mapOf("rating" to
     * "LIKE", "points" to 5) goes out as {"rating":"LIKE","points":5}. Any other type, such as a
     * List, throws IllegalArgumentException with its class name.
     */
    private fun HttpRequestBuilder.setJsonBody(body: Any) = when (body) {
        is ActivateSubscriptionRequest -> setBody(body)
        is ContinueWatchingBody -> setBody(body)
        is DeviceRegistrationRequest -> setBody(body)
        is DeviceInfo -> setBody(body)
        is Map<*, *> -> setBody(JsonObject(body.entries.associate { (k, v) -> k.toString() to v.toJson() }))
        else -> throw IllegalArgumentException("No JSON form for ${body::class.java.name}")
    }

    /**
     * Keeps booleans and numbers as JSON primitives of their own kind, so keepSignedIn = true
     * stays the JSON literal true. Everything else is sent as its toString() text, in quotes.
     */
    private fun Any?.toJson(): JsonElement = when (this) {
        // So a null deviceId in login or exchangeToken is sent as "deviceId": null rather than
        // left out of the body.
        null -> JsonNull
        is Boolean -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }

    // --- Configuration (start path) ---

    suspend fun mikaConfiguration(): MikaConfigurationResponse =
        call(HttpMethod.Get, pathIndex = 2).body()

    /** The CMS application configuration: navigation, pages, palette. */
    suspend fun getAppConfig(): ApplicationConfiguration =
        call(HttpMethod.Get, "cms", "api", "configurations").body()

    /** The server dictionary of [language]: string-resource entry name to text. */
    suspend fun getDictionary(language: String): Map<String, String> =
        call(HttpMethod.Get, "cms", "api", "dictionary", language).body()

    suspend fun getBranding(appKey: String): BrandingResponse =
        call(HttpMethod.Get, "mika", "api", "branding", appKey).body()

    /** The user's settings (name to value). */
    suspend fun settingsMap(): Map<String, String> =
        call(HttpMethod.Get, "profile", "users", "settings").body()

    suspend fun getSafeModeSettings(): SafeModeSettingsResponse =
        call(HttpMethod.Get, pathIndex = 7).body()

    /** Registration data of this app for the gateway (its API client record). */
    suspend fun fetchApiClient(): JsonElement =
        call(HttpMethod.Get, "svod", "api-client").body()

    // --- Sign-in and account ---

    suspend fun login(username: String, deviceId: String?): AuthTokensResponse =
        call(HttpMethod.Post, "svod", "users", "login", body = mapOf("username" to username, "deviceId" to deviceId)).body()

    /**
     * Shares fixed path 0 with getAuthTokens; this one posts the credentials as a JSON body, while
     * getAuthTokens posts no body.
     */
    suspend fun exchangeToken(loginName: String, password: String, keepSignedIn: Boolean, deviceId: String?): AuthTokensResponse =
        call(
            HttpMethod.Post, pathIndex = 0,
            body = mapOf("loginName" to loginName, "password" to password, "keepSignedIn" to keepSignedIn, "deviceId" to deviceId),
        ).body()

    /** Exchanges the bearer token in use (a Firebase id token) for gateway tokens. */
    suspend fun getAuthTokens(): AuthTokensResponse =
        call(HttpMethod.Post, pathIndex = 0).body()

    suspend fun requestMagicLink(): MagicLinkCodeResponse =
        call(HttpMethod.Post, pathIndex = 1).body()

    suspend fun getPasswordRegex(): PasswordRegexResponse =
        call(HttpMethod.Get, pathIndex = 3).body()

    /**
     * The phone number goes in the query string, so it is part of the URL instead of a body.
     */
    suspend fun checkPasswordState(phoneNumber: String): PasswordStateResponse =
        call(HttpMethod.Get, "svod", "users", "password-state", query = mapOf("phoneNumber" to phoneNumber)).body()

    suspend fun resetPassword(password: String, resetToken: String): PasswordResetResponse =
        call(HttpMethod.Post, "svod", "users", "password-reset", body = mapOf("password" to password, "resetToken" to resetToken)).body()

    suspend fun getCredentials(): UserCredentials = call(HttpMethod.Get, pathIndex = 9).body()

    /**
     * userCredentials and getUserCredentials only delegate, so all three send the same GET to
     * fixed path 9.
     */
    suspend fun userCredentials(): UserCredentials = getCredentials()

    suspend fun getUserCredentials(): UserCredentials = getCredentials()

    /** Deletes the account [userId] with everything the gateway keeps for it. */
    suspend fun removeAccount(userId: String) {
        // As with every Unit-returning call in this class, the response is received, but its body
        // is never decoded.
        call(HttpMethod.Delete, "svod", "users", userId)
    }

    suspend fun refreshSession() {
        call(HttpMethod.Post, "svod", "users", "session", "refresh")
    }

    suspend fun logout() {
        call(HttpMethod.Post, pathIndex = 10)
    }

    /**
     * Posts the device id in a JSON body; pollQrLogin sends the same id as a query parameter on a
     * GET instead.
     */
    suspend fun qrLogin(deviceId: String): QrLoginSessionResponse =
        call(HttpMethod.Post, "svod", "auth", "qr", body = mapOf("deviceId" to deviceId)).body()

    /**
     * qrToken becomes a path segment after svod/auth/qr, and deviceId is a query parameter; there
     * is no body.
     */
    suspend fun pollQrLogin(qrToken: String, deviceId: String): QrLoginPollResponse =
        call(HttpMethod.Get, "svod", "auth", "qr", qrToken, query = mapOf("deviceId" to deviceId)).body()

    suspend fun approveQrLogin(code: String): QrLoginApproveResponse =
        call(HttpMethod.Post, "svod", "auth", "qr", "approve", body = mapOf("code" to code)).body()

    /**
     * The code is a path segment, so the request is a plain GET with no body.
     */
    suspend fun checkStatus(code: String): StatusResponse =
        call(HttpMethod.Get, "svod", "auth", "status", code).body()

    suspend fun sendTelecomOtp(msisdn: String) {
        call(HttpMethod.Post, "svod", "telecoms", "otp", body = mapOf("msisdn" to msisdn))
    }

    /**
     * toJson keeps isLogin a JSON boolean, while phoneNumber and otpCode stay strings.
     */
    suspend fun verifyOtp(phoneNumber: String, otpCode: String, isLogin: Boolean): TelecomVerifyOtpResponse =
        call(
            HttpMethod.Post, "svod", "telecoms", "otp", "verify",
            body = mapOf("phoneNumber" to phoneNumber, "otpCode" to otpCode, "isLogin" to isLogin),
        ).body()

    /** A one-time token that signs the user in on the web payment page. */
    suspend fun autoLoginToken(): ContentTokenResponse =
        call(HttpMethod.Post, "svod", "users", "auto-login-token").body()

    suspend fun getConsentUser(userId: String): ConsentUserResponse =
        call(HttpMethod.Get, "svod", "consents", userId).body()

    // --- Devices ---

    suspend fun registerDevice(request: DeviceRegistrationRequest): DeviceRegistrationResponse =
        call(HttpMethod.Post, "svod", "devices", body = request).body()

    /**
     * Uses deviceInfo in two places: its id as the last path segment and the whole object as the
     * body, through the DeviceInfo branch of setJsonBody. sessionId and appVersion go as query
     * parameters.
     */
    suspend fun sendDeviceInfo(deviceInfo: DeviceInfo, sessionId: String, appVersion: String) {
        call(HttpMethod.Put, "svod", "devices", deviceInfo.id, query = mapOf("sessionId" to sessionId, "appVersion" to appVersion), body = deviceInfo)
    }

    // --- Subscription, vouchers, ISP ---

    suspend fun activateSubscription(request: ActivateSubscriptionRequest): SubscriptionData =
        call(HttpMethod.Post, pathIndex = 4, body = request).body()

    suspend fun latestSubscription(): SubscriptionLatestResponse =
        call(HttpMethod.Get, pathIndex = 8).body()

    /**
     * The voucher's pinKey is the only body field, as a string.
     */
    suspend fun redeemVoucher(pinKey: String): ActivateVoucherResponse =
        call(HttpMethod.Post, "svod", "vouchers", "redeem", body = mapOf("pinKey" to pinKey)).body()

    /** The ISP account behind a mobile number and password. */
    suspend fun getIspState(mobile: String, password: String): IspStateResponse =
        call(HttpMethod.Post, pathIndex = 6, body = mapOf("mobile" to mobile, "password" to password)).body()

    /**
     * The two activateIsp overloads post to the same path; this one sends only the activation
     * code.
     */
    suspend fun activateIsp(activationCode: String): ISPActivationResponse =
        call(HttpMethod.Post, "profile", "isp", "activate", body = mapOf("activationCode" to activationCode)).body()

    /**
     * Adds accountId next to the activation code in the same JSON body.
     */
    suspend fun activateIsp(accountId: String, activationCode: String): ISPActivationResponse =
        call(HttpMethod.Post, "profile", "isp", "activate", body = mapOf("accountId" to accountId, "activationCode" to activationCode)).body()

    /**
     * The constant's name, lowercased, is the last segment, so a constant named OSN asks for
     * profile/isp/osn.
     */
    suspend fun getIspActivation(provider: ContentProviderType): ISPActivationResponse =
        call(HttpMethod.Get, "profile", "isp", provider.name.lowercase()).body()

    /**
     * Takes the provider as a string and uses it as a segment unchanged; no lowercasing happens
     * here.
     */
    suspend fun getIspRedirection(provider: String): ISPActivationResponse =
        call(HttpMethod.Get, "profile", "isp", provider, "redirection").body()

    /** The user's line as the ISP route knows it: its ISP and whether it carries the premium offer. */
    suspend fun getIspUser(): IspUserResponse = call(HttpMethod.Get, pathIndex = 6).body()

    /** The business partners (telcos, ISPs, voucher sellers) the user can get a package through. */
    suspend fun getB2bProviders(): List<B2bProvider> = call(HttpMethod.Get, "svod", "b2b", "providers").body()

    // --- Playback ---

    suspend fun getContentToken(contentId: String): ContentTokenResponse =
        call(HttpMethod.Get, "svod", "content", contentId, "token").body()

    /**
     * Same path as getContentToken, plus a contentType query parameter.
     */
    suspend fun fetchContentToken(movieId: String, contentType: String): ContentTokenResponse =
        call(HttpMethod.Get, "svod", "content", movieId, "token", query = mapOf("contentType" to contentType)).body()

    suspend fun getStreamUrl(streamId: String): StreamUrlResponse =
        call(HttpMethod.Get, "svod", "streams", streamId).body()

    /**
     * The item goes through the ContinueWatchingBody branch of setJsonBody and is posted to fixed
     * path 5.
     */
    suspend fun updateContinueWatching(item: ContinueWatchingBody) {
        call(HttpMethod.Post, pathIndex = 5, body = item)
    }

    // --- Mika catalogue (content repository) ---

    /** Page [page] (from 0) of the catalogue's assets of [type], [limit] per page. */
    suspend fun getAssetsPage(type: String, page: Int, limit: Int, includeInactive: Boolean): MikaAssetsResponse =
        call(
            HttpMethod.Get, "mika", "api", "assets",
            query = mapOf("type" to type, "page" to page.toString(), "limit" to limit.toString(), "includeInactive" to includeInactive.toString()),
        ).body()

    suspend fun getAssetById(id: String): MikaAssetsResponse = call(HttpMethod.Get, "mika", "api", "assets", id).body()

    /** Page [page] of the assets of [type] in [language], [limit] per page. */
    suspend fun getAssets(type: String, language: String, includeInactive: Boolean, page: Int, limit: Int): MikaAssetsResponse =
        call(
            HttpMethod.Get, "mika", "api", "assets",
            query = mapOf(
                "type" to type, "language" to language, "includeInactive" to includeInactive.toString(),
                "page" to page.toString(), "limit" to limit.toString(),
            ),
        ).body()

    /** The catalogue records of [shows], in the order asked. */
    suspend fun getAssets(shows: List<Show>): MikaAssetsResponse = getAssetsByIds(shows.map { it.id })

    /**
     * The ids are joined with commas into one ids parameter, so listOf("a1", "b2") becomes
     * ids=a1,b2. getAssets(shows) calls this with the shows' ids in list order.
     */
    suspend fun getAssetsByIds(ids: List<String>): MikaAssetsResponse =
        call(HttpMethod.Get, "mika", "api", "assets", query = mapOf("ids" to ids.joinToString(","))).body()

    /** The seasons of show [showId]. */
    suspend fun getSeasonAssets(showId: String): MikaAssetsResponse =
        call(HttpMethod.Get, "mika", "api", "assets", query = mapOf("type" to "season", "showId" to showId)).body()

    /** Page [page] (from 0) of the episodes listed in container [containerId], newest first when [reverse]. */
    suspend fun getContainerEpisodes(containerId: String, reverse: Boolean, page: Int, limit: Int): MikaAssetsResponse =
        call(
            HttpMethod.Get, "mika", "api", "assets",
            query = mapOf(
                "type" to "episode", "containerId" to containerId, "reverse" to reverse.toString(),
                "page" to page.toString(), "limit" to limit.toString(),
            ),
        ).body()

    /** The assets of playlist [id], in playlist order. */
    suspend fun getPlaylist(id: String): MikaAssetsResponse = call(HttpMethod.Get, "mika", "api", "playlists", id).body()

    /** Page [page] (from 1) of the football matches, [limit] per page. */
    suspend fun getMatches(page: Int, limit: Int): MatchesResponse =
        call(HttpMethod.Get, "mika", "api", "matches", query = mapOf("page" to page.toString(), "limit" to limit.toString())).body()

    // --- Catalogue, profiles and devices (account repository of the auth package) ---

    suspend fun getSubscription(): Subscription = call(HttpMethod.Get, pathIndex = 4).body()

    suspend fun getRecommendations(profileId: String): JsonElement =
        call(HttpMethod.Get, "svod", "profiles", profileId, "recommendations").body()

    suspend fun getAssetDetails(assetId: String): JsonElement = call(HttpMethod.Get, "svod", "assets", assetId).body()

    /**
     * An overload of registerDevice(request) with the same path and method; the body is a
     * DeviceInfo instead of a DeviceRegistrationRequest, and each takes its own setJsonBody
     * branch.
     */
    suspend fun registerDevice(deviceInfo: DeviceInfo): DeviceRegistrationResponse =
        call(HttpMethod.Post, "svod", "devices", body = deviceInfo).body()

    /**
     * Like sendDeviceInfo, it puts the id in the path and the object in the body; reason is its
     * only query parameter.
     */
    suspend fun updateDevice(deviceInfo: DeviceInfo, reason: String) {
        call(HttpMethod.Put, "svod", "devices", deviceInfo.id, query = mapOf("reason" to reason), body = deviceInfo)
    }

    /** Whether the user may play [assetId]; null when the gateway does not know the asset. */
    suspend fun getEntitlement(assetId: String): Boolean? =
        call(HttpMethod.Get, "svod", "entitlements", assetId).body<EntitlementResponse>().entitled

    suspend fun getCountryInfo(): JsonElement = call(HttpMethod.Get, "svod", "country").body()

    suspend fun getAssetStatus(assetId: String): JsonElement = call(HttpMethod.Get, "svod", "assets", assetId, "status").body()

    suspend fun getPlaybackInfo(assetId: String): JsonElement = call(HttpMethod.Get, "svod", "assets", assetId, "playback").body()

    /**
     * The rating is sent as its enum constant's name text, and points as a JSON number.
     */
    suspend fun rateAsset(assetId: String, rating: RatingStatus, points: Int) {
        call(HttpMethod.Post, "svod", "assets", assetId, "rating", body = mapOf("rating" to rating.name, "points" to points))
    }

    suspend fun getProfiles(deviceId: String): JsonElement =
        call(HttpMethod.Get, "svod", "profiles", query = mapOf("deviceId" to deviceId)).body()

    suspend fun getWatchHistory(profileId: String): JsonElement =
        call(HttpMethod.Get, "svod", "profiles", profileId, "history").body()

    /** The partner catalogue of [providerType] (svod/aggregation/{osn|yango|tod}). */
    suspend fun getProviderConfig(providerType: ContentProviderType): JsonElement {
        // Checked before any request: ContentProviderType.None makes require throw
        // IllegalArgumentException, so no request is sent for it.
        require(providerType != ContentProviderType.None) { "Invalid content provider type" }
        return call(HttpMethod.Get, "svod", "aggregation", providerType.name.lowercase()).body()
    }

    /**
     * A PUT to the profile's own path, with pin as a string and sendMarketingMails as a JSON
     * boolean in the body.
     */
    suspend fun updateProfileSettings(profileId: String, pin: String, sendMarketingMails: Boolean) {
        call(HttpMethod.Put, "svod", "profiles", profileId, body = mapOf("pin" to pin, "sendMarketingMails" to sendMarketingMails))
    }

    /** Whether an account exists for [email], and how it signs in. */
    suspend fun getAuthState(email: String): JsonElement =
        call(HttpMethod.Get, "svod", "users", "state", query = mapOf("email" to email)).body()

    suspend fun unlinkDevice(profileId: String) {
        call(HttpMethod.Delete, "svod", "profiles", profileId, "device")
    }

    suspend fun verifyPin(pin: String): StatusResponse =
        call(HttpMethod.Post, "svod", "profiles", "pin", body = mapOf("pin" to pin)).body()

    /**
     * The accessToken is passed as a query parameter, apart from the bearer token the client takes
     * from authData.
     */
    suspend fun getUserData(profileId: String, accessToken: String): JsonElement =
        call(HttpMethod.Get, "svod", "profiles", profileId, query = mapOf("accessToken" to accessToken)).body()

    suspend fun getCatalog(catalogId: String): JsonElement = call(HttpMethod.Get, "svod", "catalog", catalogId).body()

    suspend fun getCatalogRoot(): JsonElement = call(HttpMethod.Get, "svod", "catalog").body()

    /** Forgets everything the gateway keeps for this installation. */
    suspend fun wipeInstallation() {
        call(HttpMethod.Delete, "svod", "devices", "installation")
    }

    suspend fun getPromotions(): JsonElement = call(HttpMethod.Get, "svod", "promotions").body()

    /**
     * The search text goes in the q parameter; it is omitted only when null, and the parameter
     * here is not nullable.
     */
    suspend fun search(query: String): JsonElement = call(HttpMethod.Get, "svod", "search", query = mapOf("q" to query)).body()

    suspend fun getHomeFeed(): JsonElement = call(HttpMethod.Get, "svod", "home").body()

    suspend fun getNotifications(): JsonElement = call(HttpMethod.Get, "svod", "notifications").body()

    /**
     * Decoded straight into a List<Genre>, while its neighbours return the untyped JsonElement.
     */
    suspend fun getGenres(): List<Genre> = call(HttpMethod.Get, "svod", "genres").body()

    suspend fun getTvGuide(): JsonElement = call(HttpMethod.Get, "svod", "epg").body()

    /**
     * Delegates to settingsMap, so both send the same GET to profile/users/settings.
     */
    suspend fun getSettings(): Map<String, String> = settingsMap()

    suspend fun getEpisodes(seasonId: String): JsonElement = call(HttpMethod.Get, "svod", "seasons", seasonId, "episodes").body()

    suspend fun getSeasons(seriesId: String): JsonElement = call(HttpMethod.Get, "svod", "series", seriesId, "seasons").body()

    suspend fun getMovieDetails(movieId: String): JsonElement = call(HttpMethod.Get, "svod", "movies", movieId).body()

    suspend fun getSeriesDetails(seriesId: String): JsonElement = call(HttpMethod.Get, "svod", "series", seriesId).body()

    /** Answer of an entitlement check. */
    @kotlinx.serialization.Serializable
    private data class EntitlementResponse(val entitled: Boolean? = null)
}
