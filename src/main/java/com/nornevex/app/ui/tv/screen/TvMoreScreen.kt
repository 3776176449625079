/*
 * Builds a TV "More" menu as a vertical list of focusable rows, adding each entry only when its
 * FirebaseManager string is non-empty. Link entries open through openTelegramOnTv or
 * openInTvWebView, and legal texts launch TextInfoActivity with a title and content. The contact
 * entry either sets a boolean state that shows an in-screen dialog or opens a web page. One
 * FirstFocus object is shared by every item builder, so the first row to compose takes the
 * FocusRequester that the screen's launch effect targets. Each row is a MoreItem that tracks its
 * own focus through an interaction source and restyles itself while focused.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import android.content.Intent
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
import androidx.compose.runtime.MutableState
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
import com.nornevex.app.ui.info.TextInfoActivity
import com.nornevex.app.utils.openTelegramOnTv
import com.nornevex.app.utils.openInTvWebView

/**
 * Used only while the Telegram row is unfocused; once focused, MoreItem swaps it for the theme
 * primary.
 */
private val TelegramBlue = Color(0xFF2AABEE)

// TV Compatible "More" Screen
@Composable
fun TvMoreScreen() {
    val context = LocalContext.current
    // Remembered so the same requester survives recomposition and stays the one both the launch
    // effect and FirstFocus refer to.
    val firstItemFocus = remember { FocusRequester() }
    
    // Request focus on first item when screen loads
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, not on each
        // recomposition. The empty catch stops a throw from requestFocus from ending the screen.
        // That can happen when no row holds the requester, for example when every entry is empty.
        // Focus is then left wherever the system puts it.
        try { firstItemFocus.requestFocus() } catch (_: Exception) {}
    }
    // Use Firebase URLs
    val telegramUrl = FirebaseManager.telegramUrl
    val cricketScoreUrl = FirebaseManager.cricketScoreUrl
    val footballScoreUrl = FirebaseManager.footballScoreUrl
    val appUpdateUrl = FirebaseManager.appUploadUrl
    // Despite the name this is the policy text itself, shown in TextInfoActivity, never opened as
    // a link.
    val privacyPolicyUrl = FirebaseManager.privacyText
    val copyrightText = FirebaseManager.copyrightText
    val disclaimerText = FirebaseManager.disclaimerText
    // This one value drives two paths: it gates the Contact Us row, and contactUsItem checks it
    // for "@" to pick dialog or web page.
    val contactUsInfo = FirebaseManager.contactEmail
    
    // Only the contact address still opens as a dialog here; the legal texts open in
    // TextInfoActivity, which reads long text better on a TV than a capped dialog.
    val showContactDialog = remember { mutableStateOf(false) }

    // Both the flag and a non-empty address are needed to show the dialog. Dismissing it resets
    // the flag, so the next press can raise it again.
    if (showContactDialog.value && contactUsInfo.isNotEmpty()) {
        TvTextDialog("Contact Us", contactUsInfo) {
            showContactDialog.value = false
        }
    }

    // The first MoreItem composed takes the focus requester.
    val firstFocus = FirstFocus(firstItemFocus)

    // Rows follow the order of the item calls: link entries, a divider, text entries, contact,
    // with spacers at both ends. For example, with only the privacy text and contact set, the list
    // is spacer, divider, Privacy Policy, Contact Us, spacer, and Privacy Policy takes the focus
    // requester.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Spacers and the divider never call firstFocus, so they cannot take the requester away
        // from a real row.
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (telegramUrl.isNotEmpty()) {
            item { telegramItem(context, telegramUrl, firstFocus) }
        }
        if (cricketScoreUrl.isNotEmpty()) {
            item { cricketScoreItem(context, cricketScoreUrl, firstFocus) }
        }
        if (footballScoreUrl.isNotEmpty()) {
            item { footballScoreItem(context, footballScoreUrl, firstFocus) }
        }
        if (appUpdateUrl.isNotEmpty()) {
            item { appUpdateItem(context, appUpdateUrl, firstFocus) }
        }
        // The divider is added whatever the entries, so it still shows when one or both of its
        // sides are empty.
        item {
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        }
        if (privacyPolicyUrl.isNotEmpty()) {
            item { privacyPolicyItem(context, privacyPolicyUrl, firstFocus) }
        }
        if (copyrightText.isNotEmpty()) {
            item { copyrightItem(context, copyrightText, firstFocus) }
        }
        if (disclaimerText.isNotEmpty()) {
            item { disclaimerItem(context, disclaimerText, firstFocus) }
        }
        if (contactUsInfo.isNotEmpty()) {
            item { contactUsItem(context, contactUsInfo, firstFocus, showContactDialog) }
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Hands the focus requester to the first item that asks. Items compose in list order, so that is
 * the first entry shown, whichever entries the config left out.
 */
private class FirstFocus(private val requester: FocusRequester) {
    /**
     * Flips to true on the first call and never back, so one instance hands the requester out at
     * most once.
     */
    private var applied = false
    /**
     * Later calls get the plain Modifier, which adds nothing to the row.
     */
    fun modifier(): Modifier {
        if (applied) return Modifier
        applied = true
        return Modifier.focusRequester(requester)
    }
}

/**
 * Every item builder calls firstFocus.modifier() as it composes, so the earliest row to compose
 * gets the requester and the rest get nothing extra.
 */
@Composable
private fun telegramItem(context: Context, url: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.Send, "Telegram", TelegramBlue, firstFocus.modifier()) { context.openTelegramOnTv(url) }

@Composable
private fun cricketScoreItem(context: Context, url: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.SportsCricket, "Live Cricket Score", modifier = firstFocus.modifier()) { context.openInTvWebView(url) }

@Composable
private fun footballScoreItem(context: Context, url: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.SportsSoccer, "Live Football Score", modifier = firstFocus.modifier()) { context.openInTvWebView(url) }

@Composable
private fun appUpdateItem(context: Context, url: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.SystemUpdate, "App Update", modifier = firstFocus.modifier()) { context.openInTvWebView(url) }

@Composable
private fun privacyPolicyItem(context: Context, text: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.PrivacyTip, "Privacy Policy", modifier = firstFocus.modifier()) { openTextInfo(context, "Privacy Policy", text) }

@Composable
private fun copyrightItem(context: Context, text: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.Copyright, "Copyright", modifier = firstFocus.modifier()) { openTextInfo(context, "Copyright", text) }

@Composable
private fun disclaimerItem(context: Context, text: String, firstFocus: FirstFocus) =
    MoreItem(Icons.Filled.Info, "Disclaimer", modifier = firstFocus.modifier()) { openTextInfo(context, "Disclaimer", text) }

/** An e-mail address is shown in a dialog (a TV has no mail app); anything else is a web page. */
@Composable
private fun contactUsItem(context: Context, info: String, firstFocus: FirstFocus, showDialog: MutableState<Boolean>) =
    MoreItem(Icons.Filled.Email, "Contact Us", modifier = firstFocus.modifier()) {
        // Any "@" in the value counts as an address and only raises the dialog, which shows the
        // whole string. A value without one, such as a plain URL, goes to openInTvWebView instead.
        if (info.contains("@")) showDialog.value = true else context.openInTvWebView(info)
    }

/**
 * Passes the title and the full text as string extras under the keys "title" and "content". The
 * text travels in the Intent rather than being fetched again.
 */
private fun openTextInfo(context: Context, title: String, content: String) {
    context.startActivity(
        Intent(context, TextInfoActivity::class.java)
            .putExtra("title", title)
            .putExtra("content", content)
    )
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
    // Remembered per row and handed to clickable below, so the focus events clickable emits are
    // what isFocused collects.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val primary = MaterialTheme.colorScheme.primary
    // Priority is focus first, then a caller-given color, then the theme default. For example, the
    // Telegram icon is TelegramBlue at rest and primary while focused, while the other rows go
    // from onSurfaceVariant to primary.
    val iconTint = if (isFocused) {
        primary
    } else if (color != Color.Unspecified) {
        color
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    // The caller's modifier comes first, so the focus requester attaches to the whole row. The
    // clip comes before the background, so the highlight has rounded corners. The padding comes
    // last, so it sits inside the clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (isFocused) MaterialTheme.colorScheme.surfaceContainerHighest else Color.Transparent
            )
            .then(
                if (isFocused) {
                    // The border is drawn only while focused; 0.65 alpha softens the primary so it
                    // does not overpower the filled background.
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
        // The icon has no content description because the title text beside it already names the
        // row.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconTint
        )
        // Color and weight both step up on focus, together with the background and border, so the
        // focused row stands out at TV viewing distance.
        Text(
            text = title,
            color = if (isFocused) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 15.sp,
            fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}

/**
 * The Close button and an outside dismiss both call the same onDismiss, so the caller resets its
 * state one way.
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
                // The Box caps the body at 320dp, and the text scrolls inside that cap, so a long
                // value cannot push the Close button off screen.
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
