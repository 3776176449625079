/*
 * Wires the match-detail and team-profile screens to their network data by building Retrofit
 * clients, API proxies, repositories and ViewModels on first use, each kept once for the process.
 * Data flows from a Retrofit instance to an API interface, then into a repository, and from there
 * into a ViewModel that the shared factory builds. Every Retrofit build needs an application
 * Context, so init() should run before any API, repository or factory ViewModel is first touched.
 * Otherwise a reflective lookup of the running Application is tried, and if that fails the access
 * throws.
 */
package com.nornevex.app.matchdetail.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.nornevex.app.matchdetail.CricketDetailApi
import com.nornevex.app.matchdetail.CricketDetailRepository
import com.nornevex.app.matchdetail.CricketDetailVm
import com.nornevex.app.matchdetail.CricketProfileApi
import com.nornevex.app.matchdetail.CricketProfileRepository
import com.nornevex.app.matchdetail.CricketProfileVm
import com.nornevex.app.matchdetail.CricketScoreApi
import com.nornevex.app.matchdetail.CricketScoreRepository
import com.nornevex.app.matchdetail.CricketScoreVm
import com.nornevex.app.matchdetail.LiveJsonApi
import com.nornevex.app.matchdetail.LiveOddsApi
import com.nornevex.app.matchdetail.LiveOddsRepository
import com.nornevex.app.matchdetail.LiveOddsVm
import com.nornevex.app.matchdetail.LiveScoreApi
import com.nornevex.app.matchdetail.LiveScoreCardViewModel
import com.nornevex.app.matchdetail.LiveScoreRepository
import com.nornevex.app.matchdetail.MatchLinksRepository
import com.nornevex.app.matchdetail.MatchStatsApi
import com.nornevex.app.matchdetail.MatchStatsCardVm
import com.nornevex.app.matchdetail.MatchStatsRepository
import com.nornevex.app.matchdetail.PlayerProfileApi
import com.nornevex.app.matchdetail.PlayerProfileVm
import com.nornevex.app.matchdetail.PreMatchApi
import com.nornevex.app.matchdetail.PreMatchRepository
import com.nornevex.app.matchdetail.PreMatchVm
import com.nornevex.app.security.SecureHttpClientFactory
import com.nornevex.app.teamprofile.TeamHubApi
import com.nornevex.app.teamprofile.TeamHubRepository
import com.nornevex.app.teamprofile.TeamHubVm
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

/**
 * Every lazy property here uses Kotlin's default synchronized lazy, so concurrent first accesses
 * still produce a single instance.
 */
object ServiceLocator {

    // ── Retrofit instances ──────────────────────────────────────────────

    /** jsDelivr CDN. */
    private val cdn: Retrofit by lazy { retrofit("https://cdn.jsdelivr.net/") }

    /** Our VPS, at ApiConfig.baseUrl(). */
    private val vps: Retrofit by lazy {
        // Retrofit rejects a base URL whose path does not end in "/", so the value from ApiConfig
        // must meet that or the first access throws.
        retrofit(com.nornevex.app.network.ApiConfig.baseUrl())
    }

    /** VPS instance whose Json additionally sets `ignoreUnknownKeys` and
     *  `coerceInputValues`. */
    private val vpsLenient: Retrofit by lazy {
        // Json(from = json) starts from the shared configuration, so isLenient and explicitNulls =
        // false carry over into this instance as well.
        retrofit(
            baseUrl   = com.nornevex.app.network.ApiConfig.baseUrl(),
            converterJson = Json(from = json) {
                ignoreUnknownKeys = true
                coerceInputValues = true
            },
        )
    }

    // ── API interfaces ──────────────────────────────────────────────────

    private val liveScoreApi: LiveScoreApi by lazy {
        // The five live-feed APIs share the cdn instance and therefore one HTTP client and one
        // converter; moving an API to another host means creating it from a different Retrofit.
        cdn.create(LiveScoreApi::class.java)
    }

    private val liveJsonApi: LiveJsonApi by lazy {
        cdn.create(LiveJsonApi::class.java)
    }

    private val matchStatsApi: MatchStatsApi by lazy {
        cdn.create(MatchStatsApi::class.java)
    }

    private val liveOddsApi: LiveOddsApi by lazy {
        cdn.create(LiveOddsApi::class.java)
    }

    private val cricketScoreApi: CricketScoreApi by lazy {
        cdn.create(CricketScoreApi::class.java)
    }

    private val cricketDetailApi: CricketDetailApi by lazy {
        vps.create(CricketDetailApi::class.java)
    }

    private val cricketProfileApi: CricketProfileApi by lazy {
        vps.create(CricketProfileApi::class.java)
    }

    private val preMatchApi: PreMatchApi by lazy {
        vps.create(PreMatchApi::class.java)
    }

    private val playerProfileApi: PlayerProfileApi by lazy {
        // PlayerProfileApi and TeamHubApi decode through vpsLenient, while the cricket detail,
        // profile and pre-match APIs use vps with the plain shared json.
        vpsLenient.create(PlayerProfileApi::class.java)
    }

    private val teamHubApi: TeamHubApi by lazy {
        vpsLenient.create(TeamHubApi::class.java)
    }

    // ── Repositories ────────────────────────────────────────────────────

    private val liveScoreRepository: LiveScoreRepository by lazy {
        // Each repository is created once and handed to every ViewModel the factory makes, so any
        // state a repository keeps outlives individual screens.
        LiveScoreRepository(liveScoreApi)
    }

    /**
     * This is the only public repository, so code outside the factory reaches it directly; no
     * ViewModel built here receives it.
     */
    val matchLinksRepository: MatchLinksRepository by lazy {
        MatchLinksRepository(liveJsonApi)
    }

    private val matchStatsRepository: MatchStatsRepository by lazy {
        MatchStatsRepository(matchStatsApi)
    }

    private val liveOddsRepository: LiveOddsRepository by lazy {
        LiveOddsRepository(liveOddsApi)
    }

    private val cricketScoreRepository: CricketScoreRepository by lazy {
        CricketScoreRepository(cricketScoreApi)
    }

    private val cricketDetailRepository: CricketDetailRepository by lazy {
        CricketDetailRepository(cricketDetailApi)
    }

    private val cricketProfileRepository: CricketProfileRepository by lazy {
        CricketProfileRepository(cricketProfileApi)
    }

    private val preMatchRepository: PreMatchRepository by lazy {
        PreMatchRepository(preMatchApi)
    }

    private val teamHubRepository: TeamHubRepository by lazy {
        TeamHubRepository(teamHubApi)
    }

    // ── ViewModel Factory ───────────────────────────────────────────────

    val viewModelFactory: ViewModelProvider.Factory by lazy {
        // create builds a new ViewModel on every call; only the repositories and APIs behind it
        // are shared.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Branches are tried top to bottom, and isAssignableFrom is true when modelClass
                // is the listed class or one of its supertypes. For example, a request for
                // ViewModel itself matches the first branch and yields a LiveScoreCardViewModel.
                // An unlisted class falls through to the else branch and throws
                // IllegalArgumentException.
                return when {
                    modelClass.isAssignableFrom(LiveScoreCardViewModel::class.java) ->
                        LiveScoreCardViewModel(liveScoreRepository) as T

                    modelClass.isAssignableFrom(MatchStatsCardVm::class.java) ->
                        MatchStatsCardVm(matchStatsRepository) as T

                    modelClass.isAssignableFrom(LiveOddsVm::class.java) ->
                        LiveOddsVm(liveOddsRepository) as T

                    modelClass.isAssignableFrom(CricketScoreVm::class.java) ->
                        CricketScoreVm(cricketScoreRepository) as T

                    modelClass.isAssignableFrom(CricketDetailVm::class.java) ->
                        CricketDetailVm(cricketDetailRepository) as T

                    modelClass.isAssignableFrom(CricketProfileVm::class.java) ->
                        CricketProfileVm(cricketProfileRepository) as T

                    modelClass.isAssignableFrom(PreMatchVm::class.java) ->
                        PreMatchVm(preMatchRepository) as T

                    // This ViewModel receives its API directly rather than a repository, so its
                    // decoding depends on vpsLenient's settings.
                    modelClass.isAssignableFrom(PlayerProfileVm::class.java) ->
                        PlayerProfileVm(playerProfileApi) as T

                    modelClass.isAssignableFrom(TeamHubVm::class.java) ->
                        TeamHubVm(teamHubRepository) as T

                    else -> throw IllegalArgumentException("ServiceLocator: unknown ViewModel ${modelClass.name}")
                }
            }
        }
    }

    // ── Application context (set via init()) ────────────────────────────

    @Volatile private var appRef: Context? = null

    /**
     * Looks up the current Application's context through the hidden
     * android.app.ActivityThread API; null if that fails.
     */
    @android.annotation.SuppressLint("PrivateApi")
    private fun currentApplicationContext(): Context? =
        runCatching {
            // Class.forName, getMethod and invoke all throw if the hidden API is absent or refuses
            // the call; runCatching turns any of these failures into null.
            val clazz = Class.forName("android.app.ActivityThread")
            val app = clazz.getMethod("currentApplication").invoke(null)
            (app as? android.app.Application)?.applicationContext
        }.getOrNull()

    /**
     * Returns the context from init(), or falls back to the reflective lookup when init() has not
     * run.
     */
    private fun getApp(): Context {
        return appRef ?: run {
            val fallback = currentApplicationContext()
            if (fallback != null) {
                // A successful fallback is cached, so the reflection runs once; a null result is
                // not cached, so each later call retries.
                appRef = fallback
            }
            // The IllegalStateException surfaces from whichever lazy property started the first
            // Retrofit build; lazy does not cache a thrown exception, so the next access tries
            // again.
            fallback ?: error("ServiceLocator accessed before init() and no current Application")
        }
    }

    fun init(context: Context) {
        // Storing applicationContext keeps a passed Activity from being held by this process-wide
        // object. A later init replaces the reference, but Retrofit instances already built keep
        // their earlier client.
        appRef = context.applicationContext
    }

    // ── Retrofit builder helpers ────────────────────────────────────────

    val json: Json by lazy {
        // This Json is shared by cdn and vps and is the base of vpsLenient. explicitNulls = false
        // drops null properties when encoding and reads missing nullable fields as null.
        // coerceInputValues makes a null for a non-null field that has a default fall back to that
        // default.
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    /**
     * Wraps a Json as a Retrofit converter that reads and writes bodies as application/json.
     */
    private fun conv(json: Json) =
        "application/json".toMediaType().let { mt ->
            json.asConverterFactory(mt)
        }

    private fun retrofit(
        baseUrl: String,
        converterJson: Json = json,
    ): Retrofit {
        // Each call builds a fresh OkHttpClient from SecureHttpClientFactory using the app
        // Context. Because cdn, vps and vpsLenient are each lazy, this makes three clients in all.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                SecureHttpClientFactory
                    .forOurHosts(getApp())
                    .build(),
            )
            .addConverterFactory(conv(converterJson))
            .build()
    }
}
