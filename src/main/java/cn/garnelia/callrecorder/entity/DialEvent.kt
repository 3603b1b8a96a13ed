/*
 * Push event for a dial request, carrying a nullable anonymous flag.
 */
package cn.garnelia.callrecorder.entity

class DialEvent : PushEvent() {
    var anonymous: Boolean? = null
}
