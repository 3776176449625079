// Stands in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// registry here serves. There is no Google Play services and no Cast device, so getSharedInstance
// throws, as the real one does on a device without Cast; callers carry on without Cast.
package com.google.android.gms.cast.framework

import android.content.Context

class CastContext private constructor() {
    companion object {
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            throw IllegalStateException("Cast is not available: no Google Play services on this device")
    }
}
