package cn.garnelia.callrecorder.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.garnelia.callrecorder.ui.WebViewActivity
import cn.garnelia.callrecorder.ui.call.CallActivity
import cn.garnelia.callrecorder.ui.login.LoginActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.pay.PayActivity
import cn.garnelia.callrecorder.ui.settings.PrivacySettingsActivity
import cn.garnelia.callrecorder.ui.splash.SplashAdActivity

object JumpUtils {
    fun goCall(activity: Activity, phone: String, anonymity: Boolean) {
        val intent = Intent(activity, CallActivity::class.java)
        intent.putExtra("phone_num", phone)
        intent.putExtra("anonymity", anonymity)
        startActivity(activity, intent)
    }

    fun goPay(context: Context) {
        startActivity(context, PayActivity::class.java)
    }

    fun goMain(activity: Activity) {
        startActivity(activity, MainActivity::class.java)
    }

    fun goLogin(context: Context) {
        startActivity(context, LoginActivity::class.java)
    }

    fun goSplashAd(activity: Activity, customOnly: Boolean = false) {
        val intent = Intent(activity, SplashAdActivity::class.java)
        intent.putExtra("show_custom_splash_only", customOnly)
        startActivity(activity, intent)
    }

    fun goWebView(context: Context, url: String?, title: String, canOpenInBrowser: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("can_open_in_browser", canOpenInBrowser)
        startActivity(context, intent)
    }

    fun goPrivacySettings(context: Context) {
        startActivity(context, PrivacySettingsActivity::class.java)
    }

    fun startActivity(context: Context, cls: Class<*>) {
        startActivity(context, Intent(context, cls))
    }

    fun startActivity(context: Context, intent: Intent) {
        // Outside an Activity there is no task to start into.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
