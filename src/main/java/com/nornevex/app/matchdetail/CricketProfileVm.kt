/*
 * Tracks the open profile sheet as Compose state, so readers of sheetTarget recompose when it
 * changes.
 */
package com.nornevex.app.matchdetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class CricketProfileVm(
    val repo: CricketProfileRepository
) : ViewModel() {

    /**
     * Reset to null by closeProfile; the private setter limits changes to openProfile and
     * closeProfile.
     */
    var sheetTarget: CricketProfileTarget? by mutableStateOf(null)
        private set

    fun openProfile(target: CricketProfileTarget) {
        sheetTarget = target
    }

    fun closeProfile() {
        sheetTarget = null
    }
}
