package app.media.search

import app.auth.AuthStateHolder
import app.auth.session.AuthTokenRefresher
import app1001.common.domain.model.mika.MikaConfigurationResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.Serializable

/**
 * The Mika search service at [endPointUrl] (the configuration's search.endpointUrl): the content of
 * a container, related ("variant") content, search results and suggestions. [dispatchingToMain]
 * gives the Mika configuration the service was set up from; its search app key goes with every
 * call. Calls carry [userAgent] and the signed-in user's token from [authStateHolder].
 */
class MikaConfigProvider(
    endPointUrl: String,
    private val dispatchingToMain: () -> Any?,
    authStateHolder: AuthStateHolder,
    userAgent: String,
) {

    private val client: HttpClient = AuthTokenRefresher.createClient(
        endPointUrl.let { if (it.endsWith("/")) it else "$it/" },
        mapOf("User-Agent" to userAgent),
        authStateHolder,
    )

    private val appKey: String
        get() = (dispatchingToMain() as? MikaConfigurationResponse)?.search?.appKey.orEmpty()

    /** The records of container [mediaId] as shown in [context] (the container's query), in [language]. */
    suspend fun fetchContent(mediaId: String, context: String, language: String): MikaContentResponse =
        client.get("content") {
            parameter("appKey", appKey)
            parameter("id", mediaId)
            parameter("context", context)
            parameter("lang", language)
        }.body()

    /** The records related to asset [mediaId] (more like this), in [language]. */
    suspend fun fetchVariantContent(mediaId: String, context: String, language: String): MikaContentResponse =
        client.get("content/variant") {
            parameter("appKey", appKey)
            parameter("id", mediaId)
            parameter("context", context)
            parameter("lang", language)
        }.body()

    /** The records whose title matches [query]. */
    suspend fun search(query: String): MikaContentResponse =
        client.get("search") {
            parameter("appKey", appKey)
            parameter("q", query)
        }.body()

    /** Titles that complete [query], among the assets of [type] ("" for all), in [language]. */
    suspend fun fetchSuggestions(query: String, type: String, language: String): SuggestionsResponse =
        client.get("suggestions") {
            parameter("appKey", appKey)
            parameter("q", query)
            parameter("type", type)
            parameter("lang", language)
        }.body()

    /** Recommendations for someone who watched the assets [ids]. */
    suspend fun fetchRecommendations(ids: List<String>): MikaContentResponse =
        client.get("recommendations") {
            parameter("appKey", appKey)
            parameter("ids", ids.joinToString(","))
        }.body()
}

/** The search service's answer: records in no particular order (each carries its [MikaContentRecord.order]). */
@Serializable
data class MikaContentResponse(val assets: List<MikaContentRecord> = emptyList())

/**
 * A record of the search service. Image fields are paths under the image resizer's URL;
 * [requiredPackage] is the package code the asset needs ("0" = free).
 */
@Serializable
data class MikaContentRecord(
    val id: String,
    val name: String = "",
    /** "movie", "show" or "episode". */
    val type: String = "",
    /** Position in the container. */
    val order: Int = 0,
    val showId: String = "",
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val imagelandscape: String = "",
    val imageportrait: String = "",
    val requiredPackage: String = "0",
)

@Serializable
data class SuggestionsResponse(val suggestions: List<String> = emptyList())
