// Stand-in for org.freesdk.easyads.option.FullVideoAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.LoadingMask
import org.freesdk.easyads.SimpleAdListener

class FullVideoAdOption {
    var isVertical = true
    var loadingMask: LoadingMask? = null
    /** Only load; the caller shows the ad later. */
    var loadOnly = false
    var listener: SimpleAdListener? = null
}
