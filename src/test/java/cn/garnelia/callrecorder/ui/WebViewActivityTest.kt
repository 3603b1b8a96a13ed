/*
 * Tests of WebViewActivity opened through JumpUtils.goWebView, as other screens open it. open()
 * starts a plain Activity, lets goWebView fire its intent, and builds the web screen from that
 * started intent, so the extras are exactly what goWebView puts in. The tests cover the loaded URL
 * and title, mixed content disallowed, links loaded in place, back stepping through history before
 * finishing, back leaving at once when the first page redirected, the optional open-in-browser
 * button, and closing on a null URL.
 */
package cn.garnelia.callrecorder.ui

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.util.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val root = "https://callrecorder.example/policy.html"
    private val link = "https://callrecorder.example/more.html"

    /** Opens the page the way the app does (JumpUtils.goWebView from another screen). */
    private fun open(url: String?, canOpenInBrowser: Boolean = false): ActivityController<WebViewActivity> {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        JumpUtils.goWebView(from, url, "隐私政策", canOpenInBrowser)
        // nextStartedActivity returns the intent goWebView started, taking it off the shadow's
        // queue.
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    @Test
    fun loadsUnderTitleAndBackWalksHistoryThenLeaves() {
        val screen = open(root).get()
        val web = shadowOf(screen.binding.webView)
        assertEquals(root, web.lastLoadedUrl)
        assertEquals("隐私政策", screen.binding.titleText.text.toString())
        assertEquals(View.GONE, screen.binding.openInBrowserButton.visibility)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.binding.webView.settings.mixedContentMode)

        // The page's engine: a tapped link is offered to the client, which loads it in place.
        web.pushEntryToHistory(root)
        // Returning true means the client handled the link itself, loading it in the same WebView.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(screen.binding.webView, link))
        assertEquals(link, web.lastLoadedUrl)
        web.pushEntryToHistory(link)

        screen.onBackPressed()
        // The first back press goes back in the WebView instead of finishing.
        assertEquals(1, web.goBackInvocations)
        assertFalse(screen.isFinishing)
        web.webViewClient.onPageFinished(screen.binding.webView, root) // the engine is back on the first page
        assertEquals("隐私政策", screen.binding.titleText.text.toString())
        // With the page back on root, the next back press finishes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backLeavesARootThatRedirected() {
        val screen = open(root).get()
        // The finished URL is root with a query appended, and no history was pushed, so one back
        // press is enough to finish.
        shadowOf(screen.binding.webView).webViewClient.onPageFinished(screen.binding.webView, "$root?from=app")
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun openInBrowserOnlyWhenAskedAndNoUrlCloses() {
        val screen = open(root, true).get()
        assertEquals(View.VISIBLE, screen.binding.openInBrowserButton.visibility)
        screen.binding.openInBrowserButton.performClick()
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(root, browser.dataString)

        // Opening with a null URL makes the screen finish during setup.
        assertTrue(open(null).get().isFinishing)
    }
}
