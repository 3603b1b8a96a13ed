// Stand-in for cn.wandersnail.commons.util.Logger (wandersnail commons-android): logs to android.util.Log.
package cn.wandersnail.commons.util

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
