// Stand-in for cn.wandersnail.widget.dialog.BaseDialog (wandersnail widget): a plain
// Dialog holding a content view.
package cn.wandersnail.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window

@Suppress("UNCHECKED_CAST")
open class BaseDialog<T : BaseDialog<T>>(val activity: Activity, view: View) {
    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
    }

    /** Window size in px. */
    fun setSize(width: Int, height: Int): T {
        dialog.window?.setLayout(width, height)
        return this as T
    }

    fun setCancelable(cancelable: Boolean): T {
        dialog.setCancelable(cancelable)
        return this as T
    }

    fun show() {
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
