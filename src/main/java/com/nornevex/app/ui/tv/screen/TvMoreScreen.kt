package com.nornevex.app.ui.tv.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Copyright
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.SportsCricket
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.utils.openTelegramOnTv
import com.nornevex.app.utils.openInTvWebView

private val TelegramBlue = Color(0xFF2AABEE)

// TV Compatible "More" Screen
@Composable
fun TvMoreScreen() {
    val context = LocalContext.current
    val firstItemFocus = remember { FocusRequester() }
    
    // Request focus on first item when screen loads
    LaunchedEffect(Unit) {
        // requestFocus throws if firstItemFocus is attached to no node, for example when every
        // entry below is empty and no MoreItem is shown; the catch just leaves focus where it is.
        try { firstItemFocus.requestFocus() } catch (_: Exception) {}
    }
    // Use Firebase URLs
    val telegramUrl = FirebaseManager.telegramUrl
    val cricketScoreUrl = FirebaseManager.cricketScoreUrl
    val footballScoreUrl = FirebaseManager.footballScoreUrl
    val appUpdateUrl = FirebaseManager.appUploadUrl
    // This value is only ever shown as the dialog's body text, never opened as a link.
    val privacyPolicyUrl = FirebaseManager.privacyText
    val copyrightText = FirebaseManager.copyrightText
    val disclaimerText = FirebaseManager.disclaimerText
    val contactUsInfo = FirebaseManager.contactEmail
    
    // Dialog states for TV
    val showPrivacyDialog = remember { mutableStateOf(false) }
    val showCopyrightDialog = remember { mutableStateOf(false) }
    val showDisclaimerDialog = remember { mutableStateOf(false) }
    val showContactDialog = remember { mutableStateOf(false) }
    
    // TV Dialogs
    if (showPrivacyDialog.value && privacyPolicyUrl.isNotEmpty()) {
        TvTextDialog("Privacy Policy", privacyPolicyUrl) {
            showPrivacyDialog.value = false
        }
    }
    
    if (showCopyrightDialog.value && copyrightText.isNotEmpty()) {
        TvTextDialog("Copyright", copyrightText) {
            showCopyrightDialog.value = false
        }
    }
    
    if (showDisclaimerDialog.value && disclaimerText.isNotEmpty()) {
        TvTextDialog("Disclaimer", disclaimerText) {
            showDisclaimerDialog.value = false
        }
    }
    
    if (showContactDialog.value && contactUsInfo.isNotEmpty()) {
        TvTextDialog("Contact Us", contactUsInfo) {
            showContactDialog.value = false
        }
    }
    
    // Helper to give first item the focusRequester modifier
    var focusApplied = false
    // fmod runs inside item content, so "first" means the first MoreItem composed after this
    // function runs, not the first added to the list.
    fun fmod(): Modifier {
        if (!focusApplied) {
            focusApplied = true
            return Modifier.focusRequester(firstItemFocus)
        }
        return Modifier
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Each entry is left out when its value is empty, so the list can shrink down to just the
        // spacers and the divider.
        if (telegramUrl.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.Send,
                    title = "Telegram",
                    color = TelegramBlue,
                    modifier = fmod(),
                    onClick = { openTelegramOnTv(context, telegramUrl) }
                )
            }
        }
        if (cricketScoreUrl.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.SportsCricket,
                    title = "Live Cricket Score",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { openInTvWebView(context, cricketScoreUrl) }
                )
            }
        }
        if (footballScoreUrl.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.SportsSoccer,
                    title = "Live Football Score",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { openInTvWebView(context, footballScoreUrl) }
                )
            }
        }
        if (appUpdateUrl.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.SystemUpdate,
                    title = "App Update",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { openInTvWebView(context, appUpdateUrl) }
                )
            }
        }
        item {
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        }
        if (privacyPolicyUrl.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.PrivacyTip,
                    title = "Privacy Policy",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { showPrivacyDialog.value = true }
                )
            }
        }
        if (copyrightText.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.Copyright,
                    title = "Copyright",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { showCopyrightDialog.value = true }
                )
            }
        }
        if (disclaimerText.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.Info,
                    title = "Disclaimer",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { showDisclaimerDialog.value = true }
                )
            }
        }
        if (contactUsInfo.isNotEmpty()) {
            item {
                MoreItem(
                    icon = Icons.Filled.Email,
                    title = "Contact Us",
                    color = Color.Unspecified,
                    modifier = fmod(),
                    onClick = { 
                        if (contactUsInfo.contains("@")) {
                            showContactDialog.value = true
                        } else {
                            openInTvWebView(context, contactUsInfo)
                        }
                    }
                )
            }
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

// Focusable row with icon and title; highlighted with a border while focused
@Composable
private fun MoreItem(
    icon: ImageVector,
    title: String,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Shared with clickable below, so isFocused tracks the row's own focus state.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val primary = MaterialTheme.colorScheme.primary
    // Precedence: the focus colour wins, then an explicit colour such as TelegramBlue, then the
    // theme default.
    val iconTint = if (isFocused) {
        primary
    } else if (color != Color.Unspecified) {
        color
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    // Clip comes before background so the focus fill keeps the rounded corners. The indication is
    // null, so focus shows only through the fill and the border. Padding comes after clickable, so
    // the padded area is clickable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (isFocused) MaterialTheme.colorScheme.surfaceContainerHighest else Color.Transparent
            )
            .then(
                if (isFocused) {
                    // Drawn only while focused. Unfocused rows get no border at all rather than a
                    // transparent one.
                    Modifier.border(2.dp, primary.copy(alpha = 0.65f), RoundedCornerShape(10.dp))
                } else {
                    Modifier
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconTint
        )
        Text(
            text = title,
            color = if (isFocused) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 15.sp,
            fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

/**
 * Read-only text dialog. Both the Close button and a dismiss request, such as Back, call
 * onDismiss, which clears the caller's flag.
 */
@Composable
private fun TvTextDialog(title: String, text: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss, shape = RoundedCornerShape(12.dp)) {
                Text("Close")
            }
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )
        },
        text = {
            Box(modifier = Modifier.heightIn(max = 320.dp)) {
                // Text longer than the 320.dp cap scrolls inside the box instead of growing the
                // dialog.
                Text(
                    text = text,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        tonalElevation = 6.dp
    )
}
