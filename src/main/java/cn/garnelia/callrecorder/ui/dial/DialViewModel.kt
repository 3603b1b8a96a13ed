/*
 * Holds the dial screen's number and tip flag as LiveData. appendNum and backspace edit the number
 * key by key, an EventBus event can replace it whole, and updateData recomputes the flag.
 */
package cn.garnelia.callrecorder.ui.dial

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.garnelia.callrecorder.entity.EventBean
import cn.garnelia.callrecorder.util.Utils
import galbedex.lib.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DialViewModel : BaseViewModel() {
    val phoneNum = MutableLiveData<String>()
    val showTip = MutableLiveData<Boolean>()

    fun appendNum(num: String) {
        // A null or empty value is replaced by num. Otherwise num is appended only while the text
        // is under 11 chars: "123" plus "4" gives "1234", while an 11-char value stays as it is.
        if (phoneNum.value?.isNotEmpty() == true) {
            if (phoneNum.value!!.length < 11) {
                phoneNum.value += num
            }
        } else {
            phoneNum.value = num
        }
    }

    fun backspace() {
        if (phoneNum.value?.isNotEmpty() == true) {
            // Drops the last char, so "12" becomes "1". A null or empty value is left alone.
            phoneNum.value = phoneNum.value!!.substring(0, phoneNum.value!!.length - 1)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The guard stops EventBus from throwing when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(bean: EventBean) {
        if (bean.action == "cn.garnelia.callrecorder.ACTION_CHECK_DIAL_PAGE") {
            // data must be a String, or the cast throws.
            phoneNum.value = bean.data as String
        }
    }

    fun updateData() {
        showTip.value = !Utils.isCharge()
    }
}
