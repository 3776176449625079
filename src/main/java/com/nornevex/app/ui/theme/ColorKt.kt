/*
 * Holds the raw color constants for the dark and light palettes, one per Material 3 color role,
 * which ThemeKt passes into darkColorScheme and lightColorScheme.
 */
package com.nornevex.app.ui.theme

import androidx.compose.ui.graphics.Color

val Dark_Background             = Color(0xFF070D1A)
val Dark_Surface                = Color(0xFF0C1424)
val Dark_SurfaceContainerLowest = Color(0xFF050B14)
val Dark_SurfaceContainerLow    = Color(0xFF09101D)
val Dark_SurfaceContainer       = Color(0xFF0F192A)
val Dark_SurfaceContainerHigh   = Color(0xFF152135)
val Dark_SurfaceContainerHighest= Color(0xFF1A283E)
val Dark_SurfaceVariant         = Color(0xFF162235)
val Dark_Border                 = Color(0xFF1C2D44)
/**
 * Primary and LiveRed share one value, and LiveRed is wired to the error role, so primary and
 * error look identical in the dark scheme until one of them is changed on its own.
 */
val Dark_Primary                = Color(0xFFFF4444)
val Dark_PrimaryContainer       = Color(0xFF5C0D0D)
val Dark_OnPrimary              = Color(0xFFFFFFFF)
val Dark_Secondary              = Color(0xFF22C55E)
val Dark_SecondaryContainer     = Color(0xFF003316)
val Dark_OnSecondary            = Color(0xFF003316)
val Dark_OnSecondaryContainer   = Color(0xFF7FFFA9)
val Dark_OnBackground           = Color(0xFFDDE5F8)
val Dark_OnSurface              = Color(0xFFB4BDDA)
val Dark_OnSurfaceVariant       = Color(0xFF8C98B5)
val Dark_LiveRed                = Color(0xFFFF4444)

/**
 * Several light values repeat: Background equals SurfaceContainerLow, Surface equals
 * SurfaceContainer, and OnBackground equals OnSurface, so those role pairs look the same unless
 * they are edited separately.
 */
val Light_Background            = Color(0xFFECE7DE)
val Light_Surface               = Color(0xFFF3EFE7)
val Light_SurfaceContainerLowest= Color(0xFFEEE9E0)
val Light_SurfaceContainerLow   = Color(0xFFECE7DE)
val Light_SurfaceContainer      = Color(0xFFF3EFE7)
val Light_SurfaceContainerHigh  = Color(0xFFE5E0D6)
val Light_SurfaceContainerHighest=Color(0xFFDDD7CC)
val Light_SurfaceVariant        = Color(0xFFE3DED4)
val Light_Border                = Color(0xFFCFC9BF)
/**
 * As in the dark set, Light_Primary and Light_LiveRed match, which ties primary and error
 * together.
 */
val Light_Primary               = Color(0xFFD32F2F)
val Light_PrimaryContainer      = Color(0xFFFFDAD6)
val Light_OnPrimary             = Color(0xFFFFFFFF)
val Light_Secondary             = Color(0xFF00897B)
val Light_SecondaryContainer    = Color(0xFFB2DFDB)
val Light_OnSecondary           = Color(0xFFFFFFFF)
val Light_OnSecondaryContainer  = Color(0xFF002B26)
val Light_OnBackground          = Color(0xFF2E2A23)
val Light_OnSurface             = Color(0xFF2E2A23)
val Light_OnSurfaceVariant      = Color(0xFF6A645B)
val Light_LiveRed               = Color(0xFFD32F2F)
