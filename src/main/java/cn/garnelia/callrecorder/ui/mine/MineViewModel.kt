/*
 * Holds the account screen's display values and runs account deletion, posting its outcome wrapped
 * in an Event for the fragment to observe.
 */
package cn.garnelia.callrecorder.ui.mine

import androidx.lifecycle.MutableLiveData
import cn.garnelia.callrecorder.util.Utils
import com.github.user.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MineViewModel : BaseViewModel() {
    /**
     * Starts as the masked AppUtils username; the fragment replaces it when its view is created.
     */
    val username = MutableLiveData<String>().apply { value = Utils.hidePhone(AppUtils.username) }
    val delAccountResult = MutableLiveData<Event<Boolean>>()
    val icpApp = MutableLiveData<String>().apply { value = AppUtils.appInfo?.icpApp ?: "" }

    fun delAccount() {
        MKMP.getInstance().api().deleteAccount(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // Stored login data and session are cleared before true is posted, so the fragment
                // navigates to login already logged out.
                if (success) {
                    AppUtils.clearLoginRespData()
                    LoginUtil.logout()
                    delAccountResult.value = Event(true)
                } else {
                    delAccountResult.value = Event(false)
                }
            }
        })
    }
}
