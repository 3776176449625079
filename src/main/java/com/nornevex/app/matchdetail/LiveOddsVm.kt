/*
 * Holds the repository and starts its shared odds poller on request.
 */
package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel

class LiveOddsVm(val repo: LiveOddsRepository) : ViewModel() {
    fun start() { repo.startWatching() }
}
