// Stands in for Firebase Authentication's credentials and sign-in result
// (com.google.firebase:firebase-auth), which no registry here serves.
package com.google.firebase.auth

class AuthCredential internal constructor(internal val idToken: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

object GoogleAuthProvider {
    /** Only the ID token is used: the user is made from its claims. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        require(idToken != null || accessToken != null) { "Must specify an idToken or an accessToken." }
        return AuthCredential(idToken)
    }
}
