/*
 * Adapts a WaitDialog to the LoadingMask interface by forwarding show and dismiss calls straight
 * to it.
 */
package cn.garnelia.callrecorder.ui.dialog

import android.app.Activity

import dialog.WaitDialog

import org.freesdk.easyads.LoadingMask

class LoadingDialog(activity: Activity) : LoadingMask {
    private val loadDialog = WaitDialog(activity)

    override fun dismiss() {
        loadDialog.dismiss()
    }

    override fun show() {
        loadDialog.show()
    }
}
