/*
 * Orders matches into display groups by giving each one a rank from the shared now value and the
 * pinned, live and ended id sets, then comparing ranks only.
 */
package com.nornevex.app.ui.compose

import com.nornevex.app.data.model.MatchItem
import kotlin.comparisons.compareValues

class LiveScreenComparator(
    private val now: Long,
    private val pinnedIds: HashSet<String>,
    private val liveIds: HashSet<String>,
    private val endedIds: HashSet<String>
) : Comparator<MatchItem> {
    override fun compare(m1: MatchItem?, m2: MatchItem?): Int {
        // Lower rank sorts first: pinned, live or started, starting within 30 minutes,
        // other upcoming, pinned ended, ended.
        fun rank(m: MatchItem): Int {
            // A match is soon only if it starts strictly after now and at most 1800 units later:
            // start = now + 600 gives 600, rank 2, while start == now gives 0 and misses.
            val soon = !isMatchLive(liveIds, now, endedIds, m) &&
                    !isMatchEnded(endedIds, liveIds, now, m) &&
                    (m.start_timestamp - now) in 1L..1800L
            // A match counts as pinned if its id's string is in pinnedIds or its own flag equals
            // 1.
            val pinned = (m.id.toString() in pinnedIds) || m.is_pinned == 1
            // Branch order matters: a pinned match that has not ended gets 0 even when live, and
            // the else rank 3 sits between soon and the ended ranks.
            return when {
                (pinned && !isMatchEnded(endedIds, liveIds, now, m)) -> 0
                isMatchLive(liveIds, now, endedIds, m) || isStarted(now, endedIds, liveIds, m) -> 1
                soon -> 2
                pinned && isMatchEnded(endedIds, liveIds, now, m) -> 5
                isMatchEnded(endedIds, liveIds, now, m) -> 6
                else -> 3
            }
        }

        // A null item throws through !!, and equal ranks return 0.
        return compareValues(rank(m1!!), rank(m2!!))
    }
}
