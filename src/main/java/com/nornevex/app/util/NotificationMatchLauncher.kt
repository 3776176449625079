/*
 * Turns a fetched match into a launch of PlayerActivity. Links with blank URLs are dropped, and
 * the rest become Stream models that Gson serializes to JSON. The match metadata goes along as
 * intent extras. If no link survives the filter, only a toast is shown and no activity starts.
 */
package com.nornevex.app.util

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.player.PlayerActivity

/**
 * Opens [PlayerActivity] for a match payload (notification tap).
 */

fun launchPlayerForMatch(ctx: Context, m: MatchForApp) {
    Log.d(
        "NotifOpen",
        "launchPlayerForMatch: id=${m.id} streamsRaw=${m.streams.size} content=${m.contentType} status=${m.status}",
    )
    // The index counts only the kept links, so a position of zero or less falls back to the
    // 1-based rank after filtering; for example, links with positions 0 and 5 become 1 and 5.
    val streams = m.streams.filter { it.url.isNotBlank() }.mapIndexed { index, sl ->
        Stream(
            id = sl.id,
            match_id = m.id,
            title = sl.title,
            stream_type = sl.streamType,
            stream_url = sl.url,
            drm_scheme = null,
            drm_key_id = null,
            drm_key = null,
            position = sl.position.takeIf { it > 0 } ?: (index + 1),
        )
    }
    if (streams.isEmpty()) {
        Log.w("NotifOpen", "streams EMPTY after url filter -> toast only, player NOT opened")
        Toast.makeText(ctx, "Stream will start soon, stay tuned!", Toast.LENGTH_LONG).show()
        return
    }
    Log.d("NotifOpen", "startActivity PlayerActivity: streams=${streams.size}")

    val isEvent = m.contentType == "event"
    // Events are titled by tournament name, or "Event" if that is blank; any other content type
    // reads "team1 vs team2".
    val title = if (isEvent) m.tournamentName.ifBlank { "Event" } else "${m.team1Name} vs ${m.team2Name}"

    val intent = Intent(ctx, PlayerActivity::class.java).apply {
        putExtra("match_title", title)
        putExtra("streams_json", Gson().toJson(streams))
        putExtra("match_id", m.id)
        putExtra("sport", m.sport)
        putExtra("team_a_ext_id", m.team1ExtId)
        putExtra("team_b_ext_id", m.team2ExtId)
        putExtra("team_a_name", m.team1Name)
        putExtra("team_b_name", m.team2Name)
        putExtra("team_a_logo", m.team1Logo)
        putExtra("team_b_logo", m.team2Logo)
        putExtra("tournament_name", m.tournamentName)
        putExtra("start_time_ms", m.startTimeMs)
        putExtra("end_time_ms", m.endTimeMs)
        putExtra("content_type", m.contentType)
        putExtra("event_name", if (isEvent) m.tournamentName else "")
        putExtra("match_status", m.status)
        // Starting an activity from a context that is not an activity requires a new task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    ctx.startActivity(intent)
}
