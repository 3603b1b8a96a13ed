package cn.garnelia.callrecorder.util

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.entity.SWToken
import cn.garnelia.callrecorder.shengwang.RtcTokenBuilder
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

object Utils {
    private const val KEY_REMAINING_DURATION = "remaining_duration"
    private const val TOKEN_EXPIRE_SECONDS = 3600

    fun getRingtone(context: Context): Ringtone? {
        return RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
    }

    /**
     * A token for the signed-in user to join [channelId]; null when nobody is signed in.
     */
    fun createShengWangToken(channelId: String, role: RtcTokenBuilder.Role): SWToken? {
        val userId = AppUtils.getUserId() ?: return null
        val context = MyApplication.instance
        val appId = context.getString(R.string.settings_agora_app_id)
        val certificate = context.getString(R.string.settings_agora_app_certificate)
        // The RTC uid must be a positive Int; it is derived from the account id.
        val uid = (userId.hashCode() and Int.MAX_VALUE).let { if (it == 0) 1 else it }
        val token = RtcTokenBuilder().buildTokenWithUid(appId, certificate, channelId, uid, role,
            TOKEN_EXPIRE_SECONDS, TOKEN_EXPIRE_SECONDS)
        if (token.isEmpty()) return null
        return SWToken(appId, token, uid, channelId)
    }

    /**
     * Whether the last pulled remaining call duration is above zero.
     */
    fun hasCallDuration(): Boolean {
        return MyApplication.getMMKV().decodeLong(KEY_REMAINING_DURATION) > 0
    }

    fun isCharge(): Boolean = MKMP.getInstance().isChargeMode()

    /**
     * 138****1234; null gives "", shorter than 7 characters is returned as is.
     */
    fun hidePhone(phone: String?): String {
        if (phone == null) return ""
        if (phone.length < 7) return phone
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    /**
     * Asks the server for the remaining call seconds, keeps them, then calls [onDone] (also on failure).
     */
    fun pullRemainingDuration(onDone: (() -> Unit)? = null) {
        MKMP.getInstance().api().getRemainingDuration(object : RespDataCallback<Int?>() {
            override fun onResponse(success: Boolean, errCode: Int, msg: String, result: Int?) {
                if (success) {
                    MyApplication.getMMKV().encode(KEY_REMAINING_DURATION, (result ?: 0).toLong())
                }
                onDone?.invoke()
            }
        })
    }
}
