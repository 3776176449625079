/*
 * Builds the app's dark and light Material 3 color schemes from the ColorKt constants and offers
 * two composable wrappers that install one of them with khelfyTypography. KhelfyTheme also sets
 * the look of the system bar icons through the hosting Activity window. KhelfyContentTheme only
 * changes the Compose theme, which suits nested subtrees that must not alter the window. Both
 * choose the scheme with the same darkTheme check.
 */
package com.nornevex.app.ui.theme

import android.app.Activity

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

// ── Color schemes ─────────────────────────────────────────
private val DarkColorScheme = darkColorScheme(
    // ── Primary ──────────────────────────────────────────
    primary                 = Dark_Primary,
    onPrimary               = Dark_OnPrimary,
    primaryContainer        = Dark_PrimaryContainer,
    onPrimaryContainer      = Dark_OnPrimary,

    // ── Secondary ────────────────────────────────────────
    secondary               = Dark_Secondary,
    onSecondary             = Dark_OnSecondary,
    secondaryContainer      = Dark_SecondaryContainer,
    onSecondaryContainer    = Dark_OnSecondaryContainer,

    // ── Backgrounds & Surfaces ───────────────────────────
    background              = Dark_Background,
    onBackground            = Dark_OnBackground,
    surface                 = Dark_Surface,
    onSurface               = Dark_OnSurface,
    surfaceVariant          = Dark_SurfaceVariant,
    onSurfaceVariant        = Dark_OnSurfaceVariant,

    // ── Accents ──────────────────────────────────────────
    error                   = Dark_LiveRed,

    // ── Outlines ─────────────────────────────────────────
    outline                 = Dark_Border,

    // ── Surface containers — fills the Material 3 layering system ──
    surfaceContainer        = Dark_SurfaceContainer,
    surfaceContainerHigh    = Dark_SurfaceContainerHigh,
    surfaceContainerHighest = Dark_SurfaceContainerHighest,
    surfaceContainerLow     = Dark_SurfaceContainerLow,
    surfaceContainerLowest  = Dark_SurfaceContainerLowest,
)

/**
 * As in DarkColorScheme, roles not passed here, such as tertiary or onError, keep the library
 * defaults, and onPrimaryContainer reuses the background text color.
 */
private val LightColorScheme = lightColorScheme(
    // ── Primary ──────────────────────────────────────────
    primary                 = Light_Primary,
    onPrimary               = Light_OnPrimary,
    primaryContainer        = Light_PrimaryContainer,
    onPrimaryContainer      = Light_OnBackground,

    // ── Secondary ────────────────────────────────────────
    secondary               = Light_Secondary,
    onSecondary             = Light_OnSecondary,
    secondaryContainer      = Light_SecondaryContainer,
    onSecondaryContainer    = Light_OnSecondaryContainer,

    // ── Backgrounds & Surfaces ───────────────────────────
    background              = Light_Background,
    onBackground            = Light_OnBackground,
    surface                 = Light_Surface,
    onSurface               = Light_OnSurface,
    surfaceVariant          = Light_SurfaceVariant,
    onSurfaceVariant        = Light_OnSurfaceVariant,

    // ── Accents ──────────────────────────────────────────
    error                   = Light_LiveRed,

    // ── Outlines ─────────────────────────────────────────
    outline                 = Light_Border,

    // ── Surface containers ────────────────────────────────
    surfaceContainer        = Light_SurfaceContainer,
    surfaceContainerHigh    = Light_SurfaceContainerHigh,
    surfaceContainerHighest = Light_SurfaceContainerHighest,
    surfaceContainerLow     = Light_SurfaceContainerLow,
    surfaceContainerLowest  = Light_SurfaceContainerLowest,
)

// ── Theme entry point; also tints the system bars ─────────
@Composable
fun KhelfyTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) {
    val view = LocalView.current
    // Edit mode is true in layout previews, where there is no real Activity window, so the bar
    // update is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the bar appearance is applied
        // again whenever darkTheme changes.
        SideEffect {
            // The context is cast straight to Activity, so this theme must be hosted in a view
            // whose context is the Activity itself.
            val window = (view.context as Activity).window
            val insetsController = WindowInsetsControllerCompat(window, view)
            // Both flags are the inverse of darkTheme. With the default darkTheme = true they
            // become false, which gives light bar icons over a dark background, while false gives
            // dark icons.
            insetsController.isAppearanceLightStatusBars     = !darkTheme
            insetsController.isAppearanceLightNavigationBars = !darkTheme
        }
    }
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography  = khelfyTypography,
        content     = content,
    )
}

// Applies the color scheme and typography without touching the system bars
@Composable
fun KhelfyContentTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    // The scheme choice is the same as in KhelfyTheme, but darkTheme has no default here, so every
    // caller must pass it.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography  = khelfyTypography,
        content     = content,
    )
}
