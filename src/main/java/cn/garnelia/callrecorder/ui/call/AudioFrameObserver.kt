/*
 * Implements Agora's IAudioFrameObserver with inert defaults so that a subclass overrides only the
 * callbacks it needs; AnswerCallViewModel overrides onRecordAudioFrame only. Its constants give
 * the frame format that the view model passes to the engine.
 */
package cn.garnelia.callrecorder.ui.call

import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.audio.AudioParams
import java.nio.ByteBuffer

abstract class AudioFrameObserver: IAudioFrameObserver {
    /**
     * A fixed 0 is the default position value for subclasses that don't override it.
     */
    override fun getObservedAudioFramePosition(): Int {
        return 0
    }

    /**
     * No params are supplied here; the frame format is set through
     * setRecordingAudioFrameParameters instead.
     */
    override fun getRecordAudioParams(): AudioParams? {
        return null
    }

    /**
     * Playback, mixed, ear-monitoring and per-user frames are ignored, and each handler returns
     * false.
     */
    override fun onPlaybackAudioFrame(
        channelId: String?,
        type: Int,
        samplesPerChannel: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        return false
    }

    override fun getPlaybackAudioParams(): AudioParams? {
        return null
    }

    override fun onMixedAudioFrame(
        channelId: String?,
        type: Int,
        samplesPerChannel: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        return false
    }

    override fun getMixedAudioParams(): AudioParams? {
        return null
    }

    override fun onEarMonitoringAudioFrame(
        type: Int,
        samplesPerChannel: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        return false
    }

    override fun getEarMonitoringAudioParams(): AudioParams? {
        return null
    }

    override fun onPlaybackAudioFrameBeforeMixing(
        channelId: String?,
        uid: Int,
        type: Int,
        samplesPerChannel: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int,
        rtpTimestamp: Int
    ): Boolean {
        return false
    }

    /**
     * At 44100 Hz and 1024 samples per callback, each mono frame spans about 23 ms (1024 / 44100).
     */
    companion object {
        const val SAMPLE_RATE = 44100
        const val SAMPLE_NUM_OF_CHANNEL = 1
        const val SAMPLES = 1024
    }
}
