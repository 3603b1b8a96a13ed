// Stand-in for org.freesdk.easyads.option.SplashAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.SimpleAdListener

class SplashAdOption {
    /** Height in px. */
    var height = 0
    var loadTimeoutMillis = 0L
    internal var finishCallback: ((Boolean) -> Unit)? = null
    internal var adListener: SimpleAdListener? = null

    /** Called once when the splash ends: true if an ad was shown. */
    fun setOnFinish(onFinish: (Boolean) -> Unit) {
        finishCallback = onFinish
    }

    fun setListener(listener: SimpleAdListener) {
        adListener = listener
    }
}
