package com.nornevex.app.security

import com.nornevex.app.data.remote.ConfigRepository

/**
 * XOR-obfuscated endpoint and config storage.
 *
 * Bytes below are `plaintext XOR key[i % key.size]`. The key bytes are
 * taken at runtime from [NativeKey.getFeedKeySafe()], so the key never appears
 * as a literal here.
 *
 * Obfuscation alone is not a security boundary.
 *
 * The `active*` values prefer the remote config and fall back to the decoded
 * values when the config value is blank or cannot be read.
 */
object Obfuscated {
    private val PRIMARY_HOST = byteArrayOf()

    private val BACKUP_HOST = byteArrayOf()

    private val PRIMARY_URL = byteArrayOf()

    private val BACKUP_URL = byteArrayOf()
    private val CONFIG_ORG = byteArrayOf()
    private val CONFIG_MIRROR_ORG = byteArrayOf()
    private val FEED_GUARD_MARKER = byteArrayOf()
    private val CFG_KEY_000 = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00,
    )
    private val key: ByteArray by lazy { NativeKey.getFeedKeySafe().toByteArray(Charsets.UTF_8) }

    val primaryHost: String by lazy { decode(PRIMARY_HOST) }

    val backupHost: String by lazy { decode(BACKUP_HOST) }

    val primaryUrl: String by lazy { decode(PRIMARY_URL) }

    val backupUrl: String by lazy { decode(BACKUP_URL) }

    val configOrg: String by lazy { decode(CONFIG_ORG) }

    val configMirrorOrg: String by lazy { decode(CONFIG_MIRROR_ORG) }

    val feedGuardMarker: String by lazy { decode(FEED_GUARD_MARKER) }

    val configKey: String by lazy { decode(CFG_KEY_000) }

    /** Config's `cfg_key`, or the decoded [configKey] when blank or unavailable. */
    val activeConfigKey: String
        get() = runCatching { ConfigRepository.config.cfg_key.trim() }
            .getOrNull()?.takeIf { it.isNotEmpty() } ?: configKey

    /** Config's `config_org`, or the decoded [configOrg] when blank or unavailable. */
    val activeConfigOrg: String
        get() = runCatching { ConfigRepository.config.config_org.trim() }
            .getOrNull()?.takeIf { it.isNotEmpty() } ?: configOrg

    /** Config's `config_mirror_org`, or the decoded [configMirrorOrg] when blank or unavailable. */
    val activeConfigMirrorOrg: String
        get() = runCatching { ConfigRepository.config.config_mirror_org.trim() }
            .getOrNull()?.takeIf { it.isNotEmpty() } ?: configMirrorOrg

    /** Config's `data_repo`, or the decoded [configOrg] when blank or unavailable. */
    val activeDataRepo: String
        get() = runCatching { ConfigRepository.config.data_repo.trim() }
            .getOrNull()?.takeIf { it.isNotEmpty() } ?: configOrg

    private fun decode(bytes: ByteArray): String {
        // An empty native key decodes everything to "" instead of failing.
        if (key.isEmpty()) return ""
        val out = ByteArray(bytes.size) { i ->
            (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return String(out, Charsets.UTF_8)
    }
}
