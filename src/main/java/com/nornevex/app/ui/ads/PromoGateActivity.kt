/*
 * Shows a full-screen promo image, configured through FirebaseManager, before the caller
 * continues, and returns RESULT_OK when the promo ends itself. onCreate reads the image URL and
 * records the gate as shown through PromoGateManager. If the gate is disabled or has no image, it
 * finishes straight away. Otherwise Compose draws the image with a Coil loader that can animate
 * images. A close button ends the gate, while a tap on the image opens the configured action and
 * may also close it.
 */
package com.nornevex.app.ui.ads

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.nornevex.app.data.ads.PromoGateManager
import com.nornevex.app.data.remote.FirebaseManager

class PromoGateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUrl = FirebaseManager.promoGateImage()
        // Runs before the enabled check, so the gate counts as shown even when it is skipped.
        PromoGateManager.markShown(this)
        if (!FirebaseManager.promoGateEnabled() || imageUrl.isBlank()) {
            setResult(RESULT_OK)
            finish()
            return
        }
        // Draws edge to edge, so the black background also fills behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Animated images need a decoder; ImageDecoder is available from API 28
        val imageLoader = ImageLoader.Builder(this)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
            }
            .build()
        setContent {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize().clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { openPromoAction() },
                    contentScale = ContentScale.Fit
                )
                // The close button sits in the top-right corner and always ends the gate.
                Box(
                    modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).size(40.dp).clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.55f)).clickable { finishPromoGate() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
                }
            }
        }
    }
    private fun openPromoAction() {
        val action = FirebaseManager.promoGateAction().trim()
        // runCatching swallows the failure when no app can handle the URI, so a bad action never
        // crashes the gate. NEW_TASK lets the target open in its own task.
        if (action.isNotBlank()) { runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
        // When this flag is false, the gate stays open after the tap and only the close button
        // ends it.
        if (FirebaseManager.promoGateCloseOnTap()) finishPromoGate()
    }
    /**
     * Both closing paths report RESULT_OK to the caller.
     */
    private fun finishPromoGate() { setResult(RESULT_OK); finish() }
}
