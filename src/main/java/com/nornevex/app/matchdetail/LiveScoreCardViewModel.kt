package com.nornevex.app.matchdetail

import androidx.lifecycle.ViewModel

/** Exposes the live-score repository to the score card. */
class LiveScoreCardViewModel(
    val repo: LiveScoreRepository
) : ViewModel()
