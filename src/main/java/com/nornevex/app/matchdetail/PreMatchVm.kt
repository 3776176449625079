/*
 * Passes payload state and the load and live-poll calls straight through to the repository; the
 * ViewModel keeps no state of its own.
 */
package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

class PreMatchVm(val repo: PreMatchRepository) : ViewModel() {
    val payload: StateFlow<PreMatchPayload?> = repo.payload
    fun load(matchId: Int) = repo.loadFor(matchId)
    fun startLivePoll(matchId: Int) = repo.startLivePoll(matchId)
    fun stopLivePoll() = repo.stopLivePoll()
}
