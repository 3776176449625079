package com.nornevex.app.following

/** "$prefix$seconds$suffix": the first label of a seconds countdown, before its first tick. */
fun formatCountdown(seconds: Int, prefix: String, suffix: String): String = "$prefix$seconds$suffix"
