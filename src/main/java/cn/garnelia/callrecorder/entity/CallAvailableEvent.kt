/*
 * Push event telling whether a call can start, with an optional reason.
 */
package cn.garnelia.callrecorder.entity

/**
 * 实时语音准备就绪
 */
class CallAvailableEvent : PushEvent() {
    var canCall: Boolean? = null
    var reason: String? = null
}
