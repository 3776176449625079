package com.nornevex.app.security

import android.util.Base64
import com.nornevex.app.data.remote.ConfigRepository
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts AES-CBC-encrypted stream URLs.
 *
 * Several candidate secrets are tried in sequence. If ALL candidates fail, a
 * double-Base64 (reversed) decoding is attempted, and if that fails too
 * [decrypt] returns the original input string.
 *
 * Candidate order:
 *   1. [NativeKey] + encDynamicParts from remote config.
 *   2. [KeyProvider.getFinalKey].
 *   3. Static L2 — compile-time constant.
 */
object StreamDecryptor {

    // Static last-resort key (Base64-encoded).
    private const val STATIC_L2_B64 = "QElfTDB2RV8k"

    private fun candidateSecrets(): List<String> {
        val out = mutableListOf<String>()
        // If NativeKey.safe throws, base is empty and no dynamic-part candidates are added.
        val base = runCatching { NativeKey.getSafe() }.getOrDefault("")

        // A config failure only skips these candidates; the later keys are still tried.
        runCatching {
            ConfigRepository.config.enc_dynamic_parts.forEach { part ->
                if (part.isNotEmpty() && base.isNotEmpty()) out += "$base$part"
            }
        }

        out += KeyProvider.getFinalKey()
        out += runCatching { String(Base64.decode(STATIC_L2_B64, Base64.DEFAULT)) }
            .getOrDefault("")
        return out
    }

    private fun tryAes(input: String): String? {
        // A Base64 '+' turns into a space after form-style URL decoding; this restores it.
        val normalized: String = input.trim().replace(' ', '+')
        val raw = runCatching { Base64.decode(normalized, Base64.DEFAULT) }
            .getOrNull() ?: return null
        // Needs the 16-byte IV plus at least one ciphertext byte.
        if (raw.size <= 16) return null

        candidateSecrets().forEach { secret ->
            if (secret.isEmpty()) return@forEach
            val result = tryWithSecret(secret, raw)
            if (result != null) return result
        }
        return null
    }

    /** Key = SHA-256(secret); first 16 bytes of [raw] are the IV. */
    private fun tryWithSecret(secret: String, raw: ByteArray): String? {
        return runCatching {
            // SHA-256 yields 32 bytes, so this is AES-256 whatever the secret length.
            val keyBytes = MessageDigest.getInstance("SHA-256")
                .digest(secret.toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(keyBytes, "AES"),
                IvParameterSpec(raw.copyOfRange(0, 16))
            )
            val plain = cipher.doFinal(raw.copyOfRange(16, raw.size))
            // A wrong key can still pass the padding check; requiring an "http" prefix rejects
            // that output so the next candidate is tried.
            String(plain, Charsets.UTF_8).takeIf { it.startsWith("http", ignoreCase = true) }
        }.getOrNull()
    }

    /** Returns the decrypted stream URL, or the input unchanged if it already
     *  starts with "http" or every decoding attempt fails. */
    fun decrypt(input: String): String {
        if (input.startsWith("http", ignoreCase = true)) return input
        tryAes(input)?.let { return it }
        // Base64-decode, reverse the text, Base64-decode again; any failure returns the input
        // unchanged.
        return runCatching {
            val first = String(Base64.decode(input, Base64.DEFAULT), Charsets.UTF_8)
            String(
                Base64.decode(first.reversed(), Base64.DEFAULT),
                Charsets.UTF_8
            )
        }.getOrElse { input }
    }
}
