/*
 * Gives the dialog window hosting a Compose sheet light status-bar icons, finding it by walking
 * parent views from the current view to the first DialogWindowProvider.
 */
package com.nornevex.app.teamprofile

import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SheetWhiteStatusBar() {
    val view: View = LocalView.current
    // Keyed on Unit, so the lookup runs once per entry into composition, not on each
    // recomposition.
    DisposableEffect(Unit) {
        // Walk up the view tree to find the dialog window hosting this sheet
        var w: Window? = null
        var p: ViewParent? = view.parent
        while (p != null) {
            if (p is DialogWindowProvider) {
                w = p.window
                break
            }
            p = p.parent
        }
        // Outside any dialog no window is found and the status bar is left alone.
        if (w != null) {
            WindowInsetsControllerCompat(w, w.decorView).isAppearanceLightStatusBars = false
        }
        object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}
