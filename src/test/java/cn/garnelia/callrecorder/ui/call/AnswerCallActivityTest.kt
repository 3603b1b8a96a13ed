/*
 * Robolectric tests of the incoming-call screen. signInBoth creates a caller and a callee account,
 * maps both user ids to this device's push registration id under the MMKV key "devices", and opens
 * the main screen. push() then sends a JSON push through JPushInterface to that same device. The
 * receiver starts AnswerCallActivity, and ringing() builds the screen from the started intent.
 * Because both ids share one device, the server's replies to the caller also arrive here as
 * broadcasts, which pushed() reads. After answering the channel shows 14 then 18, after refusing
 * 14 then 15, and a push of type 16 closes a ringing screen.
 */
package cn.garnelia.callrecorder.ui.call

import android.Manifest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.freshDatabase
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.peerLeaves
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.waitUntil
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import galbedex.lib.MKMP
import io.agora.rtc2.RtcEngine
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnswerCallActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on each use instead of once, so it gives whatever registration id JPushInterface
     * reports at the time.
     */
    private val device get() = JPushInterface.getRegistrationID(app)

    /** The voice engine is one per process (static): a call a failed test left open must not hold it. */
    @After
    fun tearDown() = RtcEngine.destroy()

    /**
     * The caller (13800138000) has an account; this phone is signed in as the callee with the main screen up.
     * The server's pushes to the caller are routed to this phone too, so the test sees what the server tells the caller.
     */
    private fun signInBoth(): String {
        freshDatabase()
        // the phone has a ringtone and its ring volume up
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), ShadowMediaPlayer.MediaInfo(1000, 0))
        // A ring volume of 5 rather than 0 gives the ringtone an audible stream to play on.
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        val caller = signIn("13800138000")
        val callee = signIn("13900139000")
        // Stored as a Gson JSON map from user id to device, with both ids on this phone's
        // registration id.
        MKMP.getInstance().getMMKV().encode("devices", Gson().toJson(mapOf(caller to device, callee to device)))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return caller
    }

    /** The push service delivers a push of [msgType] on [channel] from [caller] to this phone. */
    private fun push(caller: String, msgType: Int, channel: String, anonymous: Boolean = false) {
        // The anonymous flag decides whether the screen shows the caller's name or "匿名来电", as the
        // refusal test checks.
        val message = mapOf("pushPlatform" to "jpush", "msgType" to msgType, "pushTime" to System.currentTimeMillis(),
            "fromUserId" to caller, "fromUsername" to "13800138000", "channelId" to channel, "anonymous" to anonymous)
        JPushInterface.send(device, Gson().toJson(message))
        idle()
    }

    /** The screen the push receiver started for an incoming call. */
    private fun ringing(): ActivityController<AnswerCallActivity> {
        // nextStartedActivity pops the intent, so each call to ringing() needs a new push before
        // it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AnswerCallActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AnswerCallActivity::class.java, intent).setup()
    }

    /** The msgTypes of the pushes that reached this phone on [channel]. */
    private fun pushed(channel: String) = shadowOf(app).broadcastIntents.map { JSONObject(it.getStringExtra(JPushInterface.EXTRA_MESSAGE)!!) }
        .filter { it.getString("channelId") == channel }.map { it.getInt("msgType") }

    /**
     * The ringtone is a private field, read by reflection. The result is null when no ringtone was
     * set.
     */
    private fun AnswerCallActivity.ringtone() = javaClass.getDeclaredField("ringtone").apply { isAccessible = true }.get(this) as Ringtone?

    private fun AnswerCallActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * createdFromResId gives the drawable resource the icon was made from, so icons can be
     * compared with R.drawable ids.
     */
    private fun AnswerCallActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    private fun AnswerCallActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun answersRecordsAndSavesOnHangUp() {
        val caller = signInBoth()
        push(caller, 14, "ch1")
        val controller = ringing()
        val screen = controller.get()
        assertEquals("13800138000", screen.text(R.id.tvPhone))
        assertTrue(screen.ringtone()!!.isPlaying)

        screen.click(R.id.ivAnswer)
        // Answering stops the ringtone.
        assertFalse(screen.ringtone()!!.isPlaying)
        assertEquals(listOf(14, 18), pushed("ch1")) // the server tells the caller: answered
        waitUntil { screen.viewModel.connected.value == true }
        // The timer must reach "00:01" before the controls are tried, so the call has run at least
        // one second.
        waitUntil { screen.text(R.id.tvTime) == "00:01" }
        screen.click(R.id.ivSpeaker)
        screen.click(R.id.ivRecord)
        assertEquals(listOf(R.drawable.ic_mute, R.drawable.ic_speaker_checked, R.drawable.stop_record),
            listOf(screen.icon(R.id.ivMute), screen.icon(R.id.ivSpeaker), screen.icon(R.id.ivRecord)))
        // Sleeping 1.5 s keeps the recording past one second. CallActivityTest shows that a
        // shorter recording is not saved.
        Thread.sleep(1500)

        screen.click(R.id.ivHangUp)
        assertTrue(screen.isFinishing)
        // The screen is destroyed after hang-up, and the test then polls until the recording row
        // has been written.
        controller.pause().stop().destroy()
        waitUntil { DataSourceManager.database.query("select * from RecordInfo", arrayOf()).use { it.count } > 0 }
        DataSourceManager.database.query("select username, duration, sampleRate, channels, bytesPerSample, path from RecordInfo", arrayOf()).use {
            it.moveToFirst()
            // Indices 0, 2, 3 and 4 are username, sampleRate, channels and bytesPerSample.
            // Duration, index 1, is checked separately since it may round to 1 or 2 seconds.
            assertEquals(listOf("13800138000", "44100", "1", "2"), listOf(0, 2, 3, 4).map { i -> it.getString(i) })
            assertTrue(it.getInt(1) in 1..2)
            assertTrue(File(it.getString(5)).length() > 0)
        }
    }

    @Test
    fun recordingIsSavedWhenTheCallerLeavesFirst() {
        push(signInBoth(), 14, "ch1")
        val controller = ringing()
        controller.get().click(R.id.ivAnswer)
        waitUntil { controller.get().viewModel.connected.value == true }
        controller.get().click(R.id.ivRecord)
        Thread.sleep(1500)
        // peerLeaves stands for the caller leaving the channel, and the screen must finish by
        // itself.
        peerLeaves()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        waitUntil { DataSourceManager.database.query("select * from RecordInfo", arrayOf()).use { it.count } > 0 }
    }

    @Test
    fun refusedBeforeAnsweringOrClosedByCallerHangUp() {
        val caller = signInBoth()
        push(caller, 14, "ch1", anonymous = true)
        val first = ringing().get()
        assertEquals("匿名来电", first.text(R.id.tvPhone))
        // Hanging up before answering refuses the call, and the reply on the channel is 15.
        first.click(R.id.ivHangUp)
        assertTrue(first.isFinishing)
        assertEquals(listOf(14, 15), pushed("ch1")) // the server tells the caller: no answer

        // A new channel, ch2, keeps this call's pushes apart from ch1's.
        push(caller, 14, "ch2")
        val second = ringing().get()
        assertFalse(second.isFinishing)
        // A type 16 push on the ringing channel closes the screen without any tap.
        push(caller, 16, "ch2")
        assertTrue(second.isFinishing)
    }
}
