/*
 * Immutable value holding app id, token, numeric uid and channel id, compared by value.
 */
package cn.garnelia.callrecorder.entity

data class SWToken(val appId: String, val token: String, val uid: Int, val channelId: String)
