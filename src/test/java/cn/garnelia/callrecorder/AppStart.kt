package cn.garnelia.callrecorder

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import cn.garnelia.callrecorder.ui.login.BindPhoneActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The app's start as a user makes it on a fresh install, one screenshot per screen in target/screens/.
 * Not a *Test, so `mvn test` skips it; run it with
 * `mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        // The launcher, as the home screen finds it in the manifest.
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val login = Robolectric.buildActivity(cls, launch).setup().get()
        idle()
        val policy = ShadowDialog.getLatestDialog()
        assertTrue("no policy dialog", policy != null && policy.isShowing)
        screenshot("policy", login, policy)
        policy.findViewById<View>(R.id.btnAgree)!!.performClick()
        idle()
        screenshot("sign-in", login)

        login.findViewById<View>(R.id.btnPhoneLogin)!!.performClick()
        val bind = follow(login, BindPhoneActivity::class.java)
        idle()
        screenshot("phone", bind)
        bind.findViewById<EditText>(R.id.etPhone)!!.setText("13912345678")
        idle(1000)
        ShadowLog.clear()
        bind.findViewById<View>(R.id.tvSendCode)!!.performClick()
        idle()
        val sms = ShadowLog.getLogsForTag("SMSSDK").lastOrNull()?.msg
        val code = Regex("\\d{6}").find(sms ?: "")?.value
        assertNotNull("no SMS code in the log: $sms", code)
        bind.findViewById<EditText>(R.id.etCode)!!.setText(code)
        idle(1000)
        screenshot("code", bind)
        bind.findViewById<View>(R.id.tvNext)!!.performClick()
        idle()

        val main = follow(bind, MainActivity::class.java)
        settle()
        screenshot("dial", main)
        for ((tab, name) in listOf(R.id.tabRecord to "records", R.id.tabMine to "mine")) {
            main.findViewById<View>(tab)!!.performClick()
            settle()
            screenshot(name, main)
        }
        assertEquals(7, shot)
    }

    /** Lets the database's worker threads answer (the records list) and the main looper run what they post. */
    private fun settle() = repeat(10) { Thread.sleep(50); idle(100) }

    /** Draws [activity]'s window, and [dialog] dimmed over it, into target/screens/NN-[name].png. */
    private fun screenshot(name: String, activity: Activity, dialog: Dialog? = null) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        val file = File(dir, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
