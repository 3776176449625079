package com.nornevex.app.following

/** Player whose profile is to be opened: id, name, photo and sport. */
internal data class PlayerProfileTarget(
    val playerId: Int,
    val name: String,
    val photo: String,
    val sport: String,
)
