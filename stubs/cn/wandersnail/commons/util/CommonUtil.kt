// Stand-in for cn.wandersnail.commons.util.CommonUtil (wandersnail commons-android): random prefix and duration text.
package cn.wandersnail.commons.util

import java.util.Locale

object CommonUtil {
    private const val LETTERS = "abcdefghijklmnopqrstuvwxyz"

    /** A random prefix of 8 lower-case letters. */
    @JvmStatic
    fun randomString(): String = (1..8).map { LETTERS.random() }.joinToString("")

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        return if (seconds >= 3600) {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
