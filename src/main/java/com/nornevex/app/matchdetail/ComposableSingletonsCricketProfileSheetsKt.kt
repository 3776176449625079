/*
 * Holds one shared composable lambda that fills all available space with a Box and centres a
 * circular progress indicator inside it.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsCricketProfileSheetsKt {
  internal val `lambda$1920024902`: @Composable () -> Unit = {
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Companion.Center,
    ) {
      // No progress value is passed, so the spinner animates indefinitely rather than showing a
      // fraction.
      CircularProgressIndicator()
    }
  }
}
