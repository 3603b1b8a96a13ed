/*
 * Hosts three tab fragments and schedules ads around payment-page events and resumes. The
 * fragments are created once and found again by tag after recreation, and the view model's
 * checkedIndex decides which one is visible. An ACTION_ON_PAY_PAGE_OPENED event runs loadAd, which
 * picks a splash, a custom splash or a preloaded full-video ad by setting the waiting flags. The
 * next onResume calls showAd, which consumes those flags, but only when the user has no call
 * duration. canBack blocks the back button while an ad starts, and timers or ad callbacks open it
 * again.
 */
package cn.garnelia.callrecorder.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.MainActivityBinding
import cn.garnelia.callrecorder.entity.EventBean
import cn.garnelia.callrecorder.ui.dial.DialFragment
import cn.garnelia.callrecorder.ui.dialog.LoadingDialog
import cn.garnelia.callrecorder.ui.mine.MineFragment
import cn.garnelia.callrecorder.ui.record.CallRecordFragment
import cn.garnelia.callrecorder.util.JumpUtils
import cn.garnelia.callrecorder.util.Utils

import dialog.WaitDialog

import java.util.Random

import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingActivity

import org.freesdk.easyads.SimpleAdListener
import org.freesdk.easyads.base.IAd
import org.freesdk.easyads.option.FullVideoAdOption
import org.freesdk.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity: BaseBindingActivity<MainViewModel, MainActivityBinding>() {

    /**
     * Set by loadAd and cleared by showAd; each branch of loadAd resets the flags of the other
     * paths, so at most one kind of ad is pending.
     */
    private var waitingShowSplashAd = false
    private var waitingShowCustomSplashAd = false
    private var waitingShowFullVideoAd = false
    /**
     * True from the start of a full-video preload until it renders, fails to render or fails to
     * load; while true, loadAd will not start a second preload.
     */
    private var loadingFullVideoAd = false
    private var fullVideoAd: IAd? = null
    private var interstitialAd: IAd? = null
    /**
     * Read by onBackPressed; every place that sets it false also posts a delayed task that sets it
     * true again.
     */
    private var canBack = true
    /**
     * Index 0 is dial, 1 is records and 2 is mine; these indexes match the checkedIndex values and
     * the tags used in initFragment.
     */
    private val frags = arrayOfNulls<Fragment>(3)

    private fun attachFragment(transaction: FragmentTransaction,
        fragment: Fragment?, tag: String) {
        // A null fragment is skipped, so the transaction adds only fragments that exist.
        fragment?.let { transaction.add(R.id.container, fragment, tag) }
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // On a fresh start the three fragments are added in one transaction; after recreation the
        // FragmentManager has already restored them, so they are looked up by tag instead of being
        // added twice.
        if (savedInstanceState == null) {
            frags[0] = DialFragment()
            frags[1] = CallRecordFragment()
            frags[2] = MineFragment()
            val transaction = supportFragmentManager.beginTransaction()
            attachFragment(transaction, frags[0], "DIAL")
            attachFragment(transaction, frags[1], "RECORD")
            attachFragment(transaction, frags[2], "MINE")
            transaction.commit()
        } else {
            frags[0] = supportFragmentManager.findFragmentByTag("DIAL")
            frags[1] = supportFragmentManager.findFragmentByTag("RECORD")
            frags[2] = supportFragmentManager.findFragmentByTag("MINE")
        }
        // LiveData notifies the observer registered in onCreate only once the activity is started,
        // so showFrag is also called directly to show the first tab at once.
        viewModel.checkedIndex.value = 0
        showFrag(0)
    }

    // Decides which ad is shown on the next resume; the full video ad is preloaded here
    private fun loadAd() {
        // A full-video ad that is already loaded and ready is kept, and no new choice is made
        // until it is shown or released.
        if (fullVideoAd != null && fullVideoAd!!.isReady) {
            return
        }
        val showSplashAd = Random().nextBoolean()
        val splashAdLastShowingMillis = MyApplication.getMMKV().decodeLong("main_splash_ad_showing_millis")
        // A splash is chosen only when the coin flip succeeds and more than 600,000 ms (10
        // minutes) have passed since the last splash; for example, a splash shown 5 minutes ago
        // falls through to the full-video check whatever the coin gives.
        if (System.currentTimeMillis() - splashAdLastShowingMillis > 10*60*1000 && showSplashAd){
            waitingShowSplashAd = true
            waitingShowCustomSplashAd = false
            waitingShowFullVideoAd = false
            return
        }
        val fullVideoAdLastShowingMillis = MyApplication.getMMKV().decodeLong("main_inst_ad_showing_millis")
        // The full video is preloaded when its own 10-minute interval has passed and no preload is
        // running; otherwise the custom splash is queued as the fallback.
        if (System.currentTimeMillis() - fullVideoAdLastShowingMillis > 10*60*1000 && !loadingFullVideoAd) {
            waitingShowCustomSplashAd = false
            waitingShowSplashAd = false
            loadingFullVideoAd = true
            waitingShowFullVideoAd = true
            // Any earlier ad that is not ready is released before a new one is requested.
            fullVideoAd?.destroy()
            fullVideoAd = null
            AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                isVertical = true
                loadingMask = LoadingDialog(this@MainActivity)
                loadOnly = true
                listener = object: SimpleAdListener(){
                    override fun onClose(ad: IAd) {
                        ad.destroy()
                        loadingDialog.dismiss()
                        canBack = true
                        fullVideoAd = null
                    }

                    override fun onCreate(ad: IAd) { fullVideoAd = ad }

                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        canBack = true
                        fullVideoAd = null
                        waitingShowFullVideoAd = false
                        loadingFullVideoAd = false
                    }

                    override fun onRenderFail(ad: IAd) { loadingDialog.dismiss(); loadingFullVideoAd = false }

                    override fun onRenderSuccess(ad: IAd) { loadingFullVideoAd = false }

                    override fun onShow(ad: IAd) {
                        canBack = true
                        loadingDialog.dismiss()
                        // The time is saved only when the ad is actually shown, so the interval in
                        // loadAd counts from the last display, not from the last load.
                        MyApplication.getMMKV().encode("main_inst_ad_showing_millis", System.currentTimeMillis())
                    }
                }
            })
            return
        }
        // Reached when neither the splash nor the full video qualifies, including while a preload
        // is still running.
        waitingShowCustomSplashAd = true
    }

    /**
     * Shown by showAd before the full video and dismissed by onShow, onClose, onRenderFail or the
     * 3-second timer.
     */
    private val loadingDialog by lazy { WaitDialog(this) }

    private fun showAd() {
        // Splash variants take priority; both flags are cleared so the splash opens once for each
        // loadAd decision, and back is blocked for 1 second while the splash screen starts.
        if (waitingShowSplashAd || waitingShowCustomSplashAd) {
            JumpUtils.goSplashAd(this, waitingShowCustomSplashAd)
            canBack = false
            binding.root.postDelayed({ canBack = true }, 1*1000)
            waitingShowSplashAd = false
            waitingShowCustomSplashAd = false
            return
        }
        // Runs only if onCreate has delivered an ad and a show was requested; the flag is cleared
        // first, so a later resume does not show the ad again.
        fullVideoAd?.let { ad ->
            if (waitingShowFullVideoAd) {
                waitingShowFullVideoAd = false
                canBack = false
                loadingDialog.show()
                if (ad.isReady) ad.show()
                else MyApplication.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    while ((System.currentTimeMillis() - start) < 3*1000 && !ad.isReady) Thread.sleep(50)
                    runOnUiThread { if (ad.isReady) ad.show() }
                }
                // After 3 seconds, the same length as the polling limit, back is enabled again and
                // the loading dialog closed whatever the ad did.
                binding.root.postDelayed({ canBack = true; loadingDialog.dismiss() }, 3*1000)
            }
        }
    }

    private fun showFrag(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every slot is shown or hidden, so all three fragments must be non-null here;
        // commitAllowingStateLoss lets the observer call this even after the state has been saved.
        frags.forEachIndexed { index, fragment ->
            if (index == position) transaction.show(fragment!!)
            else transaction.hide(fragment!!)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun showHalfInstlAd() {
        // Skipped when MyApplication reports that the entering splash ad was shown.
        if (MyApplication.instance.enterSplashAdShown) return
        canBack = false
        // The previous interstitial is released first; back stays blocked for at most 3 seconds,
        // or less if a callback enables it sooner.
        interstitialAd?.destroy()
        binding.root.postDelayed({ canBack = true }, 3*1000)
        AdHelper.showInterstitial(this, InterstitialAdOption().apply {
            isVertical = true
            listener = object : SimpleAdListener() {
                override fun onClose(ad: IAd) { canBack = true }

                override fun onCreate(ad: IAd) { interstitialAd = ad }

                override fun onLoadFail(ad: IAd?) { canBack = true }

                override fun onShow(ad: IAd) { canBack = true }
            }
        })
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun onBackPressed() {
        // While an ad is starting, the back press is dropped, not delayed.
        if (canBack) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        MyApplication.instance.deleteJPushAlias()

        viewModel.checkedIndex.observe(this, ::showFrag)
        initFragment(savedInstanceState)
        showHalfInstlAd()
        // One non-cancelable dialog is shown for each unread notification; only the positive
        // button marks it read, so closing it leaves it unread.
        viewModel.unreadNotifications.observe(this) { notis ->
            if (notis.isNullOrEmpty()) return@observe
            for (noti in notis) {
                val builder = AlertDialog.Builder(this)
                    .setTitle(noti.title)
                    .setMessage(noti.content)
                    .setCancelable(false)
                    .setPositiveButton("已读") { _, _ -> viewModel.markNotificationRead(noti.id!!) }
                    .setNegativeButton("关闭", null)
                val extras = noti.extras
                // extras is parsed as JSON; a detail button appears only when detailUrl is not
                // blank, labelled with detailBtnText or a default, and it opens an outside viewer
                // or the in-app web view depending on openDetailUrlOutside.
                if (!extras.isNullOrBlank()) {
                    val extraJson = JSONObject(extras)
                    val detailUrl = extraJson.optString("detailUrl")
                    if (detailUrl.isNotBlank()) {
                        builder.setNeutralButton(extraJson.optString("detailBtnText").ifBlank { "查看详情" }) { _, _ ->
                            if (extraJson.optBoolean("openDetailUrlOutside")) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl)))
                            } else JumpUtils.goWebView(this, detailUrl, "")
                        }
                    }
                }
                builder.show()
            }
        }
    }

    override fun onDestroy() {
        interstitialAd?.destroy()
        fullVideoAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Being forced offline and needing a new login both lead to the login screen and close
        // this activity.
        when(action) {
            "cn.garnelia.callrecorder.ACTION_ON_PAY_PAGE_OPENED" -> loadAd()
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE",
            "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> {
                JumpUtils.goLogin(this)
                finish()
            }
            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" -> JumpUtils.goSplashAd(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Ads are considered only when the user has no call duration; the duration is pulled first
        // and checked again in the callback before showAd runs.
        if (Utils.hasCallDuration()) return
        Utils.pullRemainingDuration { if (!Utils.hasCallDuration()) showAd() }
    }

    @Subscribe
    fun onEvent(event: EventBean) {
        // Only ACTION_CHECK_DIAL_PAGE is handled, and it selects tab 0; other EventBean actions
        // are ignored.
        if (event.action == "cn.garnelia.callrecorder.ACTION_CHECK_DIAL_PAGE") viewModel.check(0)
    }
}
