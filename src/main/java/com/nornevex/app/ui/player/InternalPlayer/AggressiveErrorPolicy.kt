/*
 * Makes Media3 retry failed loads at least four times, waiting one second between tries.
 */
package com.nornevex.app.ui.player.InternalPlayer

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

class AggressiveErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int) = 4
    /**
     * The same delay applies to every kind of error.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo) = 1000L
}
