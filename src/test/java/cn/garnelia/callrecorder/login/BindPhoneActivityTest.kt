/*
 * Covers phone sign-in on BindPhoneActivity. Typing a number runs a pre-login check that hides the
 * code row for a known phone. Asking for a code starts a one-minute countdown during which further
 * requests send nothing, and a correct code signs in and opens MainActivity. Codes are read back
 * from the SMSSDK log tag with a six-digit regex. The last test shows that empty input, a missing
 * code and a wrong code each leave the user on the screen, signed out.
 */
package cn.garnelia.callrecorder.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.login.BindPhoneActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    /**
     * The idle after setup lets startup posts run before any test types.
     */
    private val screen = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get().also { idle() }
    /**
     * Finds a view by id, cast to the caller's type; a missing id throws.
     */
    private fun <T : View> v(id: Int): T = screen.findViewById<T>(id)!!
    private fun smsLogs() = ShadowLog.getLogsForTag("SMSSDK")

    /** Types [phone], waits for the pre-login check, asks for a code: the code the SMS stand-in logged. */
    private fun askCode(phone: String): String {
        v<EditText>(R.id.etPhone).setText(phone)
        idle()
        v<TextView>(R.id.tvSendCode).performClick()
        idle()
        // The last SMSSDK entry holds the code; with no entry, last() throws.
        return Regex("\\d{6}").find(smsLogs().last().msg)!!.value
    }

    @Test
    fun newPhoneSignsInWithTheSmsCode() {
        // Fifteen digits are typed and the field keeps eleven, as the next line asserts.
        v<EditText>(R.id.etPhone).setText("138001380001234")
        assertEquals("13800138000", v<EditText>(R.id.etPhone).text.toString())
        // The idle lets the pre-login check finish, and an unknown number leaves the code row
        // visible.
        idle()
        assertEquals(View.VISIBLE, v<View>(R.id.layoutCode).visibility)
        val send = v<TextView>(R.id.tvSendCode)
        assertEquals("获取验证码", send.text.toString())
        send.performClick()
        idle(1000)
        // After one second of looper time the button shows the seconds left; 58..60 allows for
        // when the timer ticks.
        assertTrue(send.text.toString().toInt() in 58..60) // the countdown
        send.performClick()
        idle()
        assertEquals(1, smsLogs().size) // once a minute
        // A minute later (the app times it by the wall clock) a new code may be asked for.
        MyApplication.getMMKV().encode("sms_last_send_time", System.currentTimeMillis() - 60_000)
        idle(1000)
        assertEquals("获取验证码", send.text.toString())
        send.performClick()
        idle()
        assertEquals(2, smsLogs().size)
        val code = Regex("\\d{6}").find(smsLogs().last().msg)!!.value

        // Eight digits are typed and the field keeps six.
        v<EditText>(R.id.etCode).setText(code + "99")
        assertEquals(code, v<EditText>(R.id.etCode).text.toString())
        v<View>(R.id.tvNext).performClick()
        idle()
        startedIntent(screen, MainActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals("13800138000", AppUtils.username)
    }

    @Test
    fun knownPhoneSignsInWithoutCode() {
        signIn("13800138000")
        // Clearing the stored login signs the device out while the account stays known, so the
        // screen sees a known phone with nobody signed in.
        AppUtils.clearLoginRespData()
        v<EditText>(R.id.etPhone).setText("13800138000")
        idle()
        assertEquals(View.GONE, v<View>(R.id.layoutCode).visibility)
        v<View>(R.id.tvNext).performClick()
        idle()
        startedIntent(screen, MainActivity::class.java)
        assertEquals("13800138000", AppUtils.username)
    }

    @Test
    fun emptyPhoneMissingOrWrongCodeKeepTheUserHere() {
        // tvNext starts disabled, yet performClick still calls its listener, which shows the
        // empty-phone toast.
        assertFalse(v<View>(R.id.tvNext).isEnabled)
        v<View>(R.id.tvNext).performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        val code = askCode("13900139000")
        v<View>(R.id.tvNext).performClick()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // Picks a code that cannot match the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        v<EditText>(R.id.etCode).setText(if (code == "000000") "111111" else "000000")
        v<View>(R.id.tvNext).performClick()
        idle()
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // No intent was started, so the user stays here.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        assertNull(AppUtils.getUserId())
    }
}
