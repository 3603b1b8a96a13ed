// Stand-in for the Mob SMSSDK (cn.smssdk.SMSSDK): no SMS service here; a code is "sent" to this device's log
// (tag "SMSSDK") and must be typed back. Results reach the registered EventHandlers on the main thread.
package cn.smssdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList

object SMSSDK {
    const val EVENT_GET_VERIFICATION_CODE = 2
    const val EVENT_SUBMIT_VERIFICATION_CODE = 3
    const val RESULT_COMPLETE = -1
    const val RESULT_ERROR = 0

    private val handlers = CopyOnWriteArrayList<EventHandler>()
    /** The code last sent to each "country phone"; a code is good for one right answer. */
    private val codes = HashMap<String, String>()
    private val random = SecureRandom()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Forgets handlers and codes (a new process starts with none). */
    internal fun reset() {
        handlers.clear()
        synchronized(codes) { codes.clear() }
    }

    @JvmStatic
    fun registerEventHandler(handler: EventHandler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    @JvmStatic
    fun unregisterEventHandler(handler: EventHandler) {
        handlers.remove(handler)
    }

    @JvmStatic
    fun getVerificationCode(country: String, phone: String?) {
        getVerificationCode(null, country, phone)
    }

    /** tempCode names an SMS text template; this stand-in has one text only. */
    @JvmStatic
    fun getVerificationCode(tempCode: String?, country: String, phone: String?) {
        if (phone.isNullOrEmpty()) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, IllegalArgumentException("手机号不能为空"))
            return
        }
        val code = String.format("%06d", random.nextInt(1000000))
        synchronized(codes) { codes["$country $phone"] = code }
        Log.i("SMSSDK", "验证码：$code，已发送至 +$country $phone")
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false)
    }

    @JvmStatic
    fun submitVerificationCode(country: String, phone: String, code: String) {
        val key = "$country $phone"
        val right = synchronized(codes) {
            val ok = codes[key] != null && codes[key] == code
            if (ok) codes.remove(key)
            ok
        }
        if (right) {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, hashMapOf("country" to country, "phone" to phone))
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, IllegalArgumentException("验证码错误"))
        }
    }

    private fun dispatch(event: Int, result: Int, data: Any?) {
        mainHandler.post {
            for (handler in handlers) {
                handler.afterEvent(event, result, data)
            }
        }
    }
}
