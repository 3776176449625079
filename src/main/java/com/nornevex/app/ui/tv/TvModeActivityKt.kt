package com.nornevex.app.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.gson.Gson

internal val tvGson = Gson()

@Composable
internal fun CategoryChip(
  label: String,
  selected: Boolean = false,
  dim: Boolean = false,
  onClick: () -> Unit
) {
  // Dim is checked first and wins over selected. It fills the chip with the accent colour, uses
  // dark text and drops the border.
  val bg = if (dim) Color(0xFF35C4FF) else if (selected) Color(0xFF15324A) else Color(0xFF1B2530)
  val fg = when {
    dim -> Color(0xFF06131C)
    !selected -> Color(0xFFC3D0DC)
    else -> Color(0xFF35C4FF)
  }
  // Clip comes before background and clickable, so both the fill and the touch area follow the
  // rounded shape.
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(16.dp))
      .background(bg)
      .border(if (dim) 0.dp else 1.dp, Color(0xFF2A3A49), RoundedCornerShape(16.dp))
      .clickable(onClick = onClick)
      .padding(horizontal = 12.dp, vertical = 6.dp)
  ) {
    Text(label, color = fg, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
  }
}

@Composable
private fun ChannelInfoCard(
  row: TvRow
) {
  Row(
    modifier = Modifier
      .clip(RoundedCornerShape(14.dp))
      .background(Color(0xE60C1218))
      .padding(horizontal = 14.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      row.number.toString(),
      color = Color(0xFF35C4FF),
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold
    )
    // The logo has no description because the channel name is shown beside it.
    AsyncImage(
      model = row.channel.logo,
      contentDescription = null,
      modifier = Modifier
        .size(30.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(Color(0xFF1B2530))
    )
    Text(
      row.channel.name,
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold
    )
    Text("\u25cf LIVE", color = Color(0xFFFF4D4D), fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }
}

/**
 * One row in the channel rail: number, logo and name, with a play marker on the selected row.
 * Only rows that have a stream are clickable.
 */
@Composable
internal fun ChannelRailItem(
  row: TvRow,
  isSelected: Boolean,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // The same source is handed to clickable below, so the focused flag tracks this row's focus. A
  // fresh source there would leave the flag always false.
  val interactionSource = remember { MutableInteractionSource() }
  val focused by interactionSource.collectIsFocusedAsState()
  // Focus wins over selection, so a D-pad cursor stays visible on the playing row.
  val bg = when {
    focused -> Color(0xFF1E3346)
    isSelected -> Color(0xFF14212E)
    else -> Color.Transparent
  }
  // The outer padding comes before clip, so it is a margin outside the rounded background. The
  // inner padding comes after clickable, so it falls inside the hit area. With indication null,
  // the background colour is the only press and focus feedback.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 6.dp, vertical = 2.dp)
      .clip(RoundedCornerShape(8.dp))
      .background(bg)
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = row.hasStream,
        onClick = onClick
      )
      .padding(horizontal = 8.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The fixed width keeps logos lined up whether the number has one digit or three.
    Text(
      text = row.number.toString(),
      modifier = Modifier.width(26.dp),
      color = if (!isSelected && !focused) Color(0xFF6A7887) else Color(0xFF35C4FF),
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
    AsyncImage(
      model = row.channel.logo,
      contentDescription = null,
      modifier = Modifier
        .size(34.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(Color(0xFF1B2530)),
      contentScale = ContentScale.Fit
    )
    // The weight gives the name the leftover space, so a long name ends in an ellipsis instead of
    // pushing the play icon off the row.
    Text(
      text = row.channel.name,
      modifier = Modifier.weight(1f),
      color = if (row.hasStream) Color.White else Color(0xFF54626F),
      fontSize = 14.sp,
      fontWeight = if (!isSelected && !focused) FontWeight.Normal else FontWeight.SemiBold,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
    if (isSelected) {
      Icon(
        Icons.Rounded.PlayArrow,
        contentDescription = "Now playing",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFF35C4FF)
      )
    }
  }
}

@Composable
private fun HeaderIcon(icon: ImageVector, description: String, onClick: () -> Unit) {
  Box(
    modifier = Modifier
      .padding(horizontal = 3.dp)
      .clip(RoundedCornerShape(18.dp))
      .background(Color(0xFF1E2A38))
      .clickable(onClick = onClick)
      .padding(8.dp)
  ) {
    Icon(icon, contentDescription = description, modifier = Modifier.size(18.dp), tint = Color(0xFF35C4FF))
  }
}
