package com.nornevex.app.embed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

object EmbedResolver {

    private const val TAG = "EmbedResolver"
    private const val SNIFF_TIMEOUT_MS = 20_000L
    private const val DESKTOP_UA =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/136.0.0.0 Safari/537.36"

    // URL looks like a media file we can already play directly -> not an embed page
    // (used by isEmbedUrl()).
    private val MEDIA_EXT = Regex(
        """\.(m3u8|m3u|mf|mpd|mp4|ts|mkv|webm|flv|m4a|aac|mp3)(\?|#|${'$'})""",
        RegexOption.IGNORE_CASE
    )
    // Media SEGMENTS: extension .ts/.m4s/.aac/.fmp4, OR any file under a "/hls/" folder whose
    // name contains a hyphen. Real M3U8/MPD playlists end in .m3u8/.mpd and are not matched.
    private val SEGMENT_EXT = Regex(
        """\.(ts|m4s|aac|fmp4)(\?|#|${'$'})""",
        RegexOption.IGNORE_CASE
    )
    private fun isSegment(url: String): Boolean {
        val path = url.substringBefore('?').substringBefore('#').lowercase()
        return SEGMENT_EXT.containsMatchIn(url) || ("/hls/" in path && path.substringAfterLast('/').contains("-"))
    }

    // Auto-clicks player "play"/server/source elements and starts any muted <video>.
    const val AUTOCLICK_JS = "(function(){try{" +
        "var rx=/(play|watch live|start|click to play|click here|(player|server|link|stream|channel|live|source|mirror|option) ?-? ?\\d)/i;" +
        "var ns=document.querySelectorAll('button,a,div,span,li,p');var n=0;" +
        "for(var i=0;i<ns.length&&n<8;i++){var e=ns[i];" +
        "var t=(e.innerText||e.textContent||'').trim();" +
        "if(t&&t.length<=22&&rx.test(t)){try{e.click();n++;}catch(x){}}}" +
        "['.jw-icon-display','.vjs-big-play-button','.play-button','#player','.player','.play'].forEach(function(s){" +
        "try{document.querySelectorAll(s).forEach(function(e){try{e.click();}catch(x){}});}catch(x){}});" +
        "document.querySelectorAll('video').forEach(function(v){try{v.muted=true;v.play();}catch(x){}});" +
        "}catch(x){}})();"

    // Strips any "sandbox" attribute from iframes, including ones the page injects later
    // (watched with a MutationObserver).
    private const val STRIP_SANDBOX_JS = "(function(){function s(){" +
        "document.querySelectorAll('iframe[sandbox]').forEach(function(f){f.removeAttribute('sandbox');});" +
        "}s();try{new MutationObserver(s).observe(document.documentElement," +
        "{childList:true,subtree:true,attributes:true,attributeFilter:['sandbox']});}catch(e){}})();"

    // A link that should be played via embed-sniffing (not handled by the player directly).
    fun isEmbedUrl(rawUrl: String, streamType: String?): Boolean {
        val url = rawUrl.substringBefore("|").trim().lowercase()
        if (!url.startsWith("http")) return false
        if (MEDIA_EXT.containsMatchIn(url)) return false     // plays directly already
        val t = streamType?.trim()?.lowercase()
        // Trust explicit plain types; anything else (blank/embed/iframe/...) -> sniff it.
        if (t != null && t in listOf("direct", "youtube", "twitter", "hls", "mp4", "mpd", "dash", "m3u8")) return false
        return true
    }

    fun isHls(streamUrl: String): Boolean =
        streamUrl.substringBefore('?').substringBefore('#').lowercase().endsWith(".m3u8")

    // hls -> .m3u8 (HLS),  dash -> .mpd (MPEG-DASH).  Anything else -> null.
    private fun streamKind(url: String): String? {
        val path = url.substringBefore('?').substringBefore('#').lowercase()
        return when {
            path.endsWith(".m3u8") -> "hls"
            path.endsWith(".mpd") -> "dash"
            else -> null
        }
    }

    // Extensions that are page assets, never a candidate stream.
    private val STATIC_EXT = Regex(
        """\.(js|css|png|jpe?g|gif|svg|ico|woff2?|ttf|webp|mp4|woff|json|html?|gz|map)(\?|#|${'$'})""",
        RegexOption.IGNORE_CASE
    )

    // Assemble the player headers + cookies for a resolved/candidate stream url.
    private fun buildHeaders(request: WebResourceRequest, streamUrl: String, pageUrl: String): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = DESKTOP_UA
        val referer = request.requestHeaders["Referer"] ?: request.requestHeaders["referer"] ?: pageUrl
        if (!referer.isNullOrBlank()) {
            headers["Referer"] = referer
            runCatching {
                val u = Uri.parse(referer)
                if (u.scheme != null && u.host != null) headers["Origin"] = "${u.scheme}://${u.host}"
            }
        }
        request.requestHeaders["Origin"]?.let { headers["Origin"] = it }
        CookieManager.getInstance().getCookie(streamUrl)?.takeIf { it.isNotBlank() }
            ?.let { headers["Cookie"] = it }
        return headers
    }

    // Last two labels of a url's host (foo.example.com -> example.com).
    private fun baseDomain(url: String): String {
        val host = runCatching { Uri.parse(url).host ?: "" }.getOrNull().orEmpty()
        return host.split('.').takeLast(2).joinToString(".")
    }

    // A media segment was seen: probe the recent request-chain candidates (same base domain
    // first, at most 5) and return the first one whose response is an M3U8 playlist, judged
    // by its content type or by "#EXTM3U" in the first 512 bytes of its body.
    private fun resolveDisguisedPlaylist(
        candidates: List<Pair<String, Map<String, String>>>,
        segmentUrl: String
    ): Pair<String, Map<String, String>>? {
        val segDomain = baseDomain(segmentUrl)
        val snapshot = synchronized(candidates) { ArrayList(candidates) }
        // Same-domain candidates first, newest first, capped to bound the probes.
        val ordered = snapshot.sortedByDescending { baseDomain(it.first) == segDomain }.take(5)
        for ((url, headers) in ordered) {
            val isPlaylist = runCatching {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.connectTimeout = 1500
                    conn.readTimeout = 1500
                    conn.instanceFollowRedirects = true
                    for ((k, v) in headers) runCatching { conn.setRequestProperty(k, v) }
                    conn.setRequestProperty("Accept-Encoding", "identity")
                    val ct = conn.contentType?.lowercase().orEmpty()
                    val ctLooksM3u8 = ct.contains("mpegurl") || ct.contains("vnd.apple") || ct.contains("x-mpegurl")
                    val bodyHasM3u8 = conn.inputStream.use { input ->
                        val buf = ByteArray(512)
                        var n = 0
                        while (n < buf.size) {
                            val r = input.read(buf, n, buf.size - n)
                            if (r <= 0) break
                            n += r
                        }
                        n > 0 && String(buf, 0, n, Charsets.UTF_8).contains("#EXTM3U")
                    }
                    ctLooksM3u8 || bodyHasM3u8
                } finally {
                    runCatching { conn.disconnect() }
                }
            }.getOrDefault(false)
            if (isPlaylist) {
                Log.d(TAG, "disguised playlist resolved: $url")
                return Pair(url, headers)
            }
        }
        return null
    }

    /**
     * Load [pageUrl] in an off-screen WebView and capture the first HLS (.m3u8) or
     * MPEG-DASH (.mpd) network URL plus the headers/cookies needed to play it. When only media
     * segments show up, recent request-chain candidates are probed for a disguised playlist.
     * Times out at [SNIFF_TIMEOUT_MS].
     */
    @SuppressLint("SetJavaScriptEnabled")
    suspend fun sniff(context: Context, pageUrl: String): EmbedResult? =
        withContext(Dispatchers.Main) {
            val startUrl = pageUrl.substringBefore("|").trim()
            val activity = context as? Activity
            val host = activity?.findViewById<ViewGroup>(android.R.id.content)

            var webView: WebView? = null
            // URL the page is currently on; used as the Referer for captured streams/candidates.
            val currentPage = AtomicReference(startUrl)
            val resumed = AtomicBoolean(false)
            // Recent non-static requests, newest first (at most 8).
            val candidates = Collections.synchronizedList(mutableListOf<Pair<String, Map<String, String>>>())
            val checkedPlaylist = AtomicBoolean(false)

            try {
                val result = withTimeoutOrNull(SNIFF_TIMEOUT_MS) {
                    suspendCancellableCoroutine<EmbedResult?> { cont ->
                        val wv = WebView(context)
                        webView = wv
                        wv.settings.apply {
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            mediaPlaybackRequiresUserGesture = false
                            userAgentString = DESKTOP_UA
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            cacheMode = WebSettings.LOAD_NO_CACHE
                            // No popup windows; pages load in-place.
                            javaScriptCanOpenWindowsAutomatically = false
                            setSupportMultipleWindows(false)
                        }
                        CookieManager.getInstance().setAcceptCookie(true)
                        CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)

                        // Block new windows and dismiss all JS dialogs.
                        wv.webChromeClient = object : WebChromeClient() {
                            override fun onCreateWindow(
                                view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
                            ): Boolean {
                                return false
                            }

                            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                                result?.cancel()
                                return true
                            }

                            override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                                result?.cancel()
                                return true
                            }

                            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                                result?.cancel()
                                return true
                            }

                            override fun onJsPrompt(
                                view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?
                            ): Boolean {
                                result?.cancel()
                                return true
                            }
                        }

                        wv.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest
                            ): Boolean {
                                val scheme = request.url.scheme?.lowercase()
                                return scheme != "http" && scheme != "https"
                            }

                            // Re-strip iframe sandboxing after every page load.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                view?.evaluateJavascript(STRIP_SANDBOX_JS, null)
                            }

                            // Track the current page for the Referer.
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                if (!url.isNullOrBlank()) currentPage.set(url)
                            }

                            override fun shouldInterceptRequest(
                                view: WebView,
                                request: WebResourceRequest
                            ): WebResourceResponse? {
                                val url = request.url.toString()
                                if (AdBlocker.isAd(url)) return AdBlocker.blockedResponse()
                                val kind = streamKind(url)
                                if (kind != null && resumed.compareAndSet(false, true)) {
                                    // (1) Direct capture: the first real manifest url wins.
                                    val mediaHeaders = buildHeaders(request, url, currentPage.get())
                                    if (cont.isActive) {
                                        cont.resume(EmbedResult(url, mediaHeaders))
                                        return null
                                    }
                                } else if (!resumed.get() && isSegment(url) && checkedPlaylist.compareAndSet(false, true)) {
                                    // (2) First segment seen: try once to find the playlist among the candidates.
                                    val found = resolveDisguisedPlaylist(candidates, url)
                                    if (found != null && resumed.compareAndSet(false, true) && cont.isActive) {
                                        cont.resume(EmbedResult(found.first, found.second, true))
                                        return null
                                    }
                                } else if (!resumed.get() && url.startsWith("http") && !isSegment(url)) {
                                    // (3) Request-chain fallback candidate.
                                    if (!STATIC_EXT.containsMatchIn(url)) {
                                        val h = buildHeaders(request, url, currentPage.get())
                                        synchronized(candidates) {
                                            candidates.add(0, Pair(url, h))
                                            while (candidates.size > 8) candidates.removeAt(candidates.size - 1)
                                        }
                                        return null
                                    }
                                }
                                return null
                            }
                        }

                        // 1x1 host so the page renders and the auto-clicker can run.
                        host?.addView(wv, FrameLayout.LayoutParams(1, 1))
                        wv.loadUrl(startUrl)

                        // Auto-click a player "play" element for players that need a click
                        // before requesting the stream.
                        val click = Runnable {
                            if (!resumed.get()) runCatching { wv.evaluateJavascript(AUTOCLICK_JS, null) }
                        }
                        wv.postDelayed(click, 4_000)
                        wv.postDelayed(click, 9_000)
                    }
                }
                if (result == null) {
                    Log.w(TAG, "sniff timed out / failed for $startUrl")
                } else {
                    Log.d(TAG, "sniffed ${result.streamUrl} (${result.headers.size} headers)")
                }
                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.w(TAG, "sniff error: ${e.message}")
                null
            } finally {
                // On result, timeout or error: stop loading and tear the WebView down.
                webView?.let { wv ->
                    runCatching {
                        wv.stopLoading()
                        wv.webViewClient = WebViewClient()
                        wv.webChromeClient = null
                        host?.removeView(wv)
                        wv.destroy()
                    }
                }
            }
        }
}
