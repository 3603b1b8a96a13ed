/*
 * Lists call recordings from the view model in a RecyclerView and lets each row play, delete, or
 * copy its audio file; it also loads a feed ad and shows it later. Each row plays its raw PCM file
 * through an AudioTrack, fed chunk by chunk on the application executor. Only one track plays at a
 * time because all playback shares the fragment's `player` field. `play()` replaces the track and
 * `stop()` clears it, and the worker loop ends once the field no longer holds its own track. When
 * a layout binds `records`, the companion binding adapter re-renders the list.
 */
package cn.garnelia.callrecorder.ui.record

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.data.entity.RecordInfo
import cn.garnelia.callrecorder.databinding.CallRecordFragmentBinding
import cn.garnelia.callrecorder.databinding.RecordItemBinding
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.commons.util.CommonUtil
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.permission.WithExplanationPermissionRequester
import galbedex.lib.utils.AppUtils
import org.freesdk.easyads.SimpleAdListener
import org.freesdk.easyads.base.IAd
import org.freesdk.easyads.option.FeedAdOption

class CallRecordFragment : BaseBindingFragment<CallRecordViewModel, CallRecordFragmentBinding>() {
    /**
     * Every call reads `viewModel.records.value` directly, so the row count and bound data follow
     * the current LiveData value; a null value shows no rows.
     */
    private inner class RecordsAdapter : RecyclerView.Adapter<RecordsViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.records.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecordsViewHolder, position: Int) {
            viewModel.records.value?.get(position)?.let {
                // A holder that is playing and now shows another record stops and resets.
                if (holder.itemBinding.playing == true && holder.itemBinding.item?.id != it.id) {
                    stop()
                    holder.itemBinding.playing = false
                    holder.itemBinding.progressBar.progress = 0
                }
                holder.itemBinding.item = it
                holder.itemBinding.dateText.text = SimpleDateFormat("yyyy.MM.dd HH:mm").format(it.time)
                // Records of an hour or more are formatted by CommonUtil.formatDuration; shorter ones as mm:ss.
                if (it.duration >= 3600) {
                    holder.itemBinding.duration = CommonUtil.formatDuration(it.duration)
                } else {
                    // Shorter durations become minutes and seconds, for example 754 gives 754 %
                    // 3600 / 60 = 12 and 754 % 60 = 34, shown as "12:34".
                    holder.itemBinding.duration = String.format(Locale.ENGLISH, "%02d:%02d", it.duration % 3600 / 60, it.duration % 60)
                }
                holder.itemBinding.executePendingBindings()
            }
        }

        /**
         * Listeners are attached once per holder and read `holder.itemBinding.item` at click time,
         * so they act on whichever record the holder shows at that moment.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordsViewHolder {
            val holder = RecordsViewHolder(RecordItemBinding.inflate(layoutInflater, parent, false))
            holder.itemBinding.playButton.setOnClickListener {
                if (holder.itemBinding.playing == true) {
                    stop()
                    holder.itemBinding.playing = false
                    holder.itemBinding.progressBar.progress = 0
                    holder.itemBinding.executePendingBindings()
                } else {
                    play(holder)
                }
            }
            holder.itemBinding.deleteButton.setOnClickListener {
                AlertDialog.Builder(requireActivity())
                    .setMessage("确定删除吗？")
                    .setPositiveButton("确定") { _, _ ->
                        val item = holder.itemBinding.item!!
                        // The view model entry is removed first, then the file at the record's
                        // current path, which may be the Downloads copy after a save.
                        viewModel.delete(item)
                        File(item.path).delete()
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            holder.itemBinding.saveButton.setOnClickListener {
                val list = mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // After the user grants permission through the dialog, the copy is not started
                // automatically; the save button must be pressed again.
                if (permissionRequester.hasPermissions(list)) {
                    saveAudioFile(holder.itemBinding.item!!)
                } else {
                    permissionRequester.explanationDialog.setExplanation("存储权限用于存储录音")
                    AlertDialog.Builder(requireActivity())
                        .setMessage("允许本应用使用存储权限用于存储录音，是否授权？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("前往授权") { _, _ ->
                            permissionRequester.checkAndRequest(list)
                        }
                        .show()
                }
            }
            return holder
        }

        private fun saveAudioFile(item: RecordInfo) {
            val inputFile = File(item.path)
            // Target is Downloads/<app name>/<original file name>. If a file with that name
            // already exists, the record is reported as saved without copying and `item.path` is
            // left unchanged.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${AppUtils.getAppName()}/${inputFile.name}")
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                if (FileUtils.copyFile(inputFile, file)) {
                    ToastUtils.showToast("已保存到：${file.path}")
                    // Only after a successful copy does the record point at the copy and get
                    // persisted, so later playback and deletion use the Downloads file; a failed
                    // copy shows nothing.
                    item.path = file.absolutePath
                    viewModel.save(item)
                }
            } else {
                ToastUtils.showToast("已保存到：${file.path}")
            }
        }

        @SuppressLint("WrongConstant")
        fun play(holder: RecordsViewHolder) {
            // The record is looked up by the holder's layout position; with no record there, the
            // method returns before touching the current player.
            val item = viewModel.records.value?.get(holder.layoutPosition) ?: return
            stop()
            var inputStream: DataInputStream? = null
            try {
                inputStream = DataInputStream(BufferedInputStream(FileInputStream(item.path)))
                // The minimum buffer size also sets the chunk size read from the file. A
                // `bytesPerSample` of 2 selects 16-bit PCM and any other value 8-bit, always mono.
                val minBufferSize =
                    AudioTrack.getMinBufferSize(item.sampleRate, AudioFormat.CHANNEL_OUT_MONO, if (item.bytesPerSample == 2) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT)
                player = AudioTrack(AudioManager.STREAM_MUSIC, item.sampleRate, AudioFormat.CHANNEL_OUT_MONO, if (item.bytesPerSample == 2) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT,
                    minBufferSize, AudioTrack.MODE_STREAM)
                val track = player!!
                val buffer = ByteArray(minBufferSize)
                // `available()` is taken before any read and serves as the total byte count that
                // progress is measured against.
                val length = inputStream.available()
                var index = 0
                var progress = 0
                holder.itemBinding.playing = true
                holder.itemBinding.progressBar.progress = 0
                holder.itemBinding.executePendingBindings()
                // If opening the file or building the track throws, the outer catch closes the
                // stream and the row is never marked playing; otherwise the worker owns the stream
                // and closes it when its loop ends.
                MyApplication.instance.executor.execute {
                    try {
                        track.play()
                        while (true) {
                            // stop() on the UI thread sets player to null, and a play() on another
                            // row replaces it, which ends this loop and resets the row at the next
                            // chunk.
                            if (player !== track) {
                                activity?.runOnUiThread {
                                    holder.itemBinding.playing = false
                                    holder.itemBinding.progressBar.progress = 0
                                    holder.itemBinding.executePendingBindings()
                                }
                                break
                            }
                            var i = 0
                            try {
                                // Bytes are copied one at a time until the chunk is full or the
                                // stream has nothing left; `i` counts this chunk and `index`
                                // counts the whole file.
                                while (inputStream.available() > 0 && i < buffer.size) {
                                    buffer[i] = inputStream.readByte()
                                    i++
                                    index++
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            // In stream mode this blocking write paces the loop to the playback
                            // rate, so the progress updates follow the audio.
                            track.write(buffer, 0, i)
                            // For example, length 48000 and index 12000 give 25. An empty file
                            // makes length zero, so this division throws and the outer catch ends
                            // the playback.
                            val p = index * 100 / length
                            if (p != progress) {
                                progress = p
                                activity?.runOnUiThread {
                                    // Once player is null or replaced, progress posts that are
                                    // still queued change nothing.
                                    if (player === track) {
                                        holder.itemBinding.progressBar.progress = p
                                        // `index` reaching `length` means the whole file has been
                                        // read, so the row resets from 100% to idle in the same
                                        // post.
                                        if (index >= length) {
                                            holder.itemBinding.playing = false
                                            holder.itemBinding.progressBar.progress = 0
                                        }
                                        holder.itemBinding.executePendingBindings()
                                    }
                                }
                            }
                            // 读取不足一整块说明已到文件末尾
                            if (i != buffer.size) {
                                // The track is stopped only if it is still the current player, so
                                // a newer track started from another row is left playing.
                                if (player === track) stop()
                                activity?.runOnUiThread {
                                    holder.itemBinding.playing = false
                                    holder.itemBinding.progressBar.progress = 0
                                    holder.itemBinding.executePendingBindings()
                                }
                                break
                            }
                        }
                    } catch (e: Throwable) {
                        // On an error, for example the zero-length division, the row is reset only
                        // if this track is still current; a replaced track's row was already reset
                        // by the identity check.
                        if (player === track) {
                            stop()
                            activity?.runOnUiThread {
                                holder.itemBinding.playing = false
                                holder.itemBinding.progressBar.progress = 0
                                holder.itemBinding.executePendingBindings()
                            }
                        }
                    }
                    inputStream.close()
                }
            } catch (ignored: Throwable) {
                inputStream?.close()
            }
        }

        /**
         * This is called from the UI thread and from worker threads; clearing `player` is what
         * makes a running worker loop exit at its next chunk.
         */
        fun stop() {
            player?.run {
                // The track is stopped only while it is playing, but released and the field
                // cleared in every case.
                try {
                    if (playState == AudioTrack.PLAYSTATE_PLAYING) stop()
                    release()
                } catch (ignored: Throwable) {
                }
                player = null
            }
        }
    }

    private inner class RecordsViewHolder(val itemBinding: RecordItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private lateinit var permissionRequester: WithExplanationPermissionRequester
    private var feedAd: IAd? = null
    /**
     * This single track is shared by the adapter's play and stop, every worker loop and
     * `onStop()`; it is null when nothing plays.
     */
    private var player: AudioTrack? = null

    override fun getViewModelClass(): Class<CallRecordViewModel> {
        return CallRecordViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.call_record_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recordList.adapter = RecordsAdapter()
        // The lateinit requester must be set here, before any save click can reach
        // `hasPermissions`.
        permissionRequester = WithExplanationPermissionRequester(requireActivity())
        permissionRequester.setCallback {
            if (it.isNotEmpty()) {
                ToastUtils.showToast("存储权限被拒绝，可能无法保存录音文件")
            }
        }
        loadFeedAd()
    }

    private var hasLoadFeedAd = false // 防止重复加载
    private var waitingShowFeedAd = false // 记录是否等待展示

    /**
     * The ad is requested with loadOnly, a 5000 ms timeout and the screen width minus 8 dp.
     * `onCreate` stores it in `feedAd` and `showFeedAd()` displays it later.
     */
    private fun loadFeedAd() {
        if (hasLoadFeedAd) return
        hasLoadFeedAd = true
        waitingShowFeedAd = true
        AdHelper.showFeed(requireActivity(), binding.adContainer, FeedAdOption().apply {
            width = UiUtils.getDisplayScreenWidth() - UiUtils.dp2px(8f)
            forceShow = false
            ignoreLimit = false
            loadOnly = true
            loadTimeoutMillis = 5000
            listener = object : SimpleAdListener() {
                override fun onShow(ad: IAd) {}
                override fun onDislike(ad: IAd, reason: String?) {
                    // A dislike or close empties the container and destroys the ad, but `feedAd`
                    // still holds the destroyed instance.
                    binding.adContainer.removeAllViews()
                    ad.destroy()
                }
                override fun onCreate(ad: IAd) {
                    feedAd = ad
                }
                override fun onClose(ad: IAd) {
                    binding.adContainer.removeAllViews()
                    ad.destroy()
                }
                override fun onLoadFail(ad: IAd?) {
                    binding.adContainer.removeAllViews()
                    hasLoadFeedAd = false // 允许重试
                    ad?.destroy()
                }
            }
        })
    }

    // 等待展示且广告已创建时，展示广告
    private fun showFeedAd() {
        // A local copy is taken so that the checks and the background poll all use the same ad
        // object.
        val ad = feedAd
        if (waitingShowFeedAd && ad != null) {
            // The flag is cleared before the ad is ready, so an ad that is still not ready after
            // the poll is not tried again on a later unhide.
            waitingShowFeedAd = false
            if (ad.isReady()) {
                ad.show()
            } else {
                // 轮询等待广告就绪，最多3秒
                MyApplication.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    while (System.currentTimeMillis() - start < 3000 && !ad.isReady()) {
                        Thread.sleep(50)
                    }
                    // Runs only if the activity is still attached, and shows the ad only if it
                    // became ready within the 3000 ms window.
                    activity?.runOnUiThread {
                        if (ad.isReady()) {
                            ad.show()
                        }
                    }
                }
            }
        }
    }

    // 销毁广告
    override fun onDestroy() {
        super.onDestroy()
        feedAd?.destroy()
    }

    // 页面显示时检查是否需要展示广告
    override fun onHiddenChanged(hidden: Boolean) {
        // Showing is triggered only when the fragment becomes visible through `onHiddenChanged`,
        // not when the view is first created.
        if (!hidden) {
            showFeedAd()
        }
    }

    override fun onStop() {
        super.onStop()
        // Here the track is stopped and released, but `player` keeps its reference and no row's
        // playing flag is reset.
        player?.run {
            try {
                stop()
                release()
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["records"], requireAll = false)
        fun updateAdapter(recyclerView: RecyclerView, list: List<RecordInfo>?) {
            // The list argument is ignored; the adapter re-reads `records.value` through its own
            // getters after this notify.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
