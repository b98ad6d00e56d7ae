// Stand-in for Firebase Authentication (firebase-auth is not served here). It holds the user
// signed in with Firebase in memory: none until signIn is called, and signOut forgets it. Only
// the members the app calls exist.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    /** The user signed in with Firebase; null when none. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs [user] in (used where a Firebase sign-in completes). */
    fun signIn(user: FirebaseUser) {
        currentUser = user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A Firebase user and the ID token Firebase issued for it. */
class FirebaseUser(val uid: String, private val idToken: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

/** The result of an ID-token request. */
class GetTokenResult(val token: String?)
