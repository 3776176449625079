/*
 * Provides the main screen's menu icon, app logo and a small empty-state icon as composable
 * lambdas held on a singleton object. Each lambda calls a private composable that draws one image
 * or icon with a fixed size and, for the icons, a theme tint. The lambdas are created once at
 * object initialisation, so callers reuse the same instances.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.nornevex.app.R

/**
 * Shared composable lambdas used by the main screen.
 */
object MainScreenComposables {

    @Composable
    private fun menuIconContent() {
        Icon(
            Icons.Filled.Menu, "Menu",
            modifier = Modifier.size(26.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    @JvmField
    internal val menuIcon: @Composable () -> Unit = {
        menuIconContent()
    }

    @Composable
    private fun appLogoContent() {
        // FillHeight scales the logo drawable so its height matches the fixed 42 dp and its width
        // follows the image's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = null,
            modifier = Modifier.height(42.dp),
            contentScale = ContentScale.FillHeight
        )
    }

    @JvmField
    internal val appLogo: @Composable () -> Unit = {
        appLogoContent()
    }

    @Composable
    private fun emptyIconContent() {
        // The null description makes this 15 dp icon decorative, and its onSurfaceVariant tint
        // comes from the current theme.
        Icon(
            Icons.Default.LiveTv, null,
            modifier = Modifier.size(15.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    @JvmField
    internal val emptyIcon: @Composable () -> Unit = {
        emptyIconContent()
    }

}
