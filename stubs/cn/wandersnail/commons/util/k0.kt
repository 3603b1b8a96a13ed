// Stand-in for cn.wandersnail.commons.util.k0 (wandersnail commons-android UiUtils, name as its callers use it): dp and screen sizes.
package cn.wandersnail.commons.util

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

@Suppress("ClassName")
object k0 {
    /** dp to px. */
    @JvmStatic
    fun a(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Screen height in px. */
    @JvmStatic
    fun f(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Screen width in px. */
    @JvmStatic
    fun g(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** The real screen resolution [width, height] in px. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun i(activity: Activity): IntArray {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
