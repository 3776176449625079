/*
 * Builds and holds the app's shared object graph by hand: one JSON configuration, Retrofit
 * instances, API interfaces, repositories and a ViewModel factory, each created lazily on first
 * read. Anything that needs a Context reads the private app property. That property prefers the
 * context stored by init, otherwise looks up the current Application through reflection, and
 * throws if neither exists. Reading a repository pulls in its API, then its Retrofit, then its
 * HTTP client and the context, so the whole chain is built on first demand. The factory wires
 * ViewModels from these singletons when a ViewModelProvider asks for one.
 */
package com.nornevex.app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.nornevex.app.auth.AuthManager
import com.nornevex.app.auth.AuthRepository
import com.nornevex.app.auth.AuthViewModel
import com.nornevex.app.auth.FavoriteRepository
import com.nornevex.app.auth.FavoriteViewModel
import com.nornevex.app.auth.data.AuthApi
import com.nornevex.app.auth.data.FavoriteApi
import com.nornevex.app.core.network.trustAnchorsSafe
import com.nornevex.app.cricket.CricketLiveScoreVm
import com.nornevex.app.cricket.CricketScoreApi
import com.nornevex.app.cricket.CricketScoreRepository
import com.nornevex.app.following.FollowingViewModel
import com.nornevex.app.leagues.CricketStandingsApi
import com.nornevex.app.leagues.CricketStandingsRepository
import com.nornevex.app.leagues.FixturesApi
import com.nornevex.app.leagues.FollowedLeaguesStore
import com.nornevex.app.leagues.LeadersApi
import com.nornevex.app.leagues.LeadersRepository
import com.nornevex.app.leagues.LeagueExtrasViewModel
import com.nornevex.app.leagues.ProfileApi
import com.nornevex.app.leagues.ProfileRepository
import com.nornevex.app.leagues.ProfileVm
import com.nornevex.app.leagues.SeasonTableApi
import com.nornevex.app.leagues.SeasonsApi
import com.nornevex.app.leagues.StandingsApi
import com.nornevex.app.leagues.StandingsRepository
import com.nornevex.app.leagues.StandingsViewModel
import com.nornevex.app.leagues.TopLeaguesApi
import com.nornevex.app.leagues.TopLeaguesRepository
import com.nornevex.app.livescore.LiveScoreApi
import com.nornevex.app.livescore.LiveScoreRepository
import com.nornevex.app.livescore.LiveScoreViewModel
import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.SecureHttpClientFactory
import com.nornevex.app.util.MatchForAppApi
import android.util.Log
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hand-wired service locator: lazily built network clients, APIs,
 * repositories and the ViewModel factory.
 */
object ServiceLocator {
    @Volatile private var appRef: Context? = null

    /**
     * Application context captured in `init(context)`; falls back to the
     * current process Application (via reflection on
     * `ActivityThread.currentApplication`) when `init` has not run yet.
     */
    private val app: Context
        get() {
            // A non-null cached context wins, so a context stored by init is never replaced by the
            // reflective lookup.
            appRef?.let { return it }
            // The reflective result is cached so later reads skip reflection. When it is null too,
            // the error is logged and the throw fails whatever lazy initializer asked for the
            // context. Because lazy does not cache a thrown exception, a later read after init
            // retries that initializer.
            return currentApplicationContext()?.also { appRef = it }
                ?: run {
                    Log.e("ServiceLocator", "ServiceLocator accessed before init() and no current Application")
                    throw IllegalStateException("ServiceLocator accessed before init() and no current Application")
                }
        }

    /**
     * Looks up ActivityThread.currentApplication by name. Any failure, including a missing class
     * or method, is caught as Throwable and becomes null, and a result that is not an Application
     * also gives null.
     */
    private fun currentApplicationContext(): Context? = try {
        val cls = Class.forName("android.app.ActivityThread")
        val current = cls.getMethod("currentApplication").invoke(null) as? Application
        current?.applicationContext
    } catch (_: Throwable) {
        null
    }

    /**
     * Shared by every converter built here. Unknown JSON keys are skipped, non-strict syntax is
     * accepted, and a null for a non-null property or an unknown enum name falls back to the
     * property's default. With explicitNulls off, null properties are left out when encoding and
     * missing nullable ones read as null.
     */
    val json: Json by lazy {
        Json(Json.Default) {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            explicitNulls = false
        }
    }

    /**
     * Stores the application context rather than the given one, so an Activity passed here is not
     * held for the object's lifetime. It should run before any context-dependent lazy is first
     * read; otherwise the reflective fallback is used.
     */
    fun init(context: Context) {
        appRef = context.applicationContext
    }

    /**
     * Each call makes a new converter factory over the shared json, declaring application/json as
     * the media type for request bodies.
     */
    private fun converter(): Converter.Factory {
        val mt = "application/json".toMediaType()
        return json.asConverterFactory(mt)
    }

    // ----- Network -----
    private val authRetrofit: Retrofit by lazy {
        // Backs authApi, favoriteApi and matchForAppApi, with its base URL taken from ApiConfig
        // and its client from SecureHttpClientFactory for the app context.
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(SecureHttpClientFactory.forOurHosts(app).build())
            .addConverterFactory(converter())
            .build()
    }
    /**
     * Shared by the seven static-data APIs below, whose relative paths resolve against this fixed
     * base URL; Retrofit accepts it only because it ends with a slash.
     */
    private val cdnRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://cdn.jsdelivr.net/")
            .client(SecureHttpClientFactory.forOurHosts(app).build())
            .addConverterFactory(converter())
            .build()
    }

    // ----- APIs -----
    val standingsApi: StandingsApi by lazy { cdnRetrofit.create(StandingsApi::class.java) }
    val leadersApi: LeadersApi by lazy { cdnRetrofit.create(LeadersApi::class.java) }
    val cricketStandingsApi: CricketStandingsApi by lazy { cdnRetrofit.create(CricketStandingsApi::class.java) }
    val fixturesApi: FixturesApi by lazy { cdnRetrofit.create(FixturesApi::class.java) }
    val seasonsApi: SeasonsApi by lazy { cdnRetrofit.create(SeasonsApi::class.java) }
    val seasonTableApi: SeasonTableApi by lazy { cdnRetrofit.create(SeasonTableApi::class.java) }
    val topLeaguesApi: TopLeaguesApi by lazy { cdnRetrofit.create(TopLeaguesApi::class.java) }
    val authApi: AuthApi by lazy { authRetrofit.create(AuthApi::class.java) }
    val favoriteApi: FavoriteApi by lazy { authRetrofit.create(FavoriteApi::class.java) }
    /**
     * Builds its own Retrofit and client from the same sources as authRetrofit instead of reusing
     * that instance, so it holds a separate OkHttp client.
     */
    val profileApi: ProfileApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(SecureHttpClientFactory.forOurHosts(app).build())
            .addConverterFactory(converter())
            .build()
            .create(ProfileApi::class.java)
    }
    /**
     * Unlike the cdnRetrofit APIs, this one passes the client builder through trustAnchorsSafe
     * with the app context before building, and owns its own Retrofit; cricketScoreApi below is
     * set up the same way.
     */
    val liveScoreApi: LiveScoreApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://cdn.jsdelivr.net/")
            .client(trustAnchorsSafe(SecureHttpClientFactory.forOurHosts(app), app).build())
            .addConverterFactory(converter())
            .build()
            .create(LiveScoreApi::class.java)
    }
    val cricketScoreApi: CricketScoreApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://cdn.jsdelivr.net/")
            .client(trustAnchorsSafe(SecureHttpClientFactory.forOurHosts(app), app).build())
            .addConverterFactory(converter())
            .build()
            .create(CricketScoreApi::class.java)
    }

    /**
     * Served from the ApiConfig base URL through authRetrofit, not from the fixed base URL used by
     * the other score and standings APIs.
     */
    val matchForAppApi: MatchForAppApi by lazy { authRetrofit.create(MatchForAppApi::class.java) }

    // ----- Repositories -----
    val authManager: AuthManager by lazy { AuthManager(app) }
    /**
     * Reading this builds authManager first and then authApi, which in turn builds authRetrofit
     * and needs the context.
     */
    val authRepository: AuthRepository by lazy { AuthRepository(authManager, authApi) }
    /**
     * Gets the same authManager and authRepository instances as every other consumer, since each
     * lazy runs only once.
     */
    val favoriteRepository: FavoriteRepository by lazy {
        FavoriteRepository(authManager, authRepository, favoriteApi)
    }
    /**
     * Needs the context directly rather than an API.
     */
    val followedLeaguesStore: FollowedLeaguesStore by lazy { FollowedLeaguesStore(app) }
    val standingsRepository: StandingsRepository by lazy { StandingsRepository(standingsApi) }
    val leadersRepository: LeadersRepository by lazy { LeadersRepository(leadersApi) }
    val cricketStandingsRepository: CricketStandingsRepository by lazy { CricketStandingsRepository(cricketStandingsApi) }
    val topLeaguesRepository: TopLeaguesRepository by lazy { TopLeaguesRepository(topLeaguesApi) }
    val liveScoreRepository: LiveScoreRepository by lazy { LiveScoreRepository(liveScoreApi) }
    val cricketScoreRepository: CricketScoreRepository by lazy { CricketScoreRepository(cricketScoreApi) }
    val profileRepository: ProfileRepository by lazy { ProfileRepository(profileApi) }

    /**
     * Created once. Every create call returns a new ViewModel, but all of them share the singleton
     * repositories and APIs above, so state kept in a repository is seen by every ViewModel using
     * it.
     */
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        object : ViewModelProvider.Factory {
            // CreationExtras overloads delegate to the default Factory behaviour.
            override fun <TT : ViewModel> create(
                modelClass: kotlin.reflect.KClass<TT>,
                extras: CreationExtras
            ): TT = super.create(modelClass, extras)

            override fun <TT : ViewModel> create(
                modelClass: Class<TT>,
                extras: CreationExtras
            ): TT = super.create(modelClass, extras)

            /**
             * Branches are tried in order and the first assignable one wins. isAssignableFrom is
             * true when the requested class is the listed class or one of its supertypes. So a
             * request for LiveScoreViewModel skips six branches and matches the seventh, while a
             * request for ViewModel itself would match the first branch.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
                modelClass.isAssignableFrom(AuthViewModel::class.java) ->
                    AuthViewModel(authRepository, authManager) as T
                // Receives favoriteApi directly as well as favoriteRepository, which was built
                // from that same API instance.
                modelClass.isAssignableFrom(FollowingViewModel::class.java) ->
                    FollowingViewModel(favoriteApi, authManager, favoriteRepository) as T
                // Reading this branch forces eight singletons, including the whole auth chain and
                // the context-backed follow store.
                modelClass.isAssignableFrom(StandingsViewModel::class.java) ->
                    StandingsViewModel(
                        standingsRepo = standingsRepository,
                        leadersRepo = leadersRepository,
                        cricketStandingsRepo = cricketStandingsRepository,
                        topLeaguesRepo = topLeaguesRepository,
                        followStore = followedLeaguesStore,
                        favoriteRepo = favoriteRepository,
                        authManager = authManager,
                        authRepository = authRepository
                    ) as T
                // Gets the raw APIs rather than repositories.
                modelClass.isAssignableFrom(LeagueExtrasViewModel::class.java) ->
                    LeagueExtrasViewModel(fixturesApi, seasonsApi, seasonTableApi) as T
                modelClass.isAssignableFrom(FavoriteViewModel::class.java) ->
                    FavoriteViewModel(favoriteRepository) as T
                modelClass.isAssignableFrom(ProfileVm::class.java) ->
                    ProfileVm(
                        repo = profileRepository,
                        favorites = favoriteRepository,
                        authManager = authManager,
                        authRepository = authRepository
                    ) as T
                modelClass.isAssignableFrom(LiveScoreViewModel::class.java) ->
                    LiveScoreViewModel(liveScoreRepository) as T
                modelClass.isAssignableFrom(CricketLiveScoreVm::class.java) ->
                    CricketLiveScoreVm(cricketScoreRepository) as T
                // Unregistered ViewModel class.
                else -> {
                    // The log line carries the fully qualified name of the requested class.
                    Log.w("ServiceLocator", "ServiceLocator: unknown ViewModel ${modelClass.name}")
                    null as T
                }
            }
        }
    }
}
