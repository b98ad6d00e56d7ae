package app.auth

/** Gives a value the auth use cases send along (the repository's is the installation's push token). */
fun interface StringSource {
    suspend fun fetch(): String
}
