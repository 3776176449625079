/*
 * Keeps the signed-in user's favorites and subscriptions in memory as sets of string keys, plus
 * per-team and per-league notif-type maps, and exposes all four as StateFlows. A collector on the
 * auth state clears everything when the user is anonymous and calls refresh() when signed in;
 * refresh() rebuilds every set from one user_sync response. Most toggle methods get a token
 * through requireToken(), which may start a sign-in. They then flip the local key, call
 * FavoriteApi, and set the key to the server's following or subscribed flag, or undo the flip on
 * failure. The notif setters skip the optimistic flip and call refresh() once the server answers.
 */
package com.nornevex.app.auth

import android.util.Log
import com.nornevex.app.auth.data.FavoriteApi
import com.nornevex.app.auth.data.FavoriteToggleRequest
import com.nornevex.app.auth.data.FavoriteToggleResponse
import com.nornevex.app.auth.data.PlayerFavoriteRequest
import com.nornevex.app.auth.data.SubscriptionToggleRequest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Single state holder for user favorites + subscriptions.
 *
 *  - On sign-in → refresh() hydrates the in-memory lists from user_sync.
 *  - On toggleFavorite / toggleSubscription → optimistic UI flip + server call + reconcile.
 *  - When anonymous → both lists are emptied.
 *
 * Server stays the source of truth. The local lists are an optimistic cache that the UI can read
 * synchronously. If the network call fails the optimistic flip is rolled back.
 */
class FavoriteRepository(
    private val authManager: AuthManager,
    private val authRepository: AuthRepository,
    private val favoriteApi: FavoriteApi,
) {
    /**
     * Runs the auth-state collector and the background team-subscription syncs, so that work is
     * not tied to any caller's coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Keys take forms such as "team:5", "team:5:Football", "teamext:345", "league:7:Cricket" or
     * "player:9". Each change assigns a new set built with plus or minus, so collectors see a new
     * value.
     */
    private val _favorites = MutableStateFlow<Set<String>>(emptySet())
    val favorites: StateFlow<Set<String>> = _favorites.asStateFlow()

    /**
     * Keys are "targetType:targetId", plus "subext:extId" for team subscriptions that carry a
     * positive external id.
     */
    private val _subscriptions = MutableStateFlow<Set<String>>(emptySet())
    val subscriptions: StateFlow<Set<String>> = _subscriptions.asStateFlow()

    // Map of team external id → notif types from the last sync.
    private val _teamNotif = MutableStateFlow<Map<Int, List<String>>>(emptyMap())
    /**
     * Filled only by refresh(), and only for team subscriptions whose extId is positive.
     */
    val teamNotif: StateFlow<Map<Int, List<String>>> = _teamNotif.asStateFlow()

    // Map of league id → notif types from the last sync.
    private val _leagueNotif = MutableStateFlow<Map<Int, List<String>>>(emptyMap())
    /**
     * Filled only by refresh(), for league subscriptions with a positive targetId.
     */
    val leagueNotif: StateFlow<Map<Int, List<String>>> = _leagueNotif.asStateFlow()

    /**
     * Runs while the constructor is still going; bgSyncJobs is initialized after this block, which
     * works because refresh() never reads it.
     */
    init {
        // When the auth state changes, react: signed in → hydrate; anonymous → clear.
        scope.launch {
            // collect handles one state at a time, so a new auth state waits until the refresh()
            // started for the previous one has returned.
            authManager.state.collect { s ->
                when (s) {
                    // All four flows are reset, so nothing from the last account is left for an
                    // anonymous user.
                    AuthState.Anonymous -> {
                        _favorites.value = emptySet()
                        _subscriptions.value = emptySet()
                        _teamNotif.value = emptyMap()
                        _leagueNotif.value = emptyMap()
                    }
                    is AuthState.SignedIn -> refresh()
                }
            }
        }
    }

    /** Favorites key for a league, suffixed with the sport when it is Football or Cricket. */
    private fun leagueKey(leagueId: Int, sport: String): String {
        // leagueKey(7, "Football") gives "league:7:Football", while leagueKey(7, "Tennis") or
        // leagueKey(7, "") gives "league:7".
        val s = sport.takeIf { it == "Football" || it == "Cricket" }
        return "league:$leagueId" + if (s != null) ":$s" else ""
    }

    /** Default league notif prefs; currently none. */
    fun defaultLeagueNotifTypes(): List<String> = emptyList()

    /** Default team notif prefs when the user follows a team; the same list for every sport. */
    fun defaultTeamNotifTypes(sport: String): List<String> = listOf(
        "prematch", "started", "lineup", "goal", "yellow", "red", "ht", "ft", "wicket",
    )

    /** True if `fav_type:id` is in the favorites list. */
    fun isFavorite(favType: String, favId: Int): Boolean =
        _favorites.value.contains("$favType:$favId")

    /** Checks the sport-scoped league key first, then the key without sport. */
    fun isLeagueFollowed(leagueId: Int, sport: String): Boolean =
        _favorites.value.contains(leagueKey(leagueId, sport)) ||
            _favorites.value.contains("league:$leagueId")

    /**
     * Matches only the plain "targetType:targetId" form; subscriptions made by external id are
     * stored as "subext:" keys, which this lookup does not check.
     */
    fun isSubscribed(targetType: String, targetId: Int): Boolean =
        _subscriptions.value.contains("$targetType:$targetId")

    /** Pull favorites + subscriptions from the server and replace the in-memory lists. */
    suspend fun refresh() {
        // Without a token it returns at once and leaves the current sets unchanged.
        val token = authManager.idToken() ?: return
        // Any thrown error is logged and the previous sets stay as they were; a response with ok
        // false also changes nothing and logs nothing.
        runCatching {
            val resp = favoriteApi.userSync("Bearer $token")
            if (resp.ok) {
                // LinkedHashSet keeps the server's order for anyone iterating the set.
                val favSet = LinkedHashSet<String>()
                for (f in resp.favorites) {
                    // Every row gets its plain key, so isFavorite("team", 5) works whatever sport
                    // the row has.
                    favSet.add("${f.favType}:${f.favId}")
                    // Team rows are also indexed by external id and by sport-scoped key.
                    if (f.favType == "team") {
                        // A null extId counts as 0 and adds no "teamext:" key.
                        if ((f.extId ?: 0) > 0) favSet.add("teamext:${f.extId}")
                        val fs = f.sport
                        // Example: favId 5 with a blank sport adds "team:5:Football" and
                        // "team:5:Cricket" next to "team:5"; sport "Cricket" adds only
                        // "team:5:Cricket".
                        if (fs.isBlank()) {
                            favSet.add("team:${f.favId}:Football")
                            favSet.add("team:${f.favId}:Cricket")
                        } else {
                            favSet.add("team:${f.favId}:$fs")
                        }
                    }
                    // League rows are keyed per sport; a blank sport counts for both.
                    if (f.favType == "league") {
                        // Same rule as for teams, so a league saved without a sport counts as
                        // followed under both sports for isLeagueFollowed.
                        if (f.sport.isBlank()) {
                            favSet.add("league:${f.favId}:Football")
                            favSet.add("league:${f.favId}:Cricket")
                        } else {
                            favSet.add("league:${f.favId}:${f.sport}")
                        }
                    }
                }
                // Favorites are published before the subscription loop runs, so a collector can
                // briefly see new favorites next to old subscriptions.
                _favorites.value = favSet
                val subSet = LinkedHashSet<String>()
                val notif = LinkedHashMap<Int, List<String>>()
                val leagueNotif = LinkedHashMap<Int, List<String>>()
                // If two rows share an extId or a league id, the later row's notif list replaces
                // the earlier one in the maps.
                for (s in resp.subscriptions) {
                    subSet.add("${s.targetType}:${s.targetId}")
                    if (s.targetType == "team" && (s.extId ?: 0) > 0) {
                        subSet.add("subext:${s.extId}")
                        // Example: "goal, red,,ft" becomes ["goal", "red", "ft"]. extId!! is not
                        // null here because the condition above needed it to be positive.
                        notif[s.extId!!] = s.notifTypes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                    if (s.targetType == "league" && s.targetId > 0) {
                        leagueNotif[s.targetId] = s.notifTypes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                }
                // These three flows are set one after another, not as one atomic update.
                _subscriptions.value = subSet
                _teamNotif.value = notif
                _leagueNotif.value = leagueNotif
                Log.d(TAG, "Sync OK — favorites=${_favorites.value.size}, subs=${_subscriptions.value.size}")
            }
        }.onFailure { Log.w(TAG, "user_sync failed", it) }
    }

    /**
     * Sets the per-sport league favorite to [followed]. Returns the server's `following` state.
     */
    suspend fun setLeagueFollowed(
        leagueId: Int,
        sport: String,
        followed: Boolean,
    ): Result<Boolean> {
        // A null token, even after the sign-in attempt, returns a failure before any local state
        // changes.
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        // Sports other than Football and Cricket become "", so the key and the request are not
        // tied to a sport.
        val sportArg = sport.takeIf { it == "Football" || it == "Cricket" } ?: ""
        val lk = leagueKey(leagueId, sportArg)
        // Only the sport-scoped key lk is checked here, not the plain "league:id" key that
        // isLeagueFollowed also accepts.
        val already = _favorites.value.contains(lk)
        // When the set already matches the wanted state, it returns success without a network
        // call.
        if (already == followed) return Result.success(followed)
        // Unfollowing also drops the plain "league:id" key, so isLeagueFollowed turns false right
        // away.
        _favorites.value = if (followed) _favorites.value + lk else _favorites.value - lk - "league:$leagueId"
        return runCatching {
            val resp = favoriteApi.toggleFavorite(
                "Bearer $token",
                FavoriteToggleRequest(
                    favType = "league",
                    favId = leagueId,
                    action = if (followed) "add" else "remove",
                    sport = sportArg,
                ),
            )
            if (!resp.ok) error(resp.error ?: "toggle failed")
            // Sets lk to the server's following flag, which may differ from the requested state.
            _favorites.value = if (resp.following) _favorites.value + lk else _favorites.value - lk
            resp.following
        }.onFailure { e ->
            _favorites.value = if (followed) _favorites.value - lk else _favorites.value + lk
            Log.w(TAG, "setLeagueFollowed($leagueId,$followed) failed", e)
        }
    }

    /**
     * Sets the league subscription's notif types; an empty list unsubscribes.
     * Follows the league first when it isn't followed yet, and unfollows it when the list is empty.
     */
    suspend fun setLeagueNotif(
        leagueId: Int,
        notifTypes: List<String>,
        sport: String = "",
    ): Result<Boolean> {
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        val action = if (notifTypes.isEmpty()) "remove" else "add"
        val sportArg = sport.takeIf { it == "Football" || it == "Cricket" } ?: ""
        return runCatching {
            // With sportArg "" both checks in isLeagueFollowed test the same "league:id" key.
            val before = isLeagueFollowed(leagueId, sportArg)
            // A league is followed before it is subscribed; any failure of this follow call is
            // caught by the inner runCatching and ignored.
            if (!before && notifTypes.isNotEmpty()) {
                runCatching {
                    favoriteApi.toggleFavorite(
                        "Bearer $token",
                        FavoriteToggleRequest(
                            favType = "league",
                            favId = leagueId,
                            action = "add",
                            sport = sportArg,
                        ),
                    )
                }
            }
            // Only this call's failure, or an ok of false below, makes the whole result a failure.
            val resp = favoriteApi.toggleSubscription(
                "Bearer $token",
                SubscriptionToggleRequest(
                    targetType = "league",
                    targetId = leagueId,
                    action = action,
                    notifTypes = notifTypes,
                ),
            )
            if (!resp.ok) error(resp.error ?: "subscription failed")
            // After a successful unsubscribe the league is unfollowed too; any error from that
            // call is ignored.
            if (notifTypes.isEmpty()) {
                runCatching {
                    favoriteApi.toggleFavorite(
                        "Bearer $token",
                        FavoriteToggleRequest(
                            favType = "league",
                            favId = leagueId,
                            action = "remove",
                            sport = sportArg,
                        ),
                    )
                }
            }
            // No optimistic change was made, so refresh() rebuilds the favorites, subscriptions
            // and leagueNotif from the server.
            refresh()
            resp.subscribed
        }.onFailure { Log.w(TAG, "setLeagueNotif($leagueId) failed", it) }
    }

    /**
     * Set per-team subscription notif prefs by the team's external id. Empty list → unsubscribe.
     */
    suspend fun setTeamNotifByExternal(
        extId: Int,
        notifTypes: List<String>,
    ): Result<Boolean> {
        // targetId 0 with extId set tells the server to find the team by its external id.
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        val action = if (notifTypes.isEmpty()) "remove" else "add"
        return runCatching {
            val resp = favoriteApi.toggleSubscription(
                "Bearer $token",
                SubscriptionToggleRequest(
                    targetType = "team",
                    targetId = 0,
                    action = action,
                    notifTypes = notifTypes,
                    extId = extId,
                ),
            )
            if (!resp.ok) error(resp.error ?: "subscription failed")
            // teamNotif and the "subext:" keys change only through this refresh.
            refresh()
            resp.subscribed
        }.onFailure { Log.w(TAG, "setTeamNotifByExternal($extId) failed", it) }
    }

    /** Optimistic-flip toggle. Returns the server's authoritative `following` state. */
    suspend fun toggleFavorite(
        favType: String,
        favId: Int,
        sport: String = "",
    ): Result<Boolean> {
        // Example: ("team", 5, "Football") flips "team:5:Football", and ("team", 5, "") flips
        // "team:5". Other favTypes ignore sport in the key but still send it.
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        val key = if (favType == "team" && sport.isNotBlank()) {
            "team:$favId:$sport"
        } else {
            "$favType:$favId"
        }
        // The action comes from the local set, so a stale cache sends the opposite action from
        // what the server holds.
        val wasFav = _favorites.value.contains(key)
        val action = if (wasFav) "remove" else "add"
        // Optimistic flip.
        _favorites.value = if (wasFav) _favorites.value - key else _favorites.value + key
        // On failure the flip is undone, whether the error came from the network or from an ok of
        // false.
        return runCatching {
            val resp: FavoriteToggleResponse = favoriteApi.toggleFavorite(
                "Bearer $token",
                FavoriteToggleRequest(favType = favType, favId = favId, action = action, sport = sport),
            )
            // error() throws inside runCatching, so a rejected toggle takes the same rollback path
            // as a network failure.
            if (!resp.ok) error(resp.error ?: "toggle failed")
            // Reconcile to authoritative state.
            _favorites.value = if (resp.following) _favorites.value + key else _favorites.value - key
            resp.following
        }.onFailure { e ->
            // Roll back the optimistic flip.
            _favorites.value = if (wasFav) _favorites.value + key else _favorites.value - key
            Log.w(TAG, "toggleFavorite($favType:$favId) failed", e)
        }
    }

    /** Toggle a player as favorite. */
    suspend fun togglePlayerFavorite(
        playerId: Int,
        name: String,
        photo: String,
        sport: String = "Football",
    ): Result<Boolean> {
        // Player keys carry no sport, even though the sport is sent to the server.
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        val key = "player:$playerId"
        val wasFav = _favorites.value.contains(key)
        val action = if (wasFav) "remove" else "add"
        // Optimistic flip; the failure handler below reverses it.
        _favorites.value = if (wasFav) _favorites.value - key else _favorites.value + key
        return runCatching {
            val resp = favoriteApi.togglePlayerFavorite(
                "Bearer $token",
                PlayerFavoriteRequest(
                    playerId = playerId,
                    name = name,
                    photo = photo,
                    sport = sport,
                    action = action,
                ),
            )
            if (!resp.ok) error(resp.error ?: "toggle failed")
            // Sets the key to the server's following flag.
            _favorites.value = if (resp.following) _favorites.value + key else _favorites.value - key
            resp.following
        }.onFailure { e ->
            _favorites.value = if (wasFav) _favorites.value + key else _favorites.value - key
            Log.w(TAG, "togglePlayerFavorite($playerId) failed", e)
        }
    }

    /** Toggles a subscription, optionally with per-category notif prefs. */
    suspend fun toggleSubscription(
        targetType: String,
        targetId: Int,
        notifTypes: List<String>? = null,
    ): Result<Boolean> {
        // Works on the subscriptions set, using the same flip, reconcile and rollback steps as
        // toggleFavorite.
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        val key = "$targetType:$targetId"
        val wasSub = _subscriptions.value.contains(key)
        val action = if (wasSub) "remove" else "add"
        // Changes only the plain key; teamNotif and leagueNotif are not touched here.
        _subscriptions.value = if (wasSub) _subscriptions.value - key else _subscriptions.value + key
        return runCatching {
            val resp = favoriteApi.toggleSubscription(
                "Bearer $token",
                SubscriptionToggleRequest(
                    targetType = targetType,
                    targetId = targetId,
                    action = action,
                    notifTypes = notifTypes,
                ),
            )
            if (!resp.ok) error(resp.error ?: "toggle failed")
            // Sets the key to the server's subscribed flag.
            _subscriptions.value = if (resp.subscribed) _subscriptions.value + key else _subscriptions.value - key
            resp.subscribed
        }.onFailure { e ->
            _subscriptions.value = if (wasSub) _subscriptions.value + key else _subscriptions.value - key
            Log.w(TAG, "toggleSubscription($targetType:$targetId) failed", e)
        }
    }

    /** Per-team follow star. Keys are `team:$localId:$sport` or `teamext:$extId`.
     *  Returns the toggled state; the team subscription is then synced in the background. */
    suspend fun toggleTeamByExternal(
        extId: Int,
        sport: String = "Football",
        localId: Int = 0,
    ): Result<Boolean> {
        val token = requireToken() ?: return Result.failure(IllegalStateException("sign-in required"))
        // Example: extId 345, localId 12, "Cricket" uses "team:12:Cricket"; with localId 0 or
        // sport "Tennis" it uses "teamext:345".
        val local = localId > 0 && (sport == "Football" || sport == "Cricket")
        val key = if (local) "team:$localId:$sport" else "teamext:$extId"
        val wasTeamFollowed = _favorites.value.contains(key)
        val action = if (wasTeamFollowed) "remove" else "add"
        _favorites.value = if (wasTeamFollowed) _favorites.value - key else _favorites.value + key
        return runCatching {
            val sportArg = sport.takeIf { it == "Football" || it == "Cricket" } ?: ""
            // favId 0 with extId set means the server matches the team by its external id.
            val resp = favoriteApi.toggleFavorite(
                "Bearer $token",
                FavoriteToggleRequest(
                    favType = "team",
                    favId = 0,
                    action = action,
                    extId = extId,
                    sport = sportArg,
                ),
            )
            if (!resp.ok) error(resp.error ?: "toggle failed")
            // Sets the key to the server's following flag before the background sync starts.
            _favorites.value = if (resp.following) _favorites.value + key else _favorites.value - key
            // Subscription sync runs in the background; a newer toggle of the same key cancels it.
            bgSyncJobs[key]?.cancel()
            // Launched on the repository scope, so this method returns without waiting. A failure
            // of the subscription call is ignored, and refresh() still runs afterwards.
            bgSyncJobs[key] = scope.launch {
                runCatching {
                    favoriteApi.toggleSubscription(
                        "Bearer $token",
                        SubscriptionToggleRequest(
                            targetType = "team",
                            targetId = 0,
                            action = if (resp.following) "add" else "remove",
                            notifTypes = if (resp.following) defaultTeamNotifTypes(sport) else emptyList(),
                            extId = extId,
                        ),
                    )
                }
                // This refresh replaces the whole favorites set, including the key set a moment
                // ago, with the server's view.
                refresh()
            }
            // The return value is the follow state only; the subscription result is never reported
            // to the caller.
            resp.following
        }.onFailure { e ->
            // Roll back the optimistic flip.
            _favorites.value = if (wasTeamFollowed) _favorites.value + key else _favorites.value - key
            Log.w(TAG, "toggleTeamByExternal($extId) failed", e)
        }
    }

    /** ID token, signing in first when none is available. */
    private suspend fun requireToken(): String? =
        authManager.idToken()
            ?: authRepository.signInWithGoogle().let { authManager.idToken() }

    /**
     * A concurrent map because callers on different threads can read or replace jobs for the same
     * key.
     */
    private val bgSyncJobs = ConcurrentHashMap<String, Job>()

    companion object {
        // Log tag shared by the sync and toggle messages.
        private const val TAG = "FavoriteRepository"
    }
}
