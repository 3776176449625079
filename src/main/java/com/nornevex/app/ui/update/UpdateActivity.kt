/*
 * Shows a full-screen update prompt, downloads a new APK and passes it to the system package
 * installer. onCreate reads the installed version name, the latest version name and both URLs,
 * then renders UpdateScreen, whose buttons call startDownload or openWebsite. startDownload
 * streams the file on the IO dispatcher and pushes progress into Compose state on the main thread,
 * then calls installApk. If the app may not yet install packages, installApk opens the
 * unknown-sources settings and sets pendingInstall, which onResume checks so it can retry.
 */
package com.nornevex.app.ui.update

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.WindowCompat

class UpdateActivity : AppCompatActivity() {

    /**
     * Set only while the user has been sent to the unknown-sources settings screen. onResume reads
     * it to decide whether to retry the install.
     */
    private var pendingInstall = false
    /**
     * These three are Compose state, so each write recomposes UpdateScreen. Every write happens on
     * the main thread.
     */
    private var isDownloading  by mutableStateOf(false)
    private var downloadProgress by mutableStateOf(0)
    private var downloadLabel    by mutableStateOf("0%")

    /**
     * Assigned in onCreate before setContent, so it is ready before either button can reach
     * startDownload or installApk.
     */
    private lateinit var apkFile: File
    private var apkUrl   = ""
    private var webUrl   = ""
    /**
     * The intent's "force" extra also defaults to true, so back is ignored unless the caller
     * passes false.
     */
    private var forceUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // API 33 and above use the PackageInfoFlags overload. Any failure gives null, which shows
        // as "—".
        val currentVersion = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            else @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, 0)
        } catch (_: Exception) { null }
        val currentVersionName = currentVersion?.versionName ?: "—"

        val latestVersion = try { FirebaseManager.latestVersionName() } catch (_: Exception) { "N/A" }

        // A "url" extra in the intent takes priority over the URL from FirebaseManager.
        apkUrl       = intent.getStringExtra("url") ?: FirebaseManager.apkDownloadUrl()
        webUrl       = FirebaseManager.appUpdateUrl()
        forceUpdate  = intent.getBooleanExtra("force", true)
        // The same app-specific path is reused for every attempt, so each new download replaces
        // the previous file.
        apkFile      = File(getExternalFilesDir(null), "update.apk")

        val isDarkMode = ThemePreference(this).isDarkMode
        setContent {
            KhelfyTheme(darkTheme = isDarkMode) {
                UpdateScreen(
                    currentVersion  = currentVersionName,
                    latestVersion   = latestVersion,
                    isDownloading   = isDownloading,
                    progress        = downloadProgress,
                    progressLabel   = downloadLabel,
                    hasWebUrl       = webUrl.isNotBlank(),
                    onUpdate        = { startDownload() },
                    onWebDownload   = { openWebsite() }
                )
            }
        }

        // The callback is always enabled, so the default back action never runs. In forced mode
        // the press is ignored.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!forceUpdate) finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Back from the unknown-sources settings screen: retry the install once it is allowed.
        if (pendingInstall) {
            lifecycleScope.launch {
                // The permission check runs after an 800 ms wait. If permission is still missing,
                // pendingInstall stays true and the check repeats on the next resume.
                delay(800)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    packageManager.canRequestPackageInstalls()) {
                    pendingInstall = false
                    installApk()
                }
            }
        }
    }

    /**
     * Requires a downloaded apkFile and shows a toast without doing anything if it is absent. It
     * is called both from startDownload and from onResume.
     */
    fun installApk() {
        if (!apkFile.exists()) { Toast.makeText(this, "File missing", Toast.LENGTH_SHORT).show(); return }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !packageManager.canRequestPackageInstalls()) {
            // The flag is set before the settings screen opens so the return trip triggers a
            // retry. If that screen cannot open, the flag is cleared and the install is tried
            // anyway.
            pendingInstall = true
            try {
                startActivity(Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:$packageName")
                ))
                return
            } catch (_: Exception) { pendingInstall = false }
            // If the settings screen cannot be opened, the install is attempted anyway.
        }
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", apkFile)
        try {
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the FileProvider content URI.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            })
            // Closes this activity and the ones beneath it in the task once the installer has
            // launched.
            finishAffinity()
        } catch (_: Exception) {
            // Clears the download state so the screen returns to its idle state and the user can
            // tap update again.
            Toast.makeText(this, "Install failed", Toast.LENGTH_SHORT).show()
            isDownloading    = false
            downloadProgress = 0
            downloadLabel    = "0%"
        }
    }

    private fun startDownload() {
        if (!isNetworkAvailable()) { Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show(); return }
        if (apkUrl.isBlank())      { Toast.makeText(this, "Invalid update link", Toast.LENGTH_LONG).show();    return }

        isDownloading  = true
        downloadLabel  = "Starting..."

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Removes any earlier file so the download starts from an empty file.
                if (apkFile.exists()) apkFile.delete()
                val conn = URL(apkUrl).openConnection()
                conn.connectTimeout = 15_000
                conn.readTimeout    = 15_000
                conn.connect()
                // contentLength is -1 when the server sends no length. Progress then shows only
                // "Downloading…" and the size check at the end is skipped.
                val total = conn.contentLength
                conn.getInputStream().use { input ->
                    FileOutputStream(apkFile).use { output ->
                        val buffer = ByteArray(8192)
                        var bytes  = 0
                        var read: Int
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                            bytes += read
                            // Switches to the main thread after every buffer read of up to 8192
                            // bytes.
                            withContext(Dispatchers.Main) {
                                if (total > 0) {
                                    // The multiplication is done in Long to avoid Int overflow.
                                    // For example, 30,000,000 × 100 exceeds the Int range; out of
                                    // 60,000,000 total bytes this yields 50.
                                    downloadProgress = (bytes.toLong() * 100 / total).toInt()
                                    downloadLabel    = "$downloadProgress%"
                                } else {
                                    downloadLabel = "Downloading…"
                                }
                            }
                        }
                        // A stream that ends early counts as a failure, but only when the total
                        // size is known.
                        if (total > 0 && bytes < total)
                            throw Exception("Incomplete download ($bytes/$total bytes)")
                    }
                }
                withContext(Dispatchers.Main) {
                    downloadLabel = "Preparing…"
                    // Runs on Main because installApk starts activities and writes Compose state.
                    installApk()
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@UpdateActivity, "Download failed. Try again.", Toast.LENGTH_LONG).show()
                    isDownloading    = false
                    downloadProgress = 0
                    downloadLabel    = "0%"
                }
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val cm      = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or no capabilities. It only checks the
        // INTERNET capability, not whether the connection has been validated.
        val network = cm.activeNetwork ?: return false
        val caps    = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun openWebsite() {
        // A blank web URL makes this call do nothing.
        if (webUrl.isBlank()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        } catch (_: Exception) {
            Toast.makeText(this, "No app found to open this link.", Toast.LENGTH_SHORT).show()
        }
    }
}
