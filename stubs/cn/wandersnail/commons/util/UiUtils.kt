// Stand-in for cn.wandersnail.commons.util.UiUtils (wandersnail commons-android): dp and screen sizes.
package cn.wandersnail.commons.util

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

object UiUtils {
    /** dp to px. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Screen height in px. */
    @JvmStatic
    fun getDisplayScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Screen width in px. */
    @JvmStatic
    fun getDisplayScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** The real screen resolution [width, height] in px. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getRealScreenResolution(activity: Activity): IntArray {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
