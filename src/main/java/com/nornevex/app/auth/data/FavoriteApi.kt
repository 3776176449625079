/*
 * Declares Retrofit suspend calls for following, favorite, subscription, reorder and sync routes,
 * plus two public search calls that send no header. Each call decodes its reply into the named
 * response type. Callers pass the full header value as bearer, because Retrofit sends that string
 * unchanged.
 */
package com.nornevex.app.auth.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Favorites / sync endpoints. Authenticated routes take the token in the
 * `Authorization` header.
 */
interface FavoriteApi {

    /**
     * A GET with no query or body, so the header is the only input sent.
     */
    @GET("api/user_following.php")
    suspend fun userFollowing(@Header("Authorization") bearer: String): UserFollowingResponse

    @POST("api/favorite_toggle.php")
    suspend fun toggleFavorite(
        @Header("Authorization") bearer: String,
        @Body body: FavoriteToggleRequest,
    ): FavoriteToggleResponse

    /**
     * Player favorites use their own route and request type but share FavoriteToggleResponse with
     * team favorites.
     */
    @POST("api/player_favorite_toggle.php")
    suspend fun togglePlayerFavorite(
        @Header("Authorization") bearer: String,
        @Body body: PlayerFavoriteRequest,
    ): FavoriteToggleResponse

    @POST("api/subscription_toggle.php")
    suspend fun toggleSubscription(
        @Header("Authorization") bearer: String,
        @Body body: SubscriptionToggleRequest,
    ): SubscriptionToggleResponse

    /**
     * On a non-2xx status these suspend calls throw HttpException instead of returning a response
     * object.
     */
    @POST("api/reorder_following.php")
    suspend fun reorderFollowing(
        @Header("Authorization") bearer: String,
        @Body body: ReorderRequest,
    ): ReorderResponse

    @POST("api/user_sync.php")
    suspend fun userSync(@Header("Authorization") bearer: String): UserSyncResponse

    /** Public team search; returns up to [limit] matches. */
    @GET("api/search_teams.php")
    suspend fun searchTeams(
        @Query("q") query: String,
        @Query("limit") limit: Int = 30,
    ): SearchTeamsResponse

    /** Public player search. */
    @GET("api/search_players.php")
    suspend fun searchPlayers(@Query("q") query: String): SearchPlayersResponse
}
