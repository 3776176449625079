/*
 * Builds Retrofit services for the app's static data: a primary client, whose base URL comes from
 * remote config by default, and a fixed jsdelivr mirror used as the fallback. The primary Retrofit
 * is cached and rebuilt only when the normalized base URL changes, while the mirror service is
 * built once and then reused. Responses pass through the failover and decryption interceptors
 * before Gson parses them, and only the primary client feeds the server's Date header into
 * ServerClock.
 */
package com.nornevex.app.data.api

import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.security.EdgeFailoverInterceptor
import com.nornevex.app.security.FeedDecryptInterceptor
import com.nornevex.app.security.Obfuscated

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StaticApiClient {

    /**
     * Kept together with currentBaseUrl; the pair decides whether create must rebuild.
     */
    private var retrofit: Retrofit? = null
    private var currentBaseUrl: String? = null
    private var cdnService: StaticApiService? = null

    private val cdnBase: String
        get() = "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}@main/"

    fun create(rawUrl: String = FirebaseManager.apiBaseUrl()): StaticApiService {
        val base = if (rawUrl.endsWith("/")) rawUrl else "$rawUrl/"

        // Calling create with a different URL, as AppRepository.getLive(baseUrl) does, replaces
        // the cached Retrofit, so the next default call builds it again.
        if (retrofit == null || currentBaseUrl != base) {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(EdgeFailoverInterceptor())
                // Decrypts encrypted responses before Retrofit/Gson see them;
                // chained after EdgeFailoverInterceptor.
                .addInterceptor(FeedDecryptInterceptor())
                // Captures the server's HTTP Date header into ServerClock.
                .addNetworkInterceptor(ServerClockInterceptor())
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            currentBaseUrl = base
        }

        // Each call makes a new service proxy, but it shares the cached Retrofit and its OkHttp
        // client.
        return retrofit!!.create(StaticApiService::class.java)
    }

    /** App-data mirror on jsdelivr, used as the fallback when the primary
     *  API source (see [create]) fails. */
    fun cdn(): StaticApiService {
        val existing = cdnService
        if (existing != null) return existing

        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        // The mirror client has only logging and decryption, with no failover or ServerClock
        // interceptor.
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(FeedDecryptInterceptor())
            .build()

        val service = Retrofit.Builder()
            .baseUrl(cdnBase)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StaticApiService::class.java)

        cdnService = service
        return service
    }
}
