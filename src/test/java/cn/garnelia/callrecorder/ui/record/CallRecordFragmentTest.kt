/*
 * Robolectric tests for the records tab, checking how it lists, plays, deletes and downloads call
 * recordings. Each test starts from a fresh database and signs a user in. `recording` writes PCM
 * files with matching RecordInfo rows. `openRecordsTab` then opens MainActivity on that tab, and
 * the test drives rows by clicks, waiting on the list, play icons and stored paths. Playback is
 * observed through ShadowAudioTrack data listeners, and `heldPlayback` stalls the first playback
 * worker on a latch so that a second action lands while it still plays.
 */
package cn.garnelia.callrecorder.ui.record

import android.Manifest
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.media.AudioTrack
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.garnelia.callrecorder.freshDatabase
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.latestAlert
import cn.garnelia.callrecorder.message
import cn.garnelia.callrecorder.signIn
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.waitUntil
import galbedex.lib.utils.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallRecordFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned by openRecordsTab, which each test calls before rows or any list check.
     */
    private lateinit var list: RecyclerView

    @Before
    fun setUp() = freshDatabase()

    /** A recording of [seconds] of 16-bit mono 44.1 kHz PCM made at [time], as a call leaves it: its file and row. */
    private fun recording(userId: String, time: Long, seconds: Int): File {
        // The file is named after the time, e.g. records/1700000000000.pcm, so each recording made
        // at its own time gets its own file.
        val file = File(app.getExternalFilesDir(null), "records/$time.pcm")
        file.parentFile!!.mkdirs()
        // 88200 bytes per second is 44100 samples × 2 bytes × 1 channel, so 2 seconds give 176400
        // bytes; the repeating 0 to 250 pattern keeps the content from being all zeros, so byte
        // comparisons check real data.
        file.writeBytes(ByteArray(seconds * 88200) { (it % 251).toByte() })
        runBlocking {
            DataSourceManager.recordInfoDataSource.save(RecordInfo().apply {
                this.userId = userId; username = "13900139000"; path = file.absolutePath; this.time = time
                duration = seconds; sampleRate = 44100; channels = 1; bytesPerSample = 2
            })
        }
        return file
    }

    private fun openRecordsTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabRecord)!!.performClick()
        list = main.findViewById(R.id.recordList)!!
        // The list can still be empty right after the click, so this waits until at least one row
        // is laid out.
        waitUntil { list.childCount > 0 }
    }

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun View.playIcon() = shadowOf(findViewById<ImageView>(R.id.ivPlay)!!.drawable).createdFromResId

    /**
     * What each track is given. The first playback's writes wait for [going], and any other's until that first
     * worker has left the fragment, so the first row is still playing when the test goes on.
     */
    private fun heldPlayback(going: CountDownLatch): Map<AudioTrack, ByteArrayOutputStream> {
        val tracks = LinkedHashMap<AudioTrack, ByteArrayOutputStream>()
        var first: Thread? = null
        ShadowAudioTrack.addAudioDataListener { track, data, _ ->
            val worker = synchronized(tracks) {
                tracks.getOrPut(track) { ByteArrayOutputStream() }.write(data)
                first ?: Thread.currentThread().also { first = it }
            }
            // Data is already recorded above; each write from the first worker then blocks up to 5
            // seconds for going, while a write from any other thread polls every 10 ms until no
            // frame on the first worker's stack belongs to CallRecordFragment or a class whose
            // name starts with it, so a later playback's write does not return while the first is
            // still in fragment code.
            if (worker === Thread.currentThread()) going.await(5, TimeUnit.SECONDS)
            else while (worker.stackTrace.any { it.className.startsWith(CallRecordFragment::class.java.name) }) Thread.sleep(10)
        }
        return tracks
    }

    private fun pathOf(time: Long) = DataSourceManager.database.query("select path from RecordInfo where time = ?", arrayOf(time))
        .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun listsNewestFirstAndPlaysThroughAudioTrack() {
        val me = signIn("13800138000")
        recording(me, 1_700_000_000_000L, 1)
        val newest = recording(me, 1_700_000_100_000L, 2)
        recording("10999", 1_700_000_200_000L, 3) // someone else's
        openRecordsTab()
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm")
        // Only the signed-in user's two recordings appear, newest first, each as its formatted
        // time and its length, e.g. 2 seconds as 00:02.
        assertEquals(listOf(date.format(1_700_000_100_000L) + " 00:02", date.format(1_700_000_000_000L) + " 00:01"),
            rows().map { it.text(R.id.tvTime) + " " + it.text(R.id.tvDuration) })

        val played = ByteArrayOutputStream()
        // Collects every byte handed to any AudioTrack; the lock guards writes that may arrive off
        // the test thread.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.write(data) } }
        val row = rows()[0]
        val bar = row.findViewById<SeekBar>(R.id.seekBar)!!
        row.click(R.id.ivPlay)
        assertEquals(R.drawable.ic_pause, shadowOf(row.findViewById<ImageView>(R.id.ivPlay)!!.drawable).createdFromResId)
        // Every bar value seen while polling; at least one from 1 to 99 shows the bar moved during
        // playback.
        val progress = mutableSetOf<Int>()
        // at the end the row is back to play and its bar to 0
        waitUntil { progress += bar.progress; shadowOf(row.findViewById<ImageView>(R.id.ivPlay)!!.drawable).createdFromResId == R.drawable.ic_play }
        assertEquals(0, bar.progress)
        assertTrue(progress.any { it in 1..99 })
        // The played bytes must equal the newest file exactly, with nothing dropped or added.
        assertArrayEquals(newest.readBytes(), played.toByteArray())
    }

    @Test
    fun playingAnotherRowEndsTheFirstWithoutFeedingTheSecond() {
        val me = signIn("13800138000")
        val older = recording(me, 1_700_000_000_000L, 1)
        recording(me, 1_700_000_100_000L, 2)
        openRecordsTab()
        val going = CountDownLatch(1)
        val tracks = heldPlayback(going)
        rows()[0].click(R.id.ivPlay)
        // Data has reached a track, so the first playback is running and now held on going.
        waitUntil { synchronized(tracks) { tracks.isNotEmpty() } }
        rows()[1].click(R.id.ivPlay)
        going.countDown()
        waitUntil { rows().all { it.playIcon() == R.drawable.ic_play } }
        // LinkedHashMap keeps insertion order, so the last track is the second row's; it must hold
        // exactly the older file's 88200 bytes, none of the first playback's.
        assertArrayEquals(older.readBytes(), synchronized(tracks) { tracks.values.last().toByteArray() })
    }

    @Test
    fun deletingThePlayingRowLeavesNoRowPlaying() {
        val me = signIn("13800138000")
        recording(me, 1_700_000_000_000L, 1)
        recording(me, 1_700_000_100_000L, 2)
        openRecordsTab()
        val going = CountDownLatch(1)
        // Holds the first playback so that row is still playing when it is deleted.
        heldPlayback(going)
        rows()[0].click(R.id.ivPlay)
        rows()[0].click(R.id.ivDel)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 1 }
        // The remaining, older row shows the play icon and a bar at 0.
        assertEquals(listOf(R.drawable.ic_play, 0), listOf(rows()[0].playIcon(), rows()[0].findViewById<SeekBar>(R.id.seekBar)!!.progress))
        going.countDown()
    }

    @Test
    fun deletesAfterAskingAndSavesACopyToDownloads() {
        val me = signIn("13800138000")
        val old = recording(me, 1_700_000_000_000L, 1)
        val newest = recording(me, 1_700_000_100_000L, 1)
        openRecordsTab()

        rows()[0].click(R.id.ivDel)
        assertEquals("确定删除吗？", latestAlert().message)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 1 }
        // Confirming removed both the row and its file on disk.
        assertNull(pathOf(1_700_000_100_000L))
        assertFalse(newest.exists())

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        rows()[0].click(R.id.ivDownload)
        // The copy goes to Downloads/<app name>/ under the same file name, e.g. 1700000000000.pcm.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${AppUtils.getAppName()}/${old.name}")
        // The row's stored path changes to the copy's path, which is what this wait polls for.
        waitUntil { pathOf(1_700_000_000_000L) == copy.absolutePath }
        assertArrayEquals(old.readBytes(), copy.readBytes())
    }
}
