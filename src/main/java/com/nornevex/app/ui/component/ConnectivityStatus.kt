package com.nornevex.app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Health of the live-score polling, as the repositories report it: null while their last request
 * succeeded, else the seconds until they retry.
 */
object ConnectivityStatus {

    private val retry = MutableStateFlow<Int?>(null)

    val retryInSeconds: StateFlow<Int?> = retry.asStateFlow()

    fun reportSuccess() {
        retry.value = null
    }

    fun reportFailure(retryInSeconds: Int) {
        retry.value = retryInSeconds
    }
}
