/*
 * Shows the privacy settings screen. It lists the phone-state, microphone and storage permissions
 * with the reason each is requested, and offers a personalised-ads toggle. The toggle's state
 * lives in the view model and is written to MMKV on every tap.
 */
package cn.garnelia.callrecorder.ui.settings

import android.Manifest
import android.os.Bundle
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.PrivacySettingsActivityBinding
import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

class PrivacySettingsActivity : BaseBindingActivity<PrivacySettingsViewModel, PrivacySettingsActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.privacy_settings_activity
    }

    override fun getViewModelClass(): Class<PrivacySettingsViewModel> {
        return PrivacySettingsViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.btnBack.setOnClickListener { finish() }
        // replace() swaps out any fragment restored into the container on recreation, so two
        // permission lists never stack.
        supportFragmentManager.beginTransaction().replace(R.id.container, PermissionFragment().apply {
            setData(listOf(
                PermissionItem(Manifest.permission.READ_PHONE_STATE, "设备信息", "获取设备识别码，区分和识别用户。"),
                PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风", "用于语音通话。"),
                PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "用于存储录音文件。")
            ))
        }).commit()
        binding.personalAdsItem.setOnClickListener {
            // Flips the LiveData first, then saves the new value under the same key the view model
            // reads at creation, so the choice survives restarts.
            viewModel.personalAdsEnabled.value = !viewModel.personalAdsEnabled.value!!
            MyApplication.getMMKV().encode("personal_ads_enabled", viewModel.personalAdsEnabled.value!!)
        }
    }
}
