/*
 * Lazily creates one process-wide AppDatabase and one RecordInfoDataSource on first access, using
 * the application instance as context. The data source getter reads database, so the database is
 * always built first, and both getters use double-checked locking on this object's monitor.
 */
package cn.garnelia.callrecorder.data

import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.data.source.RecordInfoDataSource

object DataSourceManager {
    /**
     * Volatile so a thread that skips the lock still sees the published instance.
     */
    @Volatile
    private var appDatabase: AppDatabase? = null

    @Volatile
    private var dataSource: RecordInfoDataSource? = null

    val database: AppDatabase
        /**
         * 使用双重检查锁定延迟创建数据库实例
         */
        get() {
            if (appDatabase == null) {
                synchronized(this) {
                    if (appDatabase == null) {
                        appDatabase = AppDatabase.newDatabase(MyApplication.instance)
                    }
                }
            }
            // Non-null here because the branch above assigned it, and nothing resets it.
            return appDatabase!!
        }

    val recordInfoDataSource: RecordInfoDataSource
        get() {
            if (dataSource == null) {
                synchronized(this) {
                    if (dataSource == null) {
                        // Reading database here re-enters the same monitor, which is allowed
                        // because JVM monitors are reentrant.
                        dataSource = RecordInfoDataSource(database.recordInfoDao())
                    }
                }
            }
            return dataSource!!
        }
}
