package com.nornevex.app.following

/** Typed-search mode. */
enum class SearchMode { TEAMS, PLAYERS }
