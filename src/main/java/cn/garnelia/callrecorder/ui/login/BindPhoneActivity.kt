/*
 * Hosts the phone binding form and turns BindPhoneViewModel LiveData into UI effects. Each phone
 * edit recomputes whether the next step is allowed, and for a well-formed number asks the view
 * model whether a verification code is needed. One WaitDialog is shared by the sending and binding
 * states, with its own message for each.
 */
package cn.garnelia.callrecorder.ui.login

import android.os.Bundle
import android.text.InputFilter

import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.BindPhoneActivityBinding
import cn.garnelia.callrecorder.util.JumpUtils
import cn.wandersnail.commons.base.ActivityStack

import dialog.WaitDialog

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

/**
 * 绑定手机号页面
 */
class BindPhoneActivity : BaseBindingActivity<BindPhoneViewModel, BindPhoneActivityBinding>() {
    override fun getLayoutId(): Int  = R.layout.bind_phone_activity

    override fun getViewModelClass(): Class<BindPhoneViewModel>  = BindPhoneViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        // On a successful bind, opens the main screen, finishes every stacked activity except
        // LoginActivity, then finishes this one.
        viewModel.onBindSuccess.observe(this, EventObserver {
            JumpUtils.goMain(this)
            ActivityStack.getInstance().finishAllExcept(LoginActivity::class.java.name)
            finish()
        })
        viewModel.phone.observe(this) {
            viewModel.checkCanNext()
            // Only a well-formed number reaches checkCodeRequired, which may call the server; any
            // other input drops the code requirement.
            if (AppUtils.isPhoneNumRight(it, true)) {
                viewModel.checkCodeRequired()
            } else {
                viewModel.codeRequired.value = false
            }
        }
        viewModel.code.observe(this) {
            viewModel.checkCanNext()
        }
        viewModel.checking.observe(this) {
            viewModel.checkCanNext()
        }

        //-----短信验证码部分--------
        val dialog = WaitDialog(this)
        // Because sending and binding share one dialog, either flag turning false dismisses it
        // even if the other is still true.
        viewModel.sending.observe(this) {
            if (it == true) {
                dialog.setMessage("正在发送验证码...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        viewModel.binding.observe(this) {
            if (it == true) {
                dialog.setMessage("绑定中...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        MyApplication.instance.initMobSdk()
    }
}
