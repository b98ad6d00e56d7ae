package app.media.repository

import app.api.ApiDefaults
import auth.AuthApiDefaults

/** The headers of the content repository's gateway client: the same as the account repository's. */
val SignInRoute: ApiDefaults = AuthApiDefaults
