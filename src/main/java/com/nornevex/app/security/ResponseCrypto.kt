package com.nornevex.app.security

import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Client-side ECDH (secp256r1) + ECDSA (SHA256withECDSA) primitives.
 *
 * Usage:
 *   1. Call [currentPubBase64] to attach as `X-ECDH-Client-Pub`.
 *   2. When the response carries the `X-ECDH-*` headers, check the body with
 *      [verifySignature] and decrypt it with [decryptGcm], passing the UTF-8
 *      bytes of the session ID string as the salt.
 */
object ResponseCrypto {

    /** Fallback for [verifySignature] when no key is passed; blank means verification is skipped. */
    private const val DEFAULT_SIGNING_PUBKEY: String = ""

    private var cachedKeypair: KeyPair? = null

    /** Returns the cached keypair, generating a fresh one if none exists. Ephemeral only; never persisted. */
    @Synchronized
    fun currentKeypairOrFresh(): KeyPair = cachedKeypair ?: freshEphemeralKeypair()

    @Synchronized
    fun freshEphemeralKeypair(): KeyPair {
        val kpg = KeyPairGenerator.getInstance("EC")
        kpg.initialize(ECGenParameterSpec("secp256r1"))
        val kp = kpg.generateKeyPair()
        cachedKeypair = kp
        return kp
    }

    /** Base64 of X.509 SubjectPublicKeyInfo, suitable for `X-ECDH-Client-Pub`. */
    fun currentPubBase64(): String =
        Base64.encodeToString(currentKeypairOrFresh().public.encoded, Base64.NO_WRAP)

    /**
     * Derive the 32-byte AES-GCM key:
     *
     *   shared = ECDH(clientPriv, serverPub)
     *   key    = HKDF-SHA256(ikm=shared, salt=sessionSalt, info="nornevex-ecdh-v1", L=32)
     *
     * HKDF is implemented by hand as Expand(Extract(salt, ikm), info, 32)
     * via HMAC-SHA256.
     */
    private fun deriveKey(serverPubBase64: String, sessionSalt: ByteArray): ByteArray? {
        val priv = currentKeypairOrFresh().private
        val pubBytes = try { Base64.decode(serverPubBase64, Base64.NO_WRAP) } catch (_: Throwable) { return null }
        val kf = KeyFactory.getInstance("EC")
        val pub = try {
            kf.generatePublic(X509EncodedKeySpec(pubBytes)) as ECPublicKey
        } catch (_: Throwable) { return null }

        val ka = KeyAgreement.getInstance("ECDH")
        ka.init(priv)
        ka.doPhase(pub, true)
        val shared = ka.generateSecret()

        // HKDF-Extract: PRK = HMAC-SHA256(salt, IKM)
        // An empty salt is replaced by 32 zero bytes, as RFC 5869 specifies.
        val extractMac = Mac.getInstance("HmacSHA256")
        extractMac.init(SecretKeySpec(if (sessionSalt.isEmpty()) ByteArray(32) else sessionSalt, "HmacSHA256"))
        val prk = extractMac.doFinal(shared)

        // HKDF-Expand: only 32 bytes are needed, so a single block suffices.
        //   T(1) = HMAC-SHA256(PRK, info ∥ 0x01)  →  32 bytes
        val expandMac = Mac.getInstance("HmacSHA256")
        expandMac.init(SecretKeySpec(prk, "HmacSHA256"))
        expandMac.update("nornevex-ecdh-v1".toByteArray())
        expandMac.update(1.toByte())
        return expandMac.doFinal()
    }

    fun decryptGcm(
        serverPubBase64: String,
        sessionSalt: ByteArray,
        nonceB64: String,
        ciphertextB64: String,
    ): String? = try {
        val key = deriveKey(serverPubBase64, sessionSalt) ?: return null
        val iv = Base64.decode(nonceB64, Base64.NO_WRAP)
        val ct = Base64.decode(ciphertextB64, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(128, iv),
        )
        String(cipher.doFinal(ct), Charsets.UTF_8)
    } catch (_: Throwable) {
        null
    }

    /**
     * Verify [sigB64] as SHA256withECDSA over [ciphertextB64]'s raw bytes.
     * [signingPubKeyOverride] is the X.509 SPKI key in base64.
     *
     * If [signingPubKeyOverride] is null or blank, falls back to [DEFAULT_SIGNING_PUBKEY].
     * If the fallback is also blank, returns `true` (verification skipped).
     */
    fun verifySignature(
        ciphertextB64: String,
        sigB64: String,
        signingPubKeyOverride: String? = null,
    ): Boolean {
        val pubBase64 = signingPubKeyOverride?.takeIf { it.isNotBlank() } ?: DEFAULT_SIGNING_PUBKEY
        if (pubBase64.isBlank()) return true // no signing key configured — skip verify
        try {
            val pubBytes = Base64.decode(pubBase64, Base64.NO_WRAP)
            val pub = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(pubBytes))
            val sig = Signature.getInstance("SHA256withECDSA")
            sig.initVerify(pub)
            sig.update(Base64.decode(ciphertextB64, Base64.NO_WRAP))
            return sig.verify(Base64.decode(sigB64, Base64.NO_WRAP))
        } catch (_: Throwable) {
            return false
        }
    }
}
