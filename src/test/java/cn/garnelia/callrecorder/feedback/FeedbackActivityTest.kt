/*
 * Drives FeedbackActivity's submit path. Text is checked locally to be between 10 and 500
 * characters, valid text goes through MKMP's API and closes the screen, and a failed submit keeps
 * the screen open with its text. sent() reads the MMKV "feedbacks" key to see what was stored.
 */
package cn.garnelia.callrecorder.feedback

import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.ui.feedback.FeedbackActivity
import galbedex.lib.MKMP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own screen.
     */
    private val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    private fun submit(text: String) {
        screen.binding.etInput.setText(text)
        screen.binding.tvOk.performClick()
        idle()
    }

    private fun sent() = MKMP.getInstance().getMMKV().decodeString("feedbacks")

    @Test
    fun validTextReachesTheServerAndCloses() {
        signIn("13800138000")
        submit("拨号后对方听不到声音")
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertTrue(sent()!!.contains("\"content\":\"拨号后对方听不到声音\""))
    }

    @Test
    fun tooShortOrTooLongStaysUnsent() {
        // Nine characters, one short of the minimum.
        submit("太短了九个字一二三")
        assertEquals("最少10个字", ShadowToast.getTextOfLatestToast())
        submit("长".repeat(501))
        assertEquals("最多500字", ShadowToast.getTextOfLatestToast())
        assertNull(sent())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun refusedByTheServerStaysOpenWithTheText() {
        // Ten spaces pass the local length check, so the failure toast comes from the submit
        // itself.
        submit(" ".repeat(10))
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals(" ".repeat(10), screen.binding.etInput.text.toString())
    }
}
