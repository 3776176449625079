/*
 * Application subclass that sets up process-wide services in a fixed order. attachBaseContext
 * preloads the native key before onCreate runs. onCreate first installs the crash handler and
 * activity tracking and checks integrity. It then starts a daemon thread for keystore attestation
 * and initializes Firebase, ads, config, analytics, Crashlytics, Remote Config, key prefetch,
 * embed config, Cast and both service locators. The companion exposes the analytics and Remote
 * Config instances that onCreate assigns.
 */
package com.nornevex.app

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.nornevex.app.auth.ActivityProvider
import com.nornevex.app.core.util.GlobalCrashHandler
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.embed.EmbedConfig
import com.nornevex.app.security.KeyProvider
import com.nornevex.app.security.KeystoreAttestation
import com.nornevex.app.security.NativeKey

class MyApp : Application() {

    /**
     * Both fields are lateinit, so reading them before onCreate assigns them throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var analytics: FirebaseAnalytics
        lateinit var remoteConfig: FirebaseRemoteConfig
    }

    // Runs on a background thread; failures are ignored.
    private fun initKeystoreAttestation(app: MyApp) {
        runCatching { 
            KeystoreAttestation.ensureKeypair(app) 
        }
    }

    /**
     * attachBaseContext runs before onCreate, so the preload happens ahead of every step in
     * onCreate below.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Preload the native key library before anything else uses it.
        runCatching { NativeKey.preload() }
    }

    override fun onCreate() {
        super.onCreate()
        GlobalCrashHandler.install()
        // Registered before any activity can start, so the lifecycle callbacks see the very first
        // activity.
        ActivityProvider.register(this)
        NativeKey.verifyIntegritySafe(this)
        // The keypair is made in parallel with the rest of onCreate and may not exist yet when
        // later steps run; isDaemon keeps this thread from holding the process open.
        Thread { initKeystoreAttestation(this) }
            .apply { name = "attest-init"; isDaemon = true }
            .start()


        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)
        ConfigRepository.init(this)

        // Firebase analytics
        analytics = FirebaseAnalytics.getInstance(this)

        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)

        // Crash reporting
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCustomKey("app_version", "2.3.20")
        FirebaseCrashlytics.getInstance().log("App started successfully")

        // init Remote Config using KTX extension
        remoteConfig = Firebase.remoteConfig

        // Fetches within 3600 seconds of the last one reuse cached values; neither this nor
        // setDefaultsAsync is awaited before fetchAndActivate is issued.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        )
        // Until a fetch is activated, both keys read as these defaults.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "config_url" to "",
                "enc_dynamic_part" to ""
            )
        )

        // The returned task is not observed, so fetched values become active at some later point.
        remoteConfig.fetchAndActivate()

        // Pre-warm keys asynchronously.
        KeyProvider.prefetchAsync(this)

        EmbedConfig.init(this)

        try {
            com.google.android.gms.cast.framework.CastContext.getSharedInstance(this)
        } catch (_: Exception) {
            // Cast not available on this device
        }

        ServiceLocator.init(this)
        // A second, separate ServiceLocator in the matchdetail package that needs its own init.
        com.nornevex.app.matchdetail.di.ServiceLocator.init(this)
        // The value is discarded, so this line matters only through what the property's getter
        // does when it is read.
        ServiceLocator.authRepository
    }
}
