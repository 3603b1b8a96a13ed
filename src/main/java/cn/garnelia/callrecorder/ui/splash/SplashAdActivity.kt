/*
 * Runs the full-screen splash and shows the app name and version. It first attaches a custom
 * splash fragment, then either shows only that fragment or requests a splash ad through AdHelper.
 * If the ad does not finish successfully, the custom fragment is shown instead. Each outcome ends
 * by finishing the activity, and any ad created is kept so it can be destroyed with the activity.
 */
package cn.garnelia.callrecorder.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.SplashActivityBinding
import cn.wandersnail.commons.util.UiUtils
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.ad.CustomSplashAdFragment
import galbedex.lib.utils.AppUtils
import org.freesdk.easyads.SimpleAdListener
import org.freesdk.easyads.base.IAd
import org.freesdk.easyads.option.SplashAdOption

class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    /**
     * Set by the listener's onCreate callback; it stays null if no ad object is ever created.
     */
    private var splashAd: IAd? = null

    override fun useFullScreenMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvAppName.text = AppUtils.getAppName()
        binding.tvVersion.text = "v${AppUtils.getVersionName()}"
        val customSplashFg = CustomSplashAdFragment()
        // commitNow attaches the fragment synchronously, so either branch can call show() on it at
        // once.
        supportFragmentManager.beginTransaction().replace(R.id.customSplashContainer, customSplashFg).commitNow()
        if (intent.getBooleanExtra("show_custom_splash_only", false)) {
            customSplashFg.show { finish() }
        } else {
            AdHelper.showSplash(this, binding.container, SplashAdOption().apply {
                // Index 1 of the real resolution is the height, so the ad gets the full physical
                // screen height.
                height = UiUtils.getRealScreenResolution(this@SplashAdActivity)[1]
                // Loading gives up after 5000 ms.
                loadTimeoutMillis = 5000
                setOnFinish {
                    // Success stores the time the ad was shown and then closes. Failure hands over
                    // to the custom splash, whose end callback finishes the activity.
                    if (it) {
                        MyApplication.getMMKV().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
                        finish()
                    } else {
                        customSplashFg.show { finish() }
                    }
                }
                setListener(object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        splashAd = ad
                    }
                })
            })
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before the base class's own teardown runs.
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Home and back keys are swallowed while the splash is shown
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
