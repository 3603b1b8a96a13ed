/*
 * Room DAO for the recordinfo table: delete by primary key, save with replace on conflict, and a
 * live query per user.
 */
package cn.garnelia.callrecorder.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.garnelia.callrecorder.data.entity.RecordInfo

@Dao
interface RecordInfoDao {
    /**
     * Matches the row by primary key and returns the number of rows removed.
     */
    @Delete
    fun delete(info: RecordInfo): Int

    /**
     * Newest first; the LiveData emits again whenever the table changes.
     */
    @Query("select * from recordinfo where userId = :userId order by time desc")
    fun queryAll(userId: String): LiveData<List<RecordInfo>>

    /**
     * A row with an existing id is overwritten; id 0 lets Room generate a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(info: RecordInfo)
}
