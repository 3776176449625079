package com.nornevex.app.auth

/**
 * Gates an action on sign-in state: when not signed in, the action is
 * stored as pending and the sign-in sheet is shown.
 */
class AuthGate(
    private val isSignedIn: () -> Boolean,
    private val showSheet: () -> Unit,
    private val pendingActionState: () -> (() -> Unit)?,
    private val setPending: ((() -> Unit)?) -> Unit,
) {
    /** Run [action] now if signed in, else queue it + show the sheet. */
    fun runIfSignedIn(action: () -> Unit) {
        // Sign-in state is checked on every call, not cached.
        if (isSignedIn()) {
            action()
        } else {
            // Replaces any earlier pending action; only one is kept.
            setPending(action)
            showSheet()
        }
    }

}
