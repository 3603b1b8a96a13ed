/*
 * Sets up the application at start and exposes shared helpers. onCreate first stores the
 * application in instance, then initializes MMKV, MKMP and JPush and registers ActivityStack.
 * getMMKV relies on that MMKV initialization having run. A shared Gson instance and a four-thread
 * executor serve the rest of the app.
 */
package cn.garnelia.callrecorder

import android.app.Application
import android.content.pm.ApplicationInfo
import cn.jpush.android.api.JPushInterface
import cn.wandersnail.commons.base.ActivityStack
import com.google.gson.Gson
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MyApplication : Application() {
    // A small pool for background work; idle threads end after 30 s.
    val executor: Executor = ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
        // Core and maximum size are both 4 and the queue is unbounded, so at most four tasks run
        // at once and the rest wait in the queue.
        allowCoreThreadTimeOut(true)
    }

    val isDebugMode: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    // Whether the splash ad on entering the app has been shown; MainActivity then skips its interstitial.
    var enterSplashAdShown = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        MKMP.getInstance().init(this)
        JPushInterface.init(this)
        ActivityStack.register(this)
    }

    fun deleteJPushAlias() {
        JPushInterface.deleteAlias(this, 0)
    }

    fun initMobSdk() {
        MobSDK.init(this, getString(R.string.settings_mob_app_key))
    }

    companion object {
        /**
         * Being lateinit, reading this before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication

        val gson = Gson()

        @JvmStatic
        fun getMMKV(): MMKV = MMKV.defaultMMKV()
    }
}
