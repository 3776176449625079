package com.nornevex.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nornevex.app.BuildConfig
import com.nornevex.app.data.model.AppConfig

private fun prefs(context: Context) =
    context.getSharedPreferences("dialog_pref", Context.MODE_PRIVATE)

/**
 * Whether [value] of [unit] has passed since [key]'s stored time. As for the support gate, any
 * unit other than "minutes" is read as hours, and an interval of 0 or less is always passed.
 */
private fun intervalPassed(context: Context, key: String, value: Int, unit: String): Boolean {
    if (value <= 0) return true
    val intervalMs = when (unit) {
        "minutes" -> value * 60L * 1000L
        else -> value * 60L * 60L * 1000L
    }
    return System.currentTimeMillis() - prefs(context).getLong(key, 0L) >= intervalMs
}

private fun markNow(context: Context, key: String) {
    prefs(context).edit().putLong(key, System.currentTimeMillis()).apply()
}

/** The dialog that moves users of this app to its replacement (the config's migration_* keys). */
object MigrationDialogManager {

    private const val KEY_SHOWN = "migration_last_shown"

    /**
     * On while the config enables it for this version (a max version of 0 takes every version);
     * a forced migration shows at every start, otherwise once per interval.
     */
    fun shouldShow(context: Context, config: AppConfig.Config): Boolean {
        if (!config.migration_enabled) return false
        if (config.migration_max_version > 0 && BuildConfig.VERSION_CODE > config.migration_max_version) return false
        return config.migration_force ||
            intervalPassed(context, KEY_SHOWN, config.migration_interval_hours, config.migration_interval_unit)
    }

    fun markShown(context: Context) = markNow(context, KEY_SHOWN)

    fun isNewAppInstalled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    fun openNewApp(context: Context, packageName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun uninstallSelf(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_DELETE, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** The config's notice dialog: shown again once its interval has passed since it last showed. */
object NoticeDialogManager {

    private const val KEY_SHOWN = "notice_last_shown"

    fun shouldShow(context: Context, intervalValue: Int, unit: String): Boolean =
        intervalPassed(context, KEY_SHOWN, intervalValue, unit)

    fun markShown(context: Context) = markNow(context, KEY_SHOWN)
}

/**
 * The Telegram promo dialog. "Later" waits for the interval; "never" holds for the token it was
 * given, so a config with a new token asks again.
 */
object TelegramDialogManager {

    private const val KEY_LATER = "telegram_later_at"
    private const val KEY_NEVER_TOKEN = "telegram_never_token"

    fun shouldShow(context: Context, intervalValue: Int, unit: String, token: String): Boolean {
        if (prefs(context).getString(KEY_NEVER_TOKEN, null) == token) return false
        return intervalPassed(context, KEY_LATER, intervalValue, unit)
    }

    fun markLater(context: Context) = markNow(context, KEY_LATER)

    fun markNeverShow(context: Context, token: String) {
        prefs(context).edit().putString(KEY_NEVER_TOKEN, token).apply()
    }
}
