package com.nornevex.app

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.auth.ActivityProvider
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.network.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MyApp.onCreate runs to its end with the stand-ins and wires the app together. */
@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun onCreateInstallsHandlersAndServices() {
        ApplicationProvider.getApplicationContext<MyApp>()

        // The crash handler sits in front of the platform's.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler()!!.javaClass.name.contains("GlobalCrashHandler"))
        // Remote Config got its defaults and the analytics instance exists.
        assertNotNull(MyApp.analytics)
        assertEquals("", MyApp.remoteConfig.getString("enc_dynamic_part"))
        // Both service locators were given the application: their clients build.
        assertNotNull(ServiceLocator.authRepository)
        assertNotNull(com.nornevex.app.matchdetail.di.ServiceLocator.viewModelFactory.create(com.nornevex.app.matchdetail.PreMatchVm::class.java))
        assertTrue(ApiConfig.baseUrl().endsWith("/"))

        // ActivityProvider follows the resumed activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityProvider.current)
    }
}
