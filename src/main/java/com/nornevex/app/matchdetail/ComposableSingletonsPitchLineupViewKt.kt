/*
 * Holds one shared composable lambda that draws the football boot vector drawable as a small black
 * icon, 11 dp square.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.nornevex.app.R

internal object ComposableSingletonsPitchLineupViewKt {
  /**
   * The content description is null, so accessibility services treat the icon as decorative.
   * Because the lambda is a val in an object, every caller reuses the same instance.
   */
  internal val `lambda$1270458049`: @Composable () -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(R.drawable.ic_football_boot),
      contentDescription = null,
      modifier = Modifier.size(11.dp),
      tint = Color.Black,
    )
  }
}
