package mobile.feature.player.brightcove

/** Asks the backend for the partner (Starzplay) content token of a protected stream. */
fun interface GetStarzplayContentTokenUseCase {
    suspend fun dispatch(protectionScheme: String, pid: String): Result<String>
}

/** Where a cast receiver gets DRM licences, and the headers it sends with each request. */
data class DrmConfiguration(
    val licenseServerUrl: String,
    val headers: Map<String, String> = emptyMap(),
)
