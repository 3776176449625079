/*
 * Draws a heart and a bell icon whose filled or outlined image, description and tint depend on
 * whether a "type:id" key is in the repository's favorites or subscriptions set, and which
 * recompose whenever that set changes. A click builds a FavoriteClickAction with kind 0 for the
 * heart or 1 for the bell and invokes it. The two helpers pass holder.gate.runIfSignedIn a block
 * that launches the repository toggle on the scope the composable remembered.
 */
package com.nornevex.app.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.nornevex.app.di.ServiceLocator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Heart button — toggles account follow state.
 *
 * The follow key is "favType:favId".
 */
@Composable
fun HeartButton(
    favType: String,
    favId: Int,
    size: Dp = 22.dp,
    activeColor: Color = Color(0xFFEC407A),
    inactiveColor: Color = Color.White.copy(alpha = 0.6f),
    viewModel: FavoriteViewModel = viewModel(
        factory = ServiceLocator.viewModelFactory,
    ),
) {
    // collectAsState subscribes to the flow, so each new set recomposes this button and recomputes
    // isFav.
    val favs by viewModel.favoriteRepo.favorites.collectAsState()
    // The key must match the repository's format exactly; favType "album" and favId 7 give
    // "album:7".
    val isFav = favs.contains("$favType:$favId")
    // Coroutines launched on this scope are cancelled when the button leaves composition.
    val scope = rememberCoroutineScope()
    // The prompt is chosen from the current state, so it changes after a toggle.
    val holder = rememberAuthGate(
        if (isFav) "Sign in required" else "Sign in to follow",
    )

    Icon(
        imageVector = if (isFav) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
        contentDescription = if (isFav) "Unfollow" else "Follow",
        modifier = Modifier.size(size).clickable {
            // A new action is built on each click with the holder and scope of the current
            // composition.
            FavoriteClickAction(holder, scope, viewModel, favType, favId, 0).invoke()
        },
        tint = if (isFav) activeColor else inactiveColor,
    )
    // The gate's sheet is composed next to the icon, so each button carries its own sheet.
    holder.RenderSheet()
}

/** Bell button — toggles notification subscription. */
@Composable
fun BellButton(
    targetType: String,
    targetId: Int,
    size: Dp = 22.dp,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = Color.White.copy(alpha = 0.6f),
    viewModel: FavoriteViewModel = viewModel(
        factory = ServiceLocator.viewModelFactory,
    ),
) {
    val subs by viewModel.favoriteRepo.subscriptions.collectAsState()
    // Same key format as the heart, matched against the subscription set.
    val isSub = subs.contains("$targetType:$targetId")
    val scope = rememberCoroutineScope()
    val holder = rememberAuthGate(
        if (isSub) "Sign in required" else "Sign in to get notifications",
    )

    Icon(
        imageVector = if (isSub) Icons.Filled.Notifications else Icons.Outlined.NotificationsNone,
        contentDescription = if (isSub) "Unsubscribe" else "Subscribe to notifications",
        modifier = Modifier.size(size).clickable {
            FavoriteClickAction(holder, scope, viewModel, targetType, targetId, 1).invoke()
        },
        tint = if (isSub) activeColor else inactiveColor,
    )
    holder.RenderSheet()
}

/** The heart's click (FavoriteClickAction kind 0). */
internal fun runHeartGate(holder: AuthGateHolder, scope: CoroutineScope, viewModel: FavoriteViewModel, favType: String, favId: Int) {
    // The toggle runs in a launched coroutine, so the click handler returns at once, and the icon
    // changes only when the repository emits a new set.
    holder.gate.runIfSignedIn {
        scope.launch { viewModel.favoriteRepo.toggleFavorite(favType, favId) }
    }
}

/** The bell's click (FavoriteClickAction kind 1). */
internal fun runBellGate(holder: AuthGateHolder, scope: CoroutineScope, viewModel: FavoriteViewModel, targetType: String, targetId: Int) {
    holder.gate.runIfSignedIn {
        scope.launch { viewModel.favoriteRepo.toggleSubscription(targetType, targetId) }
    }
}
