package com.nornevex.app.leagues

import com.nornevex.app.network.ApiConfig
import com.nornevex.app.security.Obfuscated

/** Fixtures and season lists come from the CDN; season tables and knockouts from the API origin. */
object ExtrasUrls {
    /**
     * Getters, so each URL is rebuilt from current values on every call.
     */
    private val CDN get() = "https://cdn.jsdelivr.net/gh/${Obfuscated.activeDataRepo}@main"
    /**
     * trimEnd keeps a trailing slash in the base URL from doubling before /api.
     */
    private val origin get() = ApiConfig.baseUrl().trimEnd('/')

    fun fixtures(tid: Int) = "$CDN/fixtures_$tid.json"

    fun seasons(tid: Int) = "$CDN/seasons_$tid.json"
    fun seasonTable(tid: Int, year: Int) = "$origin/api/season_table.php?tid=$tid&season=$year"
    fun seasonKnockout(tid: Int, year: Int) = "$origin/api/season_knockout.php?tid=$tid&season=$year"
}
