package auth

/** The session's bearer token. */
@JvmInline
value class AuthToken(val value: String)
