// Stand-in for the maker's sign-in library (com.github.user.login): sign-out, and turning Mob SMS events into
// VerifyCodeHandleCallback calls (on the main thread).
package com.github.user.login

import android.os.Handler
import android.os.Looper
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils

object LoginUtil {
    @JvmStatic
    fun logout() {
        AppUtils.clearLoginRespData()
        MKMP.getInstance().getMMKV().encode("auto_login", false)
    }

    @JvmStatic
    fun handleMobEvent(event: Int, result: Int, data: Any?, cb: VerifyCodeHandleCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { handleMobEvent(event, result, data, cb) }
            return
        }
        val complete = result == cb.resultCompleteCode()
        when (event) {
            cb.getVerificationEventCode() -> {
                cb.dismissSending()
                if (complete) {
                    cb.onSendSuccess()
                    ToastUtils.showToast("验证码已发送")
                } else {
                    ToastUtils.showToast((data as? Throwable)?.message ?: "验证码发送失败")
                }
            }
            cb.submitVerificationEventCode() -> {
                if (complete) {
                    cb.onVerifySuccess()
                } else {
                    ToastUtils.showToast((data as? Throwable)?.message ?: "验证码错误")
                    cb.onVerifyError()
                }
            }
        }
    }

    /** The SMS text template registered for [appKey]; none here, so SMSSDK's own text is used. */
    @JvmStatic
    fun getMobSMSTmpCode(appKey: String): String? = null
}
