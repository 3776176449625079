package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel

/**
 * Cricket VM — starts the cricket score poller.
 */
class CricketScoreVm(val repo: CricketScoreRepository) : ViewModel() {
    /**
     * Repeated calls leave an already running poller in place.
     */
    fun start() { repo.startWatching() }
}
