package com.nornevex.app.security

import android.os.Debug

/** Tells whether a debugger is attached to, or awaited by, this process. */
object AntiDebug {
    fun isDebugging(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}
