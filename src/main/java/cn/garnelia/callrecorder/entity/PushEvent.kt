/*
 * Base class for push messages with sender, channel and timing fields, plus a freshness check.
 */
package cn.garnelia.callrecorder.entity

open class PushEvent {
    //消息来源
    var pushPlatform = ""
    //消息类型
    var msgType: Int? = null
    //消息发送时间
    var pushTime: Long? = null
    //消息发送者id
    var fromUserId: String? = null
    //消息发送者名称
    var fromUsername: String? = null
    //语音通道id
    var channelId: String? = null

    /**
     * Valid when msgType is set and, if pushTime is present, it is under 5000 ms old; a pushTime 6
     * seconds ago fails, while no pushTime passes.
     */
    fun isValid(): Boolean {
        return if (pushTime != null) {
            msgType != null && System.currentTimeMillis() - pushTime!! < 5 * 1000L
        } else {
            msgType != null
        }
    }
}
