package app.auth.session

/** Hands out the session's auth token; [kind] tells the merged providers apart. */
class AuthTokenProvider(val kind: Int)
