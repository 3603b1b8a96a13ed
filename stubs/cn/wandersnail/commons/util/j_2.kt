// Stand-in for cn.wandersnail.commons.util.j_2 (wandersnail commons-android FileUtils, name as its callers use it): file copy.
package cn.wandersnail.commons.util

import android.util.Log
import java.io.File
import java.io.IOException

@Suppress("ClassName")
object j_2 {
    /** Copies src to dst, creating dst's parent folders; false if the copy failed. */
    @JvmStatic
    fun J(src: File, dst: File): Boolean {
        return try {
            dst.parentFile?.mkdirs()
            src.copyTo(dst, overwrite = true)
            true
        } catch (e: IOException) {
            Log.e("FileUtils", "copy failed: ${e.message}")
            false
        }
    }
}
