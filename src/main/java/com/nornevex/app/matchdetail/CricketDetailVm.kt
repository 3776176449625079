package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel

/**
 * Thin ViewModel adapter. Holds nothing but a reference to the
 * [CricketDetailRepository] — all state lives in the repository's StateFlows.
 */
class CricketDetailVm(
    val repo: CricketDetailRepository
) : ViewModel() {
    /**
     * Repeating the same id is a no-op in the repository.
     */
    fun track(fixtureId: String?) {
        repo.setFixture(fixtureId)
    }

    override fun onCleared() {
        repo.setFixture(null)
        super.onCleared()
    }
}
