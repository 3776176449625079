/*
 * Turns a thrown error into a short message for the user.
 */
package com.nornevex.app.following

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Branches are checked top to bottom, so 401 is matched before other HTTP codes. The host, connect
 * and timeout exceptions are all IOException subclasses, so they must stay above the IOException
 * branch.
 */
internal fun friendlyErrorMessage(e: Throwable): String = when {
    e is HttpException && e.code() == 401 -> "Please sign in again"
    e is HttpException && e.code() in 500..599 -> "Server is busy. Please try again."
    e is HttpException -> "Please try again"
    e is UnknownHostException || e is ConnectException ->
        "Check your connection and try again"
    e is SocketTimeoutException -> "The request timed out. Please try again."
    e is IOException -> "Network problem. Please try again."
    else -> "Something went wrong. Please try again."
}
