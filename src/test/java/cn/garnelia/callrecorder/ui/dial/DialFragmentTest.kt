/*
 * Tests of the dial tab on MainActivity. The tab is looked up by fragment tag "DIAL" on every
 * read. openDialTab signs in the callee and then the caller, may store call time, and opens the
 * main screen. type, backspace and tapDial press keypad views and idle after each. The tests cover
 * the eleven-digit limit and backspace, the microphone prompt before a call, the recharge or
 * reward-ad prompt when there is no call time, and toasts refusing the user's own number or a
 * malformed one.
 */
package cn.garnelia.callrecorder.ui.dial

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.latestAlert
import cn.garnelia.callrecorder.message
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.call.CallActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.pay.PayActivity
import galbedex.lib.MKMP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialFragmentTest {
    /**
     * Maps each digit character to its key view. getValue throws for any other character.
     */
    private val keys = mapOf('0' to R.id.iv0, '1' to R.id.ivKey1, '2' to R.id.iv2, '3' to R.id.ivKey3, '4' to R.id.ivKey4,
        '5' to R.id.iv5, '6' to R.id.ivKey6, '7' to R.id.ivKey7, '8' to R.id.iv8, '9' to R.id.ivKey9)

    private lateinit var main: MainActivity
    /**
     * Looked up again on each access, so it always gives the fragment's current view.
     */
    private val dial: View get() = main.supportFragmentManager.findFragmentByTag("DIAL")!!.requireView()
    private val shown: String get() = dial.findViewById<TextView>(R.id.tvPhone)!!.text.toString()

    /** Signs the callee and then the caller in, gives the caller [seconds] of call time, opens the main screen. */
    private fun openDialTab(seconds: Int = 0) {
        signIn("13900139000")
        val me = signIn("13800138000")
        // Stored only when the count is above zero, so the default leaves the key unset.
        if (seconds > 0) MKMP.getInstance().getMMKV().encode("minutes_$me", seconds)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun type(digits: String) {
        digits.forEach { dial.findViewById<View>(keys.getValue(it))!!.performClick() }
        idle()
    }

    private fun backspace() {
        dial.findViewById<View>(R.id.ivBackspace)!!.performClick()
        idle()
    }

    private fun tapDial() {
        dial.findViewById<View>(R.id.ivDial)!!.performClick()
        idle()
    }

    @Test
    fun keypadThenMicrophoneThenCallWithMinutes() {
        openDialTab(seconds = 600)
        type("139001390019")
        // Twelve digits are typed but the display holds at most eleven.
        assertEquals("13900139001", shown) // the twelfth digit is ignored
        backspace()
        // Backspace removes the last '1', and '0' then completes the callee's number.
        type("0")
        assertEquals("13900139000", shown)

        tapDial()
        assertEquals("允许本应用使用麦克风(录音)权限用于语音通话，是否授权？", latestAlert().message)
        // While the microphone is not granted, tapping dial shows the prompt and starts no
        // activity.
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tapDial()
        // The call screen gets the number in the "phone_num" extra.
        assertEquals("13900139000", startedIntent(main, CallActivity::class.java).getStringExtra("phone_num"))
    }

    @Test
    fun withoutMinutesRechargeInChargeModeElseRewardAdThenCall() {
        openDialTab()
        type("13900139000")
        // Charge mode is switched on after typing and before tapping. This branch leads to the pay
        // page.
        MKMP.getInstance().getMMKV().encode("charge_mode", true)
        tapDial()
        assertEquals("没有可用通话时长，请充值", latestAlert().message)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        startedIntent(main, PayActivity::class.java)

        // With charge mode off, the same no-call-time case offers a reward ad instead.
        MKMP.getInstance().getMMKV().encode("charge_mode", false)
        tapDial()
        assertEquals("没有可用通话时长，需要观看视频广告才能完成拨号", latestAlert().message)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle() // no ad fills: the call goes ahead
        assertEquals("13900139000", startedIntent(main, CallActivity::class.java).getStringExtra("phone_num"))
    }

    @Test
    fun refusesOwnAndMalformedNumbers() {
        openDialTab(seconds = 600)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        type("13800138000")
        tapDial()
        assertEquals("不能拨打自己号码", ShadowToast.getTextOfLatestToast())
        // Backspace leaves ten digits, "1380013800", which is refused as malformed.
        backspace()
        tapDial()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // Neither refusal starts an activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
