package com.nornevex.app.security

import android.util.Base64
import com.nornevex.app.data.remote.ConfigRepository
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts AES-encrypted feed payloads.
 * Format: base64( IV[16] + AES-CBC-PKCS7(JSON) ).
 *
 * Keys are tried in order:
 *   1. per-deploy dynamic parts (from AppConfig) — SHA-256 of `feedNativePartSafe + part`
 *   2. primary — SHA-256 of `feedKeySafe`
 *   3. legacy fallback — SHA-256 of `feedKeyLegacySafe`
 *
 * We return the first attempt that yields JSON-looking plaintext.
 */
object FeedDecryptor {

    /** SHA-256(feedKeySafe), or null when the native key is too short. */
    private val primaryKeyBytes: ByteArray? by lazy {
        // A key string under 8 characters counts as absent, so this attempt is skipped. Otherwise
        // the SHA-256 digest is always 32 bytes, which makes this an AES-256 key.
        if (NativeKey.getFeedKeySafe().length < 8) null
        else MessageDigest.getInstance("SHA-256")
            .digest(NativeKey.getFeedKeySafe().toByteArray(Charsets.UTF_8))
    }

    /** SHA-256(feedKeyLegacySafe), or null when the native key is too short. */
    private val legacyKeyBytes: ByteArray? by lazy {
        if (NativeKey.getFeedKeyLegacySafe().length < 8) null
        else MessageDigest.getInstance("SHA-256")
            .digest(NativeKey.getFeedKeyLegacySafe().toByteArray(Charsets.UTF_8))
    }

    /**
     * AES-256 keys derived from the current per-deploy part(s) in remote config.
     */
    private fun envelopeKeys(): List<ByteArray> {
        // Resolve each source defensively: the native lookup may throw and
        // config may be unset.
        val base: String = try { NativeKey.getFeedNativePartSafe() } catch (_: Throwable) { "" }
        // A base under 4 characters turns off every dynamic key, so only the static keys are
        // tried.
        if (base.length < 4) return emptyList()

        val cfg = try { ConfigRepository.config } catch (_: Throwable) { null } ?: return emptyList()

        // The list field wins. The comma string is read only when the list is empty, e.g. "a,
        // b,,c" gives [a, b, c].
        val parts = cfg.enc_feed_dynamic_parts.ifEmpty {
            cfg.enc_feed_dynamic_part.split(',')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        }
        if (parts.isEmpty()) return emptyList()

        val digest = MessageDigest.getInstance("SHA-256")
        // One MessageDigest serves every part because digest() resets it after each call.
        return parts.mapNotNull { part ->
            if (part.isEmpty()) null
            else digest.digest((base + part).toByteArray(Charsets.UTF_8))
        }
    }

    /** Try one key; returns plaintext if AES-CBC+PKCS7 unwraps to JSON-looking bytes. */
    private fun tryDecrypt(
        key: ByteArray,
        iv: ByteArray,
        ct: ByteArray,
    ): String? = try {
        // On AES, the JCE name PKCS5Padding means the 16-byte-block padding the payload format
        // calls PKCS7.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKey = SecretKeySpec(key, "AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        val plain = cipher.doFinal(ct)
        val text = String(plain, Charsets.UTF_8)
        val t = text.trimStart()
        // A wrong key usually fails padding and lands in the catch. If the padding happens to
        // pass, this prefix check rejects the output and the next key is tried. The untrimmed text
        // is returned.
        if (t.startsWith("{") || t.startsWith("[")) text else null
    } catch (_: Throwable) {
        null
    }

    /** Returns plaintext JSON or `null` if every attempt fails. */
    fun decryptOrNull(input: String): String? {
        val trimmed = input.trim()
        // Input that already starts with { or [ is treated as not being an envelope and gets null
        // without any decryption.
        if (trimmed.isEmpty() || trimmed[0] == '{' || trimmed[0] == '[') return null
        val bytes = try {
            // A '+' in base64 can arrive as a space after form decoding, so spaces are turned back
            // into '+'.
            Base64.decode(trimmed.replace(' ', '+'), Base64.DEFAULT)
        } catch (_: Throwable) {
            return null
        }
        // The input must hold the 16-byte IV plus at least one ciphertext byte.
        if (bytes.size <= 16) return null

        val iv = bytes.copyOfRange(0, 16)
        val ct = bytes.copyOfRange(16, bytes.size)

        // 1) dynamic parts from config
        for (key in envelopeKeys()) {
            tryDecrypt(key, iv, ct)?.let { return it }
        }
        // 2) static primary (feedKeySafe)
        primaryKeyBytes?.let { k ->
            tryDecrypt(k, iv, ct)?.let { return it }
        }
        // 3) legacy key (feedKeyLegacySafe)
        legacyKeyBytes?.let { k ->
            tryDecrypt(k, iv, ct)?.let { return it }
        }
        return null
    }
}
