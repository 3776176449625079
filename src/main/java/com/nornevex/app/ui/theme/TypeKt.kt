package com.nornevex.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Roles not passed here, the three display styles, keep the Material3 defaults. Line height runs 3
 * to 6sp above font size (28sp on 34sp). Letter spacing tightens as headings grow (-0.2sp at 16sp
 * to -0.8sp at 28sp) and widens as labels shrink (0.1sp to 0.3sp).
 */
internal val KhelfyTypography = Typography(
    headlineLarge  = TextStyle(fontWeight = FontWeight.r, fontSize = 28.sp, lineHeight = 34.sp, letterSpacing = (-0.8).sp),
    headlineMedium = TextStyle(fontWeight = FontWeight.r, fontSize = 24.sp, lineHeight = 30.sp, letterSpacing = (-0.6).sp),
    headlineSmall  = TextStyle(fontWeight = FontWeight.r, fontSize = 20.sp, lineHeight = 26.sp, letterSpacing = (-0.5).sp),
    titleLarge     = TextStyle(fontWeight = FontWeight.q, fontSize = 18.sp, lineHeight = 24.sp, letterSpacing = (-0.3).sp),
    titleMedium    = TextStyle(fontWeight = FontWeight.p, fontSize = 16.sp, lineHeight = 22.sp, letterSpacing = (-0.2).sp),
    titleSmall     = TextStyle(fontWeight = FontWeight.p, fontSize = 14.sp, lineHeight = 20.sp),
    bodyLarge      = TextStyle(fontWeight = FontWeight.n, fontSize = 14.sp, lineHeight = 20.sp),
    bodyMedium     = TextStyle(fontWeight = FontWeight.n, fontSize = 13.sp, lineHeight = 18.sp),
    bodySmall      = TextStyle(fontWeight = FontWeight.n, fontSize = 12.sp, lineHeight = 16.sp),
    labelLarge     = TextStyle(fontWeight = FontWeight.p, fontSize = 13.sp, lineHeight = 16.sp, letterSpacing = 0.1.sp),
    labelMedium    = TextStyle(fontWeight = FontWeight.o, fontSize = 11.sp, lineHeight = 14.sp, letterSpacing = 0.2.sp),
    labelSmall     = TextStyle(fontWeight = FontWeight.o, fontSize = 10.sp, lineHeight = 13.sp, letterSpacing = 0.3.sp)
)
