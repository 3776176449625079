package com.nornevex.app.matchdetail

/** Team whose profile is to be shown. */
internal data class TeamProfileTarget(val extId: Int, val name: String, val logo: String)
