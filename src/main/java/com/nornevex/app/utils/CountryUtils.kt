package com.nornevex.app.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.nornevex.app.data.remote.ConfigRepository
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Country codes here and below are upper-case ISO 3166 alpha-2, compared exactly.
 */
object CountryUtils {

    // An IP country in this set is never treated as blocked.
    private val NEIGHBOR_ALLOWLIST = setOf("BD", "NP", "LK", "BT", "MV", "PK")

    /**
     * Maps the default time-zone id to a country; an id not listed gives no time-zone signal.
     * Kolkata and Calcutta both map to IN.
     */
    private val TZ_TO_COUNTRY = mapOf(
        "Asia/Kolkata" to "IN", "Asia/Calcutta" to "IN",
        "Asia/Dhaka" to "BD", "Asia/Kathmandu" to "NP",
        "Asia/Colombo" to "LK", "Asia/Karachi" to "PK",
        "Asia/Thimphu" to "BT", "Indian/Maldives" to "MV",
    )

    /**
     * Each lookup waits at most 5 s to connect and 5 s to read, so one dead endpoint stalls the
     * loop only briefly.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /**
     * Public IP country (ISO 2-letter). Tries the configured endpoints in order, then
     * a no-key third-party fallback. A fresh answer is cached in [context]; if every
     * lookup fails, a cached value up to 24h old is returned. Returns "" if there is
     * no usable cache either.
     */
    suspend fun fetchIpCountry(context: Context): String {
        val prefs = context.getSharedPreferences("geo_cache", Context.MODE_PRIVATE)
        // An empty field means the response body is the bare country code.
        val jsonField: String = ConfigRepository.config.country_api_field.trim()

        // 1) Live lookup against the primary endpoints (tried in order).
        var live: String? = null
        // The first endpoint that yields a two-letter code wins; later ones are not called.
        for (url in geoUrls()) {
            live = tryIpLookup(url, jsonField)
            if (live != null) break
        }

        // 2) Last-resort third-party fallback (no key) if the custom endpoints all failed.
        if (live == null) live = tryIpLookup("https://ipapi.co/country/", "")

        // 3) Got a fresh answer → cache it and return.
        if (live != null) {
            prefs.edit()
                .putString("last_ip_country", live)
                .putLong("last_ip_country_at", System.currentTimeMillis())
                .apply()
            return live
        }

        // 4) Everything failed → fall back to the last good cached value (≤24h).
        val cached = prefs.getString("last_ip_country", null)
        // A missing timestamp reads as 0, so the age is huge and the cached value is rejected. 24
        // h = 86,400,000 ms.
        val age = System.currentTimeMillis() - prefs.getLong("last_ip_country_at", 0L)
        return if (!cached.isNullOrBlank() && age < 24L * 60L * 60L * 1000L) cached else ""
    }

    /** Ordered, de-duplicated list of primary geo endpoints to try. */
    private fun geoUrls(): List<String> {
        val cfg = ConfigRepository.config
        val out = mutableListOf<String>()
        // Comma-list URLs come first, then the single URL; distinct() keeps the first occurrence
        // of each.
        out += cfg.country_api_urls.split(",").map { it.trim() }.filter { it.isNotBlank() }
        val single = cfg.country_api_url.trim()
        if (single.isNotBlank()) out += single
        return out.distinct()
    }

    /** One lookup attempt. field=="" → body IS the country code. Returns ISO2 or null. */
    private fun tryIpLookup(url: String, field: String): String? = try {
        val response = client.newCall(
            Request.Builder().url(url)
                .header("Accept", "application/json, text/plain, */*")
                .header("User-Agent", "Mozilla/5.0")
                .build()
        ).execute()
        val body = response.body?.string()?.trim().orEmpty()
        // A body starting with "<" is taken as an HTML page, not an answer.
        if (!response.isSuccessful || body.startsWith("<")) null else {
            // Locale.US keeps upper-casing independent of the device locale.
            val code = if (field.isEmpty()) body.uppercase(Locale.US)
            else JSONObject(body).optString(field, "").uppercase(Locale.US)
            // Anything not exactly two characters, including an empty body, counts as a failed
            // attempt.
            if (code.length == 2) code else null
        }
    } catch (_: Exception) { null }

    /** Best-effort user country: IP geo → SIM → network → locale. */
    suspend fun getUserCountry(context: Context): String {
        val ip = withContext(Dispatchers.IO) { fetchIpCountry(context) }
        if (ip.isNotBlank()) return ip

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.simCountryIso?.takeIf { it.isNotBlank() }?.let { return it.uppercase(Locale.US) }
        tm.networkCountryIso?.takeIf { it.isNotBlank() }?.let { return it.uppercase(Locale.US) }
        // Can return "" when the default locale has no country.
        return Locale.getDefault().country.uppercase(Locale.US)
    }

    /**
     * Checks the user against [blockedCsv], a comma list of ISO country codes.
     *
     * Returns false if the list has no valid codes or the IP country is in
     * [NEIGHBOR_ALLOWLIST]. Otherwise blocks when the IP country is blocked, or when
     * at least two of the signals (IP, SIM, network, time zone) name the same
     * blocked country.
     */
    suspend fun isBlocked(context: Context, blockedCsv: String): Boolean {
        // For example, " in, pk ,xyz" gives {IN, PK}; entries not two characters long are dropped.
        val blocked = blockedCsv.split(",").map { it.trim().uppercase(Locale.US) }
            .filter { it.length == 2 }.toSet()
        if (blocked.isEmpty()) return false   // nothing blocked → always allow

        val ip = withContext(Dispatchers.IO) { fetchIpCountry(context) }.uppercase(Locale.US)
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing or malformed value becomes "", which never equals a blocked code.
        val simISO = tm?.simCountryIso?.uppercase(Locale.US)?.takeIf { it.length == 2 }.orEmpty()
        val netISO = tm?.networkCountryIso?.uppercase(Locale.US)?.takeIf { it.length == 2 }.orEmpty()
        val tzCountry = TZ_TO_COUNTRY[TimeZone.getDefault().id].orEmpty()

        // An empty IP country is not in the allowlist, so the other signals still count.
        if (ip in NEIGHBOR_ALLOWLIST) return false

        val signals = listOf(ip, simISO, netISO, tzCountry)
        for (code in blocked) {
            // For example, with blocked {IN}, a SIM of IN plus the IN time zone blocks even with
            // no IP answer; the SIM alone does not.
            if (signals.count { it == code } >= 2) return true
            if (ip == code) return true
        }
        return false
    }
}
