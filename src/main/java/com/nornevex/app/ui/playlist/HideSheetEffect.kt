package com.nornevex.app.ui.playlist

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending, so this runs only from a coroutine such as a launched effect.
 */
private suspend fun hideSheetEffect(scope: CoroutineScope, sheetState: SheetState) {
    sheetState.b()
}
