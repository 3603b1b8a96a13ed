/*
 * Collects feedback text, checks its length, and submits it with the app channel through the MKMP
 * api. A single WaitDialog created in onCreate is shown before the request and dismissed in the
 * response callback, whatever the result. The screen closes only on success; on failure it stays
 * open so the user can retry.
 */
package cn.garnelia.callrecorder.ui.feedback

import android.os.Bundle

import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.FeedbackActivityBinding
import cn.wandersnail.commons.util.ToastUtils

import dialog.WaitDialog

import galbedex.lib.MKMP
import galbedex.lib.entity.Feedback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils

class FeedbackActivity : BaseSimpleBindingActivity<FeedbackActivityBinding>(){
    override fun getLayoutId(): Int = R.layout.feedback_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        val loadingDialog = WaitDialog(this)
        loadingDialog.setMessage("提交中...")
        binding.tvOk.setOnClickListener {
            // A null Editable becomes an empty string, so it falls into the under-10 branch.
            val input = binding.etInput.text?.toString() ?: ""
            // Length counts chars, so 10 to 500 inclusive are accepted; e.g. 9 chars shows the
            // minimum toast and 501 the maximum toast.
            if (input.length > 500) {
                ToastUtils.showToast("最多500字")
            } else if (input.length < 10) {
                ToastUtils.showToast("最少10个字")
            } else if (input.isNotEmpty()) {
                loadingDialog.show()
                MKMP.getInstance().api().submitFeedback(Feedback().apply {
                    content = input
                    channel = AppUtils.getChannel()
                }, object : SimpleRespCallback {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        loadingDialog.dismiss()
                        if (success) {
                            ToastUtils.showToast("提交成功")
                            finish()
                        } else {
                            ToastUtils.showToast("提交失败")
                        }
                    }
                })
            } else {
                ToastUtils.showToast("内容不能为空")
            }
        }
    }
}
