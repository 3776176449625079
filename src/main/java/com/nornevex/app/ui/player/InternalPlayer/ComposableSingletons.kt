package com.nornevex.app.ui.player.InternalPlayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

// Drag handle shown at the top of the quality sheet
internal val qualitySheetDragHandle: @Composable () -> Unit = {
    Box(
        Modifier
            .padding(vertical = 10.dp)
            .size(32.dp, 4.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(Color.White.copy(alpha = 0.25f), RectangleShape)
    )
}

// Thin separator used in the quality sheet
internal val qualitySheetDivider: @Composable () -> Unit = {
    HorizontalDivider(color = Color.White.copy(alpha = 0.08f))
}
