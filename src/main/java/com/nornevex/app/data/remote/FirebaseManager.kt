/*
 * Gives read-only access to the fields of ConfigRepository.config, reading that object again on
 * every call, so a config applied later by init or fetch is seen at once without rebuilding
 * anything. Most accessors return one field unchanged. Flags compared with == true count only an
 * explicit true as on, while telegramDialogEnabled uses != false, so only an explicit false turns
 * it off. dynamicEncPart is the one accessor that asks Firebase Remote Config first, and the AdMob
 * and splash-info accessors return constants that ignore the config.
 */
package com.nornevex.app.data.remote

import com.nornevex.app.MyApp
import com.nornevex.app.data.model.AppConfig

/**
 * Accessors over the current config held by [ConfigRepository].
 */
object FirebaseManager {

    /**
     * A getter rather than a stored copy, so two accessor calls may see different configs if fetch
     * swaps the config in between.
     */
    private val cfg: AppConfig.Config get() = ConfigRepository.config

    fun apiBaseUrl(): String = cfg.api_base_url
    fun apiBackupUrl(): String = cfg.api_backup_url
    /**
     * Remote Config "enc_dynamic_part" wins; falls back to config.json.
     */
    fun dynamicEncPart(): String {
        // Starts empty so that any Throwable from Remote Config below leaves the config.json value
        // in charge.
        var v = ""
        try {
            v = MyApp.remoteConfig.getString("enc_dynamic_part")
        } catch (_: Throwable) {
        }
        // Only a blank Remote Config value falls back. For example, "  " uses
        // cfg.enc_dynamic_part, while " ab" is returned untrimmed with its leading space.
        return if (v.isBlank()) cfg.enc_dynamic_part else v
    }
    fun appId(): String = cfg.app_id
    fun minSupportedVersion(): Int = cfg.min_supported_version
    fun latestVersionName(): String = cfg.latestVersionName
    fun forceUpdate(): Boolean = cfg.force_update
    fun playerMode(): String = cfg.player_mode
    fun rewardAdSeconds(): Int = cfg.ads_reward_seconds

    // Telegram dialog config
    fun telegramDialogEnabled(): Boolean = cfg.telegram_dialog_enabled != false
    fun telegramDialogToken(): String = cfg.telegram_dialog_token
    fun telegramDialogText(): String = cfg.telegram_dialog_text
    /**
     * The hours count and unit string are passed through as stored, and callers decide how the
     * unit scales the number.
     */
    fun telegramDialogIntervalHours(): Int = cfg.telegram_dialog_interval_hours
    fun telegramDialogIntervalUnit(): String = cfg.telegram_dialog_interval_unit

    // Sign-in nudge config
    fun signInNudgeEnabled(): Boolean = cfg.signin_nudge_enabled == true
    fun signInNudgeMessage(): String = cfg.signin_nudge_message
    fun signInNudgeBackoffAfter(): Int = cfg.signin_nudge_backoff_after
    fun signInNudgeBackoffHours(): Int = cfg.signin_nudge_backoff_hours
    fun signInNudgeIntervalHours(): Int = cfg.signin_nudge_interval_hours

    // Notice-Dialog config
    fun noticeDialogEnabled(): Boolean = cfg.notice_dialog_enabled == true
    fun noticeDialogTitle(): String = cfg.notice_dialog_title
    fun noticeDialogText(): String = cfg.notice_dialog_text
    fun noticeDialogIntervalHours(): Int = cfg.notice_dialog_interval_hours
    fun noticeDialogIntervalUnit(): String = cfg.notice_dialog_interval_unit

    // Splash support
    fun splashSupportEnabled(): Boolean = cfg.splash_support_enabled == true
    fun splashSupportUrl(): String = cfg.splash_support_url
    fun splashSupportSeconds(): Int = cfg.splash_support_seconds
    /**
     * Reads splash_support_interval_hours even though the accessor is named for a generic interval
     * time.
     */
    fun splashSupportIntervalTime(): Int = cfg.splash_support_interval_hours
    fun splashSupportIntervalUnit(): String = cfg.splash_support_interval_unit
    /**
     * Always empty, whatever the config holds.
     */
    fun splashSupportInfo(): String = ""

    // Web ads
    fun webAdsEnabled(): Boolean = cfg.ads_web_mode
    fun webAdsFrequency(): Int = cfg.ads_web_frequency
    fun webAdsUrl(): String = cfg.ads_web_url
    fun webAdsIntervalTime(): Int = cfg.ads_web_interval_time
    fun webAdsIntervalUnit(): String = cfg.ads_web_interval_unit

    val telegramUrl: String get() = cfg.telegram_url
    val contactEmail: String get() = cfg.contact_email
    fun tickerText(): String = cfg.ticker_text
    fun tickerEnabled(): Boolean = cfg.ticker_enabled

    val privacyText: String get() = cfg.privacy_text
    val disclaimerText: String get() = cfg.disclaimer_text
    val copyrightText: String get() = cfg.copyright_text

    fun noticeText(): String = cfg.notice_text
    /**
     * Separate from noticeDialogEnabled, which reads its own field.
     */
    fun noticeEnabled(): Boolean = cfg.notice_enabled == true

    val cricketScoreUrl: String get() = cfg.live_cricket_url
    val footballScoreUrl: String get() = cfg.live_football_url

    // ---- AdMob IDs (ads disabled) ----
    fun admobAppId(): String = ""
    /**
     * Like admobAppId, these IDs are empty constants, so nothing here depends on the fetched
     * config.
     */
    fun interstitialId(): String = ""
    fun bannerId(): String = ""
    fun nativeId(): String = ""

    /**
     * Constant false, whereas webAdsEnabled still follows ads_web_mode from the config.
     */
    fun adsEnabled(): Boolean = false

    // In-app update, force-update and maintenance config
    fun appUpdateUrl(): String = cfg.app_update_url
    fun updateMessage(): String = cfg.update_message
    /**
     * A missing or false maintenance flag reads as not in maintenance.
     */
    fun maintenanceMode(): Boolean = cfg.maintenance_mode == true
    fun maintenanceMessage(): String = cfg.maintenance_message
    fun apkDownloadUrl(): String = cfg.apk_download_url

    /**
     * Each blocked list comes back as one raw string, and splitting or matching it is left to
     * callers.
     */
    fun blockedCountries(): String = cfg.blocked_countries
    fun blockedPackages(): String = cfg.blocked_packages
    fun blockedTitle(): String = cfg.blocked_title
    fun blockedMessage(): String = cfg.blocked_message
    fun blockedButtonText(): String = cfg.blocked_button_text
    fun blockedRedirectUrl(): String = cfg.blocked_redirect_url

    // External player
    fun externalPlayerRequired(): Boolean = cfg.external_player_required == true
    fun externalPackage(): String = cfg.external_player_package
    fun externalPlayerName(): String = cfg.external_player_name
    fun externalPlayerDownloadUrl(): String = cfg.external_player_download_url
    fun externalPlayerConfigUrl(): String = cfg.external_player_config_url

    /**
     * Reads the same app_update_url field as appUpdateUrl, so both always return the same value.
     */
    val appUploadUrl: String get() = cfg.app_update_url

    // Promo gate config
    fun promoGateEnabled(): Boolean = cfg.promo_gate_enabled
    fun promoGateImage(): String = cfg.promo_gate_image
    fun promoGateAction(): String = cfg.promo_gate_action
    /**
     * Only an explicit true closes the gate on tap.
     */
    fun promoGateCloseOnTap(): Boolean = cfg.promo_gate_close_on_tap == true
    fun promoGateIntervalHours(): Int = cfg.promo_gate_interval_hours

    // Current config as a whole
    fun config(): AppConfig.Config = cfg
}
