package com.nornevex.app.data.ads

/**
 * Per-launch flag recording whether the full-screen gate has already been
 * shown, so that only one gate screen shows it per launch.
 */
object GateSession {
    @Volatile
    var fullScreenGateShown: Boolean = false
}
