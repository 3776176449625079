// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. There is no ad network to reach, so initialize only logs.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        Log.i("MobileAds", "initialize: no ad network here, AdMob stays idle")
    }
}
