// Stand-in for the maker's server API (galbedex.lib.net.Api): the server's rules, run in-process on the main thread.
// Accounts, call time, orders, feedback and notifications live in MKMP's MMKV; calls in progress live in memory.
// Pushes go through the push stand-in (JPushInterface) to the device the user they are meant for signed in on last.
package galbedex.lib.net

import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import galbedex.lib.MKMP
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.Feedback
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Notification
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import java.util.UUID

class Api internal constructor(private val mkmp: MKMP) {
    private class Account(val id: String, val phone: String, val createTime: Long)

    private class Order(val orderId: String, val goodsId: Long, val price: String?, val paid: Boolean, val time: Long)

    private class FeedbackRecord(val userId: String?, val content: String, val channel: String?, val time: Long)

    private class Call(val callerId: String, val calleeId: String, var state: Int)

    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())
    /** channelId -> call; a call is over once ended, refused or failed. */
    private val calls = HashMap<String, Call>()

    private val mmkv get() = mkmp.getMMKV()

    /** The goods the server sells: call time (minutes include the gift). */
    private fun catalogue() = listOf(
        AppGoods(1L, "500分钟通话，赠送50分钟", "50", "60", 550),
        AppGoods(2L, "1000分钟通话，赠送200分钟", "98", "120", 1200),
        AppGoods(3L, "2000分钟通话，赠送400分钟", "188", "240", 2400)
    )

    //region state
    private fun accounts(): MutableList<Account> =
        mmkv.decodeString("accounts")?.let { gson.fromJson(it, Array<Account>::class.java).toMutableList() } ?: mutableListOf()

    private fun saveAccounts(list: List<Account>) {
        mmkv.encode("accounts", gson.toJson(list))
    }

    private fun account(phone: String) = accounts().find { it.phone == phone }

    /** The signed-in user, null when nobody is signed in or the account is gone. */
    private fun me(): Account? {
        val id = AppUtils.getUserId() ?: return null
        return accounts().find { it.id == id }
    }

    private fun seconds(userId: String) = mmkv.decodeInt("minutes_$userId", 0)

    private fun orders(userId: String): MutableList<Order> =
        mmkv.decodeString("orders_$userId")?.let { gson.fromJson(it, Array<Order>::class.java).toMutableList() } ?: mutableListOf()

    private fun notifications(userId: String): List<Notification> =
        mmkv.decodeString("notifications_$userId")?.let { gson.fromJson(it, Array<Notification>::class.java).toList() } ?: listOf()

    private fun feedbacks(): MutableList<FeedbackRecord> =
        mmkv.decodeString("feedbacks")?.let { gson.fromJson(it, Array<FeedbackRecord>::class.java).toMutableList() } ?: mutableListOf()

    internal fun hasPaid(userId: String) = orders(userId).any { it.paid }

    private fun inCall(userId: String) =
        calls.values.any { (it.callerId == userId || it.calleeId == userId) && it.state != OVER }

    /** Marks the call over; true if it was still on (or unknown to this server). */
    private fun endCall(channelId: String): Boolean {
        val call = calls[channelId] ?: return true
        val wasOn = call.state != OVER
        call.state = OVER
        return wasOn
    }
    //endregion

    /** Requests are served one after another on the main thread, so answers come there too. */
    private fun serve(block: () -> Unit) {
        main.post(block)
    }

    private fun push(toUserId: String, msgType: Int, channelId: String, from: Account?, extra: Map<String, Any?> = emptyMap()) {
        val message = linkedMapOf<String, Any?>(
            "pushPlatform" to "jpush",
            "msgType" to msgType,
            "pushTime" to System.currentTimeMillis(),
            "fromUserId" to from?.id,
            "fromUsername" to from?.phone,
            "channelId" to channelId
        )
        message.putAll(extra)
        devices()[toUserId]?.let { JPushInterface.send(it, gson.toJson(message)) }
    }

    /** userId -> registration id of the device that user signed in on last; a device serves one user. */
    @Suppress("UNCHECKED_CAST")
    private fun devices(): MutableMap<String, String> =
        (mmkv.decodeString("devices")?.let { gson.fromJson(it, HashMap::class.java) } ?: HashMap<String, String>()) as MutableMap<String, String>

    //region accounts
    fun preLoginCheck(phone: String, callback: RespDataCallback<PreLoginCheckResult?>) = serve {
        if (!AppUtils.isPhoneNumRight(phone, true)) {
            callback.onResponse(false, 400, "手机号格式错误", null)
        } else {
            // A phone the server has not seen yet must be verified by SMS code first.
            callback.onResponse(true, 200, "成功", PreLoginCheckResult(account(phone) == null))
        }
    }

    /**
     * Signs in with [phone], creating the account if new. A new phone has been verified by the SMS
     * service (SMSSDK) before this call, so [code] is not checked again here.
     */
    fun bindPhone(phone: String, code: String? = null, callback: SimpleRespCallback) = serve {
        if (!AppUtils.isPhoneNumRight(phone, true)) {
            callback.onResponse(false, 400, "手机号格式错误")
            return@serve
        }
        var account = account(phone)
        if (account == null) {
            val id = (mmkv.decodeLong("account_seq", 10000L) + 1).also { mmkv.encode("account_seq", it) }
            account = Account(id.toString(), phone, System.currentTimeMillis())
            saveAccounts(accounts() + account)
        }
        val userInfo = UserInfo(account.id, account.phone, "用户" + phone.takeLast(4), hasPaid(account.id))
        AppUtils.setLoginRespData(LoginRespData(UUID.randomUUID().toString(), userInfo))
        JPushInterface.setAlias(mkmp.app, 1, account.id)
        val device = JPushInterface.getRegistrationID(mkmp.app)
        mmkv.encode("devices", gson.toJson(devices().filterValues { it != device } + (account.id to device)))
        callback.onResponse(true, 200, "登录成功")
    }

    /** Removes the signed-in account with its call time, orders, notifications and feedback, and signs out. */
    fun deleteAccount(callback: SimpleRespCallback) = serve {
        val me = me()
        if (me == null) {
            callback.onResponse(false, 401, "未登录")
            return@serve
        }
        saveAccounts(accounts().filter { it.id != me.id })
        mmkv.removeValueForKey("minutes_${me.id}")
        mmkv.removeValueForKey("orders_${me.id}")
        mmkv.removeValueForKey("notifications_${me.id}")
        mmkv.encode("feedbacks", gson.toJson(feedbacks().filter { it.userId != me.id }))
        AppUtils.clearLoginRespData()
        callback.onResponse(true, 200, "账号已注销")
    }

    /** Call time left for the signed-in user, in seconds. */
    fun getRemainingDuration(callback: RespDataCallback<Int?>) = serve {
        val me = me()
        if (me == null) {
            callback.onResponse(false, 401, "未登录", null)
        } else {
            callback.onResponse(true, 200, "成功", seconds(me.id))
        }
    }
    //endregion

    //region notifications
    fun getUnreadNotifications(callback: RespDataCallback<List<Notification>?>) = serve {
        val me = me()
        if (me == null) {
            callback.onResponse(false, 401, "未登录", null)
        } else {
            callback.onResponse(true, 200, "成功", notifications(me.id).filter { !it.read })
        }
    }

    fun markNotificationRead(id: Long, callback: SimpleRespCallback?) = serve {
        val me = me()
        if (me == null) {
            callback?.onResponse(false, 401, "未登录")
            return@serve
        }
        val list = notifications(me.id)
        val notification = list.find { it.id == id }
        if (notification == null) {
            callback?.onResponse(false, 404, "通知不存在")
            return@serve
        }
        notification.read = true
        mmkv.encode("notifications_${me.id}", gson.toJson(list))
        callback?.onResponse(true, 200, "成功")
    }
    //endregion

    //region goods and orders
    fun getGoods(callback: RespDataCallback<List<AppGoods>?>) = serve {
        callback.onResponse(true, 200, "成功", catalogue())
    }

    /** Places an unpaid order for the signed-in user; answers the order id. */
    fun placeOrder(goodsId: Long, callback: RespDataCallback<String?>) = serve {
        val me = me()
        val goods = catalogue().find { it.id == goodsId }
        if (me == null) {
            callback.onResponse(false, 401, "未登录", null)
        } else if (goods == null) {
            callback.onResponse(false, 404, "商品不存在", null)
        } else {
            val order = Order(UUID.randomUUID().toString().replace("-", ""), goodsId, goods.nowPrice, false, System.currentTimeMillis())
            mmkv.encode("orders_${me.id}", gson.toJson(orders(me.id) + order))
            callback.onResponse(true, 200, "下单成功", order.orderId)
        }
    }

    /** Whether the signed-in user's order has been paid. */
    internal fun queryOrderPaid(orderId: String, callback: RespDataCallback<Boolean?>) = serve {
        val me = me()
        val order = me?.let { orders(it.id).find { o -> o.orderId == orderId } }
        if (me == null) {
            callback.onResponse(false, 401, "未登录", null)
        } else if (order == null) {
            callback.onResponse(false, 404, "订单不存在", null)
        } else {
            callback.onResponse(true, 200, "成功", order.paid)
        }
    }
    //endregion

    fun submitFeedback(feedback: Feedback, callback: SimpleRespCallback) = serve {
        val content = feedback.content
        if (content.isNullOrBlank()) {
            callback.onResponse(false, 400, "内容不能为空")
            return@serve
        }
        mmkv.encode("feedbacks", gson.toJson(feedbacks() + FeedbackRecord(me()?.id, content, feedback.channel, System.currentTimeMillis())))
        callback.onResponse(true, 200, "提交成功")
    }

    //region call signalling
    /**
     * Asks whether [phone] can take a call on [channelId]. The answer to a registered number comes as a push
     * (msgType 13, CallAvailableEvent) to the caller.
     */
    fun askIfCanCall(channelId: String, phone: String, callback: SimpleRespCallback) = serve {
        val me = me()
        val callee = account(phone)
        if (me == null) {
            callback.onResponse(false, 401, "未登录")
        } else if (callee == null) {
            callback.onResponse(false, CODE_NOT_REGISTERED, "该号码未注册")
        } else {
            callback.onResponse(true, 200, "成功")
            val busy = inCall(callee.id)
            push(me.id, 13, channelId, callee, mapOf("canCall" to !busy, "reason" to if (busy) "正在通话中" else null))
        }
    }

    /**
     * Starts a call to [phone] on [channelId]: the callee gets a dial push (msgType 14). The callee's phone is
     * not in this process, so the server answers for it after a ring: an "answered" push (msgType 18) to the caller.
     */
    fun dial(phone: String, anonymity: Boolean, channelId: String, callback: SimpleRespCallback) = serve {
        val me = me()
        val callee = account(phone)
        if (me == null) {
            callback.onResponse(false, 401, "未登录")
        } else if (callee == null) {
            callback.onResponse(false, CODE_NOT_REGISTERED, "该号码未注册")
        } else if (mkmp.isChargeMode() && seconds(me.id) <= 0) {
            callback.onResponse(false, CODE_NO_BALANCE, "余额不足")
        } else {
            calls[channelId] = Call(me.id, callee.id, RINGING)
            callback.onResponse(true, 200, "成功")
            push(callee.id, 14, channelId, me, mapOf("anonymous" to anonymity))
            main.postDelayed({
                val call = calls[channelId]
                if (call != null && call.state == RINGING) {
                    call.state = ANSWERED
                    push(me.id, 18, channelId, callee)
                }
            }, ANSWER_DELAY_MILLIS)
        }
    }

    /** The signed-in user (callee) answered the call from [fromUserId]. */
    fun notifyAcceptAnswerCall(fromUserId: String, channelId: String) = serve {
        val me = me()
        val call = calls.getOrPut(channelId) { Call(fromUserId, me?.id ?: "", RINGING) }
        call.state = ANSWERED
        push(fromUserId, 18, channelId, me)
    }

    /** The signed-in user (callee) turned down the call from [fromUserId]: the caller hears "no answer" (15). */
    fun notifyRefuseAnswerCall(fromUserId: String, channelId: String) = serve {
        if (endCall(channelId)) {
            push(fromUserId, 15, channelId, me())
        }
    }

    /** The call could not be connected: the other party ([userId]) is told (17). */
    fun notifyCallConnectFail(userId: String, channelId: String) = serve {
        if (endCall(channelId)) {
            push(userId, 17, channelId, me())
        }
    }

    /**
     * The signed-in user's call ended after [duration] seconds: charged from their call time in charge mode,
     * and the other party ([userId], empty if unknown) is told to hang up (16).
     */
    fun notifyCallEnd(userId: String, channelId: String, duration: Int) = serve {
        val me = me()
        if (me != null && mkmp.isChargeMode() && duration > 0) {
            mmkv.encode("minutes_${me.id}", maxOf(0, seconds(me.id) - duration))
        }
        if (endCall(channelId) && userId.isNotEmpty()) {
            push(userId, 16, channelId, me)
        }
    }
    //endregion

    private companion object {
        const val CODE_NOT_REGISTERED = 307
        const val CODE_NO_BALANCE = 324
        const val RINGING = 0
        const val ANSWERED = 1
        const val OVER = 2
        const val ANSWER_DELAY_MILLIS = 1000L
    }
}
