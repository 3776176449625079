package com.nornevex.app.leagues

/** The sport a league belongs to; used as the `<sport>` part of a league key. */
enum class LeagueSport { FOOTBALL, CRICKET }
