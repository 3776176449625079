package com.nornevex.app.youtube

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import org.schabi.newpipe.extractor.stream.StreamInfo
import java.util.concurrent.TimeUnit

/**
 * Turns a YouTube watch/live link into a URL the player can open, through the NewPipe extractor.
 * Live streams come back as HLS, otherwise DASH, otherwise the best muxed progressive stream.
 */
object YouTubeResolver {

    private const val TAG = "YouTubeResolver"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /** One client for the extractor's page fetches and anyone else that asks for it. */
    @JvmStatic
    fun getSharedClient(): OkHttpClient = client

    /** NewPipe fetches every page through this; it must be set before the first extraction. */
    private val downloader = object : Downloader() {
        override fun execute(request: Request): Response {
            val builder = okhttp3.Request.Builder().url(request.url())
                .method(request.httpMethod(), request.dataToSend()?.toRequestBody())
            request.headers()?.forEach { (name, values) -> values.forEach { builder.addHeader(name, it) } }
            client.newCall(builder.build()).execute().use { resp ->
                return Response(resp.code, resp.message, resp.headers.toMultimap(), resp.body?.string(),
                    resp.request.url.toString())
            }
        }
    }

    fun isYouTubeUrl(url: String): Boolean {
        val u = url.substringBefore("|").lowercase()
        return u.contains("youtube.com/") || u.contains("youtu.be/")
    }

    /** Null when the extractor fails (site unreachable, video gone) or finds nothing playable. */
    suspend fun resolve(url: String): String? = withContext(Dispatchers.IO) {
        if (NewPipe.getDownloader() == null) NewPipe.init(downloader)
        try {
            val info = StreamInfo.getInfo(ServiceList.YouTube, url.substringBefore("|").trim())
            info.hlsUrl.takeIf { it.isNotBlank() }
                ?: info.dashMpdUrl.takeIf { it.isNotBlank() }
                ?: info.videoStreams.filter { !it.isVideoOnly }
                    .maxByOrNull { it.resolution.substringBefore('p').toIntOrNull() ?: 0 }?.content
        } catch (e: Exception) {
            Log.w(TAG, "resolve failed for $url: ${e.message}")
            null
        }
    }
}
