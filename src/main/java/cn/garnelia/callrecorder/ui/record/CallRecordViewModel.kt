/*
 * Exposes the current user's call records as LiveData and hands deletes and saves to the record
 * data source in coroutines that return nothing to the caller.
 */
package cn.garnelia.callrecorder.ui.record

import androidx.lifecycle.LiveData
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.garnelia.callrecorder.data.source.RecordInfoDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class CallRecordViewModel : BaseViewModel() {
    private val dataSource: RecordInfoDataSource = DataSourceManager.recordInfoDataSource
    /**
     * Queried once at construction; the !! throws if no user id exists yet.
     */
    val records: LiveData<List<RecordInfo>> = dataSource.queryAll(AppUtils.getUserId()!!)

    fun delete(info: RecordInfo) {
        MainScope().launch {
            dataSource.delete(info)
        }
    }

    fun save(info: RecordInfo) {
        MainScope().launch {
            dataSource.save(info)
        }
    }
}
