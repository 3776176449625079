package com.nornevex.app.testing

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.nornevex.app.auth.AuthRepository
import com.nornevex.app.auth.AuthViewModel
import com.nornevex.app.auth.FavoriteRepository
import com.nornevex.app.auth.FavoriteViewModel
import com.nornevex.app.auth.data.AuthApi
import com.nornevex.app.auth.data.FavoriteApi
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.following.FollowingViewModel
import com.nornevex.app.leagues.ProfileVm
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.SecureHttpClientFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowServiceManager
import retrofit2.Retrofit

/**
 * The account graph (AuthRepository, FavoriteRepository and their view models) over the app's own
 * API client, built once the config points at the local server.
 *
 * ServiceLocator builds its API client when MyApp starts, before any test can fetch the config,
 * and keeps it for the whole JVM; these are built the same way after ConfigRepository.fetch().
 */
object Account {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    private val retrofit: Retrofit by lazy {
        // The server writes the Remote Config file that fetch() reads, with its own port.
        StubServer.server
        runBlocking { ConfigRepository.fetch() }
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(SecureHttpClientFactory.forOurHosts(app).build())
            .addConverterFactory(ServiceLocator.json.asConverterFactory("application/json".toMediaType()))
            .build()
    }
    val authApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }
    val favoriteApi: FavoriteApi by lazy { retrofit.create(FavoriteApi::class.java) }
    val authRepository by lazy { AuthRepository(ServiceLocator.authManager, authApi) }
    val favoriteRepository by lazy { FavoriteRepository(ServiceLocator.authManager, authRepository, favoriteApi) }

    @PublishedApi internal val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            AuthViewModel::class.java -> AuthViewModel(authRepository, ServiceLocator.authManager)
            FavoriteViewModel::class.java -> FavoriteViewModel(favoriteRepository)
            FollowingViewModel::class.java -> FollowingViewModel(favoriteApi, ServiceLocator.authManager, favoriteRepository)
            ProfileVm::class.java -> ProfileVm(ServiceLocator.profileRepository, favoriteRepository, ServiceLocator.authManager, authRepository)
            else -> error("no view model $modelClass")
        } as T
    }

    /**
     * A signed-out start and an activity whose view-model store already holds the account view
     * models, so the screens' viewModel(factory = ServiceLocator.viewModelFactory) calls find them.
     */
    fun activity(): ComponentActivity {
        // Credential Manager then takes the sign-in stand-in declared in the manifest.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Frames become looper messages 16 ms apart, so idling through a running animation (the
        // sheet's, a spinner's) ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        retrofit
        FirebaseAuth.getInstance().signOut()
        idle()
        ComposeRoots.roots.clear()
        ViewRootForTest.onViewCreatedCallback = { ComposeRoots.roots += it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = ViewModelProvider(activity, factory)
        provider[AuthViewModel::class.java]
        provider[FavoriteViewModel::class.java]
        provider[FollowingViewModel::class.java]
        return activity
    }

    inline fun <reified T : ViewModel> vm(activity: Activity): T =
        ViewModelProvider(activity as ComponentActivity, factory)[T::class.java]

    /** A bearer token for the signed-in user, to read the server's state as the app would. */
    fun bearer(): String = "Bearer " + runBlocking { ServiceLocator.authManager.idToken() }

    /**
     * The local server's record of a user (its Api.User): whether the device registered, and the
     * FCM tokens it holds. Read by reflection, the server keeps it to itself.
     */
    fun serverUser(uid: String): Any? {
        val api = StubServer.server.javaClass.getDeclaredField("api").apply { isAccessible = true }.get(StubServer.server)
        val users = api.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(api) as Map<*, *>
        return users[uid]
    }

    /**
     * Gives the device an FCM token as Firebase Messaging keeps it after an earlier fetch (its
     * Store), so getToken() answers from it: no Play services here to issue one.
     */
    fun fcmToken(token: String) {
        val messaging = FirebaseMessaging.getInstance()
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        val metadata = field(messaging, "metadata")!!
        val appVersion = metadata.javaClass.getDeclaredMethod("getAppVersionCode").apply { isAccessible = true }.invoke(metadata)
        val s = String::class.java
        store.javaClass.getDeclaredMethod("saveToken", s, s, s, s).apply { isAccessible = true }
            .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token, appVersion)
    }

    fun field(obj: Any, name: String): Any? = obj.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(obj)

    fun idle(ms: Long = 50) {
        Device.paceFrames()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // A change that only invalidates (a lazy list's new items) is measured when the window
        // draws, which the paused frames here never do; compose-ui-test lays out the same way.
        ComposeRoots.roots.filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }
            .forEach { it.measureAndLayoutForTest() }
    }

    /** Runs the main looper (and real time, for the server calls) until [cond] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on screen: ${ComposeRoots.texts()}" }
            idle()
            Thread.sleep(10)
        }
    }
}

/** The composition roots of the test's windows (activity and dialogs) and their semantics. */
object ComposeRoots {
    val roots = mutableListOf<ViewRootForTest>()

    fun nodes(): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun texts(): List<String> = nodes().flatMap { it.labels() }

    fun find(label: String): SemanticsNode? = nodes().firstOrNull { n -> n.labels().any { it == label } }

    fun has(label: String) = find(label) != null

    fun click(label: String) {
        val node = find(label) ?: error("no node \"$label\" among ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Account.idle()
    }
}
