package com.nornevex.app

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest, the linked resources and the committed R class meet: ids resolve to real values. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun themeDrawableAndStringResolveByTheirRIds() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_MMTV)
        val background = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        assertEquals(context.getColor(R.color.backgroundDark), background.getColor(0, 0))
        background.recycle()

        assertNotNull(context.getDrawable(R.drawable.ic_live_tv))
        assertEquals("Retry", context.getString(R.string.retry))
    }
}
