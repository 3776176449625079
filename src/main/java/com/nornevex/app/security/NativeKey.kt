package com.nornevex.app.security

import android.content.Context

object NativeKey {

    private const val FALLBACK = ""

    private var isLoaded = false

    /**
     * If loading fails, isLoaded stays false. Every wrapper then returns its fallback instead of
     * calling a native method.
     */
    init {
        try {
            System.loadLibrary("native-lib")
            isLoaded = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Native key part */
    external fun getNativePart(): String

    /** Safe wrapper for getNativePart */
    fun getSafe(): String {
        if (!isLoaded) return ""
        return try {
            getNativePart()
        } catch (_: Throwable) {
            ""
        }
    }

    /** Native feed key */
    external fun getFeedKey(): String

    /** Safe wrapper for getFeedKey */
    fun getFeedKeySafe(): String {
        if (!isLoaded) return ""
        return try {
            getFeedKey()
        } catch (_: Throwable) {
            ""
        }
    }

    /** Native config key */
    external fun getConfigKey(): String

    fun getConfigKeySafe(): String {
        // Unlike the other wrappers, this falls back to "config_url" rather than "".
        if (!isLoaded) return "config_url"
        return try {
            getConfigKey()
        } catch (_: Throwable) {
            "config_url"
        }
    }

    /**
     * The body is empty. Calling it still initialises this object, which runs the library load
     * above.
     */
    fun preload() {
    }

    /** Legacy native feed key */
    external fun getFeedKeyLegacy(): String

    /** Safe wrapper for getFeedKeyLegacy */
    fun getFeedKeyLegacySafe(): String {
        if (!isLoaded) return ""
        return try {
            getFeedKeyLegacy()
        } catch (_: Throwable) {
            ""
        }
    }

    /** Native feed key part */
    external fun getFeedNativePart(): String

    /** Safe wrapper for getFeedNativePart */
    fun getFeedNativePartSafe(): String {
        if (!isLoaded) return ""
        return try {
            getFeedNativePart()
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Verifies the package name and the lowercase hex SHA-256 of the signing certificate in native code.
     */
    external fun verifyIntegrity(pkg: String, sigHex: String): Int

    /**
     * Safe wrapper: computes SHA-256 of the current APK signing cert and delegates to native code.
     * Returns -1 if the library is not loaded, no signature is found or an error occurs.
     */
    fun verifyIntegritySafe(context: android.content.Context): Int {
        if (!isLoaded) return -1
        return try {
            val pkgName = context.packageName
            // Only the first signing certificate is hashed.
            val sig = context.packageManager
                .getPackageInfo(pkgName, android.content.pm.PackageManager.GET_SIGNATURES)
                .signatures?.firstOrNull() ?: return -1
            val digest = java.security.MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())
            // "%02x" writes negative bytes as unsigned, so -1 becomes "ff". A SHA-256 digest gives
            // 64 lowercase hex characters, the form verifyIntegrity expects.
            val sha256 = digest.joinToString("") { "%02x".format(it) }
            verifyIntegrity(pkgName, sha256)
        } catch (_: Throwable) { -1 }
    }
}
