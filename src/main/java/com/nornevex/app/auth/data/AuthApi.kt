package com.nornevex.app.auth.data

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit interface for the auth endpoints.
 *
 * Every call passes an `Authorization` header. The two endpoints are:
 *
 *  - [register]   — registers the device with its FCM token.
 *  - [unregister] — removes the FCM token.
 */
interface AuthApi {

    /**
     * The header value is sent exactly as given, so the caller must supply the full value,
     * including any scheme prefix. The path has no leading slash, so it resolves under the base
     * URL's path.
     */
    @POST("api/auth_register.php")
    suspend fun register(
        @Header("Authorization") bearer: String,
        @Body body: AuthRegisterRequest,
    ): AuthRegisterResponse

    /**
     * Takes the same header value as register.
     */
    @POST("api/auth_unregister.php")
    suspend fun unregister(
        @Header("Authorization") bearer: String,
        @Body body: AuthUnregisterRequest,
    ): AuthUnregisterResponse
}
