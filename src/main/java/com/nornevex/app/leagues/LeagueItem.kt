package com.nornevex.app.leagues

/**
 * A sport-agnostic league row.
 * [key] uses the `"<sport>:<id>"` format.
 */
data class LeagueItem(
    val sport: LeagueSport,
    val id: Int,
    val name: String,
    val logo: String,
    val country: String,
    val season: String,
) {
    /**
     * Computed on every read, not stored, and not a constructor property, so equals, hashCode and
     * copy ignore it. For example, CRICKET with id 5 gives "cricket:5".
     */
    val key: String get() = followKey(sport, id)
}

/** `"<sport>:<id>"` — e.g. `football:72`. */
fun followKey(sport: LeagueSport, id: Int): String = "${sport.name.lowercase()}:$id"

/** Adapts a football standings entry into a [LeagueItem]. */
fun LeagueStandings.toItem(): LeagueItem = LeagueItem(
    sport = LeagueSport.FOOTBALL,
    id = tournamentId,
    name = tournamentName.ifBlank { leagueName }.trim(),
    logo = leagueLogo,
    country = country.trim(),
    season = if (season > 0) "$season/${(season + 1).toString().takeLast(2)}" else "",
)

/** Adapts a cricket standings entry into a [LeagueItem]. */
fun CricketLeagueStandings.toItem(): LeagueItem = LeagueItem(
    sport = LeagueSport.CRICKET,
    id = leagueId,
    name = leagueName.trim(),
    logo = leagueLogo,
    country = "",
    season = season,
)
