/*
 * Keeps the activity's match status and ended flag in step with the repository, and treats a
 * passed end time as ended even while the server says live. Blank statuses change nothing.
 */
package com.nornevex.app.ui.player.InternalPlayer

import com.nornevex.app.matchdetail.MatchLinksRepository
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InternalPlayerActivity.watchMatchStatus(
    repo: MatchLinksRepository,
    initialEndTimeMs: Long
) {
    repo.matchStatus.collectLatest { status ->
        if (status.isNotBlank()) {
            val nowMs = System.currentTimeMillis()
            // An end time of 0 means none is known, so the server's status decides alone.
            val isLive = status == "live" && (initialEndTimeMs == 0L || initialEndTimeMs > nowMs)
            val isEndedByServer = status == "ended" || (initialEndTimeMs > 0L && initialEndTimeMs <= nowMs)
            // isLive and isEndedByServer never both hold, so the order of these checks does not
            // matter.
            if (isLive && matchEndedState) {
                matchEndedState = false
                matchStatusState = "live"
            } else if (isLive) {
                matchStatusState = "live"
            }
            if (isEndedByServer && !matchEndedState) {
                matchEndedState = true
                matchStatusState = "ended"
            }
        }
    }
}
