/*
 * Shows the web address passed in the "tv_web_url" intent extra in a full-screen WebView, under a
 * one-line title and a loading bar. The activity builds the Compose screen. TvWebViewContent hosts
 * the WebView, which createWebView builds and sets up. Its chrome client sends the page title and
 * progress back into Compose state through callbacks, and its view client passes non-web links to
 * other apps. The finished view is handed back into the webView field, which the back callback
 * reads and onDestroy clears. disposeWebView stops a view and tears it down.
 */
package com.nornevex.app.ui.tv

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.nornevex.app.ui.theme.KhelfyTheme

/**
 * The in-app browser of the TV build (a TV has no browser of its own): the score sites, Telegram's
 * web page, update pages. It shows the page title and a loading bar over the page; back walks the
 * page history before it closes the screen.
 */
class TvWebViewActivity : AppCompatActivity() {

    /** The page's WebView once it exists; back asks it first. */
    var webView: WebView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or blank address leaves nothing to show.
        val url = intent.getStringExtra("tv_web_url")?.trim().orEmpty()
        // Finishing and returning here means no back callback and no content are set up.
        if (url.isEmpty()) {
            finish()
            return
        }
        // The callback is tied to this activity's lifecycle and always enabled, so it handles
        // every back press. If webView is still null, back simply closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val view = webView
                if (view != null && view.canGoBack()) view.goBack() else finish()
            }
        })
        setContent {
            KhelfyTheme(true) {
                // The header shows the address until the page reports a non-blank title. remember
                // keeps both values across recompositions.
                var title by remember { mutableStateOf(url) }
                var progress by remember { mutableFloatStateOf(0f) }
                Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
                    Text(
                        title,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The bar is dropped once the page is complete, so it does not sit at 100%.
                    if (progress < 1f) {
                        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                    }
                    // Each callback writes to Compose state, so a new title or progress value
                    // recomposes the header and the bar.
                    TvWebViewContent(url, { title = it }, { progress = it }, { webView = it })
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops the activity's reference so the back callback no longer reaches the view.
        webView = null
        super.onDestroy()
    }
}

/**
 * The lint check is suppressed because createWebView turns JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun TvWebViewContent(
    pageUrl: String,
    onTitleChange: (String) -> Unit,
    onProgressChange: (Float) -> Unit,
    onWebViewReady: (WebView) -> Unit,
) {
    // The factory runs when the AndroidView enters composition. onRelease is given the view when
    // it leaves.
    AndroidView(
        factory = { ctx -> createWebView(pageUrl, onTitleChange, onProgressChange, onWebViewReady, ctx) },
        modifier = Modifier.fillMaxSize(),
        onRelease = TvWebViewConfigurer()::invoke
    )
}

private fun createWebView(
    pageUrl: String,
    onTitleChange: (String) -> Unit,
    onProgressChange: (Float) -> Unit,
    onWebViewReady: (WebView) -> Unit,
    ctx: Context
): WebView = WebView(ctx).apply {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.loadsImagesAutomatically = true
    // Media may start playing without a tap. File and content URLs are not opened by the page.
    settings.mediaPlaybackRequiresUserGesture = false
    settings.allowFileAccess = false
    settings.allowContentAccess = false
    webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Maps the 0–100 range to 0f–1f: 45 gives 0.45f, and 100 gives 1f, which hides the
            // bar.
            onProgressChange(newProgress / 100f)
        }
        override fun onReceivedTitle(view: WebView?, titleStr: String?) {
            // Null or blank titles are ignored, so the header keeps the previous title.
            titleStr?.takeIf { it.isNotBlank() }?.let { onTitleChange(it) }
        }
    }
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With no request URL, false lets the WebView handle the load itself.
            val url = request?.url?.toString() ?: return false
            if (url.startsWith("intent://", ignoreCase = true)) {
                try {
                    // If parseUri rejects the string or startActivity finds no handler, control
                    // goes to the catch branch.
                    val browserIntent = android.content.Intent.parseUri(url, android.content.Intent.URI_INTENT_SCHEME)
                    // Only let the page reach browsable targets, never an explicit component
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    browserIntent.component = null
                    browserIntent.selector = null
                    ctx.startActivity(browserIntent)
                } catch (_: Exception) {
                    // No app can handle the intent: open its web address instead
                    val fallback = "https://" + url.substringAfter("intent://").substringBefore("#Intent")
                    view?.loadUrl(fallback)
                }
                // True tells the WebView not to load the intent address itself.
                return true
            }
            if (url.startsWith("http://", ignoreCase = true) ||
                url.startsWith("https://", ignoreCase = true)) {
                // Plain web links stay inside this WebView.
                return false
            }
            try {
                // Other schemes go to any app that handles ACTION_VIEW. If none does, the failure
                // is ignored.
                ctx.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
            } catch (_: Exception) { }
            // Returning true keeps the WebView from trying to load a scheme it cannot show.
            return true
        }
    }
    // Loading starts before the view is handed to the activity, so back may act on it as soon as
    // it is reported.
    loadUrl(pageUrl)
    onWebViewReady(this)
}

/**
 * Stops loading, detaches the chrome client and swaps in a plain view client so no callbacks reach
 * the captured lambdas, then destroys the view. The view must not be used after this.
 */
internal fun disposeWebView(view: WebView) {
    view.stopLoading()
    view.webChromeClient = null
    view.webViewClient = WebViewClient()
    view.removeAllViews()
    view.destroy()
}
