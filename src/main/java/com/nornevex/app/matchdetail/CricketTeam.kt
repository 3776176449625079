package com.nornevex.app.matchdetail

import kotlinx.serialization.Serializable

// ── Cricket ─────────────────────────────────────────────────────────────

@Serializable
data class CricketTeam(
    val name: String = "",
    val shortname: String = "",
    val logo: String = "",
)
