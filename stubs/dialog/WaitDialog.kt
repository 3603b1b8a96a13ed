// Stand-in for the loading dialog the app takes from outside (dialog.WaitDialog; also stands for dialog.LoadDialog,
// dialog.LoadingDialog and d.WaitingDialog): a spinner with a message, closed by Back but not by a tap outside.
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class WaitDialog(private val activity: Activity) {
    private val textView = TextView(activity)
    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            addView(textView.apply { setPadding(padding / 2, 0, 0, 0) })
        })
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: String) {
        textView.text = message
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun show() {
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
