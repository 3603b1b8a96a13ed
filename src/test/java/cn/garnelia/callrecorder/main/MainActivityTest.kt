/*
 * Tests MainActivity's work beyond its tabs. It shows unread notifications stored in MMKV as
 * dialogs and writes their read flags back. It opens LoginActivity and finishes on the relogin and
 * forced-offline EventBus strings. It opens SplashAdActivity on the splash-ad event, which closes
 * itself once CustomSplashAdFragment.SHOW_MILLIS has passed. openMain signs in, builds Main and
 * idles.
 */
package cn.garnelia.callrecorder.main

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.follow
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.login.LoginActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.splash.SplashAdActivity
import galbedex.lib.MKMP
import galbedex.lib.entity.Notification
import galbedex.lib.ui.ad.CustomSplashAdFragment
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun openMain(): MainActivity {
        signIn("13800138000")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun unreadNotificationsShowAsDialogsAndReadMarksThem() {
        // The notifications key carries the user id, so the id is taken from this sign-in;
        // openMain signs the same phone in again.
        val userId = signIn("13800138000")
        // Notification 2 is already read, so only 1 and 3 should show, in list order.
        val notices = listOf(Notification(1, "维护通知", "今晚停机维护"), Notification(2, "旧通知", "已读过", read = true),
            Notification(3, "新功能", "支持通话录音"))
        MKMP.getInstance().getMMKV().encode("notifications_$userId", Gson().toJson(notices))
        val main = openMain()
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
        assertEquals(listOf("今晚停机维护", "支持通话录音"), dialogs.map { it.findViewById<TextView>(android.R.id.message)!!.text.toString() })
        dialogs[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick() // 已读
        // Reading marks notice 1, and closing leaves notice 3 unread, giving true, true, false.
        dialogs[1].getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // 关闭
        idle()
        val stored = Gson().fromJson(MKMP.getInstance().getMMKV().decodeString("notifications_$userId"), Array<Notification>::class.java)
        assertEquals(listOf(true, true, false), stored.map { it.read })
        assertFalse(main.isFinishing)
    }

    @Test
    fun reloginAndOfflineEventsOpenSignIn() {
        // A new Main for each event, since each event finishes the activity it reaches.
        for (event in listOf("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED", "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE")) {
            val main = openMain()
            // The events are plain strings posted on the default EventBus.
            EventBus.getDefault().post(event)
            startedIntent(main, LoginActivity::class.java)
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun splashAdEventShowsTheCustomSplashThenCloses() {
        val main = openMain()
        EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")
        val splash = follow(main, SplashAdActivity::class.java)
        idle()
        val custom = splash.supportFragmentManager.findFragmentById(R.id.customSplashContainer) as CustomSplashAdFragment
        assertEquals(View.VISIBLE, custom.requireView().visibility)
        assertFalse(splash.isFinishing)
        // Advancing the looper clock by exactly SHOW_MILLIS runs the fragment's close.
        idle(CustomSplashAdFragment.SHOW_MILLIS)
        assertTrue(splash.isFinishing)
    }
}
