/*
 * Checks LoginActivity's first decision, the privacy-policy dialog. start builds and resumes a new
 * LoginActivity and idles until the dialog appears, and policyButton asserts the dialog is up
 * before returning one of its buttons. The tests count ShadowDialog.getShownDialogs() to tell
 * whether a later start asked again. They cover disagreeing, then agreeing followed by a sign-in
 * made on another screen, then a signed-in start that goes straight to MainActivity with its tabs
 * switching.
 */
package cn.garnelia.callrecorder

import android.view.View
import cn.garnelia.callrecorder.ui.dial.DialFragment
import cn.garnelia.callrecorder.ui.login.BindPhoneActivity
import cn.garnelia.callrecorder.ui.login.LoginActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.mine.MineFragment
import cn.garnelia.callrecorder.ui.record.CallRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Each call builds a new LoginActivity, as a new launch would.
     */
    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().also { idle() }

    private fun policyButton(id: Int): View {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("policy dialog not shown", dialog != null && dialog.isShowing)
        return dialog.findViewById<View>(id)!!
    }

    @Test
    fun disagreeingClosesTheAppAndAsksAgainNextStart() {
        val login = start().get()
        policyButton(R.id.btnDisagree).performClick()
        assertTrue(login.isFinishing)
        assertFalse(start().get().isFinishing)
        // Both starts showed the dialog, so disagreeing stored no agreement.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun agreeingShowsTheSignInEntryOnceAndForAll() {
        val first = start()
        policyButton(R.id.btnAgree).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(first.get().isFinishing)

        // A second start does not ask again and offers the phone sign-in.
        val login = start()
        // Still a single shown dialog after the second start, so the agreement persisted.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        login.get().findViewById<View>(R.id.btnPhoneLogin)!!.performClick()
        startedIntent(login.get(), BindPhoneActivity::class.java)

        // Signed in on the screen above it: coming back to the entry closes it.
        signIn("13912345678")
        // Stopping and resuming the entry screen makes it check the sign-in again, which it now
        // finds, so it finishes.
        login.pause().stop().restart().start().resume()
        assertTrue(login.get().isFinishing)
    }

    @Test
    fun signedInStartOpensMainWhoseTabsSwitch() {
        signIn("13912345678")
        val login = start().get()
        policyButton(R.id.btnAgree).performClick()
        assertTrue(login.isFinishing)
        val main = follow(login, MainActivity::class.java)
        idle()

        val tabs = listOf(DialFragment::class.java, CallRecordFragment::class.java, MineFragment::class.java)
        // For each tab's fragment class, whether its single instance is visible; single throws
        // when a class has no instance or several.
        fun shown() = tabs.map { cls -> main.supportFragmentManager.fragments.single { cls.isInstance(it) }.isHidden.not() }
        assertEquals(listOf(true, false, false), shown())
        assertTrue(main.findViewById<View>(R.id.tabDial)!!.isSelected)
        main.findViewById<View>(R.id.tabRecord)!!.performClick()
        idle()
        assertEquals(listOf(false, true, false), shown())
        main.findViewById<View>(R.id.tabMine)!!.performClick()
        idle()
        assertEquals(listOf(false, false, true), shown())
        assertTrue(main.findViewById<View>(R.id.tabMine)!!.isSelected)
        assertFalse(main.findViewById<View>(R.id.tabDial)!!.isSelected)
    }
}
