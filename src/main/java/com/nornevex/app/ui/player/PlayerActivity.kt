/*
 * Decodes the incoming stream list, hands playback to the external player or
 * InternalPlayerActivity, then closes itself. Blank or malformed streams_json becomes an empty
 * list, and ExternalPlayerHelper.shouldUseExternal picks the target on both paths.
 */
package com.nornevex.app.ui.player

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity

/**
 * PlayerActivity
 *
 * Routes playback either to the external player (via [ExternalPlayerHelper])
 * or to InternalPlayerActivity, depending on [ExternalPlayerHelper.shouldUseExternal].
 */
class PlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val streamsJson = intent.getStringExtra("streams_json") ?: ""
        val matchTitle  = intent.getStringExtra("match_title") ?: ""
        // The TypeToken keeps the List<Stream> element type so Gson builds Stream objects.
        val type = object : TypeToken<List<Stream>>() {}.type
        val streams: List<Stream> = try {
            // Gson can return null for a "null" document, hence the fallback.
            if (streamsJson.isNotBlank()) Gson().fromJson(streamsJson, type) ?: emptyList()
            else emptyList()
        } catch (e: Exception) { emptyList() }

        // Example: two streams whose stream_url is null and blank give false, so the branch below
        // runs.
        val hasRawStream = streams.any { !it.stream_url.isNullOrBlank() }
        if (!hasRawStream) {
            // No stream URL available
            if (ExternalPlayerHelper.shouldUseExternal(this)) {
                ExternalPlayerHelper.open(this, matchTitle, streams)
            } else {
                val internalIntent = Intent(this, InternalPlayerActivity::class.java).apply {
                    // Inside apply, intent is this activity's launching intent; its extras are
                    // copied first so the following putExtra calls replace streams_json and
                    // match_title.
                    intent.extras?.let { putExtras(it) }
                    putExtra("streams_json", "[]")
                    putExtra("match_title", matchTitle)
                }
                startActivity(internalIntent)
            }
            // Closes this routing screen whichever player was started.
            finish()
            return
        }

        if (ExternalPlayerHelper.shouldUseExternal(this)) {
            ExternalPlayerHelper.open(this, matchTitle, streams)
        } else {
            startActivity(Intent(this, InternalPlayerActivity::class.java).apply {
                intent.extras?.let { putExtras(it) }
                putExtra("streams_json", streamsJson)
                putExtra("match_title", matchTitle)
            })
        }
        finish()
    }
}
