package com.nornevex.app.security

import android.content.Context

/**
 * Integrity token provider; currently never produces a token.
 */
object IntegrityTokenManager {
    /**
     * This always returns null, so callers must proceed without a token.
     */
    fun getToken(context: Context): String? {
        return null
    }
}
