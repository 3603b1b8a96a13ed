// Stand-in for org.freesdk.easyads.option.InterstitialAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.SimpleAdListener

class InterstitialAdOption {
    var isVertical = true
    var listener: SimpleAdListener? = null
}
