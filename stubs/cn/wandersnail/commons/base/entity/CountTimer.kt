// Stand-in for cn.wandersnail.commons.base.entity.CountTimer (wandersnail commons-android): see AbstractTimer.
package cn.wandersnail.commons.base.entity

abstract class CountTimer(callbackOnMainThread: Boolean) : AbstractTimer(callbackOnMainThread)
