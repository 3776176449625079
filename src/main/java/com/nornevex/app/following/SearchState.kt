package com.nornevex.app.following

import com.nornevex.app.auth.data.SearchPlayer
import com.nornevex.app.auth.data.SearchTeam

/** Typed-search state. */
data class SearchState(
    val query: String = "",
    val mode: SearchMode = SearchMode.TEAMS,
    val teams: List<SearchTeam> = emptyList(),
    val players: List<SearchPlayer> = emptyList(),
    val loading: Boolean = false,
)
