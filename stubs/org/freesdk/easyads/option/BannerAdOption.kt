// Stand-in for org.freesdk.easyads.option.BannerAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.AdListener

class BannerAdOption {
    /** Width in px. */
    var width = 0
    var listener: AdListener? = null
}
