// Stand-in for cn.wandersnail.commons.util.FileUtils (wandersnail commons-android): file copy.
package cn.wandersnail.commons.util

import android.util.Log
import java.io.File
import java.io.IOException

object FileUtils {
    /** Copies src to dst, creating dst's parent folders; false if the copy failed. */
    @JvmStatic
    fun copyFile(src: File, dst: File): Boolean {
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
