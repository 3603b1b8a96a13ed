/*
 * Wraps RecordInfoDao so writes run on a coroutine dispatcher, IO by default, and report success
 * as a Boolean. Reads return the DAO's LiveData directly, since Room runs those queries off the
 * main thread itself.
 */
package cn.garnelia.callrecorder.data.source

import androidx.lifecycle.LiveData
import cn.garnelia.callrecorder.data.dao.RecordInfoDao
import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.wandersnail.commons.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordInfoDataSource(
    private val dao: RecordInfoDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun delete(info: RecordInfo) = withContext(ioDispatcher) {
        // True only when at least one row matched the primary key.
        dao.delete(info) > 0
    }

    fun queryAll(userId: String): LiveData<List<RecordInfo>> = dao.queryAll(userId)

    suspend fun save(info: RecordInfo) = withContext(ioDispatcher) {
        try {
            //保存没有返回值，出现异常即视为失败
            dao.save(info)
            true
        } catch (t: Throwable) {
            // Any throwable is logged and turned into false, so callers never see the exception.
            Logger.e("AlbumDataSource", "保存失败：${t.message}")
            false
        }
    }
}
