/*
 * Hides the Material 3 bottom sheet through its SheetState, suspending while the hide animation
 * runs.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetEffect(scope: CoroutineScope, sheetState: SheetState) {
    sheetState.hide()
}
