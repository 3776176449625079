package com.nornevex.app.matchdetail

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.ui.component.EventCountdownBar

/**
 * Resolves [MatchMeta] from the intent and routes to the right panel:
 *
 *  - Event → event panel.
 *  - Cricket → score card, details card and the player profile sheet.
 *  - Everything else → pre-match panel.
 *
 * Without meta nothing is shown.
 */
@Composable
fun LiveMatchPanel(intent: Intent?) {
    // Re-parsed only when the intent changes; with no meta, nothing is watched or shown.
    val meta = remember(intent) { MatchMeta.fromIntent(intent) } ?: return
    val links = ServiceLocator.matchLinksRepository
    // Watch the match status while this panel is shown; stop watching when it leaves.
    DisposableEffect(meta.matchId) {
        // A new matchId runs onDispose, stopping the old watch before the new one starts.
        links.startWatching(meta.matchId)
        onDispose { links.stopWatching() }
    }
    val status by links.matchStatus.collectAsState()
    val isCricket = meta.isCricket
    // The match counts as started when it is live or ended, or its start time has been reached.
    val hasStarted = status == "live" || status == "ended" ||
        (meta.startTimeMs > 0 && System.currentTimeMillis() >= meta.startTimeMs)

    // The configured event countdown heads the panel; it hides itself when off, dismissed or due.
    EventCountdownBar(ConfigRepository.config)
    // Event is checked first, so an event marked as cricket still gets the event panel.
    if (meta.isEvent) {
        EventPanel(meta, status)
    } else if (isCricket) {
        CricketScoreCardContainer(meta)
        CricketDetailsCardContainer(meta)
        // Same instance across recompositions, so the open profile sheet survives them.
        val vm: CricketProfileVm = viewModel(factory = ServiceLocator.viewModelFactory)
        CricketProfileSheetHost(vm.sheetTarget) { vm.closeProfile() }
    } else if (!hasStarted) {
        PreMatchPanel(meta, status)
    } else {
        PreMatchPanel(meta, status)
    }
}
