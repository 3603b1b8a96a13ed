// Stand-in for the EasyAds SDK loader (org.freesdk.easyads): no ad network is reachable here, so no ad ever fills —
// every load reports onLoadFail(null) on the main thread, and a splash then finishes with false.
package org.freesdk.easyads

import android.os.Handler
import android.os.Looper
import org.freesdk.easyads.option.SplashAdOption

object EasyAds {
    /** Starts a load for [listener]; it fails. */
    fun load(listener: AdListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onLoadFail(null) }
    }

    /** Starts a splash load; it fails, then the splash finishes with false. */
    fun loadSplash(option: SplashAdOption) {
        Handler(Looper.getMainLooper()).post {
            option.adListener?.onLoadFail(null)
            option.finishCallback?.invoke(false)
        }
    }
}
