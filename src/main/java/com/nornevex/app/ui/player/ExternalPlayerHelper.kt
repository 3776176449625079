package com.nornevex.app.ui.player

import android.app.Activity
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.widget.Toast

import com.google.gson.Gson
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.security.SecureHosts

/**
 * ExternalPlayerHelper
 *
 * Launches the external player's PlayerActivity via direct Intent.
 *
 * All player extras (API base URLs, enc_dynamic_parts, secure_hosts) are put on
 * the Intent here so the external player can read them directly from it.
 */
object ExternalPlayerHelper {

    private val gson = Gson()

    /**
     * Any one of these forces the internal player: TV UI mode, the leanback feature, or a smallest
     * width of at least 600dp. So sw600 returns true and sw599 goes on to false.
     */
    fun forcesInternalPlayer(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        val isTvMode = uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        if (isTvMode) return true
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return true
        val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
        return smallestWidthDp >= 600
    }

    /**
     * Launch the external player with streams and player config pre-loaded.
     *
     * @param context      Calling Activity context
     * @param matchTitle   Display / match title
     * @param streams      The fetched stream list (may be empty)
     */
    fun open(
        context: Context,
        matchTitle: String,
        streams: List<Stream>
    ) {
        // A blank remote value falls back to the default package. The target activity is always
        // expected at "<package>.player.PlayerActivity".
        val targetPackage = FirebaseManager.externalPackage()
            .takeIf { it.isNotBlank() } ?: "com.pangeaplayer.app"

        try {
            // This is null when context is not an Activity. Then the metadata extras are skipped
            // and match_id can come only from the streams.
            val callerIntent = (context as? Activity)?.intent

            Intent().also { intent ->
                intent.setClassName(targetPackage, "$targetPackage.player.PlayerActivity")

                // Streams & title
                intent.putExtra("streams_json", gson.toJson(streams))
                intent.putExtra("match_title", matchTitle)
                intent.putExtra("calling_package", context.packageName)

                intent.putExtra("app_key", "000")

                // Player API base URLs
                intent.putExtra("api_base_url",   ConfigRepository.config.api_base_url)
                intent.putExtra("api_backup_url", ConfigRepository.config.api_backup_url)

                // Secure hosts
                intent.putExtra("secure_hosts", SecureHosts.apiHosts.joinToString(","))

                // Encrypted dynamic request parts — forwarded from the config
                val cfg = ConfigRepository.config
                val hasSpaceParts = cfg.enc_dynamic_parts.isNotEmpty()
                // A non-empty list wins. Otherwise the single part is sent if non-empty, and if
                // neither exists the extra is an empty string.
                val parts = if (hasSpaceParts) {
                    cfg.enc_dynamic_parts
                } else {
                    listOfNotNull(cfg.enc_dynamic_part.takeIf { it.isNotEmpty() })
                }
                intent.putExtra("enc_dynamic_parts", parts.joinToString(","))

                // The data_repo extra is left out entirely when blank, so the receiver sees it as
                // absent rather than empty.
                val dataRepo = ConfigRepository.config.data_repo.takeIf { it.isNotBlank() }
                if (dataRepo != null) {
                    intent.putExtra("data_repo", dataRepo)
                }

                // Match id: int extra, then string extra, then the first stream's match_id
                intent.putExtra("match_id", (callerIntent?.getIntExtra("match_id", 0) ?: 0).let { id ->
                    if (id != 0) return@let id
                    if (id == 0) {
                        val strId = callerIntent?.getStringExtra("match_id")
                        // A string "0" counts as missing, like an unparsable one, and falls
                        // through to the first stream's match_id, else 0. The result is always
                        // sent as a String.
                        val parsed = strId?.toIntOrNull()?.takeIf { it != 0 }
                        if (parsed != null) return@let parsed
                    }
                    // Fallback to the first stream's match_id
                    streams.firstOrNull()?.match_id ?: 0
                }.toString())

                // ── Metadata extras from the calling activity ──
                if (callerIntent != null) {
                    // Missing strings are forwarded as "" and missing numbers as 0, so every key
                    // is present whenever a calling Activity exists.
                    intent.putExtra("sport", callerIntent.getStringExtra("sport") ?: "")
                    intent.putExtra("team_a_ext_id", callerIntent.getIntExtra("team_a_ext_id", 0))
                    intent.putExtra("team_b_ext_id", callerIntent.getIntExtra("team_b_ext_id", 0))
                    intent.putExtra("team_a_name", callerIntent.getStringExtra("team_a_name") ?: "")
                    intent.putExtra("team_b_name", callerIntent.getStringExtra("team_b_name") ?: "")
                    intent.putExtra("team_a_logo", callerIntent.getStringExtra("team_a_logo") ?: "")
                    intent.putExtra("team_b_logo", callerIntent.getStringExtra("team_b_logo") ?: "")
                    intent.putExtra("tournament_name", callerIntent.getStringExtra("tournament_name") ?: "")
                    intent.putExtra("start_time_ms", callerIntent.getLongExtra("start_time_ms", 0L))
                    intent.putExtra("end_time_ms", callerIntent.getLongExtra("end_time_ms", 0L))
                    intent.putExtra("match_status", callerIntent.getStringExtra("match_status") ?: "")
                    // Content type — forwarded so external player can detect movies
                    intent.putExtra("content_type", callerIntent.getStringExtra("content_type") ?: "match")
                    intent.putExtra("event_name", callerIntent.getStringExtra("event_name") ?: "")
                }
            }.also { context.startActivity(it) }

        } catch (e: ActivityNotFoundException) {
            // Only a missing target activity is caught. Other launch failures propagate to the
            // caller.
            Toast.makeText(context, "External player not installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decide which player to use using the player_mode flag from FirebaseManager.
     *
     * When [forceExternal] is true the player_mode check is skipped.
     * TV / large-screen devices always use the internal player regardless.
     */
    fun shouldUseExternal(context: Context, forceExternal: Boolean = false): Boolean {
        // The device check wins over forceExternal, so TV and large-screen devices never launch
        // externally.
        if (forcesInternalPlayer(context)) return false
        return forceExternal || FirebaseManager.playerMode() == "external"
    }
}
