// Stand-in for org.freesdk.easyads.AdListener (EasyAds SDK): ad lifecycle callbacks, all optional.
package org.freesdk.easyads

import org.freesdk.easyads.base.IAd

interface AdListener {
    fun onCreate(ad: IAd) {}

    fun onLoad(ad: IAd) {}

    /** ad is null when no ad was created. */
    fun onLoadFail(ad: IAd?) {}

    fun onClicked(ad: IAd) {}

    fun onClose(ad: IAd) {}

    fun onShow(ad: IAd) {}
}
