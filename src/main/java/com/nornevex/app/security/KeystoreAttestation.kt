/*
 * Creates an EC P-256 signing key in the Android keystore, attested against a challenge that must
 * already sit in shared preferences, then stores the certificate chain and registers it with a
 * server. All state lives in one preferences file: the challenge, the attested and registered
 * flags, the chain, the device id and an optional base URL. signRequest, getCertChainB64 and
 * isAvailable only give results after ensureKeypair has completed the key generation at least
 * once.
 */
package com.nornevex.app.security

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec

object KeystoreAttestation {

    private const val KEY_ALIAS        = "nornevex_device_v1"
    private const val PREFS            = "nornevex_config"
    private const val PREF_ATTESTED    = "attest_key_gen"
    private const val PREF_CHAIN_B64   = "attest_chain_b64"

    // ── Generate EC P-256 attested keypair ─────────────────────────────────────
    fun ensureKeypair(context: Context) {
        // Setting an attestation challenge on a keystore key needs API 24, so older devices never
        // get a key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Registration is only attempted right after the key is generated. The method returns
        // here only once the key is generated and registration has succeeded.
        if (prefs.getBoolean(PREF_ATTESTED, false) &&
            prefs.getBoolean("attest_registered", false)) return   // already done

        // Attestation challenge stored in prefs as Base64
        val challengeB64 = prefs.getString("attest_challenge", null) ?: return
        // A challenge that is not valid Base64 ends the call with no key generated, as does one
        // shorter than 8 bytes.
        val challenge = try {
            Base64.decode(challengeB64, Base64.NO_WRAP)
        } catch (_: Throwable) { return }
        if (challenge.size < 8) return

        // Flags are written only after the key and chain exist, so any exception here leaves them
        // unset and the next call tries again.
        runCatching {
            val kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore"
            )

            val specBuilder = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(challenge)

            // Prefer StrongBox when available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // This only guards the builder call; a device without StrongBox fails later, at
                // key generation.
                runCatching {
                    specBuilder.setIsStrongBoxBacked(true)
                }
            }

            try {
                kpg.initialize(specBuilder.build())
                kpg.generateKeyPair()
            } catch (e: Exception) {
                // Before API 28 there is no StrongBox to turn off, so the error is rethrown; from
                // 28 on, one retry runs with StrongBox disabled.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) throw e
                specBuilder.setIsStrongBoxBacked(false)
                kpg.initialize(specBuilder.build())
                kpg.generateKeyPair()
            }

            // Retrieve the attestation certificate chain
            val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
            // A null chain means no key under this alias, and then neither the chain nor the
            // attested flag is saved.
            val chain = ks.getCertificateChain(KEY_ALIAS)

            if (chain != null) {
                // Base64 never produces "|", so splitting on it gives back each DER certificate in
                // chain order.
                val chainB64 = chain.joinToString("|") {
                    Base64.encodeToString(it.encoded, Base64.NO_WRAP)
                }
                // apply writes in the background, but the same preferences object sees the new
                // values at once.
                prefs.edit()
                    .putString(PREF_CHAIN_B64, chainB64)
                    .putBoolean(PREF_ATTESTED, true)
                    .apply()
                // Registration is tried only right after generation; if it fails, the early return
                // is skipped next time and the key is generated again under the same alias.
                if (!prefs.getBoolean("attest_registered", false)) {
                    // The device id is created once and reused by every later registration.
                    var deviceId = prefs.getString("device_id", null)
                    if (deviceId == null) {
                        deviceId = java.util.UUID.randomUUID().toString()
                        prefs.edit().putString("device_id", deviceId).apply()
                    }
                    // If the package info cannot be read, the version is sent as "0".
                    val appVer = runCatching {
                        context.packageManager
                            .getPackageInfo(context.packageName, 0)
                            .versionCode.toString()
                    }.getOrElse { "0" }

                    val ok = postRegistration(context, deviceId, chainB64, "nornevex", appVer)
                    if (ok) prefs.edit().putBoolean("attest_registered", true).apply()
                }
            }
        }
        // Failures are silently ignored; the device is simply not attested
    }

    // ── Post attestation registration to /api/attest_register.php ───────────
    private fun postRegistration(
        context: Context,
        deviceId: String,
        chainB64: String,
        appKey: String,
        appVer: String
    ): Boolean {
        val prefs = context.getSharedPreferences(
            PREFS,
            android.content.Context.MODE_PRIVATE
        )
        // A blank or missing stored URL falls back to the default base URL.
        val base = prefs.getString("api_base_url", null)
            ?.takeIf { it.isNotBlank() }
            ?: com.nornevex.app.security.SecureHosts.defaultBaseUrl
        val url = java.net.URL("${base.trimEnd('/')}/api/attest_register.php")
        return runCatching {
            val conn = url.openConnection() as java.net.HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            conn.setRequestProperty("Content-Type", "application/json")
            val body = """{"device_id":"$deviceId","cert_chain_b64":"$chainB64","app_key":"$appKey","app_ver":"$appVer"}"""
            conn.outputStream.use { it.write(body.toByteArray()) }
            val code = conn.responseCode
            // Any 2xx status is success; a connection or write exception yields false.
            code in 200..299
        }.getOrDefault(false)
    }

    // ── Return the full certificate chain as pipe-delimited Base64 DER blobs ─
    fun getCertChainB64(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(PREF_CHAIN_B64, null)

    // ── Sign a message with the attested private key (SHA256withECDSA) ────────
    fun signRequest(payload: String): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return null
        return runCatching {
            val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
            // Without a private-key entry under the alias, for example before ensureKeypair
            // succeeds, this returns null.
            val entry = ks.getEntry(KEY_ALIAS, null) as? KeyStore.PrivateKeyEntry
                ?: return null
            val sig = java.security.Signature.getInstance("SHA256withECDSA")
            sig.initSign(entry.privateKey)
            sig.update(payload.toByteArray(Charsets.UTF_8))
            // The ECDSA signature is DER-encoded, then Base64 without line breaks.
            Base64.encodeToString(sig.sign(), Base64.NO_WRAP)
        }.getOrNull()
    }

    // ── Check if a hardware keypair was generated ───────────────────────────────
    fun isAvailable(context: Context): Boolean {
        // Only the attested flag is checked, not registration or whether the key is still in the
        // keystore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(PREF_ATTESTED, false)
    }
}
