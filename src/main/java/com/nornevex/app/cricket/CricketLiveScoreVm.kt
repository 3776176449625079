/*
 * Starts one repository refresh in the background on the view model's coroutine scope.
 */
package com.nornevex.app.cricket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CricketLiveScoreVm(val repo: CricketScoreRepository) : ViewModel() {

    fun refreshNow() {
        viewModelScope.launch { repo.refreshOnce() }
    }
}
