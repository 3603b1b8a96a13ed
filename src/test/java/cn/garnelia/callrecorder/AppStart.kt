/*
 * Walks a fresh install through the whole app the way a new user would, in one Robolectric test,
 * and saves a screenshot of each screen. The user accepts the policy, signs in by phone with the
 * code read from the SMS log, and visits the tabs and the mine rows. The user then reaches a
 * recharge and an unpaid order, makes a recorded outgoing call and answers a pushed incoming one.
 * Robolectric only records started intents, so each step follows the last intent and builds the
 * next activity by hand, then calls idle, settle or waitUntil so that posted and cross-thread work
 * lands before any assertion. Server state such as charge_mode, orders_ and minutes_ is seeded and
 * read through MMKV keys tied to the user id. The screenshot helper numbers its files from a
 * shared counter, and it draws only toasts that are new since the previous shot.
 */
package cn.garnelia.callrecorder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.ui.WebViewActivity
import cn.garnelia.callrecorder.ui.call.AnswerCallActivity
import cn.garnelia.callrecorder.ui.call.CallActivity
import cn.garnelia.callrecorder.ui.feedback.FeedbackActivity
import cn.garnelia.callrecorder.ui.login.BindPhoneActivity
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.ui.pay.PayActivity
import cn.garnelia.callrecorder.ui.settings.PrivacySettingsActivity
import cn.jpush.android.api.JPushInterface
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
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
    /**
     * The callee's number. It is signed in first so the incoming push can carry a real user id,
     * and it is typed on the keypad later.
     */
    private val calleePhone = "13800000002"
    /**
     * JUnit builds a new instance for each test method, and building it deletes and recreates the
     * folder, so files from an earlier run never mix with this run's numbering.
     */
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    /**
     * Incremented before each file is named, so names run 01, 02, and so on; the end of start
     * asserts it reached 20.
     */
    private var shot = 0
    /**
     * The toast count as of the last screenshot; screenshot compares it with
     * ShadowToast.shownToastCount() to overlay only a toast that appeared since then.
     */
    private var toasts = 0

    @Test
    fun start() {
        // The number this user will call has an account: signed up on its own phone, then gone from this one.
        val app = RuntimeEnvironment.getApplication()
        // Signing in makes the callee the current user, and its id is kept for the push payload.
        // The next two calls leave this device signed out, so the launcher shows the sign-in flow.
        val callee = signIn(calleePhone)
        MyApplication.instance.deleteJPushAlias()
        LoginUtil.logout()

        // The launcher, as the home screen finds it in the manifest.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is only known at run time, so the cast buildActivity needs is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume; the policy dialog is
        // expected to be up once the looper idles.
        val login = Robolectric.buildActivity(cls, launch).setup().get()
        idle()
        val policy = ShadowDialog.getLatestDialog()
        assertTrue("no policy dialog", policy != null && policy.isShowing)
        screenshot("policy", login, policy)
        // Agreeing dismisses the dialog and leaves the sign-in entry visible for the next shot.
        policy.findViewById<View>(R.id.btnAgree)!!.performClick()
        idle()
        screenshot("sign-in", login)

        login.findViewById<View>(R.id.btnPhoneLogin)!!.performClick()
        // follow fails unless the sign-in screen's last started intent targets BindPhoneActivity,
        // and builds that screen from the intent.
        val bind = follow(login, BindPhoneActivity::class.java)
        idle()
        screenshot("phone", bind)
        bind.findViewById<EditText>(R.id.etPhone)!!.setText("13912345678")
        // Gives the pre-login check for the typed number a second of looper time before a code is
        // asked for.
        idle(1000)
        // Clearing the log first guarantees the SMSSDK entry read below comes from this click
        // alone.
        ShadowLog.clear()
        bind.findViewById<View>(R.id.tvSendCode)!!.performClick()
        idle()
        val sms = ShadowLog.getLogsForTag("SMSSDK").lastOrNull()?.msg
        // Takes the first run of six digits; with no log entry the code stays null and the
        // assertion below fails with the logged message.
        val code = Regex("\\d{6}").find(sms ?: "")?.value
        assertNotNull("no SMS code in the log: $sms", code)
        bind.findViewById<EditText>(R.id.etCode)!!.setText(code)
        idle(1000)
        screenshot("code", bind)
        // tvNext verifies the code, and on success BindPhone is expected to start MainActivity,
        // which startedIntent checks below.
        bind.findViewById<View>(R.id.tvNext)!!.performClick()
        idle()

        // The controller is kept as well as the activity so the lifecycle can be driven later with
        // pause().resume().
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, startedIntent(bind, MainActivity::class.java)).setup()
        val main = mainScreen.get()
        // settle rather than idle, because the records list is answered by database worker
        // threads: ten rounds of a 50 ms real sleep plus 100 ms of looper clock, about 0.5 s real
        // and 1 s looper time.
        settle()
        screenshot("dial", main)
        // Visits the other two tabs in turn, naming each shot after the tab.
        for ((tab, name) in listOf(R.id.tabRecord to "records", R.id.tabMine to "mine")) {
            main.findViewById<View>(tab)!!.performClick()
            settle()
            screenshot(name, main)
        }

        // The account side: the mine tab's rows, then paying from the dial tab.
        tap(main, "反馈和投诉")
        // tap found the row by its visible text, so no row view id is needed.
        val feedback = follow(main, FeedbackActivity::class.java)
        feedback.binding.etInput.setText("拨号后对方听不到声音，请帮忙看看")
        screenshot("feedback", feedback)
        click(feedback, R.id.tvOk)
        // Valid text finishes the feedback screen, so the next shot is Main again.
        assertTrue(feedback.isFinishing)
        screenshot("feedback-sent", main)
        println("saved feedback: " + MKMP.getInstance().getMMKV().decodeString("feedbacks"))

        tap(main, "隐私设置")
        val privacy = follow(main, PrivacySettingsActivity::class.java)
        click(privacy, R.id.personalAdsItem)
        // The row click alone turns the personal-ads switch off; the assertion reads the switch
        // through the binding, not the row.
        assertFalse(privacy.binding.switchPersonalAds.isChecked)
        screenshot("privacy", privacy)

        tap(main, "隐私政策")
        val web = follow(main, WebViewActivity::class.java)
        // lastLoadedUrl on the WebView shadow shows which page the policy row opened.
        println("web page: " + web.binding.titleText.text + " " + shadowOf(web.binding.webView).lastLoadedUrl)
        screenshot("policy-page", web)

        // The server runs in charge mode; this user has no call time yet.
        MKMP.getInstance().getMMKV().encode("charge_mode", true)
        // With charge mode on and no call time for this user, dialling is expected to raise the
        // recharge prompt instead of a call.
        click(main, R.id.tabDial)
        dial(main, calleePhone)
        // alert() casts the latest dialog, so the prompt must be an appcompat AlertDialog or this
        // throws ClassCastException.
        screenshot("recharge", main, alert())
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val pay = follow(main, PayActivity::class.java)
        idle()
        screenshot("pay", pay)
        click(pay, R.id.tvPay)
        // Paying without completing shows the unpaid alert; its negative button cancels, and the
        // pay screen finishes.
        screenshot("unpaid", pay, alert())
        println("saved order: " + MKMP.getInstance().getMMKV().decodeString("orders_" + AppUtils.getUserId()))
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // 取消
        idle()
        assertTrue(pay.isFinishing)

        // The calls side. Paid (test-only: the server's record of call time), microphone granted, back on Main.
        MKMP.getInstance().getMMKV().encode("minutes_" + AppUtils.getUserId(), 600)
        // Granting RECORD_AUDIO on the shadow application means no runtime prompt appears when
        // recording starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Registers the raw dial tone with ShadowMediaPlayer as 1000 ms long with no preparation
        // delay; ShadowMediaPlayer rejects a data source it has no MediaInfo for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.dial}"), ShadowMediaPlayer.MediaInfo(1000, 0))
        mainScreen.pause().resume() // back on Main, which pulls the call time
        idle()
        // With the number still typed and call time present, the dial button starts CallActivity,
        // whose intent the controller below is built from.
        click(main, R.id.ivDial)
        val call = Robolectric.buildActivity(CallActivity::class.java, startedIntent(main, CallActivity::class.java)).setup()
        screenshot("calling", call.get())
        idle(1000) // the callee answers after a ring
        // connected is set from the voice engine's callbacks, so waitUntil spins real time and the
        // looper together, failing after 5 s.
        waitUntil { call.get().viewModel.connected.value == true }
        screenshot("call-connected", call.get())
        click(call.get(), R.id.ivRecord)
        // The mm:ss text is zero-padded, so comparing strings matches comparing times: "00:02" or
        // later means at least two seconds were counted.
        waitUntil { call.get().findViewById<TextView>(R.id.tvRecordDuration)!!.text.toString() >= "00:02" } // the voice worker's frames
        screenshot("call-recording", call.get())
        // A second tap on ivRecord stops the recording, then ivHangUp ends the call.
        click(call.get(), R.id.ivRecord)
        click(call.get(), R.id.ivHangUp)
        // Driving the controller to destroy runs the call screen's teardown before the records tab
        // is read.
        call.pause().stop().destroy()
        idle()
        click(main, R.id.tabRecord)
        settle()
        screenshot("records-new", main)
        // Reads every RecordInfo row straight from the database; use closes the cursor even if a
        // getter throws.
        DataSourceManager.database.query("select * from RecordInfo", arrayOf()).use { row ->
            while (row.moveToNext()) {
                println("saved record: " + (0 until row.columnCount).joinToString { row.getColumnName(it) + "=" + row.getString(it) })
                // getColumnIndex gives -1 when there is no path column, and getString then throws.
                val file = File(row.getString(row.getColumnIndex("path")))
                println("recording file: ${file.path} ${file.length()} bytes")
            }
        }

        // An incoming call: the server pushes the callee's dial (msgType 14) to this phone.
        val dial = mapOf("pushPlatform" to "jpush", "msgType" to 14, "pushTime" to System.currentTimeMillis(), "fromUserId" to callee,
            "fromUsername" to calleePhone, "channelId" to "incoming-1", "anonymous" to false)
        // Sending to this device's own registration id delivers the payload back to the app,
        // serialised with the app's own Gson so its push parser reads the same field names.
        JPushInterface.send(JPushInterface.getRegistrationID(app), MyApplication.gson.toJson(dial))
        idle()
        // The push path has no activity to start from, so the intent is read from the application
        // shadow.
        val answer = Robolectric.buildActivity(AnswerCallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screenshot("incoming", answer.get())
        click(answer.get(), R.id.ivAnswer)
        waitUntil { answer.get().viewModel.connected.value == true }
        screenshot("answered", answer.get())
        click(answer.get(), R.id.ivHangUp)
        assertTrue(answer.get().isFinishing)
        answer.pause().stop().destroy()
        idle()
        // One count per screenshot call, so adding or removing a shot means changing this number.
        assertEquals(20, shot)
    }

    /** Types [number] on the dial tab's keypad and taps 拨打. */
    private fun dial(main: Activity, number: String) {
        // Index i holds the key for digit i; the ids mix the iv and ivKey prefixes exactly as the
        // layout names them.
        val keys = listOf(R.id.iv0, R.id.ivKey1, R.id.iv2, R.id.ivKey3, R.id.ivKey4, R.id.iv5, R.id.ivKey6, R.id.ivKey7, R.id.iv8, R.id.ivKey9)
        // it - '0' turns a digit char into 0..9; any non-digit gives an index outside the list and
        // throws.
        number.forEach { main.findViewById<View>(keys[it - '0'])!!.performClick() }
        click(main, R.id.ivDial)
    }

    /**
     * Clicks the view with id and runs what the click posted; a missing view throws on the !!.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Taps the text [text] on [activity]'s screen: the nearest clickable view holding it. */
    private fun tap(activity: Activity, text: String) {
        // Collects every view under the decor view whose text contains text.
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // first() throws NoSuchElementException when no view shows the text.
        var view = found.first()
        // Climbs from the text view to its nearest clickable ancestor, such as a list row; past
        // the decor view the parent is not a View, so the cast throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * The cast throws if the latest dialog is not an appcompat AlertDialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Lets the database's worker threads answer (the records list) and the main looper run what they post. */
    private fun settle() = repeat(10) { Thread.sleep(50); idle(100) }

    /** Draws [activity]'s window, and [dialog] dimmed over it, into target/screens/NN-[name].png. */
    private fun screenshot(name: String, activity: Activity, dialog: Dialog? = null) {
        val decor = activity.window.decorView
        // createBitmap throws for a zero width or height, so the window must already be laid out.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            // Dims the screen with 0x99 black, then centres the dialog: on this 720-px-wide xhdpi
            // screen, a 600-px dialog is shifted right by 60 px.
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        if (ShadowToast.shownToastCount() > toasts) { // the toast shown since the last screenshot, at the bottom
            toasts = ShadowToast.shownToastCount()
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f; color = Color.WHITE }
            val text = ShadowToast.getTextOfLatestToast()
            // The pill is the text width plus 48 px, 24 px of padding on each side, which matches
            // the text's x offset of +24.
            val w = paint.measureText(text) + 48
            paint.color = Color.argb(0xDD, 0x33, 0x33, 0x33)
            // The pill spans 64 px, from 260 to 196 px above the bottom edge; the text baseline at
            // 218 lies inside it.
            canvas.drawRoundRect((decor.width - w) / 2, decor.height - 260f, (decor.width + w) / 2, decor.height - 196f, 32f, 32f, paint)
            paint.color = Color.WHITE
            canvas.drawText(text, (decor.width - w) / 2 + 24, decor.height - 218f, paint)
        }
        // %02d pads to two digits so that files sort in shot order, for example 09 before 10.
        val file = File(dir, "%02d-%s.png".format(++shot, name))
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
