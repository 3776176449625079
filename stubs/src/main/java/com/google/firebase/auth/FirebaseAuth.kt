// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry
// here serves. It signs in locally: signInWithCredential decodes the Google ID token it is given
// (a JWT whose payload holds sub, email, name and picture), makes the user from those claims and
// keeps it in memory until signOut.
//
// ID token format (FirebaseUser.getIdToken; the app sends it as "Authorization: Bearer <token>"):
// an unsigned JWT "<header>.<payload>." (three dot-separated parts, the signature empty), each
// part base64url-encoded without padding:
//   header  {"alg":"none","typ":"JWT"}
//   payload {"iss":"local-firebase-auth","sub":"<uid>","user_id":"<uid>","email":"<email>",
//            "name":"<name>","picture":"<url>","iat":<seconds>,"exp":<iat + 3600>,
//            "firebase":{"sign_in_provider":"google.com"}}
// email, name and picture are left out when the Google token lacks them. The uid is the Google
// account's sub. The local server finds the user by decoding the payload (uid = sub).
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Like Firebase, the listener hears the current state once now and then every change, on the main thread. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        mainHandler.post { listener.onAuthStateChanged(this) }
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = try {
            FirebaseUser.fromGoogleIdToken(credential.idToken)
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    private fun notifyListeners() {
        mainHandler.post { listeners.forEach { it.onAuthStateChanged(this) } }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
