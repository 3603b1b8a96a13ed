// Stand-in for cn.wandersnail.commons.util.ToastUtils (wandersnail commons-android): a short Toast, shown on the main thread.
package cn.wandersnail.commons.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.wandersnail.commons.base.ActivityStack

object ToastUtils {
    @JvmStatic
    fun showToast(text: String) {
        val show = { Toast.makeText(ActivityStack.app(), text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
    }
}
