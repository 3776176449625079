package com.nornevex.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Follows the default network between [start] and [stop] and publishes whether one is up. */
class NetworkMonitor(context: Context) {

    private val appContext = context.applicationContext
    private val cm = appContext.getSystemService(ConnectivityManager::class.java)
    private val connected = MutableStateFlow(NetworkUtils.isInternetAvailable(appContext))
    private var registered = false

    val isConnected: StateFlow<Boolean> = connected.asStateFlow()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connected.value = true
        }

        override fun onLost(network: Network) {
            connected.value = NetworkUtils.isInternetAvailable(appContext)
        }
    }

    fun start() {
        if (registered || cm == null) return
        connected.value = NetworkUtils.isInternetAvailable(appContext)
        cm.registerDefaultNetworkCallback(callback)
        registered = true
    }

    fun stop() {
        if (!registered) return
        runCatching { cm?.unregisterNetworkCallback(callback) }
        registered = false
    }
}
