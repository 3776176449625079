package com.nornevex.app.security

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Hands each successful response body to [FeedDecryptor]; an enciphered feed is replaced by its
 * JSON, and anything else (plain JSON included) passes through unchanged.
 */
class FeedDecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        if (!response.isSuccessful) return response
        val contentType = body.contentType()
        val bytes = body.bytes()
        val plain = FeedDecryptor.decryptOrNull(String(bytes, Charsets.UTF_8))
        val newBody = plain?.toByteArray(Charsets.UTF_8) ?: bytes
        return response.newBuilder().body(newBody.toResponseBody(contentType)).build()
    }
}
