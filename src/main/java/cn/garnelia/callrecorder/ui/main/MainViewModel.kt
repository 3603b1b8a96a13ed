package cn.garnelia.callrecorder.ui.main

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Notification
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

class MainViewModel : BaseViewModel() {
    // The selected tab: 0 dial, 1 records, 2 mine
    val checkedIndex = MutableLiveData<Int>()
    // Loaded once per screen; MainActivity shows a dialog for each.
    val unreadNotifications = MutableLiveData<List<Notification>?>()

    init {
        MKMP.getInstance().api().getUnreadNotifications(object : RespDataCallback<List<Notification>?>() {
            override fun onResponse(success: Boolean, errCode: Int, msg: String, result: List<Notification>?) {
                if (success) unreadNotifications.value = result
            }
        })
    }

    fun check(index: Int) {
        checkedIndex.value = index
    }

    fun markNotificationRead(id: Long) {
        MKMP.getInstance().api().markNotificationRead(id, null)
    }
}
