// Stand-in for org.freesdk.easyads.option.RewardAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.LoadingMask
import org.freesdk.easyads.RewardAdListener

class RewardAdOption {
    var loadingMask: LoadingMask? = null
    var isVertical = true
    var loadTimeoutMillis = 0L
    var listener: RewardAdListener? = null
}
