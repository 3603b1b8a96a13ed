/*
 * Records one call's raw audio into a timestamped .pcm file and stores a RecordInfo for it. start
 * opens the file and builds the record, record appends each buffer on the application executor and
 * refreshes the format and elapsed seconds, and save closes the stream and persists the record.
 * record does nothing until start has opened the stream, and again after save clears the stream
 * and info.
 */
package cn.garnelia.callrecorder.ui.call

import android.content.Context
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.data.DataSourceManager
import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.garnelia.callrecorder.data.source.RecordInfoDataSource
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbedex.lib.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

private const val TAG = "AudioRecorder"

/**
 * 录音器
 */
class AudioRecorder(private val context: Context) {
    private var file: File? = null
    private var outputStream: FileOutputStream? = null
    private val dataSource: RecordInfoDataSource = DataSourceManager.recordInfoDataSource
    private var info: RecordInfo? = null

    init {
        try {
            // This is the directory start writes into; a failure to create it is swallowed here
            // and surfaces when start opens the file.
            val recDir = File(context.externalCacheDir?.parent, "files/records")
            if (!recDir.exists()) {
                recDir.mkdirs()
            }
        } catch (ignored: Throwable) {
        }
    }

    fun record(channels: Int, sampleRate: Int, bytesPerSample: Int, buffer: ByteBuffer?) {
        if (outputStream == null || info == null) {
            return
        }
        if (buffer == null) {
            return
        }
        // Copies the remaining bytes now, which advances the buffer's position, so the queued
        // write never reads the buffer after record returns.
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        MyApplication.instance.executor.execute {
            try {
                outputStream?.write(bytes)
                outputStream?.flush()
            } catch (ignored: Throwable) {
            }
            // Read again when the task runs, so if save has already cleared info the metadata
            // update is skipped.
            val info = this.info
            if (info != null) {
                info.sampleRate = sampleRate
                info.channels = channels
                info.bytesPerSample = bytesPerSample
                if (info.time > 0) {
                    // Whole seconds since start, truncated: a start 3,500 ms ago gives 3.
                    info.duration = ((System.currentTimeMillis() - info.time) / 1000).toInt()
                }
            }
        }
    }

    val duration: Int
        get() = info?.duration ?: 0

    fun save() {
        val info = info ?: return
        try {
            outputStream?.close()
            // Duration stays 0 when no buffer arrived or less than one second had passed, so such
            // recordings are not stored.
            if (duration <= 0) {
                ToastUtils.showToast("录音时间过短，不保存")
            } else {
                if (file != null && file!!.exists()) {
                    MainScope().launch { dataSource.save(info) }
                    ToastUtils.showToast("录音已保存")
                }
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "录音保存失败：" + e.message)
        }
        // Cleared even when saving fails, so later record calls return early until start runs
        // again.
        outputStream = null
        this.info = null
    }

    fun start(username: String) {
        // Failures here are swallowed; if the stream was not opened, record stays a no-op.
        try {
            file = File(context.externalCacheDir?.parent, "files/records/" + System.currentTimeMillis() + ".pcm")
            outputStream = FileOutputStream(file)
            info = RecordInfo()
            info!!.time = System.currentTimeMillis()
            info!!.path = file!!.absolutePath
            info!!.username = username
            info!!.userId = AppUtils.getUserId()!!
        } catch (ignored: Throwable) {
        }
    }
}
