/*
 * Saves three RecordInfo rows for two users through recordInfoDataSource and reads user u1's back
 * as LiveData. It checks newest-first order and that every field round-trips, then deletes a row
 * and confirms the result with raw SQL. freshDatabase runs first so the rows land in an empty
 * database for this test's application.
 */
package cn.garnelia.callrecorder.data

import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.garnelia.callrecorder.freshDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RecordInfoDataSourceTest {
    private fun record(userId: String, path: String, time: Long) = RecordInfo().apply {
        this.userId = userId
        username = "13800138000"
        this.path = path
        this.time = time
        duration = 12
        channels = 1
        sampleRate = 44100
        bytesPerSample = 2
    }

    @Test
    fun savesQueriesNewestFirstAndDeletes() = runBlocking {
        freshDatabase()
        val source = DataSourceManager.recordInfoDataSource
        assertTrue(source.save(record("u1", "/r/a.pcm", 1000L)))
        assertTrue(source.save(record("u1", "/r/b.pcm", 2000L)))
        assertTrue(source.save(record("u2", "/r/c.pcm", 3000L)))

        var rows: List<RecordInfo>? = null
        source.queryAll("u1").observeForever { rows = it }
        // observeForever delivers on the main looper, so the looper is pumped until a first value
        // arrives; this spins without end if none is ever posted.
        while (rows == null) ShadowLooper.idleMainLooper()
        assertEquals(listOf("/r/b.pcm", "/r/a.pcm"), rows!!.map { it.path })
        val newest = rows!![0]
        assertEquals(listOf("u1", "13800138000", 2000L, 12, 1, 44100, 2),
            listOf(newest.userId, newest.username, newest.time, newest.duration, newest.channels, newest.sampleRate, newest.bytesPerSample))

        assertTrue(source.delete(newest))
        // A second delete of the same row returns false, since nothing is left to remove.
        assertFalse(source.delete(newest))
        val left = DataSourceManager.database.query("select path from RecordInfo where userId = ?", arrayOf("u1"))
        assertEquals(1, left.count)
        left.moveToFirst()
        assertEquals("/r/a.pcm", left.getString(0))
        left.close()
    }
}
