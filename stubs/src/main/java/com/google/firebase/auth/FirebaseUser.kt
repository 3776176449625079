// Stands in for Firebase Authentication's user and token result (com.google.firebase:firebase-auth),
// which no registry here serves. The ID token format is described in FirebaseAuth.kt.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
) {
    @Volatile private var token: String? = null
    @Volatile private var expiresAt = 0L

    /** A token lasts an hour, as Firebase's do; until then the same one is handed out unless forced. */
    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        if (forceRefresh || token == null || now >= expiresAt) {
            expiresAt = now + 3600
            token = mintIdToken(now)
        }
        return Tasks.forResult(GetTokenResult(token))
    }

    private fun mintIdToken(issuedAt: Long): String {
        val claims = JSONObject()
            .put("iss", "local-firebase-auth")
            .put("sub", uid)
            .put("user_id", uid)
            .put("email", email)
            .put("name", displayName)
            .put("picture", photoUrl?.toString())
            .put("iat", issuedAt)
            .put("exp", expiresAt)
            .put("firebase", JSONObject().put("sign_in_provider", "google.com"))
        return "${b64(JSONObject().put("alg", "none").put("typ", "JWT"))}.${b64(claims)}."
    }

    private fun b64(json: JSONObject): String =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    internal companion object {
        /** Makes the user from a Google ID token's claims; the token's signature is not checked. */
        fun fromGoogleIdToken(idToken: String?): FirebaseUser {
            val parts = idToken?.split('.')
            require(parts != null && parts.size >= 2) { "The supplied auth credential is malformed: not a JWT" }
            val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE), Charsets.UTF_8))
            val sub = claims.opt("sub") as? String
            require(!sub.isNullOrEmpty()) { "The supplied auth credential has no sub" }
            return FirebaseUser(
                uid = sub,
                email = claims.opt("email") as? String,
                displayName = claims.opt("name") as? String,
                photoUrl = (claims.opt("picture") as? String)?.let(Uri::parse),
            )
        }
    }
}

class GetTokenResult internal constructor(val token: String?)
