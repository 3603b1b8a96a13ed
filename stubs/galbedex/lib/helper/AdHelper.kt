// Stand-in for galbedex.lib.helper.AdHelper (the maker's base library): shows each kind of ad through the EasyAds
// stand-in, where no ad ever fills, so every call ends in the listener's onLoadFail (a splash finishes with false).
package galbedex.lib.helper

import android.app.Activity
import android.view.ViewGroup
import org.freesdk.easyads.EasyAds
import org.freesdk.easyads.option.BannerAdOption
import org.freesdk.easyads.option.FeedAdOption
import org.freesdk.easyads.option.FullVideoAdOption
import org.freesdk.easyads.option.InterstitialAdOption
import org.freesdk.easyads.option.RewardAdOption
import org.freesdk.easyads.option.SplashAdOption

object AdHelper {
    @JvmStatic
    fun showBanner(activity: Activity, container: ViewGroup, option: BannerAdOption) {
        EasyAds.load(option.listener)
    }

    @JvmStatic
    fun showReward(activity: Activity, option: RewardAdOption) {
        EasyAds.load(option.listener)
    }

    @JvmStatic
    fun showFullVideo(activity: Activity, option: FullVideoAdOption) {
        EasyAds.load(option.listener)
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, option: InterstitialAdOption) {
        EasyAds.load(option.listener)
    }

    @JvmStatic
    fun showFeed(activity: Activity, container: ViewGroup, option: FeedAdOption) {
        EasyAds.load(option.listener)
    }

    @JvmStatic
    fun showSplash(activity: Activity, container: ViewGroup, option: SplashAdOption) {
        EasyAds.loadSplash(option)
    }
}
