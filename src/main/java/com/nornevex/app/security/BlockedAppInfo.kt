package com.nornevex.app.security

import android.graphics.Bitmap

/** An installed app from the config's blocked list, as the blocked-apps dialog shows it. */
data class BlockedAppInfo(
    val packageName: String,
    val label: String,
    val icon: Bitmap,
)
