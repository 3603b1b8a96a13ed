// Stand-in for cn.wandersnail.commons.base.entity.AbstractTimer (wandersnail commons-android): a periodic onTick(),
// on the main looper or on a timer thread.
package cn.wandersnail.commons.base.entity

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

abstract class AbstractTimer(private val callbackOnMainThread: Boolean) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mainTick: Runnable? = null
    private var timer: Timer? = null

    abstract fun onTick()

    /** Starts ticking after [delay] ms, then every [period] ms; a running timer is restarted. */
    @Synchronized
    fun start(delay: Long, period: Long) {
        stop()
        if (callbackOnMainThread) {
            val tick = object : Runnable {
                override fun run() {
                    mainHandler.postDelayed(this, period)
                    onTick()
                }
            }
            mainTick = tick
            mainHandler.postDelayed(tick, delay)
        } else {
            timer = Timer(true).apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() = onTick()
                }, delay, period)
            }
        }
    }

    @Synchronized
    fun stop() {
        mainTick?.let { mainHandler.removeCallbacks(it) }
        mainTick = null
        timer?.cancel()
        timer = null
    }
}
