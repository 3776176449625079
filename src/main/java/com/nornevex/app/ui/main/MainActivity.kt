/*
 * Hosts the main Compose screen and a set of overlay dialogs. Each dialog is driven by a Compose
 * state field on the activity: setting the field shows the dialog, and the dialog's callbacks
 * clear it. On creation the activity reads notification extras to pick the first tab and to fetch
 * and play a match, subscribes to messaging topics, asks for notification permission and runs the
 * promo chain (migration, then notice, then Telegram), raising at most one dialog at launch. While
 * resumed it watches connectivity and checks that the required external player is installed and
 * current. Opening a download link starts a two-second polling loop on the main Handler that
 * re-checks until the requirement is met.
 */
package com.nornevex.app.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.nornevex.app.R
import com.nornevex.app.auth.SignInNudgeHost
import com.nornevex.app.data.model.AppConfig
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.di.ServiceLocator
import com.nornevex.app.ui.block.NoInternetActivity
import com.nornevex.app.ui.compose.MainScreen
import com.nornevex.app.ui.compose.Tab
import com.nornevex.app.ui.player.ExternalPlayerHelper
import com.nornevex.app.ui.search.SearchActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.util.launchPlayerForMatch
import com.nornevex.app.utils.MigrationDialogManager
import com.nornevex.app.utils.NetworkMonitor
import com.nornevex.app.utils.NoticeDialogManager
import com.nornevex.app.utils.TelegramDialogManager
import com.nornevex.app.utils.ThemePreference
import com.nornevex.app.utils.isAndroidTv
import com.nornevex.app.utils.openInTvWebView
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The label and icon composables below give the dialog buttons fixed text, or a Close or Back
 * icon, coloured from the current MaterialTheme.
 */
@Composable
private fun RowScope.removeAppLabel() {
    Text(text = "Remove this app", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun RowScope.dontShowAgainLabel() {
    Text(text = "Don't Show Again", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
}

@Composable
private fun RowScope.updateNowLabel() {
    Text(text = "Update Now", style = MaterialTheme.typography.labelLarge)
}

@Composable
private fun RowScope.laterLabel() {
    Text(text = "Later", color = TelegramBlue)
}

@Composable
private fun primaryIcon() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun secondaryIcon() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun RowScope.installLabel() {
    Text(text = "Install", style = MaterialTheme.typography.labelLarge)
}

@Composable
private fun RowScope.exitLabel() {
    Text(text = "Exit", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun RowScope.joinNowLabel() {
    Text(text = "Join Now", color = Color.White, style = MaterialTheme.typography.labelLarge)
}

@Composable
private fun closeIcon() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
}

@Composable
private fun backIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = MaterialTheme.colorScheme.onPrimary)
}

/**
 * Used as the container colour of the Join Now button and as the text colour of every Later label,
 * including the one in the migration dialog.
 */
private val TelegramBlue = Color(0xFF2AABEE)

/** Non-dismissable properties for the dialogs that must be answered. */
private val Blocking = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)

/** The external player the config requires is not installed: install it or leave the app. */
@Composable
internal fun InstallPlayerDialog(playerName: String, onDownload: () -> Unit, onExit: () -> Unit) {
    // The empty onDismissRequest and Blocking properties leave the two buttons as the only way
    // out. A blank playerName falls back to the player_needed string, so the title always ends in
    // " required".
    AlertDialog(
        onDismissRequest = {},
        properties = Blocking,
        icon = { primaryIcon() },
        title = { Text("${playerName.ifBlank { stringResource(R.string.player_needed) }} required") },
        text = { Text(stringResource(R.string.player_message)) },
        confirmButton = { Button(onClick = onDownload) { installLabel() } },
        dismissButton = { TextButton(onClick = onExit) { exitLabel() } },
    )
}

/** The installed external player is older than the config's app_version. */
@Composable
internal fun UpdatePlayerDialog(playerName: String, onUpdate: () -> Unit) {
    // There is no dismiss button and back or outside taps do nothing, so onUpdate is the only
    // exit. The dialog stays until the caller clears the state that shows it.
    AlertDialog(
        onDismissRequest = {},
        properties = Blocking,
        icon = { secondaryIcon() },
        title = { Text("Update $playerName") },
        text = { Text("A newer version of $playerName is needed to play streams.") },
        confirmButton = { Button(onClick = onUpdate) { updateNowLabel() } },
    )
}

/**
 * Moves the user to the replacement app: opens it when installed (offering to remove this one
 * where the config allows), else its download page through [onCopyEmail]. A forced migration
 * cannot be dismissed; dismissing marks it shown for its interval.
 */
@Composable
internal fun MigrationDialogHost(config: AppConfig.Config, onCopyEmail: (String) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // This is recomputed on every recomposition. A blank package skips the package query and
    // counts as not installed, which hides the Remove button and turns the confirm button into a
    // link opener.
    val installed = config.migration_new_package.isNotBlank() &&
        MigrationDialogManager.isNewAppInstalled(context, config.migration_new_package)
    // Shared by the Later button and, when the migration is not forced, by back and outside taps.
    // Both record the showing before the caller clears its state.
    val dismiss = {
        MigrationDialogManager.markShown(context)
        onDismiss()
    }
    // Neither branch of the confirm button clears the dialog. If the app is not installed and
    // migration_url is blank, the button does nothing.
    AlertDialog(
        onDismissRequest = { if (!config.migration_force) dismiss() },
        properties = if (config.migration_force) Blocking else DialogProperties(),
        title = { Text(config.migration_title) },
        text = { Text(config.migration_message) },
        confirmButton = {
            Button(onClick = {
                if (installed) MigrationDialogManager.openNewApp(context, config.migration_new_package)
                else if (config.migration_url.isNotBlank()) onCopyEmail(config.migration_url)
            }) { Text(config.migration_button) }
        },
        dismissButton = {
            Row {
                // A forced migration whose new app is missing ends with no dismiss buttons at all,
                // only the confirm button.
                if (installed && config.migration_show_uninstall) {
                    TextButton(onClick = { MigrationDialogManager.uninstallSelf(context) }) { removeAppLabel() }
                }
                if (!config.migration_force) TextButton(onClick = dismiss) { laterLabel() }
            }
        },
    )
}

/** The config's notice, closed by its close button or a tap outside. */
@Composable
internal fun NoticePromoDialog(title: String, text: String, onDismiss: () -> Unit) {
    // The same callback serves the close icon, back and outside taps. In this activity it also
    // triggers the Telegram check.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { IconButton(onClick = onDismiss) { closeIcon() } },
    )
}

/**
 * Invites the user to the Telegram channel. Joining or "don't show again" ends the invitation for
 * this token; closing or "later" asks again after the interval.
 */
@Composable
internal fun TelegramPromoDialog(
    text: String,
    onNotRegisteredYet: () -> Unit,
    onClose: () -> Unit,
    onAlreadyJoined: () -> Unit,
    onLater: () -> Unit,
) {
    // The close icon in the title and any back or outside tap all call onClose, which the activity
    // treats like Later.
    AlertDialog(
        onDismissRequest = onClose,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight pushes the close button to the far end of the title row.
                Text("Join us on Telegram", modifier = Modifier.weight(1f))
                IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Close") }
            }
        },
        text = { Text(text) },
        confirmButton = {
            Button(onClick = onNotRegisteredYet, colors = ButtonDefaults.buttonColors(containerColor = TelegramBlue)) {
                joinNowLabel()
            }
        },
        dismissButton = {
            Row {
                // The activity records this as never-show for the current token, the same as Join
                // Now but without opening the link.
                TextButton(onClick = onAlreadyJoined) { dontShowAgainLabel() }
                TextButton(onClick = onLater) { laterLabel() }
            }
        },
    )
}

/** A legal text (privacy, copyright, disclaimer) over the main screen. */
@Composable
internal fun TextInfoDialog(title: String, content: String, onDismiss: () -> Unit) {
    // The dialog is dismissible by back, an outside tap or the back icon, and all three call
    // onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) { backIcon() }
                    Text(title, style = MaterialTheme.typography.titleMedium)
                }
                // ifBlank also covers whitespace-only text, which openTextInfo's isEmpty check
                // passes through. Text taller than 480dp scrolls inside the dialog.
                Text(
                    content.ifBlank { "No content available." },
                    modifier = Modifier.heightIn(max = 480.dp).verticalScroll(rememberScrollState()),
                )
            }
        }
    }
}

/** A web page (the score sites) in a WebView over the main screen, with a spinner while it loads. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun WebViewDialog(url: String, onDismiss: () -> Unit) {
    // The flag starts true so the spinner shows before the first onPageStarted arrives.
    val isLoading = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
    // Holds the WebView made in the factory so the effect's dispose can destroy it when the dialog
    // leaves composition.
    val webView = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<WebView?>(null) }
    // The Unit key means the effect is set up once per dialog showing and disposed when
    // webViewDialogUrl is cleared.
    DisposableEffect(Unit) { WebViewDisposable(webView) }
    // Turning off the platform width lets the Surface fill the whole screen instead of a centred
    // dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) { backIcon() }
                    Text(url, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                }
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The factory runs when the view is created, and that is the only place
                    // loadUrl is called.
                    AndroidView(
                        factory = { ctx ->
                            WebView(ctx).apply {
                                settings.javaScriptEnabled = true
                                settings.domStorageEnabled = true
                                // The client flips isLoading on page events, which recomposes the
                                // spinner below.
                                webViewClient = LoadingWebViewClient(isLoading)
                                loadUrl(url)
                                webView.value = this
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                    // The spinner is drawn over the WebView, centred in the Box, only while the
                    // page is loading.
                    if (isLoading.value) CircularProgressIndicator()
                }
            }
        }
    }
}

class MainActivity : AppCompatActivity() {

    /**
     * This is Compose state, so the new value that onNewIntent sets recomposes setContent and
     * passes a freshly resolved initialTab to MainScreen.
     */
    private var pendingTab by mutableStateOf<String?>(null)
    private lateinit var themePreference: ThemePreference
    private lateinit var networkMonitor: NetworkMonitor
    /**
     * The connectivity collector is launched in onResume and cancelled in onPause, so at most one
     * runs at a time.
     */
    private var networkJob: Job? = null

    /**
     * Limits the promo chain to one run per activity instance. A recreated activity starts with
     * false and runs it again.
     */
    private var promoChecked = false

    /**
     * Set by startPlayerInstallWatcher and cleared only by clearPlayerRequiredDialogs. It keeps
     * the polling runnable alive and makes onResume force a re-check.
     */
    private var waitingForPlayerInstall = false
    /**
     * Once a player dialog is up, non-forced checks leave the dialog state alone. Forced checks
     * from polling or onResume may raise it again.
     */
    private var isDialogShowing = false
    /**
     * A Handler on the main looper runs the runnable on the main thread, where it can write
     * Compose state.
     */
    private val playerCheckHandler = Handler(Looper.getMainLooper())
    private val playerCheckRunnable = object : Runnable {
        // Each tick re-checks with force and re-posts itself while still waiting. For an installed
        // player, waiting stays true until the config fetch finishes, so another tick is queued,
        // and clearPlayerRequiredDialogs later removes it.
        override fun run() {
            if (!waitingForPlayerInstall) return
            checkExternalPlayer(force = true)
            if (waitingForPlayerInstall) {
                playerCheckHandler.postDelayed(this, 2000)
            }
        }
    }

    // Dialog state for Compose
    private var showInstallDialog by mutableStateOf(false)
    private var showUpdateDialog by mutableStateOf(false)
    /**
     * Chosen when the update dialog is raised: the remote update_link if it is non-blank, else the
     * configured download URL.
     */
    private var updateDialogUrl by mutableStateOf("")

    /**
     * For each nullable field below, a non-null value shows its dialog and null hides it.
     */
    private var noticeDialogData by mutableStateOf<NoticeData?>(null)
    private var telegramDialogData by mutableStateOf<TelegramData?>(null)
    private var migrationDialogData by mutableStateOf<AppConfig.Config?>(null)
    private var textInfoDialogData by mutableStateOf<Pair<String, String>?>(null)
    private var webViewDialogUrl by mutableStateOf<String?>(null)

    /**
     * Keeps repeated false emissions from stacking NoInternetActivity launches. A true emission
     * resets it so the next disconnect shows the screen again.
     */
    private var isNoInternetShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both must be set before setContent and onResume read them.
        themePreference = ThemePreference(this)
        networkMonitor = NetworkMonitor(this)

        pendingTab = intent?.getStringExtra("screen")

        // Notification deep link: the "screen" extra picks the initial tab,
        // the "match_id" extra opens the player for that match.
        val deepLinkMatchId = readMatchIdExtra(intent)
        Log.d(
            "NotifOpen",
            "onCreate: fromNotif=${intent?.getBooleanExtra("from_notification", false)} " +
                "screen=$pendingTab " +
                "matchIdRawStr='${intent?.getStringExtra("match_id")}' " +
                "matchIdRawInt=${intent?.getIntExtra("match_id", 0)} " +
                "parsed=$deepLinkMatchId"
        )

        setContent {
            // The dark mode setting is seeded once from the preference. Toggling updates this
            // state and writes the new value back.
            val darkModeState = remember { mutableStateOf(themePreference.isDarkMode) }

            // This is re-resolved on every recomposition from pendingTab. For example,
            // screen="Highlights" gives Tab.HIGHLIGHTS.
            val initialTab = resolveInitialTab(pendingTab)

            KhelfyTheme(darkTheme = darkModeState.value) {
                // The URLs and texts are read from FirebaseManager when a callback runs, not when
                // the screen is composed.
                MainScreen(
                    isDarkMode = darkModeState.value,
                    onToggleTheme = {
                        darkModeState.value = !darkModeState.value
                        themePreference.isDarkMode = darkModeState.value
                    },
                    onTelegramClick = {
                        val url = FirebaseManager.telegramUrl
                        openUrl(url)
                    },
                    onCricketScoreClick = { openWeb(FirebaseManager.cricketScoreUrl) },
                    onFootballScoreClick = { openWeb(FirebaseManager.footballScoreUrl) },
                    onUploadAppClick = {
                        val url = FirebaseManager.appUploadUrl
                        openUrl(url)
                    },
                    onContactClick = {
                        sendEmail(FirebaseManager.contactEmail)
                    },
                    onPrivacyClick = { openTextInfo("Privacy Policy", FirebaseManager.privacyText) },
                    onCopyrightClick = { openTextInfo("Copyright", FirebaseManager.copyrightText) },
                    onDisclaimerClick = { openTextInfo("Disclaimer", FirebaseManager.disclaimerText) },
                    onExitApp = { finishAffinity() },
                    onSearchClick = {
                        startActivity(Intent(this@MainActivity, SearchActivity::class.java))
                    },
                    initialTab = initialTab,
                )

                SignInNudgeHost()

                // checkExternalPlayer and the clearing paths always clear one flag when they set
                // the other, so at most one player dialog shows.
                if (showInstallDialog) {
                    InstallPlayerDialog(
                        playerName = FirebaseManager.externalPlayerName(),
                        onDownload = {
                            openPlayerInstallOrUpdate(FirebaseManager.externalPlayerDownloadUrl())
                        },
                        onExit = { finish() },
                    )
                }

                if (showUpdateDialog) {
                    UpdatePlayerDialog(
                        playerName = FirebaseManager.externalPlayerName(),
                        onUpdate = {
                            openPlayerInstallOrUpdate(updateDialogUrl)
                        },
                    )
                }

                // The migration URL reaches openUrl through onCopyEmail. Dismissing clears the
                // state, and nothing else in the promo chain runs after it.
                migrationDialogData?.let { config ->
                    MigrationDialogHost(
                        config = config,
                        onCopyEmail = { url -> openUrl(url) },
                        onDismiss = { migrationDialogData = null },
                    )
                }

                // Closing the notice runs the Telegram check, so the Telegram invitation can
                // follow the notice in the same session.
                noticeDialogData?.let { data ->
                    NoticePromoDialog(
                        title = data.title,
                        text = data.text,
                        onDismiss = {
                            noticeDialogData = null
                            checkTelegramPromoDialog()
                        },
                    )
                }

                // All four callbacks use the token captured when the dialog was raised, not a
                // fresh read. Join Now records never-show before opening the link.
                telegramDialogData?.let { data ->
                    TelegramPromoDialog(
                        text = data.text,
                        onNotRegisteredYet = {
                            TelegramDialogManager.markNeverShow(this@MainActivity, data.token)
                            openUrl(data.url)
                            telegramDialogData = null
                        },
                        onClose = {
                            TelegramDialogManager.markLater(this@MainActivity)
                            telegramDialogData = null
                        },
                        onAlreadyJoined = {
                            TelegramDialogManager.markNeverShow(this@MainActivity, data.token)
                            telegramDialogData = null
                        },
                        onLater = {
                            TelegramDialogManager.markLater(this@MainActivity)
                            telegramDialogData = null
                        },
                    )
                }

                textInfoDialogData?.let { (title, content) ->
                    TextInfoDialog(
                        title = title,
                        content = content,
                        onDismiss = { textInfoDialogData = null },
                    )
                }

                webViewDialogUrl?.let { url ->
                    WebViewDialog(
                        url = url,
                        onDismiss = { webViewDialogUrl = null },
                    )
                }
            }
        }

        // These run on every creation, so topics are subscribed and permission is requested again
        // after a recreation.
        subscribeToTopic()
        requestNotificationPermission()
        checkPromoDialogs()

        // Skipped on recreation, for example rotation, so the same notification does not open the
        // player twice. Later taps arrive through onNewIntent.
        if (savedInstanceState == null) handleMatchDeepLink(deepLinkMatchId)
    }

    // region Promo Dialogs

    private fun checkPromoDialogs() {
        if (promoChecked) return
        promoChecked = true

        // The same config snapshot feeds the migration check and, if it passes, becomes the
        // dialog's data.
        val config = FirebaseManager.config()

        // Migration takes priority. Returning here means neither the notice nor the Telegram
        // invitation is considered for this instance.
        if (MigrationDialogManager.shouldShow(this, config)) {
            migrationDialogData = config
            return
        }

        // The notice needs to be enabled and to have non-blank text before its interval is even
        // checked.
        if (FirebaseManager.noticeDialogEnabled() && FirebaseManager.noticeDialogText().isNotBlank()) {
            if (NoticeDialogManager.shouldShow(
                    this,
                    FirebaseManager.noticeDialogIntervalHours(),
                    FirebaseManager.noticeDialogIntervalUnit(),
                )
            ) {
                // The time is recorded when the notice is shown, not when it is closed, so a
                // notice left open still counts.
                NoticeDialogManager.markShown(this)
                noticeDialogData = NoticeData(
                    title = FirebaseManager.noticeDialogTitle().ifBlank { "Notice" },
                    text = FirebaseManager.noticeDialogText(),
                )
                // The return defers the Telegram check until the notice's onDismiss calls it.
                return
            }
        }

        checkTelegramPromoDialog()
    }

    private fun checkTelegramPromoDialog() {
        // Read once and stored in TelegramData, so the marks made later refer to the same token
        // the check used.
        val token = FirebaseManager.telegramDialogToken()
        // All three must hold: the invitation is enabled, a non-empty channel URL exists, and the
        // manager allows showing for this interval and token.
        if (FirebaseManager.telegramDialogEnabled()
            && FirebaseManager.telegramUrl.isNotEmpty()
            && TelegramDialogManager.shouldShow(
                this,
                FirebaseManager.telegramDialogIntervalHours(),
                FirebaseManager.telegramDialogIntervalUnit(),
                token,
            )
        ) {
            telegramDialogData = TelegramData(
                text = FirebaseManager.telegramDialogText(),
                url = FirebaseManager.telegramUrl,
                token = token,
            )
        }
    }

    // endregion

    // region External Player Check

    data class ExternalPlayerConfig(
        val app_version: Int = 0,
        val update_link: String = "",
    )

    /**
     * Outcomes: external playback off or an empty package leaves dialog state unchanged. A missing
     * app raises the install dialog. An installed app with no config URL clears everything.
     * Otherwise the remote app_version is compared asynchronously. For example, installed 41
     * against required 42 raises the update dialog, while a required value of 0 clears everything.
     */
    private fun checkExternalPlayer(force: Boolean = false) {
        if (!ExternalPlayerHelper.shouldUseExternal(this)) {
            return
        }

        val pkg = FirebaseManager.externalPackage()
        if (pkg.isEmpty()) {
            return
        }

        val (installed, versionCode) = getInstalledPlayerVersion(pkg)

        if (!installed) {
            // force lets the polling loop and onResume raise the dialog again after
            // openPlayerInstallOrUpdate has hidden it.
            if (!isDialogShowing || force) {
                isDialogShowing = true
                showUpdateDialog = false
                showInstallDialog = true
            }
            return
        }

        val configUrl = FirebaseManager.externalPlayerConfigUrl()
        if (configUrl.isBlank()) {
            clearPlayerRequiredDialogs()
            return
        }

        /**
         * The comparison finishes after this method returns, and it is cancelled with the
         * activity's lifecycle.
         */
        lifecycleScope.launch {
            val cfg = withContext(Dispatchers.IO) {
                fetchExternalPlayerConfig(configUrl)
            }

            // A failed fetch, an empty body or a missing field all give 0, which counts as no
            // version requirement and clears the dialogs.
            val targetVersion = cfg?.app_version ?: 0

            // versionCode is a Long and targetVersion an Int, so Kotlin widens the Int before
            // comparing.
            if (targetVersion > 0 && versionCode < targetVersion) {
                if (!isDialogShowing || force) {
                    isDialogShowing = true
                    showInstallDialog = false
                    // A blank update_link falls back to the general download URL.
                    updateDialogUrl = cfg?.update_link?.takeIf { it.isNotBlank() }
                        ?: FirebaseManager.externalPlayerDownloadUrl()
                    showUpdateDialog = true
                }
            } else {
                clearPlayerRequiredDialogs()
            }
        }
    }

    /**
     * Besides hiding both dialogs, this stops the polling loop and resets the flags that suppress
     * re-showing.
     */
    private fun clearPlayerRequiredDialogs() {
        waitingForPlayerInstall = false
        playerCheckHandler.removeCallbacks(playerCheckRunnable)
        isDialogShowing = false
        showInstallDialog = false
        showUpdateDialog = false
    }

    /**
     * A missing package returns (false, 0). The flags overload is used on API 33 and up, and
     * longVersionCode on API 28 and up, where it also carries the major version in the upper 32
     * bits.
     */
    private fun getInstalledPlayerVersion(packageName: String): Pair<Boolean, Long> {
        return try {
            val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0L),
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
            val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode.toLong()
            }
            Pair(true, version)
        } catch (_: PackageManager.NameNotFoundException) {
            Pair(false, 0L)
        }
    }

    /**
     * This blocks, so callers run it on Dispatchers.IO. Each call builds its own client with
     * 8-second connect and read timeouts. A non-2xx response, a null body, a network error or
     * malformed JSON all end in null, and an empty body makes Gson return null too.
     */
    private fun fetchExternalPlayerConfig(url: String): ExternalPlayerConfig? {
        return try {
            val client = OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body?.string() ?: return null
                    Gson().fromJson(body, ExternalPlayerConfig::class.java)
                } else null
            }
        } catch (_: Exception) {
            null
        }
    }

    // endregion

    // region SIM Country Detection

    private fun detectSimCountry(): String {
        // Tries the SIM country, then the network country, then the default locale, accepting only
        // two-letter codes. For example, "gb" becomes "GB". If none fits, the result is an empty
        // string.
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        tm.simCountryIso?.uppercase(Locale.US)?.let { if (it.length == 2) return it }
        tm.networkCountryIso?.uppercase(Locale.US)?.let { if (it.length == 2) return it }
        val locale = Locale.getDefault().country.uppercase(Locale.US)
        return if (locale.length == 2) locale else ""
    }

    // endregion

    // region Match deep link
    /**
     * Fetches the match with the given id from `match_for_app` and opens the
     * player for it through [launchPlayerForMatch].
     */
    private fun handleMatchDeepLink(matchId: Int) {
        // Ids of 0 or below, including a missing extra, are ignored.
        if (matchId <= 0) return
        Log.d("NotifOpen", "handleMatchDeepLink: fetching match_for_app id=$matchId")
        lifecycleScope.launch {
            // A thrown fetch, a null response or a null match all end in the warning branch, and
            // no player opens.
            runCatching {
                ServiceLocator.matchForAppApi.get(matchId)
            }
                .onFailure { Log.e("NotifOpen", "fetch FAILED id=$matchId", it) }
                .getOrNull()
                .let { resp ->
                    Log.d(
                        "NotifOpen",
                        "fetch done: resp=${resp != null} " +
                            "match=${resp?.match != null} " +
                            "streams=${resp?.match?.streams?.size ?: -1}",
                    )
                    resp?.match
                }
                .let { match ->
                    if (match != null) {
                        Log.d(
                            "NotifOpen",
                            "launching player: match ${match.id} " +
                                "'${match.team1Name} vs ${match.team2Name}'",
                        )
                        // The coroutine runs on lifecycleScope's main dispatcher, so the player is
                        // launched from the main thread.
                        launchPlayerForMatch(this@MainActivity, match)
                    } else {
                        Log.w("NotifOpen", "NO match returned for id=$matchId -> nothing opens")
                    }
                }
        }
    }

    /** Reads the "match_id" extra, given either as a string or as an Int. */
    private fun readMatchIdExtra(intent: Intent?): Int {
        if (intent == null) return 0
        // The string form is tried first. For "123" the result is 123. For "abc", getIntExtra
        // finds a String under the key and returns the default 0.
        intent.getStringExtra("match_id")?.toIntOrNull()?.let { return it }
        return intent.getIntExtra("match_id", 0)
    }

    // endregion

    // region Helpers

    private fun openUrl(url: String) {
        // Empty URLs are ignored. On TV the link opens in the in-app WebView. Elsewhere it opens
        // in an external viewer, falling back to the WebView and then to a toast.
        if (url.isEmpty()) return
        if (isAndroidTv()) {
            openInTvWebView(url)
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            try {
                openInTvWebView(url)
            } catch (_: Exception) {
                Toast.makeText(this, "No app found to open this link.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dialogs are hidden and polling starts before the URL is checked. With an empty or
     * failing link, the next forced check two seconds later raises the dialog again.
     */
    private fun openPlayerInstallOrUpdate(url: String) {
        showInstallDialog = false
        showUpdateDialog = false
        isDialogShowing = false
        startPlayerInstallWatcher()

        if (url.isEmpty()) {
            Toast.makeText(
                this,
                "Download link unavailable. Please try again.",
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            Toast.makeText(
                this,
                "Couldn't open the download link.",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun openWeb(url: String) {
        if (url.isEmpty()) return
        // Empty URLs never open the web dialog. Any other URL replaces the one currently shown.
        webViewDialogUrl = url
    }

    private fun openTextInfo(title: String, content: String) {
        // Only empty content is replaced here. Whitespace-only content is caught later by
        // TextInfoDialog.
        val safeContent = if (content.isEmpty()) "No content available." else content
        textInfoDialogData = Pair(title, safeContent)
    }

    private fun sendEmail(email: String) {
        if (email.isEmpty()) return
        try {
            // SENDTO with a mailto URI limits the chooser to email apps. If none can handle it, a
            // toast is shown.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        } catch (_: Exception) {
            Toast.makeText(this, "No email app found.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun resolveInitialTab(screen: String?): Tab {
        // Matching ignores case and surrounding spaces. For example, " Channels " gives CHANNELS,
        // and null or unknown values give LIVE.
        return when (screen?.lowercase(Locale.ROOT)?.trim()) {
            "channel", "channels", "category", "categories" -> Tab.CHANNELS
            "highlight", "highlights" -> Tab.HIGHLIGHTS
            else -> Tab.LIVE
        }
    }

    private fun startPlayerInstallWatcher() {
        waitingForPlayerInstall = true
        // Removing any queued runnable first keeps repeated calls from running parallel polling
        // loops.
        playerCheckHandler.removeCallbacks(playerCheckRunnable)
        playerCheckHandler.postDelayed(playerCheckRunnable, 2000)
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asked only on API 33 and up, where posting notifications needs a runtime grant.
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1001)
        }
    }

    private fun subscribeToTopic() {
        // Every device joins the base topic. A detected country adds a second topic with a
        // lowercase suffix, for example "000_gb" for "GB".
        FirebaseMessaging.getInstance().subscribeToTopic("000")
        val simCode = detectSimCountry()
        if (simCode.isNotEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic("000_${simCode.lowercase(Locale.ROOT)}")
        }
    }

    override fun onDestroy() {
        // Drops the queued polling runnable so it cannot run after destruction. lifecycleScope
        // coroutines are cancelled on their own.
        playerCheckHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the new notification's extras.
        setIntent(intent)
        pendingTab = intent.getStringExtra("screen")
        // App was already running → dispatch the tapped notification's match_id.
        val matchId = readMatchIdExtra(intent)
        Log.d(
            "NotifOpen",
            "onNewIntent: screen=$pendingTab matchId=$matchId (app already running)",
        )
        // There is no savedInstanceState guard here because each new intent is a separate tap.
        handleMatchDeepLink(matchId)
    }

    override fun onPause() {
        super.onPause()
        // The monitor and its collector run only while the activity is resumed.
        networkMonitor.stop()
        networkJob?.cancel()
        networkJob = null
    }

    override fun onResume() {
        super.onResume()
        networkMonitor.start()
        // Cancels any leftover collector before launching a new one, so emissions are not handled
        // twice.
        networkJob?.cancel()
        networkJob = lifecycleScope.launch {
            networkMonitor.isConnected.collect { isConnected ->
                if (!isConnected && !isNoInternetShown) {
                    isNoInternetShown = true
                    startActivity(Intent(this@MainActivity, NoInternetActivity::class.java))
                }
                if (isConnected) {
                    isNoInternetShown = false
                }
            }
        }

        // On return from the store during polling, force re-checks at once and can raise the
        // dialog again if the player is still missing or outdated.
        checkExternalPlayer(force = waitingForPlayerInstall)
    }

    // endregion
}
