package com.nornevex.app.testing

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager

/** The Robolectric device the app runs on, set up as a user's phone or TV would be. */
object Device {
    const val FRAME_MS = 16L

    /**
     * Wi-Fi with internet; Credential Manager through the manifest's provider (the platform's
     * credential service is empty under Robolectric); frames that wait for the clock, which
     * [frames] moves on, so an endless animation cannot keep one idle() drawing forever.
     */
    fun online() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        paceFrames()
    }

    /**
     * A television: the resources' ui mode and UiModeManager's mode type, which Robolectric
     * keeps apart (RouterActivity asks the manager).
     */
    fun television() {
        RuntimeEnvironment.setQualifiers("+television")
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(UiModeManager::class.java)!!)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    }

    /** Makes frames wait for the clock, so an endless animation cannot keep one idle() busy. */
    fun paceFrames() = ShadowChoreographer.setPostFrameCallbackDelay(FRAME_MS.toInt())

    /** Runs the main looper frame by frame for [ms] of real time, while background work goes on. */
    fun frames(ms: Long, each: () -> Unit = {}) {
        val end = System.currentTimeMillis() + ms
        paceFrames()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS))
            each()
            Thread.sleep(FRAME_MS)
        } while (System.currentTimeMillis() < end)
    }
}
