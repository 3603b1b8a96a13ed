// Stand-in for cn.wandersnail.commons.base.entity.TickTimer (wandersnail commons-android): see AbstractTimer.
package cn.wandersnail.commons.base.entity

abstract class TickTimer(callbackOnMainThread: Boolean) : AbstractTimer(callbackOnMainThread)
