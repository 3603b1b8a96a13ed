/*
 * Declares the Room database holding the RecordInfo table and builds it on the file
 * record-call.db. DataSourceManager keeps one shared instance and hands out its DAO.
 */
package cn.garnelia.callrecorder.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.garnelia.callrecorder.data.dao.RecordInfoDao
import cn.garnelia.callrecorder.data.entity.RecordInfo
import galbedex.lib.converter.DateConverter

/**
 * Schema version 1 with RecordInfo as the only table; exportSchema false keeps Room from writing a
 * schema file, and DateConverter is offered for column types Room cannot store directly.
 */
@Database(entities = [RecordInfo::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates this DAO's implementation at compile time.
     */
    abstract fun recordInfoDao(): RecordInfoDao

    companion object {
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        /**
         * Each call builds a separate database object on the same file, so callers should share
         * one, as DataSourceManager does.
         */
        fun newDatabase(context: Context) = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "record-call.db"
        )
            .addMigrations(MIGRATION_1_2)
            .build()
    }
}
