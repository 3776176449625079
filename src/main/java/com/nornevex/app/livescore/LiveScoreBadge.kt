package com.nornevex.app.livescore

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.nornevex.app.di.ServiceLocator

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

private const val TAG = "LiveScoreBadge"

/**
 * Live score badge for a match, matched by network ext-ID (falling back to the
 * team names) and oriented to the channel's team order A-B, flipped when the
 * network lists the teams in reverse. Renders nothing when no score is
 * available for this pair, unless [debugShowMissChip] asks for a diagnostic chip.
 */
@Composable
fun LiveScoreBadge(
    teamAExtId: Int,
    teamBExtId: Int,
    homeName: String = "",
    awayName: String = "",
    fontSize: TextUnit = 14.sp,
    debugShowMissChip: Boolean = false,
    viewModel: LiveScoreViewModel = run {
        val factory = ServiceLocator.viewModelFactory
        // Throws IllegalStateException when the badge is composed without a ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Uses the owner's default extras when it supplies them, else empty extras, so the shared
        // factory gets whatever the owner provides.
        val creationExtras =
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        viewModel(modelClass = LiveScoreViewModel::class, viewModelStoreOwner = owner, factory = factory, extras = creationExtras)
    },
) {
    // Keyed on Unit, so watching starts when the badge enters composition and stops when it
    // leaves. Changed ext-IDs do not restart it, and both logs keep the first IDs.
    DisposableEffect(Unit) {
        viewModel.repo.startWatching()
        Log.d(TAG, "startWatching for ext=$teamAExtId/$teamBExtId")
        onDispose {
            viewModel.repo.stopWatching()
            Log.d(TAG, "stopWatching for ext=$teamAExtId/$teamBExtId")
        }
    }

    // Observe the repository's state flows so new emissions trigger recomposition
    val byTeam      by viewModel.repo.byTeam.collectAsState()
    val lastUpdated by viewModel.repo.lastUpdatedUtc.collectAsState()

    // Recompute whenever the byTeam map changes (collectAsState drives this)
    val rawScore = remember(byTeam, teamAExtId, teamBExtId) {
        val s = viewModel.repo.scoreFor(teamAExtId, teamBExtId)
        Log.d(TAG, "scoreFor(A=$teamAExtId,B=$teamBExtId) → ${s?.let{ "${it.homeApiId}:${it.awayApiId} = ${it.homeGoals}-${it.awayGoals}"} ?: "null"} (map has ${byTeam.size} entries, updated=$lastUpdated)")
        s
    }

    if (rawScore != null) {
        // A score that neither the ext-IDs nor the names tie to this pair renders nothing, and the
        // return also skips the diagnostic chip.
        val g = orientGoals(rawScore, teamAExtId, teamBExtId, homeName, awayName) ?: return
        val bgColor = Color.Black.copy(alpha = 0.55f)
        val goalsText = "${g.first}  -  ${g.second}"
        Box(
            modifier = Modifier
                .background(bgColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 3.dp),
        ) {
            Text(goalsText, color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
        }
        // Stops here so the miss chip is never drawn after a real score.
        return
    }

    // No live score → render nothing unless the diagnostic chip is requested.
    if (!debugShowMissChip) return

    // ── Diagnostic chip (kept for debugging matching) ─────────────────────
    val missText = when {
        // Checked first so missing ext-IDs are reported even while the map is still empty.
        teamAExtId == 0 && teamBExtId == 0 -> "ext=0/0"
        // An empty map means no data yet; this shows at most the last 8 characters of the update
        // time.
        byTeam.isEmpty() -> "wait·${lastUpdated.takeLast(8)}"
        else -> "miss·ext=$teamAExtId/$teamBExtId·n=${byTeam.size}"
    }
    val bg = Color.Red.copy(alpha = 0.55f)
    Box(
        modifier = Modifier
            .background(bg, RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(missText, color = Color.White, fontSize = 8.sp)
    }
}
