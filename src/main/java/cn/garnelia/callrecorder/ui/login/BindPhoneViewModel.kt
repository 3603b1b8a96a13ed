/*
 * Holds the state for binding a phone number: the inputs, a resend countdown, a server check on
 * whether a code is needed, and the bind request. When a code is required, bind first submits it
 * to SMSSDK, and the registered event handler calls doBind on verification success. Otherwise bind
 * calls doBind directly. The sending and binding flags drive the activity's wait dialog, and
 * onBindSuccess fires once per successful bind. onCreate starts the timer that enables sending and
 * registers the SMS handler, and onDestroy undoes both.
 */
package cn.garnelia.callrecorder.ui.login

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.garnelia.callrecorder.MyApplication
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import cn.wandersnail.commons.base.entity.TickTimer
import cn.wandersnail.commons.util.ToastUtils

import com.github.user.login.LoginUtil
import com.github.user.login.VerifyCodeHandleCallback
import com.mob.MobSDK

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class BindPhoneViewModel : BaseViewModel() {
    /**
     * 发送验证码时显示倒计时
     */
    val sendText = MutableLiveData<String>()
    /**
     * 验证码
     */
    val code = MutableLiveData<String>()
    /**
     * 是否可以发送验证码
     */
    private var canSendCode = false
    /**
     * Each tick recomputes the seconds since the last successful send stored in MMKV. For example,
     * a send 45 s ago gives canSendCode false and the label 15. With no stored time, decodeLong
     * yields 0, so the interval is huge and sending is allowed.
     */
    private val myTimer = object : TickTimer(true) {
        override fun onTick() {
            val time = MyApplication.getMMKV().decodeLong("sms_last_send_time")
            val interval = (System.currentTimeMillis() - time) / 1000
            canSendCode = interval >= 60
            sendText.value = if (interval >= 60) "获取验证码" else (60 - interval).toString()
        }
    }
    /**
     * 发送中...
     */
    val sending = MutableLiveData<Boolean>()
    /**
     * 绑定中...
     */
    val binding = MutableLiveData<Boolean>()
    /**
     * 手机号
     */
    val phone = MutableLiveData<String>()
    /**
     * 是否可以前往下一步
     */
    val canNext = MutableLiveData<Boolean>()
    /**
     * 是否正在校验手机号
     */
    val checking = MutableLiveData<Boolean>()
    /**
     * 保存已校验过的手机号结果
     */
    private val checkedPhone = hashMapOf<String, Boolean>()
    /**
     * 是否需要校验验证码
     */
    val codeRequired = MutableLiveData<Boolean>()
    /**
     * 绑定手机号成功
     */
    val onBindSuccess = MutableLiveData<Event<Unit>>()

    /**
     * Seeded to false so checkCanNext can unwrap codeRequired with !! before any server answer.
     */
    init {
        canNext.value = false
        checking.value = false
        codeRequired.value = false
    }

    /**
     * 绑定手机号
     */
    private fun doBind() {
        binding.value = true
        MKMP.getInstance().api().bindPhone(phone.value!!, null, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, errCode: Int, msg: String) {
                if (success) {
                    // Sets the auto_login flag before clearing the busy state and firing the
                    // one-shot success event.
                    MKMP.getInstance().getMMKV().encode("auto_login", true)
                    binding.value = false
                    onBindSuccess.value = Event(Unit)
                } else {
                    binding.value = false
                    ToastUtils.showToast(msg)
                }
            }
        })
    }
    /**
     * 绑定手机号
     */
    fun bind() {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        // When a code is needed, binding is set true now and the bind waits for the SMS handler's
        // verify result; otherwise doBind runs at once.
        if (codeRequired.value == true) {
            if (TextUtils.isEmpty(code.value)) {
                ToastUtils.showToast("请输入验证码")
                return
            } else {
                binding.value = true
                //校验验证码
                SMSSDK.submitVerificationCode("86", phone.value!!, code.value!!)
            }
        } else {
            doBind()
        }
    }

    /**
     * Mob短信事件回调
     */
    private val mobEventHandler = object : EventHandler() {
        // Passes event, result and data to LoginUtil.handleMobEvent together with the SMSSDK codes
        // to compare against and the hooks to run.
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            LoginUtil.handleMobEvent(event, result, data, object : VerifyCodeHandleCallback {
                override fun getVerificationEventCode(): Int  = SMSSDK.EVENT_GET_VERIFICATION_CODE

                override fun submitVerificationEventCode(): Int  = SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE

                override fun resultCompleteCode(): Int  = SMSSDK.RESULT_COMPLETE

                //验证成功，发起绑定请求
                override fun onVerifySuccess() {
                    doBind()
                }

                override fun onVerifyError() {
                    binding.value = false
                }

                override fun onSendSuccess() {
                    // Recording the send time here restarts the 60-second countdown in myTimer.
                    MyApplication.getMMKV().encode("sms_last_send_time", System.currentTimeMillis())
                }

                override fun dismissSending() {
                    sending.value = false
                }

            })
        }
    }

    fun checkCanNext() {
        // True only when no check is running, the phone is well-formed, and a code is entered if
        // one is required; e.g. checking=true gives false whatever the inputs.
        canNext.value = !(checking.value == true) && AppUtils.isPhoneNumRight(phone.value, true)
                && (if (codeRequired.value!!) !TextUtils.isEmpty(code.value) else true)
    }

    /**
     * 调用登录前的校验接口，看是否要输入验证码
     */
    fun checkCodeRequired() {
        val currentPhone = phone.value!!
        // A number hits the server at most once after a successful answer; failed checks are not
        // cached and run again on the next change.
        val cachedRequired = checkedPhone[currentPhone]
        if (cachedRequired != null) {
            codeRequired.value = cachedRequired
            return
        }
        // Reset to false while the check runs, so a requirement left from another number isn't
        // applied.
        codeRequired.value = false
        checking.value = true
        MKMP.getInstance().api().preLoginCheck(currentPhone, object : RespDataCallback<PreLoginCheckResult?>() {
            override fun onResponse(
                success: Boolean,
                errCode: Int,
                msg: String,
                result: PreLoginCheckResult?
            ) {
                checking.value = false
                if (success && result != null) {
                    codeRequired.value = result.verifyCodeRequired
                    checkedPhone[currentPhone] = result.verifyCodeRequired!!
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
        SMSSDK.registerEventHandler(mobEventHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        SMSSDK.unregisterEventHandler(mobEventHandler)
    }

    /**
     * 通过Mob发送验证码
     */
    fun sendCode() {
        // Only myTimer sets canSendCode, so it stays false until onCreate starts the timer and 60
        // s have passed since the last send.
        if (!canSendCode) {
            //还未到可以发送验证码的时间间隔
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value, true)) {
            sending.value = true
            // A non-empty template code from LoginUtil selects the SMSSDK overload that takes it;
            // an empty one uses the plain call.
            val tempCode = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
            if (TextUtils.isEmpty(tempCode)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(tempCode, "86", phone.value)
            }
        } else {
            ToastUtils.showToast("手机号格式错误")
        }
    }
}
