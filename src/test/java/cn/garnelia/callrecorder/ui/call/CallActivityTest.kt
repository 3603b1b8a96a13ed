/*
 * Tests of the outgoing-call screen. setUp clears the database, registers a one-second dial tone
 * with ShadowMediaPlayer, grants the microphone, signs in the callee and then the caller, and
 * gives the caller 600 minutes. dial() types a number on the main screen's DIAL tab and returns
 * the intent it fired, and each test builds CallActivity from that intent. The tests cover the
 * tone, connection and timer, the mute, speaker and record toggles, the saved RecordInfo row and
 * PCM file, a save when the callee leaves, no save under one second, and the server refusals 307
 * and 324 ending in dialogs.
 */
package cn.garnelia.callrecorder.ui.call

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.freshDatabase
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.latestAlert
import cn.garnelia.callrecorder.message
import cn.garnelia.callrecorder.peerLeaves
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.startedIntent
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.waitUntil
import galbedex.lib.MKMP
import io.agora.rtc2.RtcEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var me: String

    @Before
    fun setUp() {
        freshDatabase()
        // Robolectric plays a media file it is told about: the dial tone, one second long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.dial}"), ShadowMediaPlayer.MediaInfo(1000, 0))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        signIn("13900139000") // the callee, on another phone
        me = signIn("13800138000")
        // 600 under minutes_$me lets dialling pass the call-time check. Without it,
        // DialFragmentTest shows an alert instead of a call.
        MKMP.getInstance().getMMKV().encode("minutes_$me", 600)
    }

    /** The voice engine is one per process (static): a call a failed test left open must not hold it. */
    @After
    fun tearDown() = RtcEngine.destroy()

    /** Types [number] on the dial tab and taps dial: the call screen it asks for. */
    private fun dial(number: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tab = main.supportFragmentManager.findFragmentByTag("DIAL")!!.requireView()
        // The list is indexed by digit value, so it - '0' picks the key. For example '3' gives 3,
        // which is ivKey3.
        val keys = listOf(R.id.iv0, R.id.ivKey1, R.id.iv2, R.id.ivKey3, R.id.ivKey4, R.id.iv5, R.id.ivKey6, R.id.ivKey7, R.id.iv8, R.id.ivKey9)
        number.forEach { tab.findViewById<View>(keys[it - '0'])!!.performClick() }
        idle()
        tab.findViewById<View>(R.id.ivDial)!!.performClick()
        idle()
        return startedIntent(main, CallActivity::class.java)
    }

    /** Calls the callee and waits until the call is connected. */
    private fun connectedCall(): ActivityController<CallActivity> {
        val controller = Robolectric.buildActivity(CallActivity::class.java, dial("13900139000")).setup()
        idle(1000) // the callee's phone answers after a ring
        waitUntil { controller.get().viewModel.connected.value == true }
        return controller
    }

    /**
     * The private mediaPlayer field is read by reflection and cast as non-null, so a screen
     * without a player throws here.
     */
    private fun CallActivity.tone() = javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(this) as MediaPlayer

    private fun CallActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    private fun CallActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun CallActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Returns every RecordInfo row as strings in the selected column order. generateSequence stops
     * at the first null after the last row, and use closes the cursor.
     */
    private fun rows() = DataSourceManager.database.query("select userId, username, path, duration, sampleRate, channels, bytesPerSample from RecordInfo", arrayOf())
        .use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList() }

    @Test
    fun callConnectsTogglesRecordsAndSavesOnHangUp() {
        val controller = Robolectric.buildActivity(CallActivity::class.java, dial("13900139000")).setup()
        val screen = controller.get()
        assertEquals("13900139000", screen.text(R.id.tvPhone))
        assertTrue(screen.tone().isPlaying)
        idle(1000) // the callee's phone answers after a ring
        waitUntil { screen.viewModel.connected.value == true }
        assertFalse(screen.tone().isPlaying)
        waitUntil { screen.text(R.id.tvTime) == "00:01" }

        screen.click(R.id.ivSpeaker)
        // After only the speaker tap, the mute icon is still unchecked while the speaker icon
        // shows checked.
        assertEquals(listOf(R.drawable.ic_mute, R.drawable.ic_speaker_checked), listOf(screen.icon(R.id.ivMute), screen.icon(R.id.ivSpeaker)))
        screen.click(R.id.ivMute)
        screen.click(R.id.ivRecord)
        // Mute, speaker and recording are all true in the view model, not just in the icons.
        assertEquals(listOf(true, true, true), listOf(screen.viewModel.mute.value, screen.viewModel.speakerphoneOn.value, screen.viewModel.recording.value))
        assertEquals(listOf(R.drawable.ic_mute_checked, R.drawable.ic_speaker_checked, R.drawable.stop_record),
            listOf(screen.icon(R.id.ivMute), screen.icon(R.id.ivSpeaker), screen.icon(R.id.ivRecord)))
        Thread.sleep(1500)

        screen.click(R.id.ivHangUp)
        assertTrue(screen.isFinishing)
        controller.pause().stop().destroy()
        waitUntil { rows().isNotEmpty() }
        val row = rows().single()
        // The slice picks userId, username, sampleRate, channels and bytesPerSample, leaving path
        // and duration for their own checks.
        assertEquals(listOf(me, "13900139000", "44100", "1", "2"), row.slice(listOf(0, 1, 4, 5, 6)))
        // After 1.5 s of recording plus the taps, the stored duration should be 1 or 2 seconds.
        assertTrue(row[3].toInt() in 1..2)
        val file = File(row[2])
        assertTrue(file.path, Regex(".*/files/records/\\d+\\.pcm").matches(file.path))
        // 2048 bytes per frame is 1024 samples × 1 channel × 2 bytes per sample, matching the
        // row's channels and bytesPerSample.
        assertTrue(file.length() > 0 && file.length() % 2048 == 0L) // whole 1024-sample frames of the microphone
    }

    @Test
    fun recordingIsSavedWhenTheCalleeLeavesFirst() {
        val controller = connectedCall()
        controller.get().click(R.id.ivRecord)
        Thread.sleep(1500)
        peerLeaves()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        waitUntil { rows().isNotEmpty() }
    }

    @Test
    fun recordingUnderOneSecondIsNotSaved() {
        val controller = connectedCall()
        controller.get().click(R.id.ivRecord)
        // A second tap right after the first stops the recording well under one second, which
        // brings the toast and leaves no row.
        controller.get().click(R.id.ivRecord)
        assertEquals("录音时间过短，不保存", ShadowToast.getTextOfLatestToast())
        controller.get().click(R.id.ivHangUp)
        controller.pause().stop().destroy()
        idle()
        // The check runs after destroy and idle, so any late save would already be counted.
        assertEquals(0, rows().size)
    }

    @Test
    fun serverRefusalsEndInADialogThatClosesTheScreen() {
        // 307: the number has no account
        val unknown = Robolectric.buildActivity(CallActivity::class.java, dial("13700137000")).setup().get()
        idle()
        // latestAlert is read again for each use, so the checks run against the dialog that is
        // current at the time.
        assertEquals("您拨打的号码未在我平台注册", latestAlert().message)
        // A refused call never leaves the dial tone playing.
        assertFalse(unknown.tone().isPlaying)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(unknown.isFinishing)

        // 324: charge mode, and the call time ran out after the main screen last looked
        val intent = dial("13900139000")
        // The intent was made while the caller had 600 minutes, so dialling passed. Charge mode
        // and zero minutes are set only before the call screen is built.
        MKMP.getInstance().getMMKV().encode("charge_mode", true)
        MKMP.getInstance().getMMKV().encode("minutes_$me", 0)
        val broke = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        idle()
        assertEquals("余额不足", latestAlert().message)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(broke.isFinishing)
    }
}
