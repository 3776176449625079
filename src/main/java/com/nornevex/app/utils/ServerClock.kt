package com.nornevex.app.utils

/**
 * The server's clock as seen from this device: the offset between the last server Date header
 * and the local clock, applied to the local time. Until a sync it is the local time.
 */
object ServerClock {

    @Volatile private var offsetMs = 0L

    fun sync(serverTimeMs: Long) {
        offsetMs = serverTimeMs - System.currentTimeMillis()
    }

    fun now(): Long = System.currentTimeMillis() + offsetMs
}
