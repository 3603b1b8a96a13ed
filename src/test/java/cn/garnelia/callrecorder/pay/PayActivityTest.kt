/*
 * Robolectric tests of the recharge page, reached as a user reaches it. A signed-in user in charge
 * mode with no call time dials from the main screen's keypad, and the recharge prompt's positive
 * button leads to PayActivity. openPay drives that path and fills the mainController and userId
 * fields that the tests then read, so every test must call it first. One test covers the
 * three-column goods grid, single choice, the help link and Main's splash on resume. The other
 * covers an unpaid order that is stored without adding minutes, and a blocking dialog that signs
 * out and finishes both screens.
 */
package cn.garnelia.callrecorder.pay

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.follow
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.WebViewActivity
import cn.garnelia.callrecorder.ui.login.LoginActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.pay.PayActivity
import cn.garnelia.callrecorder.ui.splash.SplashAdActivity
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    /**
     * Kept as a controller rather than just the activity so a test can later pause and resume
     * MainActivity. It is lateinit and set only in openPay, so reading main earlier throws.
     */
    private lateinit var mainController: ActivityController<MainActivity>
    private val main get() = mainController.get()
    /**
     * The id signIn returns, used to build the per-user MMKV keys "orders_$userId" and
     * "minutes_$userId".
     */
    private lateinit var userId: String

    /** Charge mode, no call time: dialling 18800000000 from the dial tab offers recharge; "去充值" opens the pay page. */
    private fun openPay(): PayActivity {
        userId = signIn("13800138000")
        // Setting charge_mode to true chooses the recharge prompt. DialFragmentTest shows that
        // false gives a reward-ad prompt instead.
        MKMP.getInstance().getMMKV().encode("charge_mode", true)
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The key order spells the number: ivKey1, iv8, iv8, then eight iv0, which gives 1, 8, 8,
        // 0×8 = "18800000000", eleven digits.
        for (key in listOf(R.id.ivKey1, R.id.iv8, R.id.iv8) + List(8) { R.id.iv0 }) main.findViewById<View>(key)!!.performClick()
        main.findViewById<View>(R.id.ivDial)!!.performClick()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("没有可用通话时长，请充值", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Idling after reaching the pay page lets its goods list bind and lay out before a test
        // reads the rows.
        return follow(main, PayActivity::class.java).also { idle() }
    }

    /**
     * childCount counts only the row views laid out at the moment, not the adapter's items, so
     * this reads what is on screen. All three goods fit here.
     */
    private fun goodsRows(pay: PayActivity): List<View> {
        val list = pay.findViewById<RecyclerView>(R.id.recyclerView)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun goodsInThreeColumnsSingleChoiceAndHelp() {
        // A full-video ad showed just now, so the page-opened event makes Main plan a splash for its next resume.
        MyApplication.getMMKV().encode("main_inst_ad_showing_millis", System.currentTimeMillis())
        val pay = openPay()
        assertEquals(3, (pay.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        val rows = goodsRows(pay)
        assertEquals(listOf("500分钟通话", "1000分钟通话", "2000分钟通话"), rows.map { text(it, R.id.tvDurationDesc) })
        assertEquals(listOf("赠送50分钟", "赠送200分钟", "赠送400分钟"), rows.map { text(it, R.id.tvGiveDesc) })
        // Tapping the third row must leave it as the only checked item in the view model's goods
        // list.
        rows[2].performClick()
        idle()
        assertEquals(listOf(false, false, true), pay.viewModel.goods.value!!.map { it.checked })
        // The rows are fetched again rather than reused from the earlier lookup, so the check sees
        // the views after the list redraws.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), goodsRows(pay).map { it.findViewById<View>(R.id.bgChecked)!!.visibility })

        pay.findViewById<View>(R.id.ivHelp)!!.performClick()
        // The help icon starts WebViewActivity, passing the agreement address in the "url" extra.
        assertEquals(AppUtils.agreementUrl, startedIntent(pay, WebViewActivity::class.java).getStringExtra("url"))

        // MainActivity heard ACTION_ON_PAY_PAGE_OPENED: back on it, it shows its splash.
        mainController.pause().resume()
        idle()
        startedIntent(main, SplashAdActivity::class.java)
    }

    @Test
    fun unpaidOrderAddsNoMinutesAndOffersSignOut() {
        val pay = openPay()
        // Pay is tapped without choosing a row, so the stored order below carries goodsId 1.
        pay.findViewById<View>(R.id.tvPay)!!.performClick()
        idle()
        val orders = MKMP.getInstance().getMMKV().decodeString("orders_$userId")!!
        // The orders are kept as one JSON string per user, so the test checks the substrings for
        // the goods id and the unpaid flag.
        assertTrue(orders.contains("\"goodsId\":1") && orders.contains("\"paid\":false"))
        // With no paid order, the minutes key stays unset and decodeInt returns the default of 0.
        assertEquals(0, MKMP.getInstance().getMMKV().decodeInt("minutes_$userId", 0))
        val notPaid = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("支付结果查询失败，请重新登录查看结果，请勿重复支付。", notPaid.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The dialog cannot be cancelled, so its button is the only way out.
        assertFalse(shadowOf(notPaid).isCancelable)

        notPaid.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // 退出登录
        idle()
        // Signing out clears the stored user id. Both screens then finish and the login page is
        // started.
        assertNull(AppUtils.getUserId())
        startedIntent(pay, LoginActivity::class.java)
        assertTrue(pay.isFinishing && main.isFinishing)
    }
}
