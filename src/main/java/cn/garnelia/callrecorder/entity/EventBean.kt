/*
 * Pairs an action string with an optional mutable payload of any type.
 */
package cn.garnelia.callrecorder.entity

data class EventBean(val action: String, var data: Any? = null)
