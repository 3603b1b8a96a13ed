// Stand-in for org.freesdk.easyads.SimpleAdListener (EasyAds SDK): an AdListener with no-op render and dislike callbacks.
package org.freesdk.easyads

import org.freesdk.easyads.base.IAd

open class SimpleAdListener : AdListener {
    open fun onRenderFail(ad: IAd) {}

    open fun onRenderSuccess(ad: IAd) {}

    open fun onDislike(ad: IAd, reason: String?) {}
}
