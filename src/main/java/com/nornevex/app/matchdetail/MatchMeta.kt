/*
 * Carries a match's id, sport, team names, logos and ids, tournament and time window into a detail
 * screen, rebuilt from Intent extras by fromIntent. Missing string extras become empty strings and
 * missing numbers become zero, except contentType, which falls back to "match". The derived flags
 * classify sport and content type case-insensitively from these fields.
 */
package com.nornevex.app.matchdetail

import android.content.Intent

/**
 * Match metadata passed to the detail screen through Intent extras.
 */
data class MatchMeta(
    val matchId:         Int,
    val sport:           String,
    val teamAExtId:      Int,
    val teamBExtId:      Int,
    val teamAName:       String,
    val teamBName:       String,
    val teamALogo:       String,
    val teamBLogo:       String,
    val tournamentName:  String,
    val startTimeMs:     Long,
    val endTimeMs:       Long,
    val contentType:     String = "match",   // "match" | "event"
    val eventName:       String = "",
    val externalFixtureId: Long = 0L,
) {
    companion object {
        /**
         * Returns null for a null intent or when no usable match id is found; every other field
         * falls back to a default when its extra is absent.
         */
        fun fromIntent(intent: Intent?): MatchMeta? {
            if (intent == null) return null
            // match_id may arrive as an Int extra or as a String extra
            val matchId = intent.getIntExtra("match_id", 0).takeIf { it != 0 }
                ?: intent.getStringExtra("match_id")?.toIntOrNull()
                ?: 0
            // An Int extra of 0 counts as absent, so a String extra "42" still yields 42; a
            // non-numeric string or a missing key leaves 0 and rejects the intent.
            if (matchId == 0) return null
            return MatchMeta(
                matchId          = matchId,
                sport            = intent.getStringExtra("sport") ?: "",
                teamAExtId       = intent.getIntExtra("team_a_ext_id",      0),
                teamBExtId       = intent.getIntExtra("team_b_ext_id",      0),
                teamAName        = intent.getStringExtra("team_a_name")    ?: "",
                teamBName        = intent.getStringExtra("team_b_name")    ?: "",
                teamALogo        = intent.getStringExtra("team_a_logo")    ?: "",
                teamBLogo        = intent.getStringExtra("team_b_logo")    ?: "",
                tournamentName   = intent.getStringExtra("tournament_name") ?: "",
                startTimeMs      = intent.getLongExtra("start_time_ms",      0L),
                endTimeMs        = intent.getLongExtra("end_time_ms",        0L),
                contentType      = intent.getStringExtra("content_type")    ?: "match",
                eventName        = intent.getStringExtra("event_name")      ?: "",
                externalFixtureId = intent.getLongExtra("external_fixture_id", 0L),
            )
        }
    }

    val isFootball: Boolean get() = sport.equals("football", ignoreCase = true) || sport.equals("soccer", ignoreCase = true)
    /**
     * Also true from tournament name substrings alone, so sport "" with tournament "Big Bash T20"
     * counts as cricket.
     */
    val isCricket: Boolean get() = sport.equals("cricket", ignoreCase = true) ||
        tournamentName.lowercase().let { t ->
            t.contains("cricket") || t.contains("icc") || t.contains("ipl") ||
            t.contains("bpl") || t.contains("t20") || t.contains("odi") || t.contains("test")
        }
    val isEvent: Boolean get() = contentType.equals("event", ignoreCase = true)
    /**
     * Either team id above zero is enough; since missing extras give 0, an intent without them
     * yields false.
     */
    val hasFootballMapping: Boolean get() = teamAExtId > 0 || teamBExtId > 0
}
