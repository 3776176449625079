/*
 * Models the app's configuration as plain values: a top-level result holds a status flag, a server
 * time string, an app key and one nested Config that carries every setting. Each property of each
 * class has a default value, so AppConfig() and each nested class can be built with no arguments
 * and then fills in empty strings, empty lists, false flags and the stated numbers. Config refers
 * to the event ticker classes through its event_ticker_groups list, and AppConfig refers to
 * Config. All four types are data classes, so equals, hashCode, toString and copy come from their
 * constructor properties and hold no other state.
 */
package com.nornevex.app.data.model

/**
 * App configuration model.
 */
data class AppConfig(
    val status: Boolean = false,
    val server_time_utc: String = "",
    val app_key: String = "",
    val config: Config = Config()
) {
    /**
     * Names one group of teams under a label. Config keeps these in event_ticker_groups, which is
     * an empty list by default, next to event_ticker_text and event_ticker_mode, whose default is
     * "text". A group built with no arguments has an empty label and no teams.
     */
    data class EventTickerGroup(
        val label: String = "",
        val teams: List<EventTeam> = emptyList()
    )
    /**
     * Holds one team as a name and a flag, both plain strings that are empty by default. Because
     * this is a data class, two teams with the same name and flag are equal and hash alike, so a
     * set or distinct() keeps only one of them.
     */
    data class EventTeam(
        val name: String = "",
        val flag: String = ""
    )

    /**
     * Holds every setting as one flat, immutable set of constructor properties, grouped by the
     * comments below. Several interval settings pair an Int count with a unit string whose default
     * is "hours", such as the telegram dialog, notice dialog, migration and splash support
     * settings; the promo gate and sign-in nudge have only an hours count. Some values have both a
     * single string and a list form, for example enc_dynamic_part and enc_dynamic_parts, while
     * blocked_countries, blocked_packages and country_api_urls are single strings rather than
     * lists. event_target_timestamp is a Long that defaults to 0L. tls_pins maps a string key to a
     * list of strings. To change one setting, use copy: Config().copy(maintenance_mode = true)
     * gives a Config with maintenance_mode true, min_supported_version 1, ads_web_frequency 3 and
     * every other value at its default.
     */
    data class Config(
        val app_id: String = "",
        val api_base_url: String = "",
        val api_backup_url: String = "",
        val config_org: String = "",
        val config_mirror_org: String = "",
        val cfg_key: String = "",
        val data_repo: String = "",

        // Maintenance
        val maintenance_mode: Boolean = false,
        val maintenance_message: String = "App under maintenance. Please try again later.",

        // Update
        val force_update: Boolean = false,
        val min_supported_version: Int = 1,
        val latestVersionName: String = "1.0",
        val app_update_url: String = "",
        val apk_download_url: String = "",
        val update_message: String = "New version available with performance improvements.",

        // External player
        val player_mode: String = "external",
        val external_player_required: Boolean = false,
        val external_player_package: String = "com.pangeaplayer.app",
        val external_player_name: String = "Pangea Player",
        val external_player_download_url: String = "https://play.google.com/store/apps/details?id=com.pangeaplayer.app",
        val external_player_config_url: String = "https://raw.githubusercontent.com/sample-owner/myplayer/refs/heads/main/player_2_config.json",

        // Encryption dynamic parts
        val enc_dynamic_part: String = "",
        val enc_dynamic_parts: List<String> = emptyList(),
        val enc_feed_dynamic_part: String = "",
        val enc_feed_dynamic_parts: List<String> = emptyList(),

        // Web ads
        val ads_web_mode: Boolean = false,
        val ads_web_url: String = "",
        val ads_web_frequency: Int = 3,
        val ads_web_interval_time: Int = 1,
        val ads_web_interval_unit: String = "hours",
        val ads_reward_seconds: Int = 10,

        // Splash support page
        val splash_support_enabled: Boolean = false,
        val splash_support_url: String = "",
        val splash_support_seconds: Int = 10,
        val splash_support_interval_hours: Int = 1,
        val splash_support_interval_unit: String = "hours",

        // Promo gate
        val promo_gate_enabled: Boolean = false,
        val promo_gate_image: String = "",
        val promo_gate_action: String = "",
        val promo_gate_interval_hours: Int = 0,
        val promo_gate_close_on_tap: Boolean = true,

        // Sign-in reminder nudge
        val signin_nudge_enabled: Boolean = false,
        val signin_nudge_interval_hours: Int = 12,
        val signin_nudge_backoff_after: Int = 3,
        val signin_nudge_backoff_hours: Int = 48,
        val signin_nudge_title: String = "Never miss a moment",
        val signin_nudge_message: String = "Sign in to follow your favourite teams and players.",

        // Telegram
        val telegram_url: String = "",

        // External links
        val live_cricket_url: String = "https://www.cricbuzz.com/",
        val live_football_url: String = "https://www.fotmob.com/",

        // Geo block
        val blocked_countries: String = "",
        val blocked_redirect_url: String = "",
        val blocked_title: String = "Not available in your region",
        val blocked_message: String = "This app is not available in your country. Try our other app instead — it works everywhere.",
        val blocked_button_text: String = "Download App",
        val blocked_packages: String = "",
        val country_api_url: String = "",
        val country_api_urls: String = "",
        val country_api_field: String = "",

        // Notice
        val notice_enabled: Boolean = false,
        val notice_text: String = "",

        // Home news ticker
        val ticker_enabled: Boolean = false,
        val ticker_text: String = "",

        // Contact and legal texts
        val contact_email: String = "",
        val copyright_text: String = "",
        val disclaimer_text: String = "",
        val privacy_text: String = "",

        // Telegram prompt dialog
        val telegram_dialog_enabled: Boolean = false,
        val telegram_dialog_text: String = "Stay updated! Join our Telegram channel for the latest content.",
        val telegram_dialog_token: String = "",
        val telegram_dialog_interval_hours: Int = 24,
        val telegram_dialog_interval_unit: String = "hours",

        // Notice dialog
        val notice_dialog_enabled: Boolean = false,
        val notice_dialog_title: String = "Notice",
        val notice_dialog_text: String = "",
        val notice_dialog_interval_hours: Int = 0,
        val notice_dialog_interval_unit: String = "hours",

        // App migration to a new package
        val migration_enabled: Boolean = false,
        val migration_max_version: Int = 0,
        val migration_force: Boolean = false,
        val migration_title: String = "Action required",
        val migration_message: String = "",
        val migration_button: String = "Update now",
        val migration_url: String = "",
        val migration_new_package: String = "",
        val migration_show_uninstall: Boolean = false,
        val migration_interval_hours: Int = 0,
        val migration_interval_unit: String = "hours",

        // Hours after which ended events are hidden
        val ended_hide_after_hours: Int = 0,

        // Event countdown
        val event_countdown_enabled: Boolean = false,
        val event_countdown_dismissible: Boolean = true,
        val event_icon: String = "🏆",
        val event_title: String = "",
        val event_subtitle: String = "",
        val event_schedule_tournament: String = "",
        val event_target_timestamp: Long = 0L,
        val event_ticker_mode: String = "text",
        val event_ticker_text: String = "",
        val event_ticker_groups: List<EventTickerGroup> = emptyList(),

        // Host resolution
        val secure_hosts: List<String> = emptyList(),
        val primary_origin: String = "",
        val backup_edge: String = "",
        val dead_hosts: List<String> = emptyList(),
        val tls_pins: Map<String, List<String>> = emptyMap()
    )
}
