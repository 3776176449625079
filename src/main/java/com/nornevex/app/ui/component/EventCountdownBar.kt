/*
 * Draws an event banner with a live days/hours/minutes/seconds countdown, an optional schedule
 * link and a scrolling ticker, all driven by fields of AppConfig.Config. EventCountdownBar owns
 * the clock: a one-second loop updates the current time, the remaining milliseconds are recomputed
 * on each recomposition, and the banner animates in or out based on config flags, a local
 * dismissed flag and whether the target is still in the future. CountdownBarContent splits the
 * remaining time into units for CountdownDisplay and picks either the groups ticker or the text
 * ticker, both of which run inside PausableMarquee. PausableMarquee drives its scroll offset from
 * a coroutine that restarts whenever the user presses or the measured content width changes.
 */
package com.nornevex.app.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.nornevex.app.data.model.AppConfig
import kotlinx.coroutines.delay

/**
 * Shared by the shadow, the clip and the border of the bar, so all three follow the same rounded
 * outline.
 */
private val barShape = RoundedCornerShape(10.dp)

/**
 * The dismissed flag lives only in remember, so it resets if this composable leaves composition.
 * onDismiss becomes the click handler of the "See Schedule" link and is forwarded only when
 * event_schedule_tournament is not blank.
 */
@Composable
fun EventCountdownBar(config: AppConfig.Config, onDismiss: (() -> Unit)? = null) {
    // Treated as epoch seconds; a value of 0 or below means there is no event to count down to.
    val targetTimestamp = config.event_target_timestamp
    val dismissed = remember { mutableStateOf(false) }
    
    // Holds the wall-clock time; each write forces a recomposition, so remainingMs is recomputed
    // every tick.
    val nowMs = remember { mutableStateOf(System.currentTimeMillis()) }
    
    // Keyed on Unit, so the loop starts once and keeps running as long as this composable stays
    // composed, even while the bar is hidden.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            nowMs.value = System.currentTimeMillis()
        }
    }
    
    // The Long literal makes the scaling to milliseconds happen in Long arithmetic.
    val targetMs = targetTimestamp * 1000L
    val remainingMs = targetMs - nowMs.value
    
    // Once remainingMs drops to zero or below, the next tick hides the bar with its shrink
    // animation and needs no other trigger.
    val visible = config.event_countdown_enabled && !dismissed.value && targetTimestamp > 0 && remainingMs > 0
    
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // The dismiss lambda only sets the local flag. Passing null when the config disallows
        // dismissal makes the content draw a spacer instead of the close button.
        CountdownBarContent(
            config = config,
            remainingMs = remainingMs,
            onDismiss = if (config.event_schedule_tournament.isNotBlank()) onDismiss else null,
            onDismissEvent = if (config.event_countdown_dismissible) ({ dismissed.value = true }) else null
        )
    }
}

/**
 * Stacks a header (accent stripe, icon, title, countdown, close button), an optional subtitle and
 * schedule row, and a 30 dp ticker strip under a hairline divider.
 */
@Composable
private fun CountdownBarContent(
    config: AppConfig.Config,
    remainingMs: Long,
    onDismiss: (() -> Unit)?,
    onDismissEvent: (() -> Unit)?
) {
    val colorScheme = MaterialTheme.colorScheme
    val accent = colorScheme.primary
    val barBackground = colorScheme.surfaceContainerHigh
    val tickerBackground = colorScheme.surfaceDim
    val onSurface = colorScheme.onSurface
    // Keyed on accent, so the gradient is rebuilt only when the theme colour changes.
    val accentBrush = remember(accent) { Brush.verticalGradient(listOf(accent, accent.copy(alpha = 0.65f))) }
    
    // Integer division and remainders split the time into units. For example, remainingMs =
    // 90_061_000 gives 1 day (86_400_000 ms), and the 3_661_000 ms left gives 1 hour, 1 minute and
    // 1 second. The constant products fit in Int and are widened to Long against remainingMs.
    val days = remainingMs / (1000 * 60 * 60 * 24)
    val hours = (remainingMs % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
    val minutes = (remainingMs % (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (remainingMs % (1000 * 60)) / 1000
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .shadow(
                elevation = 8.dp,
                shape = barShape,
                ambientColor = accent.copy(alpha = 0.12f),
                spotColor = accent.copy(alpha = 0.08f)
            )
            .clip(barShape)
            .background(barBackground)
            .border(0.5.dp, accent.copy(alpha = 0.22f), barShape)
    ) {
        // Row 1: Accent stripe + Icon + Title + Countdown + Dismiss button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row's IntrinsicSize.Min height gives this stripe a finite height to fill, so it
            // stretches to the tallest header item rather than the whole available height.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(accentBrush)
            )
            
            // Takes the width left after the countdown and the close button. Its bottom padding
            // shrinks to 3 dp when a subtitle row follows, which keeps the two rows close
            // together.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp, top = 8.dp, end = 6.dp, bottom = if (config.event_subtitle.isBlank()) 8.dp else 3.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val icon = config.event_icon
                // Only an http or https prefix counts as an image URL. Any other string, such as
                // an emoji, is shown as text, and a blank value falls back to a trophy emoji.
                val iconIsUrl = icon.startsWith("http://") || icon.startsWith("https://")
                if (!iconIsUrl) {
                    Text(icon.ifBlank { "🏆" }, fontSize = 14.sp)
                } else {
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                
                // Kept to one ellipsized line so a long title cannot push the countdown out of the
                // header.
                Text(
                    text = config.event_title,
                    color = onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            CountdownDisplay(days, hours, minutes, seconds, accent)
            
            // Without a close button, the 12 dp spacer keeps a right margin after the countdown.
            if (onDismissEvent != null) {
                CloseButton(onDismissEvent, accent)
            } else {
                Spacer(Modifier.width(12.dp))
            }
        }
        
        // Row 2: Subtitle + See Schedule
        if (!config.event_subtitle.isBlank() || onDismiss != null) {
            // Drawn only when there is a subtitle or a schedule link; otherwise the bar stays
            // compact.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 23.dp, end = 8.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!config.event_subtitle.isBlank()) {
                    Text(
                        text = config.event_subtitle,
                        modifier = Modifier.weight(1f),
                        color = onSurface.copy(alpha = 0.55f),
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    // The weighted spacer pushes the schedule link to the right edge when there is
                    // no subtitle.
                    Spacer(Modifier.weight(1f))
                }
                
                if (onDismiss != null) {
                    // Tapping the link calls the onDismiss callback from EventCountdownBar; the
                    // bar itself does not hide.
                    Text(
                        text = "See Schedule →",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable(onClick = onDismiss),
                        color = accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        
        // Divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(accent.copy(alpha = 0.18f))
        )
        
        // Row 3: Ticker
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .background(tickerBackground),
            contentAlignment = Alignment.CenterStart
        ) {
            // Groups mode needs both the exact mode string "groups" and at least one group.
            // Otherwise a non-blank ticker text is scrolled, and if neither applies the strip
            // stays empty but still takes up its 30 dp.
            val isGroupsMode = config.event_ticker_mode == "groups" && config.event_ticker_groups.isNotEmpty()
            if (isGroupsMode) {
                GroupsTicker(config.event_ticker_groups, accent, onSurface)
            } else if (!config.event_ticker_text.isBlank()) {
                TextTicker(config.event_ticker_text, onSurface)
            }
        }
    }
}

/**
 * A 28 dp tap target whose pressed look comes from its own interaction source rather than a
 * ripple.
 */
@Composable
private fun CloseButton(onClick: () -> Unit, accent: Color) {
    val interactionSource = remember { MutableInteractionSource() }
    // The same source is passed to clickable, so this is true while a finger is down; it drives
    // the background, the border and the icon tint.
    val isPressed by interactionSource.collectIsPressedAsState()
    
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(28.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(if (isPressed) accent.copy(alpha = 0.2f) else Color.Transparent)
            .border(if (isPressed) 2.dp else 0.dp, if (isPressed) accent.copy(alpha = 0.75f) else Color.Transparent, RoundedCornerShape(6.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Dismiss",
            modifier = Modifier.size(13.dp),
            tint = if (isPressed) accent else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        )
    }
}

/**
 * Always shows all four units in D:H:M:S order, including days when they are zero.
 */
@Composable
private fun CountdownDisplay(
    days: Long,
    hours: Long,
    minutes: Long,
    seconds: Long,
    accent: Color
) {
    Row(
        modifier = Modifier.padding(end = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CountdownUnit(days, "D", accent)
        CountdownColon(accent)
        CountdownUnit(hours, "H", accent)
        CountdownColon(accent)
        CountdownUnit(minutes, "M", accent)
        CountdownColon(accent)
        CountdownUnit(seconds, "S", accent)
    }
}

@Composable
private fun CountdownColon(accent: Color) {
    Text(":", modifier = Modifier.padding(horizontal = 1.dp), color = accent.copy(alpha = 0.55f), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Pads the number to at least two digits, so 5 becomes "05" while 123 days stays "123".
 */
@Composable
private fun CountdownUnit(value: Long, label: String, accent: Color) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = value.toString().padStart(2, '0'),
            color = accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The text does not wrap and stays on one line, so the marquee measures its full natural width.
 */
@Composable
private fun TextTicker(text: String, textColor: Color) {
    PausableMarquee(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = textColor.copy(alpha = 0.72f),
            fontSize = 11.sp,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Lays out the groups in list order, each as its label followed by its teams' flags.
 */
@Composable
private fun GroupsTicker(groups: List<AppConfig.EventTickerGroup>, accent: Color, textColor: Color) {
    PausableMarquee(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            groups.forEachIndexed { groupIndex, group ->
                if (groupIndex > 0) {
                    // The dot goes only before the second and later groups, so no separator leads
                    // the row.
                    Text("•", color = accent.copy(alpha = 0.5f), fontSize = 10.sp)
                }
                
                Text(
                    text = group.label,
                    color = textColor.copy(alpha = 0.65f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
                
                Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                    group.teams.forEach { team ->
                        FlagItem(team.flag)
                    }
                }
            }
        }
    }
}

/**
 * Uses the same URL rule as the event icon: URL flags load as 22 x 15 dp cropped images, and
 * anything else is shown as text.
 */
@Composable
private fun FlagItem(flag: String) {
    val isUrl = flag.startsWith("http://") || flag.startsWith("https://")
    if (!isUrl) {
        Text(flag, fontSize = 14.sp, lineHeight = 14.sp)
    } else {
        AsyncImage(
            model = flag,
            contentDescription = null,
            modifier = Modifier.size(width = 22.dp, height = 15.dp).clip(RoundedCornerShape(2.dp)),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * A manual marquee that scrolls two copies of [content] in an endless loop.
 * Pressing pauses the scroll; releasing resumes it from the current offset.
 */
@Composable
private fun PausableMarquee(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    
    // Scroll offset; snaps back to 0 after each full cycle
    val rawOffset = remember { Animatable(0f) }
    // Set while a press is held. It is a key of the LaunchedEffect below, so each change cancels
    // and restarts the scroll loop.
    val paused = remember { mutableStateOf(false) }
    
    // The physical width of our content layout
    var contentWidthPx by remember { mutableIntStateOf(0) }
    
    // Gap between the two copies
    val gap = 40.dp
    // Gap and speed are converted to pixels once per density, because the offset and the content
    // width are measured in pixels.
    val gapPx = remember(density) { with(density) { gap.roundToPx() } }
    // Scroll speed: 50 dp per second
    val velocityPx = remember(density) { with(density) { 50.dp.toPx() } }
    
    // One full cycle scroll = (Content Width + Gap)
    val resetThreshold by remember { derivedStateOf { (contentWidthPx + gapPx).toFloat().coerceAtLeast(1f) } }
    
    // Restarted on pause/resume or width change; continues from the current offset
    LaunchedEffect(paused.value, contentWidthPx) {
        // Before the first measurement the width is 0, so nothing scrolls. While paused, the
        // effect returns at once; the earlier run was cancelled mid-animation, so rawOffset keeps
        // the value it had reached.
        if (paused.value || contentWidthPx == 0) return@LaunchedEffect
        
        while (true) {
            val currentTarget = resetThreshold
            // Duration is scaled to the distance still to go, so the speed stays constant after a
            // resume. For example, with a 380 px cycle at 100 px/s, a fresh loop takes 3800 ms and
            // a resume from 190 px takes 1900 ms.
            val remainingDistance = currentTarget - rawOffset.value
            // coerceAtLeast(1) keeps the tween duration positive when the offset already sits at
            // or past the target.
            val durationMillis = ((remainingDistance / velocityPx) * 1000).toInt().coerceAtLeast(1)
            
            rawOffset.animateTo(
                targetValue = currentTarget,
                animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing)
            )
            
            // Reset only after a full loop has been scrolled
            rawOffset.snapTo(0f)
        }
    }

    // Children may be wider than this box; clipToBounds hides the overflow. The modulo in the
    // offset keeps the shift within one cycle even if rawOffset is past a threshold that shrank
    // after a width change.
    Box(
        modifier = modifier
            .clipToBounds()
            .pointerInput(Unit) {
                // onPress pauses on touch down and resumes when tryAwaitRelease returns, whether
                // the press ends in a release or a cancellation.
                detectTapGestures(
                    onPress = {
                        paused.value = true
                        tryAwaitRelease()
                        paused.value = false
                    }
                )
            }
    ) {
        // Two copies separated by the gap, shifted left by the offset within one cycle
        Row(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .offset { IntOffset(-(rawOffset.value % resetThreshold).toInt(), 0) }
        ) {
            // Only this first copy is measured. Both copies hold the same content, so its width
            // stands for the content part of one cycle.
            Box(
                modifier = Modifier
                    .wrapContentWidth(unbounded = true)
                    .onSizeChanged { contentWidthPx = it.width }
            ) {
                content()
            }
            Spacer(Modifier.width(gap))
            // This copy sits exactly one content width plus the gap to the right. When the offset
            // reaches the reset threshold, it occupies the first copy's starting spot, so snapping
            // back to 0 shows no jump.
            Box(modifier = Modifier.wrapContentWidth(unbounded = true)) {
                content()
            }
        }
    }
}
