/*
 * Shows one URL, passed as an intent extra, in a full-screen black WebView that rotates with the
 * device and keeps the screen on. onCreate sets up the WebView and its two clients and then loads
 * the URL. Each finished page load runs a script that strips iframe sandbox attributes, and
 * schedules play-button clicks at 1.5 s and 4.5 s and idle checks at 6 s and 9.5 s. An idle check
 * chains two evaluateJavascript callbacks, IS_PLAYING_JS and then FIND_PLAYER_JS, into
 * tapPlayerRect and tapAt, which send a synthetic touch to the view. The page callbacks, back
 * handling, fullscreen exit and onDestroy all share the webView, customView and customViewCallback
 * fields.
 */
package com.nornevex.app.embed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays embeds inside an in-app WebView (desktop UA, autoplay enabled, cookies kept,
 * navigation guarded). Ad requests are blocked via AdBlocker, sandbox attributes are
 * stripped from iframes, and play buttons / the player area are clicked after load.
 */
class EmbedWebViewActivity : AppCompatActivity() {

    /**
     * Nullable so that delayed tasks, tapPlayerIfIdle and tapAt can return early once onDestroy
     * has cleared it.
     */
    private var webView: WebView? = null
    /**
     * onDestroy reads it only when webView is set, and webView is assigned only after root, so an
     * early finish() never touches an unassigned root.
     */
    private lateinit var root: FrameLayout
    /**
     * Set exactly while a page-supplied fullscreen view is attached to root; back presses and a
     * second onShowCustomView check it.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR  // rotate with the device
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val embedUrl = intent.getStringExtra(EXTRA_URL)
        // finish() followed by return leaves webView null, so onDestroy skips its teardown.
        if (embedUrl.isNullOrBlank()) { finish(); return }

        root = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        setContentView(root)
        // Also called in onResume and on each fullscreen change, so the immersive state is
        // reapplied after those transitions.
        hideSystemBars()

        val wv = WebView(this).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
        }
        webView = wv
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false  // allow embed autoplay
            userAgentString = DESKTOP_UA
            loadWithOverviewMode = true
            useWideViewPort = true
            // Lets an https page load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // With new windows unsupported here, onCreateWindow below also declines every request.
            setJavaScriptCanOpenWindowsAutomatically(false)
            setSupportMultipleWindows(false)
        }
        // Third-party cookies are enabled per WebView, so iframes from other origins keep their
        // cookies.
        CookieManager.getInstance().apply { setAcceptCookie(true); setAcceptThirdPartyCookies(wv, true) }

        wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs on every page finish; the script also installs a MutationObserver, so
                // iframes added later, or given sandbox again, are stripped too.
                view?.evaluateJavascript(STRIP_SANDBOX_JS, null)
                // Click play buttons wherever they are.
                view?.postDelayed({ runCatching { view.evaluateJavascript(CLICK_PLAY_BUTTONS_JS, null) } }, 1500)
                // Two passes, 1.5 s and 4.5 s after load, reach buttons that render late;
                // runCatching guards a WebView that is gone when the delay ends. Each
                // onPageFinished queues its own set of these timers.
                view?.postDelayed({ runCatching { view.evaluateJavascript(CLICK_PLAY_BUTTONS_JS, null) } }, 4500)
                // Then tap the player if it is still idle.
                view?.postDelayed({ tapPlayerIfIdle() }, 6000)
                // The idle taps come after both click passes (6 s and 9.5 s), so a video the
                // clicks already started is seen as playing and left alone.
                view?.postDelayed({ tapPlayerIfIdle() }, 9500)
            }

            // Returning true cancels the navigation: any non-http(s) scheme, including a null one,
            // is dropped, and an http(s) URL goes ahead only when AdBlocker.isAd returns false.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme?.lowercase()
                if (scheme != "http" && scheme != "https") return true  // intent:/market:/app deep links
                return AdBlocker.isAd(request.url.toString())         // block ad navigations
            }

            // Block known ad requests.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                if (AdBlocker.isAd(request.url.toString())) AdBlocker.blockedResponse() else null
        }
        // Fullscreen video is hosted in root above the WebView; page dialogs and new windows are
        // suppressed.
        wv.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, cb: CustomViewCallback?) {
                // A second fullscreen request while one is showing is refused by telling the page
                // its view was hidden.
                if (customView != null) { cb?.onCustomViewHidden(); return }
                customView = view; customViewCallback = cb
                view?.setBackgroundColor(Color.BLACK)
                // Added after the WebView, so it draws on top while the WebView stays attached
                // underneath.
                root.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                hideSystemBars()
            }
            override fun onHideCustomView() = exitFullscreenVideo()

            // No dialogs from the page: every alert, confirm, unload and prompt is cancelled.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
                { result?.cancel(); return true }
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
                { result?.cancel(); return true }

            override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean
                { result?.cancel(); return true }
            override fun onJsPrompt(view: WebView?, url: String?, message: String?, default: String?, result: JsPromptResult?): Boolean
                { result?.cancel(); return true }

            // Block pop-up/new-window spawns.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean = false
        }

        root.addView(wv)
        wv.loadUrl(embedUrl)

        // The callback is always enabled, so back never walks the WebView history: it leaves
        // fullscreen or closes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (customView != null) exitFullscreenVideo() else finish()
            }
        })
    }

    /** Tap the biggest playable element (video or iframe) if nothing is playing. */
    private fun tapPlayerIfIdle() {
        // Runs from delayed posts, so the WebView may already be destroyed; in that case it does
        // nothing.
        val wv = webView ?: return
        runCatching {
            // The result arrives later as a JSON literal, and checkPlayingThenLocate goes on only
            // for the text false.
            wv.evaluateJavascript(IS_PLAYING_JS) { checkPlayingThenLocate(wv, this, it) }
        }
    }

    private fun tapAt(x: Float, y: Float) {
        val wv = webView ?: return
        // Coordinates of zero or below are dropped, so a zero-size view, whose fallback point is
        // (0,0), gets no tap.
        if (x <= 0f || y <= 0f) return
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)
        // The up event is stamped 60 ms after the down at the same point, so together they form
        // one short tap. runCatching swallows dispatch errors, so both events are still recycled.
        val up = MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0)
        runCatching { wv.dispatchTouchEvent(down); wv.dispatchTouchEvent(up) }
        down.recycle(); up.recycle()
    }

    /**
     * Swaps in a plain WebViewClient and drops the chrome client before destroy, so later page
     * callbacks no longer reach this activity. Clearing webView makes queued idle taps return
     * early.
     */
    override fun onDestroy() {
        webView?.let { wv ->
            runCatching {
                wv.stopLoading()
                wv.webViewClient = WebViewClient()
                wv.webChromeClient = null
                root.removeView(wv)
                wv.destroy()
            }
        }
        webView = null
        super.onDestroy()
    }

    /**
     * The WebView pauses and resumes with the activity, and resume also hides the system bars
     * again.
     */
    override fun onPause() { super.onPause(); webView?.onPause() }
    override fun onResume() { super.onResume(); webView?.onResume(); hideSystemBars() }

    /**
     * Every step is null-guarded, so with no fullscreen view this only reapplies hideSystemBars.
     * The page's callback is told only after the view has left root.
     */
    private fun exitFullscreenVideo() {
        customView?.let { root.removeView(it) }
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        hideSystemBars()
    }

    /**
     * From API 30 it uses WindowInsetsController, where a swipe shows the bars briefly; older
     * versions set the immersive-sticky flags. runCatching swallows any failure.
     */
    @Suppress("DEPRECATION")
    private fun hideSystemBars() = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    companion object {
        /**
         * Intent extra key written by start and read by onCreate.
         */
        private const val EXTRA_URL = "embed_url"

        // Desktop Chrome UA, so players render their desktop layouts.
        private const val DESKTOP_UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
            "Chrome/136.0.0.0 Safari/537.36"

        fun start(ctx: Context, url: String) {
            ctx.startActivity(
                Intent(ctx, EmbedWebViewActivity::class.java).putExtra(EXTRA_URL, url)
            )
        }

        /**
         * Removes sandbox from every iframe at once, then again on any child change or sandbox
         * attribute change anywhere in the document.
         */
        private const val STRIP_SANDBOX_JS =
            "(function(){function s(){document.querySelectorAll('iframe[sandbox]').forEach(function(f){f.removeAttribute('sandbox');});}" +
            "s();try{new MutationObserver(s).observe(document.documentElement,{childList:true,subtree:true,attributes:true,attributeFilter:['sandbox']});}catch(e){}})();"

        /**
         * True when some video is unpaused with currentTime above 0. A page with no video, or any
         * exception, yields false, which the Kotlin side treats as idle.
         */
        private const val IS_PLAYING_JS =
            "(function(){try{return Array.prototype.some.call(document.querySelectorAll('video'),function(v){return !v.paused&&v.currentTime>0;});}catch(e){return false;}})();"

        /** Locates the largest visible video or iframe and returns its center and the viewport size. */
        private const val FIND_PLAYER_JS =
            "(function(){try{var best=null,ba=0;document.querySelectorAll('video,iframe').forEach(function(e){var r=e.getBoundingClientRect();var a=r.width*r.height;if(a>ba&&r.width>120&&r.height>90&&r.bottom>0&&r.top<innerHeight){ba=a;best=r;}});" +
            "if(!best)return '';return (best.left+best.width/2)+','+(best.top+best.height/2)+','+innerWidth+','+innerHeight;}catch(e){return '';}})();"

        /**
         * FIND_PLAYER_JS considers only boxes over 120×90 that overlap the viewport vertically.
         * Example: "320,180,640,360" on a 1080×1920 view gives tx = 1080/640×320 = 540 and ty =
         * 1920/360×180 = 960. An empty or malformed result taps the fallback point: half the
         * width, 40% of the height.
         */
        private fun tapPlayerRect(activity: EmbedWebViewActivity, wv: WebView, raw: String?) {
            // Result arrives as a JSON string: "cx,cy,vw,vh" (or "" if no player box).
            val s = raw?.trim('"') ?: ""
            val p = s.split(",")
            val tx: Float; val ty: Float
            if (p.size == 4) {
                val cx = p[0].toFloatOrNull(); val cy = p[1].toFloatOrNull()
                val vw = p[2].toFloatOrNull(); val vh = p[3].toFloatOrNull()
                if (cx != null && cy != null && vw != null && vh != null && vw > 0 && vh > 0) {
                    // Each axis is scaled on its own from CSS pixels to view pixels, using the
                    // innerWidth and innerHeight the page reported.
                    tx = wv.width / vw * cx; ty = wv.height / vh * cy   // CSS px → view px
                } else { tx = wv.width / 2f; ty = wv.height * 0.4f }    // fallback: center play dot
            } else { tx = wv.width / 2f; ty = wv.height * 0.4f }
            activity.tapAt(tx, ty)
        }

        /** Click play buttons by their label text: only elements whose whole label is a short
         *  play/player/source word (at most 8), then common player selectors, then plays media muted. */
        private const val CLICK_PLAY_BUTTONS_JS =
            "(function(){try{var rx=/(play|watch live|start|click to play|click here|(player|server|link|stream|channel|live|source|mirror|option) ?-? ?\\d)/i;" +
            "var ns=document.querySelectorAll('button,a,div,span,li,p');var n=0;" +
            "for(var i=0;i<ns.length&&n<8;i++){var e=ns[i];var t=(e.innerText||e.textContent||'').trim();" +
            "if(t&&t.length<=22&&rx.test(t)){try{e.click();n++;}catch(x){}}}" +
            "['.jw-icon-display','.vjs-big-play-button','.play-button','#player','.player','.play'].forEach(function(s){try{document.querySelectorAll(s).forEach(function(e){try{e.click();}catch(x){}});}catch(x){}});" +
            "document.querySelectorAll('video').forEach(function(v){try{v.muted=true;v.play();}catch(x){}});" +
            "}catch(x){}})();"

        /**
         * A null result or the text true stops here; only the exact string false goes on to locate
         * and tap the player.
         */
        private fun checkPlayingThenLocate(wv: WebView, activity: EmbedWebViewActivity, raw: String?) {
            // Only tap if NOT playing (avoid toggling play/pause).
            if (raw != "false") return
            wv.evaluateJavascript(FIND_PLAYER_JS) { tapPlayerRect(activity, wv, it) }
        }
    }
}
