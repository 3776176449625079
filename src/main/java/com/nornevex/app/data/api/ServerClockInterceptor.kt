package com.nornevex.app.data.api

import com.nornevex.app.utils.ServerClock

import okhttp3.Interceptor
import okhttp3.Response

/** Feeds the server's HTTP `Date` header into [ServerClock] on every API
 *  response. Wired as a *network* interceptor on the primary API client. */
class ServerClockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a parseable Date header leaves ServerClock untouched.
        response.headers.getDate("Date")?.let { ServerClock.sync(it.time) }
        return response
    }
}
