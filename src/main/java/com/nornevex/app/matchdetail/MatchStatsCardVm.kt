/*
 * Wraps a MatchStatsRepository; start() only delegates to startWatching and keeps no state, so
 * each call reaches the repository.
 */
package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel

// ── ViewModel ─────────────────────────────────────────────────────────────────
class MatchStatsCardVm(
    val repo: MatchStatsRepository,
) : ViewModel() {
    fun start() {
        repo.startWatching()
    }
}
