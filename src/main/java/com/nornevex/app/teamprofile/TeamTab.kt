package com.nornevex.app.teamprofile

/**
 * Private to this file, so no code outside TeamTab.kt can use these tabs.
 */
private enum class TeamTab { OVERVIEW, MATCHES, TROPHIES, SQUAD }
