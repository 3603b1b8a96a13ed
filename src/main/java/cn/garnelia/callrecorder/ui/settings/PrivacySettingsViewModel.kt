/*
 * Holds the privacy screen's state, read once at creation: the saved personalised-ads flag, which
 * is true when never stored, and whether ads can show.
 */
package cn.garnelia.callrecorder.ui.settings

import androidx.lifecycle.MutableLiveData
import cn.garnelia.callrecorder.MyApplication
import galbedex.lib.MKMP
import galbedex.lib.ui.BaseViewModel

class PrivacySettingsViewModel : BaseViewModel() {
    val personalAdsEnabled = MutableLiveData(MyApplication.getMMKV().decodeBool("personal_ads_enabled", true))
    val canShowAd = MutableLiveData(MKMP.getInstance().canShowAd())
}
