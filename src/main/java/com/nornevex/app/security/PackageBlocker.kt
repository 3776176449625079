/*
 * Turns a comma-separated package list into label and icon entries for the packages installed on
 * the device. Each trimmed name is looked up through PackageManager, its icon is converted with
 * the private toBitmap extension, and any lookup that throws drops that name.
 */
package com.nornevex.app.security

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Resolves each installed package from a comma-separated list to a label + [Bitmap] icon.
 * Packages that are not installed are skipped.
 */
object PackageBlocker {

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * canvas, and a non-positive intrinsic size is clamped to 1 pixel.
     */
    private fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable) return bitmap
        val w = intrinsicWidth.takeIf { it > 0 } ?: 1
        val h = intrinsicHeight.takeIf { it > 0 } ?: 1
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bmp
    }

    fun findBlockedApps(
        context: Context,
        blockedPackages: String,
    ): List<BlockedAppInfo> {
        // Input like " a, ,b " yields only a and b, because entries are trimmed before empty ones
        // are filtered out.
        if (blockedPackages.isBlank()) return emptyList()

        val pm = context.packageManager
        return blockedPackages
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { pkg ->
                try {
                    val ai = pm.getApplicationInfo(pkg, 0)
                    val label = pm.getApplicationLabel(ai).toString()
                    val drawable = pm.getApplicationIcon(ai)
                    BlockedAppInfo(
                        packageName = pkg,
                        label = label,
                        icon = drawable.toBitmap(),
                    )
                } catch (_: PackageManager.NameNotFoundException) {
                    null
                } catch (_: Exception) {
                    // Any other failure also drops just that package, so one bad entry never fails
                    // the whole list.
                    null
                }
            }
    }
}
