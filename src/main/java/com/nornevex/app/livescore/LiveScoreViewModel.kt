package com.nornevex.app.livescore

import androidx.lifecycle.ViewModel

/** Tiny VM whose sole job is to expose [LiveScoreRepository].
 *  The repo itself owns the polling coroutine, so we don't
 *  need anything else here. */
class LiveScoreViewModel(
    val repo: LiveScoreRepository,
) : ViewModel()
