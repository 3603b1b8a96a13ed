// Stand-in for the maker's base library (galbedex.lib): the note telling the user why a permission is asked, shown during the request.
package galbedex.lib.ui.permission

import android.app.Activity
import android.view.Gravity
import androidx.appcompat.app.AlertDialog

class ExplanationDialog(private val activity: Activity) {
    private var explanation = ""
    private var dialog: AlertDialog? = null

    fun setExplanation(explanation: String) {
        this.explanation = explanation
    }

    fun show() {
        if (explanation.isEmpty() || activity.isFinishing) return
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle("权限使用说明")
            .setMessage(explanation)
            .show()
            .apply { window?.setGravity(Gravity.TOP) }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
