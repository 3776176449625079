package com.nornevex.app.following

/** Team whose profile is to be opened: ids, name, logo and sport. */
internal data class ProfileTarget(val teamId: Int, val extId: Int, val name: String, val logo: String, val sport: String)
