// Stands in for Google's credential provider behind Credential Manager (credentials-play-services-
// auth and Google Play services' "Sign in with Google"), which needs Play services. It signs in one
// local test account: a Google ID request (GetGoogleIdOption or GetSignInWithGoogleOption) is
// answered at once, with no account picker, by a GoogleIdTokenCredential whose ID token is an
// unsigned JWT built here:
//   header  {"alg":"none","typ":"JWT"}
//   payload {"iss":"local-google-signin","aud":<serverClientId>,"azp":<serverClientId>,"sub",
//            "email","email_verified":true,"name","given_name","family_name","picture","iat","exp"}
//
// androidx.credentials' CredentialProviderFactory instantiates it by name (constructor taking a
// Context) from a service's meta-data in the app manifest:
//   <service android:name="androidx.credentials.playservices.CredentialProviderMetadataHolder"
//       android:enabled="true" android:exported="false">
//       <meta-data android:name="androidx.credentials.CREDENTIAL_PROVIDER_KEY"
//           android:value="com.nornevex.stubs.signin.LocalGoogleIdProvider" />
//   </service>
// It does so below API 34, and on API 34+ only when the platform credential service is missing.
package com.nornevex.stubs.signin

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

class LocalGoogleIdProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val clientId = request.credentialOptions.firstNotNullOfOrNull { option ->
            when (option) {
                is GetGoogleIdOption -> option.serverClientId
                is GetSignInWithGoogleOption -> option.serverClientId
                else -> null
            }
        }
        executor.execute {
            if (clientId == null) {
                callback.onError(NoCredentialException("No Google ID option in the request"))
            } else {
                callback.onResult(GetCredentialResponse(testAccountCredential(clientId)))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute {
            callback.onError(CreateCredentialUnsupportedException("The local Google sign-in only signs in"))
        }
    }

    // The account is not remembered between requests, so there is nothing to clear.
    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun testAccountCredential(serverClientId: String): GoogleIdTokenCredential {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "local-google-signin")
            .put("aud", serverClientId)
            .put("azp", serverClientId)
            .put("sub", SUB)
            .put("email", EMAIL)
            .put("email_verified", true)
            .put("name", "$GIVEN_NAME $FAMILY_NAME")
            .put("given_name", GIVEN_NAME)
            .put("family_name", FAMILY_NAME)
            .put("picture", PICTURE)
            .put("iat", now)
            .put("exp", now + 3600)
        val idToken = "${b64(JSONObject().put("alg", "none").put("typ", "JWT"))}.${b64(claims)}."
        return GoogleIdTokenCredential.Builder()
            .setId(EMAIL)
            .setIdToken(idToken)
            .setDisplayName("$GIVEN_NAME $FAMILY_NAME")
            .setGivenName(GIVEN_NAME)
            .setFamilyName(FAMILY_NAME)
            .setProfilePictureUri(Uri.parse(PICTURE))
            .build()
    }

    private fun b64(json: JSONObject): String =
        Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        // The local test account.
        const val SUB = "100000000000000000001"
        const val EMAIL = "test.user@example.com"
        const val GIVEN_NAME = "Test"
        const val FAMILY_NAME = "User"
        const val PICTURE = "https://example.com/avatars/test-user.png"
    }
}
