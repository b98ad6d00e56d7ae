package firebase

import com.google.firebase.auth.FirebaseAuth

/** Access to the Firebase sign-in of this app. */
class FirebaseManager(val auth: FirebaseAuth = FirebaseAuth.getInstance())
