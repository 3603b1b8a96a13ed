// Stand-in for org.freesdk.easyads.RewardAdListener (EasyAds SDK): reward video callbacks.
package org.freesdk.easyads

import org.freesdk.easyads.base.IAd

interface RewardAdListener : AdListener {
    fun onRewardArrived(ad: IAd) {}

    fun onVideoError(ad: IAd) {}

    fun onSkip(ad: IAd) {}
}
