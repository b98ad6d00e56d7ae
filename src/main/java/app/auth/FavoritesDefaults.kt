package app.auth

import app.api.UserApi

/** The favourites call without an item: clears the user's favourites list. */
suspend fun UserApi.submitDefaultEvent() {
    clearFavorites()
}
