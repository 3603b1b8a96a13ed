/*
 * Exercises the mine tab inside MainActivity: the masked user name, the row list and what each row
 * opens, the rows a paid order adds, logout, and account deletion. rows() maps each RecyclerView
 * child by its tvText label, and the 1000dp screen height lets every row be laid out so it is
 * found. open clicks a row and checks the intent it started. Accounts and orders are seeded
 * through the MMKV keys "accounts" and orders_ plus the user id.
 */
package cn.garnelia.callrecorder.mine

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.WebViewActivity
import cn.garnelia.callrecorder.ui.feedback.FeedbackActivity
import cn.garnelia.callrecorder.ui.login.LoginActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.mine.RefundActivity
import cn.garnelia.callrecorder.ui.settings.PrivacySettingsActivity
import cn.jpush.android.api.JPushInterface
import galbedex.lib.MKMP
import galbedex.lib.ui.OnlineCustomerServiceActivity
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // every row on screen
class MineFragmentTest {
    /**
     * Set by openMine, which each test calls first.
     */
    private lateinit var main: MainActivity

    /** Signs [phone] in, opens MainActivity and its mine tab. */
    private fun openMine(phone: String = "13800138000"): String {
        // Signs in before Main is built, so the tab shows this user.
        val id = signIn(phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine)!!.performClick()
        // 100 ms of looper clock for the tab switch and the list binding.
        idle(100)
        return id
    }

    private fun rows(): Map<String, View> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // childCount covers only laid-out rows; a row off screen would be missing, and a repeated
        // label keeps its last row.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tvText)!!.text.toString() }
    }

    /**
     * getValue throws when no row has the label.
     */
    private fun open(row: String, cls: Class<*>) = rows().getValue(row).performClick().let { startedIntent(main, cls) }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun everyRowOpensWhatItNames() {
        openMine()
        // The middle four digits of the phone are masked.
        assertEquals("138****8000", main.findViewById<TextView>(R.id.tvUsername)!!.text.toString())
        assertEquals(listOf("联系客服", "反馈和投诉", "隐私政策", "用户协议", "个人信息收集清单", "第三方共享清单", "隐私设置", "注销账号"),
            rows().keys.toList())
        assertEquals("service@callrecorder.example", rows().getValue("联系客服").findViewById<TextView>(R.id.tvValue)!!.text.toString())
        open("反馈和投诉", FeedbackActivity::class.java)
        open("隐私设置", PrivacySettingsActivity::class.java)
        val pages = mapOf("隐私政策" to "policy.html", "用户协议" to "agreement.html",
            "个人信息收集清单" to "personal-info-list.html", "第三方共享清单" to "sdk-list.html")
        // Each of the four document rows opens WebViewActivity with url and title extras, and the
        // title is the row's own label.
        for ((row, page) in pages) {
            val intent = open(row, WebViewActivity::class.java)
            assertEquals("https://callrecorder.example/$page", intent.getStringExtra("url"))
            assertEquals(row, intent.getStringExtra("title"))
        }
        main.findViewById<View>(R.id.tvIcpApp)!!.performClick()
        val icp = startedIntent(main, WebViewActivity::class.java)
        assertEquals("https://beian.miit.gov.cn/", icp.getStringExtra("url"))
        assertTrue(icp.getBooleanExtra("can_open_in_browser", false))
    }

    @Test
    fun paidUserGetsRefundAndVipServiceWithItsNoticeOnce() {
        // A paid order (as the billing service would record it) makes the user VIP at the next sign-in.
        val id = signIn("13800138000")
        // One paid order, stored before openMine signs in again, so that sign-in sees it.
        MKMP.getInstance().getMMKV().encode("orders_$id", """[{"orderId":"o1","goodsId":1,"price":"50","paid":true,"time":1}]""")
        openMine()
        // The VIP service row comes first.
        assertEquals("VIP专属在线客服", rows().keys.first())
        open("服务退订", RefundActivity::class.java)

        rows().getValue("VIP专属在线客服").performClick()
        // The first click on the VIP row only shows a notice dialog and starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val service = startedIntent(main, OnlineCustomerServiceActivity::class.java)
        assertEquals("https://callrecorder.example/online-service.html", service.getStringExtra("url"))
        // Confirming the notice started the service screen exactly once.
        assertNull(shadowOf(main).nextStartedActivity) // started once
        val shown = ShadowDialog.getShownDialogs().size
        open("VIP专属在线客服", OnlineCustomerServiceActivity::class.java)
        // The second click opens the service directly with no new dialog, so the notice is shown
        // only once.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun logoutDropsThePushAliasAndReturnsToSignIn() {
        val id = openMine()
        // Binds an alias first, so that its removal on logout can be observed.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, id)
        main.findViewById<View>(R.id.tvLogout)!!.performClick()
        // There is no idle before these checks, so logout clears the alias and the user id
        // synchronously.
        assertNull(JPushInterface.getAlias())
        assertNull(AppUtils.getUserId())
        startedIntent(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun deleteAccountAsksThenTheServerRemovesIt() {
        openMine()
        rows().getValue("注销账号").performClick()
        // Confirms the deletion; the server's reply is handled during the idle.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertNull(AppUtils.getUserId())
        // The stored "accounts" list no longer holds the phone.
        assertFalse(MKMP.getInstance().getMMKV().decodeString("accounts")!!.contains("13800138000"))
        startedIntent(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun deleteAccountRefusedClosesTheWaitDialog() {
        openMine()
        // the account was deleted from another phone meanwhile
        MKMP.getInstance().getMMKV().encode("accounts", "[]")
        // With "accounts" emptied, the server refuses the deletion.
        rows().getValue("注销账号").performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("账号注销失败", ShadowToast.getTextOfLatestToast())
        // The latest dialog is the wait dialog shown during the request, and it is dismissed after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
    }
}
