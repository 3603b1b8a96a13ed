/*
 * Runs a dial screen: the bound DialViewModel holds the typed number, and a tap on the dial button
 * checks it, then either prompts a recharge, puts the call behind a rewarded video ad, or checks
 * microphone permission before passing the number to JumpUtils.goCall. The permission requester
 * must be created in onViewCreated before any click uses it. A main-thread handler delays a
 * screen-ratio check that may load a banner. The pending check and the banner are both released in
 * onDestroy.
 */
package cn.garnelia.callrecorder.ui.dial

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.ui.dialog.LoadingDialog
import cn.garnelia.callrecorder.util.JumpUtils
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.commons.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils
import org.freesdk.easyads.AdListener
import org.freesdk.easyads.RewardAdListener
import org.freesdk.easyads.base.IAd
import org.freesdk.easyads.option.BannerAdOption
import org.freesdk.easyads.option.RewardAdOption
import cn.garnelia.callrecorder.databinding.DialFragmentBinding

class DialFragment : BaseBindingFragment<DialViewModel, DialFragmentBinding>() {
    /**
     * Used only for the delayed banner check. onDestroy clears its queue so the posted block
     * cannot run after the fragment is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the banner listener's onCreate so onDestroy can destroy the ad. It stays null if no
     * banner was ever created.
     */
    private var bannerAd: IAd? = null
    /**
     * Assigned in onViewCreated, so hasRecordPermission and the callback setup must not run before
     * that.
     */
    private lateinit var permissionRequester: WithExplanationPermissionRequester

    override fun getLayoutId() = R.layout.dial_fragment

    override fun getViewModelClass() = DialViewModel::class.java

    /**
     * 判断录音权限
     */
    private fun hasRecordPermission(): Boolean {
        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
        // When RECORD_AUDIO is missing, a confirmation dialog is shown and false is returned at
        // once. The request only starts from the positive button, and the callback set in
        // onViewCreated only toasts on denial. A grant therefore does not place the call, and the
        // user must tap dial again.
        if (!permissionRequester.hasPermissions(permissions)) {
            permissionRequester.explanationDialog.setExplanation("麦克风(录音)权限用于录制音频进行网络传输，实现语音通话")
            AlertDialog.Builder(requireActivity())
                .setMessage("允许本应用使用麦克风(录音)权限用于语音通话，是否授权？")
                .setNegativeButton("取消", null)
                .setPositiveButton("前往授权") { _, _ ->
                    permissionRequester.checkAndRequest(permissions)
                }.show()
            return false
        }
        return true
    }

    private fun loadBannerAd() {
        // The banner spans the full display width inside adContainer. Closing it empties the
        // container.
        AdHelper.showBanner(
            requireActivity(),
            binding.adContainer,
            BannerAdOption().apply {
                width = UiUtils.getDisplayScreenWidth()
                listener = object : AdListener {
                    override fun onCreate(ad: IAd) {
                        bannerAd = ad
                    }

                    override fun onLoad(ad: IAd) {

                    }

                    override fun onLoadFail(ad: IAd?) {

                    }

                    override fun onClicked(ad: IAd) {

                    }

                    override fun onClose(ad: IAd) {
                        binding.adContainer.removeAllViews()
                    }

                    override fun onShow(ad: IAd) {

                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner captured by the listener's onCreate, if one was created.
        bannerAd?.destroy()
        // A null token removes every pending callback and message, including the delayed banner
        // check.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Refreshes the view model each time the fragment becomes visible. Hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.updateData()
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume reuse onHiddenChanged, so a return to the foreground refreshes data
        // the same way unhiding does.
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionRequester = WithExplanationPermissionRequester(requireActivity())
        binding.viewModel = viewModel
        // Checks run in order: own number, then number format, then call duration. A failing check
        // shows a toast or dialog and the call is not placed from this tap.
        binding.dialButton.setOnClickListener {
            if (AppUtils.username == viewModel.phoneNum.value) {
                ToastUtils.showToast("不能拨打自己号码")
                return@setOnClickListener
            }
            if (!AppUtils.isPhoneNumRight(viewModel.phoneNum.value, false)) {
                ToastUtils.showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            // The recharge prompt appears only with no call duration, charge mode on and a pay
            // method available. Otherwise the ad branch is tried. If neither applies, the call
            // goes ahead after the permission check, even with no duration.
            if (!Utils.hasCallDuration() && Utils.isCharge() && AppUtils.hasAvailablePayMethod(requireContext())) {
                AlertDialog.Builder(requireActivity())
                    .setMessage("没有可用通话时长，请充值")
                    .setPositiveButton("去充值") { _, _ ->
                        JumpUtils.goPay(requireContext())
                    }
                    .setNegativeButton("取消", null)
                    .show()
            } else if (!Utils.hasCallDuration() && MKMP.getInstance().canShowAd()) {
                AlertDialog.Builder(requireActivity())
                    .setMessage("没有可用通话时长，需要观看视频广告才能完成拨号")
                    .setPositiveButton("看广告") { _, _ ->
                        AdHelper.showReward(
                            requireActivity(),
                            RewardAdOption().apply {
                                loadingMask = LoadingDialog(requireActivity())
                                isVertical = true
                                // The ad load gives up after 5000 ms.
                                loadTimeoutMillis = 5000
                                listener = object : RewardAdListener {
                                    override fun onCreate(ad: IAd) {

                                    }

                                    // Load failure, reward delivery and video error all place the
                                    // call. Only onSkip withholds it. These paths do not go
                                    // through hasRecordPermission.
                                    override fun onLoadFail(ad: IAd?) {
                                        JumpUtils.goCall(requireActivity(), viewModel.phoneNum.value!!, false)
                                    }

                                    override fun onRewardArrived(ad: IAd) {
                                        JumpUtils.goCall(requireActivity(), viewModel.phoneNum.value!!, false)
                                    }

                                    override fun onVideoError(ad: IAd) {
                                        JumpUtils.goCall(requireActivity(), viewModel.phoneNum.value!!, false)
                                    }

                                    override fun onSkip(ad: IAd) {
                                        AlertDialog.Builder(requireActivity())
                                            .setMessage("未看完广告，无法使用此功能")
                                            .setPositiveButton("确定", null)
                                            .show()
                                    }
                                }
                            }
                        )
                    }.setNegativeButton("取消", null).show()
            } else {
                if (hasRecordPermission()) {
                    JumpUtils.goCall(requireActivity(), viewModel.phoneNum.value!!, false)
                }
            }
        }
        // The callback receives the denied permissions. A non-empty list means microphone access
        // was refused.
        permissionRequester.setCallback {
            if (it.isNotEmpty()) {
                ToastUtils.showToast("麦克风(录音)权限被拒绝，通话时对方无法听到您的声音")
            }
        }
        // Runs 500 ms after view creation. The banner loads only in charge mode when height/width
        // exceeds 1.9444444. For example, 2340/1080 ≈ 2.17 loads it, while 1920/1080 ≈ 1.78 does
        // not.
        handler.postDelayed({
            val height = UiUtils.getDisplayScreenHeight()
            val width = UiUtils.getDisplayScreenWidth()
            Logger.d("DialFragment", "手机分辨率：${height}*${width}")
            if (Utils.isCharge() && (height.toFloat() / width) > 1.9444444f) { // taller than 17.5:9
               loadBannerAd()
            }
        }, 500)
    }
}
