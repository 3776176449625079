package com.nornevex.app.embed

import android.net.Uri

object FacebookEmbed {

    fun isFacebookUrl(url: String): Boolean {
        // Only the part before "|" is checked, case-insensitively.
        val u = url.substringBefore("|").lowercase()
        return u.contains("facebook.com/") || u.contains("fb.watch/") || u.contains("fb.me/") || u.contains("m.facebook.com/")
    }

    /**
     * Wraps a Facebook video URL in Facebook's own video embed plugin with autoplay on,
     * text hidden and a 1280x720 size. URLs already pointing at the plugin are returned as is.
     */
    fun toPluginUrl(url: String): String {
        val clean = url.substringBefore("|").trim()
        if (clean.contains("plugins/video.php")) return clean
        // The URL is encoded so its own query string stays inside href.
        return "https://www.facebook.com/plugins/video.php?href=" +
            Uri.encode(clean) + "&show_text=false&autoplay=true&mute=false&width=1280&height=720"
    }
}
