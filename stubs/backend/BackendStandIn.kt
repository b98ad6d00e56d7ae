// Stand-in for the app's backend (the middleware gateway at the testing environment's mwBaseUrl,
// with its CMS and Mika configuration services). It is a small HTTP server on localhost built on
// the JDK's com.sun.net.httpserver, keeping its state in memory. It answers the paths of the
// gateway client (app.api.AuthApi, app.api.UrlPathSetter, app.api.UserApi, api.AuthenticationApiImpl)
// with what it computes from each request: accounts are opened by sign-up (or by a phone number's
// SMS code, whose codes it keeps as the phone's owner would read them), sessions by sign-in, a
// forgotten password is replaced once its owner confirms the e-mail, a TV's QR sign-in is handed
// over once a signed-in phone approves its code, and favourites, ratings, settings and playheads
// are kept per account. Its only fixed data is the
// configuration it serves (application configuration with the navigation menus, Mika
// configuration, branding, dictionaries), the small content catalogue of CatalogueStandIn and
// the one placeholder picture every image path answers.
// Like a licence server it cannot verify, it refuses every
// store purchase, voucher and ISP activation code, so no account gets a paid subscription here;
// an account's subscriptions are only what [subscriptionsOf] holds, which nothing here fills.
// The app has no call that records a consent (agreeing only plays the title), so an account's
// consents (svod/consents) stay empty.
// The maintenance it announces is set with [setMaintenance].
// A phone number's line is told apart by its prefix: +96475 and +96477 are the lines of the ISPs
// Earthlink and Newroz, +96478 of the telco Asiacell, whose offer a line is eligible for until a
// code sent to it is verified by its signed-in owner.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * The stand-in backend. [start] binds it to 127.0.0.1 ([port] 0 picks a free port); [baseUrl]
 * is then the value the app's testing-environment setting (mwBaseUrl) must hold.
 */
class BackendStandIn(private val port: Int = 0) {

    private var server: HttpServer? = null

    /** Every request served, as "METHOD /path", oldest first; safe to read while the server adds to it. */
    val requestLog: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** "http://127.0.0.1:<port>/"; valid after [start]. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("not started")}/"

    fun start(): BackendStandIn {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4) { runnable -> Thread(runnable, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // --- Routing ---

    private class Request(
        val method: String,
        val segments: List<String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: JsonObject?,
        /** The server's own address as the client reached it, ending in "/". */
        val origin: String,
    ) {
        val language: String get() = query["locale"]?.takeIf { it.isNotEmpty() } ?: "en"
    }

    /** A JSON [body], or a [text] or [bytes] of [contentType] (a playlist, an ad answer, an image). */
    private class Response(
        val status: Int,
        val body: JsonElement?,
        text: String? = null,
        val contentType: String = "application/vnd.apple.mpegurl",
        val bytes: ByteArray? = text?.toByteArray(),
    )

    private fun ok(body: JsonElement) = Response(200, body)

    private fun error(status: Int, code: String) = Response(status, buildJsonObject { put("error", code) })

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val request = read(exchange)
            requestLog += "${request.method} /${request.segments.joinToString("/")}"
            route(request)
        } catch (e: Exception) {
            error(400, "BAD_REQUEST: ${e.message}")
        }
        val bytes = response.bytes
            ?: response.body?.let { json.encodeToString(JsonElement.serializer(), it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", if (response.bytes != null) response.contentType else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun read(exchange: HttpExchange): Request {
        val uri = exchange.requestURI
        val segments = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
            val name = part.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.firstOrNull().orEmpty() }
        val text = exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
        val body = text.takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it).jsonObject }
        val host = headers["host"] ?: "127.0.0.1:${exchange.localAddress.port}"
        return Request(exchange.requestMethod.uppercase(), segments, query, headers, body, "http://$host/")
    }

    private fun route(request: Request): Response {
        val path = request.segments
        val method = request.method
        fun at(vararg parts: String) = path == parts.toList()
        return when {
            // Configuration loaded at start.
            method == "GET" && at("mika", "api", "configurations") -> ok(mikaConfiguration(request.origin))
            method == "GET" && at("cms", "api", "configurations") -> ok(applicationConfiguration)
            method == "GET" && path.size == 4 && path.take(3) == listOf("cms", "api", "dictionary") -> dictionary(path[3])
            method == "GET" && path.size == 4 && path.take(3) == listOf("mika", "api", "branding") -> ok(branding(path[3]))
            method == "GET" && at("svod", "country") -> ok(buildJsonObject { put("country", "IQ") })
            // The business partners (telcos, ISPs, voucher sellers) registered with the stand-in.
            method == "GET" && at("svod", "b2b", "providers") -> ok(json.parseToJsonElement(B2B_PROVIDERS))
            // Movie details are open to everyone: what a title needs is known before sign-in.
            method == "GET" && path.size == 3 && path.take(2) == listOf("svod", "movies") ->
                catalogue.movie(path[2], request.origin)?.let { ok(it) } ?: error(404, "NOT_FOUND")
            // The content catalogue and its search service; signed-in callers also get their own lists.
            method == "GET" && catalogue.serves(path) ->
                ok(catalogue.answer(path, request.query, request.origin, signedIn(request)?.playheads?.keys.orEmpty()))

            // Accounts and sessions.
            method == "POST" && at("svod", "users", "sign-up") -> signUp(request)
            method == "POST" && at("svod", "users", "sign-in") -> signIn(request.body.text("email"), request.body.text("password"))
            method == "POST" && at("svod", "users", "auth", "exchange") -> exchange(request)
            method == "POST" && at("svod", "users", "login") -> loginByName(request.body.text("username"))
            method == "GET" && at("svod", "users", "state") -> accountState(request.query["email"].orEmpty())
            method == "POST" && at("svod", "users", "forgot-password") -> forgotPassword(request.body.text("email"), request.body.text("password"))
            method == "POST" && at("svod", "users", "password-reset") -> resetPassword(request.body.text("resetToken"), request.body.text("password"))
            method == "POST" && at("svod", "telecoms", "otp") -> sendCode(request.body.text("msisdn"))
            method == "POST" && at("svod", "auth", "qr") -> openQrSession(request.body.text("deviceId"))
            method == "GET" && path.size == 4 && path.take(3) == listOf("svod", "auth", "qr") -> pollQrSession(path[3], request.query["deviceId"].orEmpty())
            method == "POST" && at("svod", "telecoms", "otp", "verify") ->
                verifyCode(request.body.text("phoneNumber"), request.body.text("otpCode"), signedIn(request))
            method == "POST" && at("svod", "users", "auth", "refresh") -> refresh(request.body.text("refreshToken"))
            method == "GET" && at("svod", "users", "password-regex") -> ok(buildJsonObject {
                put("regex", PASSWORD_RULE.pattern)
                put("description", "At least 8 characters, with a letter and a digit")
            })
            method == "GET" && at("svod", "users", "password-state") -> passwordState(request.query["phoneNumber"].orEmpty())
            // Streams and content tokens: free titles play without an account, premium ones need a subscription.
            method == "GET" && path.size == 3 && path.take(2) == listOf("svod", "streams") -> stream(path[2], request)
            method == "GET" && path.size == 4 && path.take(2) == listOf("svod", "content") && path[3] == "token" ->
                ok(buildJsonObject { put("token", newToken("content-" + path[2])) })
            // The ad server: the VAST answer of a title's pre-roll.
            method == "GET" && path.size == 3 && path.take(2) == listOf("ads", "vast") ->
                Response(200, null, catalogue.vast(path[2], request.origin), "application/xml")
            // The image service: every picture (posters, package icons, logos) is one plain placeholder.
            method == "GET" && path.firstOrNull() == "images" -> Response(200, null, null, "image/png", PLACEHOLDER_IMAGE)
            // The streams' HLS playlists, as the CDN serves them.
            method == "GET" && path.size == 3 && path[0] == "streams" ->
                catalogue.playlist(path[1], path[2])?.let { Response(200, null, it) } ?: error(404, "NOT_FOUND")
            path.firstOrNull() == "svod" || path.firstOrNull() == "profile" -> signedIn(request)?.let { user -> userRoute(request, user) }
                ?: error(401, "UNAUTHORIZED")
            else -> error(404, "NOT_FOUND")
        }
    }

    /** Calls of a signed-in [user]. */
    private fun userRoute(request: Request, user: User): Response {
        val path = request.segments
        val method = request.method
        fun at(vararg parts: String) = path == parts.toList()
        return when {
            method == "GET" && at("svod", "users") -> ok(user.credentials())
            method == "POST" && at("svod", "users", "logout") -> {
                sessions.remove(request.bearer)
                Response(204, null)
            }
            method == "POST" && at("svod", "users", "session", "refresh") -> Response(204, null)
            method == "DELETE" && path.size == 3 && path.take(2) == listOf("svod", "users") -> {
                if (path[2] != user.userId) return error(403, "NOT_YOUR_ACCOUNT")
                users.values.remove(user)
                sessions.values.removeAll { it === user }
                Response(204, null)
            }
            method == "GET" && path.size == 4 && path.take(2) == listOf("svod", "assets") && path[3] == "playback" ->
                catalogue.playback(path[2], request.origin)?.let { ok(it) } ?: error(404, "NOT_PLAYABLE")
            // A user may play free titles, and those of the packages of their active subscriptions.
            method == "GET" && path.size == 3 && path.take(2) == listOf("svod", "entitlements") ->
                catalogue.packageOf(path[2])?.let { packages ->
                    ok(buildJsonObject { put("entitled", packages == 0 || user.packages() and packages != 0) })
                }
                    ?: error(404, "NOT_FOUND")
            method == "GET" && path.size == 3 && path.take(2) == listOf("svod", "consents") ->
                if (path[2] != user.userId) error(403, "FORBIDDEN") else ok(buildJsonObject {
                    put("userId", user.userId)
                    put("consents", JsonArray(user.consents.map { JsonPrimitive(it) }))
                    put("termsVersion", "")
                })
            // Ratings the user gives (of the app or a title).
            method == "POST" && at("svod", "ratings") -> {
                val ratingId = newToken("rating")
                user.ratings[ratingId] = request.body.text("ratingType") + ":" + request.body.text("ratingValue")
                ok(buildJsonObject { put("ratingId", buildJsonObject { put("ratingId", ratingId) }) })
            }
            method == "POST" && at("svod", "users", "auto-login-token") -> ok(buildJsonObject { put("token", newToken("auto")) })
            method == "POST" && at("svod", "auth", "qr", "approve") -> approveQrSession(request.body.text("code"), user)
            method == "GET" && path.size == 4 && path.take(3) == listOf("svod", "auth", "status") ->
                ok(buildJsonObject { put("status", if (qrSessions.values.any { it.code == path[3] && it.approvedBy == null }) "ok" else "expired") })
            method == "POST" && at("svod", "auth", "me", "magic-link") -> ok(buildJsonObject {
                put("magicLinkCode", (100000 + random.nextInt(900000)).toString())
            })
            method == "GET" && at("profile", "users", "settings") -> ok(JsonObject(user.settings.mapValues { JsonPrimitive(it.value) }))
            method == "GET" && at("profile", "users", "settings", "safeMode") ->
                ok(buildJsonObject { put("value", user.settings["safeMode"] ?: "off") })

            // Favourites of the account.
            method == "GET" && at("svod", "accounts", "favorites") -> ok(JsonArray(user.favorites.map { favoriteItem(it) }))
            method == "PUT" && path.size == 4 && path.take(3) == listOf("svod", "accounts", "favorites") -> {
                user.favorites.add(path[3])
                ok(buildJsonObject { put("id", path[3]); put("favorite", true) })
            }
            method == "DELETE" && path.size == 4 && path.take(3) == listOf("svod", "accounts", "favorites") -> {
                val removed = user.favorites.remove(path[3])
                if (removed) ok(buildJsonObject { put("id", path[3]); put("favorite", false) }) else error(404, "NOT_A_FAVORITE")
            }
            method == "DELETE" && at("svod", "accounts", "favorites") -> {
                user.favorites.clear()
                Response(204, null)
            }

            // Subscription. Purchases cannot be verified with a store here, so none is accepted.
            method == "GET" && at("svod", "subscription") -> ok(user.currentSubscription())
            method == "POST" && at("svod", "subscription") -> error(402, "PURCHASE_NOT_VERIFIED")
            method == "GET" && at("svod", "subscription", "latest") -> ok(buildJsonObject {
                put("subscriptions", JsonArray(user.subscriptions.toList()))
            })
            method == "POST" && at("svod", "vouchers", "redeem") -> error(404, "INVALID_VOUCHER")

            // The user's line at an ISP, found by its number. Activation codes are the ISP's, which
            // the stand-in cannot check, so none is accepted.
            method == "GET" && at("profile", "isp") -> ok(buildJsonObject {
                put("id", user.userId)
                put("mobile", user.phoneNumber)
                put("ispName", user.ispName)
                put("isPremium", user.ispName.isNotEmpty() && user.subscriptions.none { it.text("paymentMethod") == "isp" })
            })
            method == "POST" && at("profile", "isp") -> {
                val ispName = lineOwner(ISP_NUMBER_PREFIXES, request.body.text("mobile"))
                ok(buildJsonObject {
                    put("status", if (ispName.isEmpty()) "not_found" else "no_package")
                    put("ispName", ispName)
                })
            }
            method == "POST" && at("profile", "isp", "activate") -> error(404, "INVALID_ACTIVATION_CODE")
            method == "GET" && path.size == 4 && path.take(2) == listOf("profile", "isp") && path[3] == "redirection" ->
                if (path[2] in ISP_NUMBER_PREFIXES) ok(buildJsonObject {
                    put("status", "ok")
                    put("redirectionUrl", request.origin + "isp/" + path[2])
                }) else error(404, "UNKNOWN_ISP")
            // A partner catalogue (tod, osn, yango) is active while an active subscription of the account carries its package.
            method == "GET" && path.size == 3 && path.take(2) == listOf("profile", "isp") ->
                ok(buildJsonObject { put("status", if (user.packages() and (PARTNER_PACKAGES[path[2]] ?: 0) != 0) "ok" else "inactive") })


            // Playheads and devices.
            method == "POST" && at("svod", "playheads") -> {
                user.playheads[request.body.text("itemId")] = request.body.text("image")
                Response(204, null)
            }
            method == "POST" && at("svod", "devices") -> {
                val deviceId = request.body.text("deviceId").ifEmpty { newToken("device") }
                user.devices += deviceId
                ok(buildJsonObject { put("deviceId", deviceId) })
            }
            method == "PUT" && path.size == 3 && path.take(2) == listOf("svod", "devices") -> {
                user.devices += path[2]
                Response(204, null)
            }
            else -> error(404, "NOT_FOUND")
        }
    }

    /** The stream of [assetId], when the caller may play it. */
    private fun stream(assetId: String, request: Request): Response {
        val packages = catalogue.streamPackages(assetId) ?: return error(404, "NO_STREAM")
        if (packages != 0 && (signedIn(request)?.packages() ?: 0) and packages == 0) return error(403, "NOT_ENTITLED")
        return ok(buildJsonObject { put("url", request.origin + "streams/" + assetId + "/master.m3u8") })
    }

    /** The content catalogue (movies, shows, seasons, episodes, matches). */
    private val catalogue = CatalogueStandIn()

    // --- Accounts ---

    /** A registered account and what the gateway keeps for it. */
    private class User(val userId: String, val loginName: String, var password: String) {
        val favorites: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
        val settings: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(mapOf("safeMode" to "off"))
        val playheads: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
        val devices: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
        /** The ratings the user gave, by id: their type and value. */
        val ratings: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
        /** The consent codes the user has given. */
        val consents: MutableSet<Int> = java.util.Collections.synchronizedSet(LinkedHashSet())
        /**
         * The subscriptions, newest first, as "latest" lists them (id, packageCode, type,
         * paymentMethod, ispName, status, expiryDate); none until one is bought, which this
         * stand-in never allows.
         */
        val subscriptions: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

        val phoneNumber: String get() = if (loginName.contains('@')) "" else loginName

        /** The ISP the user's line is at, "" for none. */
        val ispName: String get() = lineOwner(ISP_NUMBER_PREFIXES, phoneNumber)

        /** The telco the user's line is at, "" for none. */
        val telecom: String get() = lineOwner(TELECOM_NUMBER_PREFIXES, phoneNumber)

        /** Whether a code the telco sent to the line was verified, which activates the telco's offer. */
        @Volatile var telecomOfferActive = false

        /** The packages of the active subscriptions, as a package-code bit set. */
        fun packages(): Int = subscriptions.filter { it.text("status") == "active" }
            .fold(0) { codes, item -> codes or (item.text("packageCode").toIntOrNull() ?: 0) }

        /** The newest subscription in the shape of svod/subscription; empty without one. */
        fun currentSubscription(): JsonObject {
            val latest = subscriptions.firstOrNull() ?: return JsonObject(emptyMap())
            val method = latest.text("paymentMethod")
            return buildJsonObject {
                put("source", method.uppercase())
                latest.text("type").takeIf { it.isNotEmpty() }?.let { put("type", it) }
                put("paymentMethod", buildJsonObject {
                    put("value", method)
                    latest.text("ispName").takeIf { it.isNotEmpty() }?.let { put("ispName", it) }
                })
                put("status", buildJsonObject { put("value", latest.text("status")) })
                put("endDate", latest.text("expiryDate"))
                put("packageCode", latest.text("packageCode").toIntOrNull() ?: 0)
            }
        }

        fun credentials(): JsonObject = buildJsonObject {
            put("userId", userId)
            if (loginName.contains('@')) put("email", loginName) else put("phoneNumber", loginName)
            put("name", loginName.substringBefore('@'))
            if (telecom.isNotEmpty()) put("telecom", telecom)
            put("telecomEligibilityStatus", if (telecom.isEmpty()) "UNKNOWN" else if (telecomOfferActive) "NOT_ELIGIBLE" else "ELIGIBLE")
            put("premiumContentType", packages())
        }
    }

    /** Accounts by login name (e-mail, or phone number without its plus). */
    private val users = java.util.concurrent.ConcurrentHashMap<String, User>()

    private fun key(loginName: String) = loginName.trim().lowercase().removePrefix("+")

    /** Codes sent by SMS, by number; numbers whose code matched, until they sign in. */
    private val codes = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()
    private val verifiedNumbers: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Reset tokens of numbers signed in by code, which may set a password. */
    private val resetTokens = java.util.concurrent.ConcurrentHashMap<String, User>()

    /** Requested new passwords waiting for their e-mail's confirmation, by login name. */
    private val pendingPasswords = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** A TV's QR sign-in: the device that opened it, the code a phone approves it with, and who did. */
    private class QrSession(val deviceId: String, val code: String) {
        @Volatile var approvedBy: User? = null
    }

    /** Open QR sign-ins by the token the TV polls with. */
    private val qrSessions = java.util.concurrent.ConcurrentHashMap<String, QrSession>()

    /** The last code sent to [phoneNumber] by SMS, as its owner reads it; null when none was. */
    fun lastCode(phoneNumber: String): String? = codes[key(phoneNumber)]?.lastOrNull()

    /** The owner of [email] follows the confirmation link of a password reset; false when none waits. */
    fun confirmPasswordReset(email: String): Boolean {
        val password = pendingPasswords.remove(key(email)) ?: return false
        users[key(email)]?.password = password
        return true
    }

    /** Bearer token to the user it was issued to; refresh tokens likewise. */
    private val sessions = java.util.concurrent.ConcurrentHashMap<String, User>()
    private val refreshTokens = java.util.concurrent.ConcurrentHashMap<String, User>()

    private val random = java.security.SecureRandom()

    /**
     * The subscriptions of the account signed up as [loginName], newest first. The stand-in never
     * adds one; only code outside it (a test) can.
     */
    fun subscriptionsOf(loginName: String): MutableList<JsonObject> =
        users[loginName.trim().lowercase()]?.subscriptions ?: throw IllegalArgumentException("No account $loginName")

    /** The maintenance the Mika configuration announces ("none" until set). */
    @Volatile
    private var maintenance: JsonObject = json.parseToJsonElement(NO_MAINTENANCE).jsonObject

    /** Announces maintenance: [mode] "none", "full" or "partial" (of [sections]), [type] "planned" or "unplanned". */
    fun setMaintenance(mode: String, type: String, sections: List<String>, expectedResumeTime: String = "") {
        maintenance = buildJsonObject {
            put("mode", mode)
            put("type", type)
            put("expectedResumeTime", expectedResumeTime)
            put("sections", JsonArray(sections.map { JsonPrimitive(it) }))
        }
    }

    private fun newToken(kind: String): String = kind + "-" + java.util.UUID.randomUUID()

    private val Request.bearer: String
        get() = headers["authorization"].orEmpty().removePrefix("Bearer ").trim()

    private fun signedIn(request: Request): User? = sessions[request.bearer]


    /** Opens a session for [user] and answers its tokens. */
    private fun tokens(user: User): Response {
        val auth = newToken("auth")
        val refresh = newToken("refresh")
        sessions[auth] = user
        refreshTokens[refresh] = user
        return ok(buildJsonObject {
            put("authToken", auth)
            put("refreshToken", refresh)
            put("resetToken", "")
        })
    }

    private fun signUp(request: Request): Response {
        val loginName = request.body.text("email").trim()
        val password = request.body.text("password")
        if (loginName.isEmpty()) return error(400, "MISSING_LOGIN")
        if (!PASSWORD_RULE.matches(password)) return error(400, "WEAK_PASSWORD")
        val user = User(newToken("user"), loginName, password)
        if (users.putIfAbsent(key(loginName), user) != null) return error(409, "ACCOUNT_EXISTS")
        return tokens(user)
    }

    private fun signIn(loginName: String, password: String): Response {
        val user = users[key(loginName)]
        return if (user != null && user.password.isNotEmpty() && user.password == password) tokens(user) else error(401, "INVALID_CREDENTIALS")
    }

    /**
     * Credentials for tokens. Without credentials the caller's bearer is an identity-provider
     * (Firebase) ID token: its account is the one of that token, opened on first use.
     */
    private fun exchange(request: Request): Response {
        val loginName = request.body.text("loginName")
        if (loginName.isNotEmpty()) return signIn(loginName, request.body.text("password"))
        val idToken = request.bearer
        if (idToken.isEmpty()) return error(401, "INVALID_CREDENTIALS")
        val user = users.computeIfAbsent("idp:$idToken") { User(newToken("user"), it, "") }
        return tokens(user)
    }

    /**
     * Sign-in by login name alone, once its number's code matched: a number without an account
     * opens one. The answer's reset token lets the account set a password.
     */
    private fun loginByName(username: String): Response {
        if (!verifiedNumbers.remove(key(username))) return error(401, "INVALID_CREDENTIALS")
        val user = users.computeIfAbsent(key(username)) { User(newToken("user"), username.trim(), "") }
        val resetToken = newToken("reset")
        resetTokens[resetToken] = user
        val answer = tokens(user).body!!.jsonObject
        return ok(JsonObject(answer + ("resetToken" to JsonPrimitive(resetToken))))
    }

    /** Whether an account signs in with [email] (404 when none does). */
    private fun accountState(email: String): Response {
        val user = users[key(email)] ?: return error(404, "NOT_FOUND")
        return ok(buildJsonObject { put("exists", true); put("passwordSet", user.password.isNotEmpty()) })
    }

    /** A new password for [email]'s account; it is set once the e-mail sent to the owner is confirmed. */
    private fun forgotPassword(email: String, password: String): Response {
        users[key(email)] ?: return error(404, "NOT_FOUND")
        if (!PASSWORD_RULE.matches(password)) return error(400, "WEAK_PASSWORD")
        pendingPasswords[key(email)] = password
        return ok(buildJsonObject { put("status", "ok"); put("message", "CONFIRMATION_SENT") })
    }

    /** Sets the password of the account a reset token was issued to; the token is used once. */
    private fun resetPassword(resetToken: String, password: String): Response {
        if (!PASSWORD_RULE.matches(password)) return error(400, "WEAK_PASSWORD")
        val user = resetTokens.remove(resetToken) ?: return error(401, "EXPIRED")
        user.password = password
        return ok(buildJsonObject { put("message", "PASSWORD_SET") })
    }

    private fun openQrSession(deviceId: String): Response {
        if (deviceId.isEmpty()) return error(400, "MISSING_DEVICE")
        val session = QrSession(deviceId, (100000 + random.nextInt(900000)).toString())
        val qrToken = newToken("qr")
        qrSessions[qrToken] = session
        return ok(buildJsonObject {
            put("qrToken", qrToken)
            put("code", session.code)
            put("qrUrl", "https://media.example/sign-in?token=${session.code}")
            put("expiresIn", 300)
        })
    }

    /** The TV's poll: once a phone approved its code, the session is handed over with its tokens. */
    private fun pollQrSession(qrToken: String, deviceId: String): Response {
        val session = qrSessions[qrToken] ?: return error(410, "EXPIRED")
        if (session.deviceId != deviceId) return error(409, "DEVICE_MISMATCH")
        val user = session.approvedBy ?: return ok(buildJsonObject { put("qrStatus", "PENDING") })
        qrSessions.remove(qrToken)
        val tokens = tokens(user).body!!.jsonObject
        return ok(JsonObject(tokens + ("qrStatus" to JsonPrimitive("CONSUMED"))))
    }

    private fun approveQrSession(code: String, user: User): Response {
        val session = qrSessions.values.find { it.code == code && it.approvedBy == null } ?: return error(410, "EXPIRED")
        session.approvedBy = user
        return ok(buildJsonObject { put("qrStatus", "APPROVED"); put("deviceName", "TV") })
    }

    /** Sends a code to [phoneNumber]; a number gets at most [MAX_CODES] codes until one matches. */
    private fun sendCode(phoneNumber: String): Response {
        if (key(phoneNumber).isEmpty()) return error(400, "MISSING_NUMBER")
        val sent = codes.computeIfAbsent(key(phoneNumber)) { java.util.Collections.synchronizedList(mutableListOf()) }
        if (sent.size >= MAX_CODES) return error(429, "TOO_MANY_CODES")
        sent += (100000 + random.nextInt(900000)).toString()
        return Response(204, null)
    }

    /** A signed-in [user] verifying their own telco line's code activates the telco's offer. */
    private fun verifyCode(phoneNumber: String, code: String, user: User?): Response {
        val verified = code.isNotEmpty() && codes[key(phoneNumber)]?.lastOrNull() == code
        if (verified) {
            codes.remove(key(phoneNumber))
            verifiedNumbers += key(phoneNumber)
            if (user != null && key(user.phoneNumber) == key(phoneNumber)) user.telecomOfferActive = true
        }
        return ok(buildJsonObject { put("verified", verified) })
    }

    private fun refresh(refreshToken: String): Response {
        val user = refreshTokens.remove(refreshToken) ?: return error(401, "INVALID_REFRESH_TOKEN")
        return tokens(user)
    }

    private fun passwordState(phoneNumber: String): Response {
        val user = users[key(phoneNumber)] ?: return error(404, "NOT_FOUND")
        return ok(buildJsonObject { put("passwordSet", user.password.isNotEmpty()) })
    }

    private fun favoriteItem(id: String): JsonObject = buildJsonObject {
        put("id", id)
        put("title", "")
        put("type", "")
        put("image", "")
    }

    // --- Configuration ---

    private fun dictionary(language: String): Response {
        val texts = dictionaries[language] ?: return error(404, "UNKNOWN_LANGUAGE")
        return ok(JsonObject(texts.mapValues { JsonPrimitive(it.value) }))
    }

    /** The branding of an app key: the mobile apps share one header logo. */
    private fun branding(appKey: String): JsonObject = buildJsonObject {
        put("appKey", appKey)
        put("branding", buildJsonObject { put("headerLogo", "branding/$appKey/header_logo.png") })
    }

    /** The Mika configuration; its service URLs point back at this server as the client reached it. */
    private fun mikaConfiguration(origin: String): JsonObject {
        val base = json.parseToJsonElement(MIKA_CONFIGURATION).jsonObject
        val services = buildJsonObject {
            put("favoritesServiceUrl", origin)
            put("imageResizerServiceUrl", origin + "images/")
            put("middlewareServiceUrl", origin)
            put("hostnameUrlAutoLogin", origin + "auto-login")
            put("webPaymentUrl", origin + "web-payment")
        }
        val search = JsonObject(base["search"]!!.jsonObject + ("endpointUrl" to JsonPrimitive(origin + "search/")))
        val subscription = json.parseToJsonElement(SUBSCRIPTION_OFFERS.replace("{origin}", origin))
        return JsonObject(base + mapOf("services" to services, "search" to search, "maintenance" to maintenance, "subscription" to subscription))
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true; prettyPrint = false }

        private fun JsonObject?.text(name: String): String = (this?.get(name) as? JsonPrimitive)?.content.orEmpty()

        /** The number prefix of the lines of each ISP the stand-in knows (the Mika ispNamesList). */
        private val ISP_NUMBER_PREFIXES = mapOf("Earthlink" to "+96475", "Newroz" to "+96477")

        /** The number prefix of the lines of each telco with an offer (a partner of telecomFlowType OTP). */
        private val TELECOM_NUMBER_PREFIXES = mapOf("Asiacell" to "+96478")

        /** The package code of each partner catalogue (the app's PremiumContentType codes). */
        private val PARTNER_PACKAGES = mapOf("tod" to 64, "osn" to 128, "yango" to 256)

        /** The partner of [prefixes] (name to number prefix) whose lines [phoneNumber] belongs to, "" for none. */
        private fun lineOwner(prefixes: Map<String, String>, phoneNumber: String): String =
            prefixes.entries.firstOrNull { phoneNumber.isNotEmpty() && phoneNumber.startsWith(it.value) }?.key.orEmpty()

        /** The password rule the gateway enforces. */
        private val PASSWORD_RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d).{8,}$")

        /** Codes a number may be sent before one matches. */
        private const val MAX_CODES = 3

        /** The picture every image path answers: a small solid-colour PNG kept beside this file. */
        private val PLACEHOLDER_IMAGE: ByteArray by lazy {
            BackendStandIn::class.java.getResourceAsStream("placeholder.png")!!.use { it.readBytes() }
        }

        /** Starts a stand-in on a free port (for the start command and tests). */
        @JvmStatic
        fun startOnFreePort(): BackendStandIn = BackendStandIn(0).start()

        private val applicationConfiguration: JsonObject by lazy { json.parseToJsonElement(APPLICATION_CONFIGURATION).jsonObject }

        private val dictionaries: Map<String, Map<String, String>> = mapOf(
            "en" to mapOf(
                "movies" to "Movies",
                "series" to "Series",
                "tvShows" to "TV Shows",
                "myList" to "My List",
                "more" to "More",
                "seeAll" to "See all",
                "viewAll" to "View all",
                "howToWatchB2B" to "How to watch",
                "noContent" to "Nothing to show here yet",
                "packagesHeader" to "Your package",
                "packagesTag" to "Premium",
                "packageRenewalFooter" to "Renew your %s package through your ISP before it ends.",
                "packageItemSeries" to "Series",
                "packageItemMovies" to "Films",
                "packageItemLive" to "Live channels",
            ),
            "ar" to mapOf(
                "movies" to "أفلام",
                "series" to "مسلسلات",
                "tvShows" to "برامج",
                "myList" to "قائمتي",
                "more" to "المزيد",
                "seeAll" to "عرض الكل",
                "viewAll" to "عرض الكل",
                "howToWatchB2B" to "طريقة المشاهدة",
                "noContent" to "لا يوجد محتوى بعد",
                "packagesHeader" to "باقتك",
                "packagesTag" to "مميز",
                "packageRenewalFooter" to "جدّد باقة %s عن طريق مزوّد الإنترنت قبل انتهائها.",
                "packageItemSeries" to "مسلسلات",
                "packageItemMovies" to "أفلام",
                "packageItemLive" to "قنوات مباشرة",
            ),
        )

        private const val NO_MAINTENANCE = """{"mode": "none", "type": "planned", "expectedResumeTime": "", "sections": []}"""

        /** The packages on offer and the ISPs that sell them; icon URLs are relative to {origin}. */
        private const val SUBSCRIPTION_OFFERS = """
{
  "laligaOffer": false,
  "ispNamesList": ["Earthlink", "Newroz"],
  "subscriptionPackages": {
    "icons": {"1001": "{origin}images/1001.png", "earthlink": "{origin}images/earthlink.png", "newroz": "{origin}images/newroz.png"},
    "header1": "packagesHeader", "tag": "packagesTag", "packageFooter": "packageRenewalFooter",
    "packages": [
      {"id": 1, "backgourndImage": "{origin}images/package-1.png", "packageDescription": "Series, films and live channels of 1001",
       "items": [{"icon": "{origin}images/series.png", "name": "packageItemSeries"}, {"icon": "{origin}images/movies.png", "name": "packageItemMovies"},
                 {"icon": "{origin}images/live.png", "name": "packageItemLive"}]},
      {"id": 2, "backgourndImage": "{origin}images/package-2.png", "packageDescription": "Starzplay films and series on top of 1001",
       "items": [{"icon": "{origin}images/movies.png", "name": "packageItemMovies"}]}
    ]
  }
}
"""

        /** The registered business partners: telcos and ISPs, and a voucher seller. */
        private const val B2B_PROVIDERS = """
[
  {"name": "Earthlink", "category": "TELCO_ISP", "telecomFlowType": "NONE", "supportPhone": "+964 750 000 0000",
   "supportEmail": "support@earthlink.example", "howToWatchSteps": ["Open the Earthlink app", "Choose the 1001 package", "Sign in here with the same number"]},
  {"name": "Asiacell", "category": "TELCO_ISP", "telecomFlowType": "OTP", "supportPhone": "+964 770 000 0000",
   "howToWatchSteps": ["Continue with your Asiacell number", "Enter the code sent by SMS"]},
  {"name": "Voucher shop", "category": "VOUCHER", "supportEmail": "vouchers@media.example",
   "howToWatchSteps": ["Buy a voucher at a shop", "Redeem it under My subscriptions"]}
]
"""

        /** The CMS application configuration: top navigation with its pages, secondary routes, palette. */
        private const val APPLICATION_CONFIGURATION = """
{
  "startingPageLoggedInId": "home",
  "colorPalette": {"primary": "#E50914", "background": "#0B0B0F", "surface": "#1C1C22", "text": "#FFFFFF"},
  "specialPagesEntries": {"privacyPage": "privacy", "termsPage": "terms"},
  "locales": [{"code": "en", "displayName": "English"}, {"code": "ar", "displayName": "العربية"}],
  "topNavigationRoutes": [
    {"id": "home", "title": "Home", "name": "home", "icon": "home",
     "page": {"id": "home", "title": "Home", "template": "MODULAR", "containerList": [
       {"id": "featured", "title": "Featured", "query": "featured", "template": {"type": "hero"}, "type": "NonClickable"},
       {"id": "continue", "title": "Continue watching", "query": "continue-watching", "template": {"type": "rail", "itemType": "ContinueWatching"}},
       {"id": "new-movies", "title": "New movies", "query": "type=movie&sort=new", "template": {"type": "rail"}, "type": "InternalLink", "link": "category/movie?type=movie&title=Movies"},
       {"id": "new-series", "title": "New series", "query": "type=show&sort=new", "template": {"type": "rail"}, "type": "InternalLink", "link": "category/show?type=show&title=Series"},
       {"id": "matches", "title": "Match schedule", "template": {"type": "rail"}, "type": "InternalLink", "link": "matches"}
     ]}},
    {"id": "movies", "title": "Movies", "name": "movies", "icon": "movie",
     "page": {"id": "movies", "title": "Movies", "template": "MODULAR", "containerList": [
       {"id": "all-movies", "title": "All movies", "query": "type=movie", "template": {"type": "grid"}}
     ]}},
    {"id": "series", "title": "Series", "name": "series", "icon": "tv",
     "page": {"id": "series", "title": "Series", "template": "MODULAR", "containerList": [
       {"id": "all-series", "title": "All series", "query": "type=show", "template": {"type": "grid"}}
     ]}},
    {"id": "my-list", "title": "My List", "name": "my_content", "icon": "bookmark",
     "page": {"id": "my-list", "title": "My List", "template": "MY_CONTENT"}},
    {"id": "more", "title": "More", "name": "more", "icon": "menu",
     "page": {"id": "more", "title": "More", "template": "MORE_SETTINGS", "navigationMenus": [
       {"id": "profile", "title": "Account", "name": "profile", "page": {"id": "profile", "title": "Account", "template": "PROFILE"}},
       {"id": "language", "title": "Language", "name": "language", "page": {"id": "language", "title": "Language", "template": "LANGUAGE_SELECTOR"}},
       {"id": "privacy", "title": "Privacy policy", "name": "privacy", "page": {"id": "privacy", "title": "Privacy policy", "template": "TERMS_AND_COND",
        "description": "We keep your account details, your lists and what you watch to run the service. We share none of it for advertising."}},
       {"id": "terms", "title": "Terms of use", "name": "terms", "page": {"id": "terms", "title": "Terms of use", "template": "TERMS_AND_COND",
        "description": "The service is for personal viewing only. Titles may not be copied or shown in public."}},
       {"id": "help", "title": "Help", "name": "help", "page": {"id": "help", "title": "Help", "template": "HELP",
        "description": "Sign in with your e-mail or phone number. For help with a package, contact the partner you bought it from."}}
     ]}}
  ],
  "subNavigationRoutes": [
    {"route": "movie", "title": "Movie", "page": {"id": "movie-detail", "template": "MOVIE_DETAIL"}},
    {"route": "show", "title": "Show", "page": {"id": "show-detail", "template": "SHOW_DETAIL"}},
    {"route": "program", "title": "Program", "page": {"id": "program-detail", "title": "Program", "template": "PROGRAM_DETAIL", "containerList": [
      {"id": "program-movies", "title": "More to watch", "query": "type=movie", "template": {"type": "rail"}}
    ]}},
    {"route": "category", "title": "Category", "page": {"id": "category", "template": "CATEGORY"}},
    {"route": "view-all", "title": "View all", "page": {"id": "view-all", "template": "VIEW_ALL"}},
    {"route": "player", "title": "Player", "page": {"id": "player", "template": "PLAYER"}}
  ]
}
"""

        /** The Mika configuration; "services" and the search endpoint are filled in per request. */
        private const val MIKA_CONFIGURATION = """
{
  "search": {"appKey": "mobile", "enabled": true, "invokeTimeoutMillis": 5000, "minimumLetterThreshold": 2, "recommendationsEnabled": true},
  "vpn": {"blockConnections": false, "errorBarDisableAfter": 10},
  "platforms": {"android": {"sideloadMessage": {"active": false, "dismissible": true}}},
  "minRequiredVersion": {"android": "1.0.0", "androidTV": "1.0.0"},
  "storeUrls": {"android": "https://play.google.com/store/apps/details?id=tv.app1001.android", "androidTV": "https://play.google.com/store/apps/details?id=tv.app1001.android"},
  "safeMode": false,
  "geo": {"isInsideIraq": true},
  "d2cEnabled": false,
  "showOnboarding": false,
  "prefetchConfig": {"enable": true},
  "ui": {"contentDiscovery": {}}
}
"""
    }
}
