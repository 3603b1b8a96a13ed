/*
 * Runs the answering side of a voice call over the Agora RTC engine and exposes call state to the
 * UI through LiveData. The caller sets dialEvent, then calls createToken, which builds a token and
 * an engine in initRtcEngine, and then joinChannel, which joins and retries once on failure.
 * Engine callbacks post connected, disconnected and connectFailed, and a successful join starts a
 * timer that updates duration text. doRecord toggles an AudioRecorder, which is fed local
 * microphone frames by the registered observer. onDestroy tears everything down and reports the
 * call end.
 */
package cn.garnelia.callrecorder.ui.call

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.entity.DialEvent
import cn.garnelia.callrecorder.entity.SWToken
import cn.garnelia.callrecorder.shengwang.RtcTokenBuilder
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.base.entity.CountTimer
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.CommonUtil
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import java.nio.ByteBuffer
import kotlin.math.abs
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.ui.BaseViewModel

/**
 * 接听通话页面的viewModel
 */
class AnswerCallViewModel: BaseViewModel() {
    private val tag = "AudioAnswerCall"
    /**
     * 是否开外放。默认不开外放
     */
    val speakerphoneOn = MutableLiveData<Boolean>().apply {
        // switchSpeaker only flips this value; the engine's audio route changes only through
        // setEngineLoudspeakerStatus.
        value = false
    }
    val mute = MutableLiveData<Boolean>().apply {
        value = false
    }
    val phone = MutableLiveData<String>()
    val disconnected = MutableLiveData<Event<Unit>>()
    val durationFormatted = MutableLiveData<String>()
    /**
     * Set true after initRtcEngine has run, even when engine creation failed and connectFailed was
     * already posted.
     */
    val tokenGot = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * 通话建立失败
     */
    val connectFailed = MutableLiveData<Event<String>>()
    /**
     * 通话连接上
     */
    val connected = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Set on join success and cleared on leave or peer offline; onDestroy uses it to decide
     * whether leaveChannel is needed.
     */
    private var isChannelJoined = false
    /**
     * Counts timer ticks since the join and is never reset; notifyEnd sends its final value.
     */
    private var duration = 0
    /**
     * Uses postValue, so ticks may update LiveData from any thread; recordDuration comes from the
     * recorder's own duration, so it can trail the call duration when recording started mid-call.
     */
    private val myTimer = object : CountTimer(false) {
        override fun onTick() {
            duration++
            durationFormatted.postValue(CommonUtil.formatDuration(duration))
            recorder?.let {
                recordDuration.postValue(CommonUtil.formatDuration(it.duration))
            }
        }
    }
    /**
     * Must be assigned before createToken; the failure paths dereference its channelId, and
     * joinChannel's also dereferences fromUserId.
     */
    lateinit var dialEvent: DialEvent
    val recording = MutableLiveData<Boolean>().apply { value = false }
    val recordDuration = MutableLiveData<String>().apply { value = "" }
    /**
     * Non-null only between starting and stopping a recording; the audio observer writes frames
     * into whatever instance is current.
     */
    private var recorder: AudioRecorder? = null
    private var engine: RtcEngine? = null
    //声网Sdk相关，声网sdk
    private var swToken: SWToken? = null

    /**
     * Callbacks arrive on an engine thread, which is why state is posted instead of set.
     */
    private val engineEventHandler = object : IRtcEngineEventHandler() {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Logger.d(tag, "onConnectionStateChanged， state = $state，reason = $reason")
            when (state) {
                Constants.CONNECTION_STATE_FAILED-> {
                    connectFailed.postValue(Event("通话建立失败"))
                    //通知通话失败
                    dialEvent.fromUserId?.let {
                        MKMP.getInstance().api().notifyCallConnectFail(it, dialEvent.channelId!!)
                    }
                }
                Constants.CONNECTION_STATE_DISCONNECTED -> {
                    disconnected.postValue(Event(Unit))
                }
            }
        }

        override fun onError(code: Int) {
            Logger.e(tag, "onError， code = $code，msg = ${RtcEngine.getErrorDescription(code)}")
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger.d(tag, "onJoinChannelSuccess，channel = $channel，uid = $uid")
            isChannelJoined = true
            myTimer.start(0, 1000)
            connected.postValue(true)
        }

        // Leaving and the peer going offline both end the call for the UI; the timer keeps
        // counting until onDestroy stops it.
        override fun onLeaveChannel(stats: RtcStats?) {
            Logger.d(tag, "onLeaveChannel")
            isChannelJoined = false
            connected.postValue(false)
            disconnected.postValue(Event(Unit))
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Logger.d(tag, "onUserOffline，uid = $uid")
            isChannelJoined = false
            connected.postValue(false)
            disconnected.postValue(Event(Unit))
        }
    }

    //region SW初始化相关
    private fun initRtcEngine(token: SWToken) {
        val config = RtcEngineConfig()
        config.mAppId = token.appId
        config.mContext = MyApplication.instance
        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        config.mEventHandler = engineEventHandler
        config.mAreaCode = RtcEngineConfig.AreaCode.AREA_CODE_CN
        try {
            engine = RtcEngine.create(config)
            // Forwards each local capture frame to the current recorder, if there is one.
            engine!!.registerAudioFrameObserver(object : AudioFrameObserver() {
                override fun onRecordAudioFrame(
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
                    recorder?.record(channels, samplesPerSec, bytesPerSample, buffer)
                    return true
                }
            })
            // Asks for 44100 Hz mono frames of 1024 samples per callback, for both capture and
            // playback.
            engine!!.setRecordingAudioFrameParameters(
                AudioFrameObserver.SAMPLE_RATE,
                AudioFrameObserver.SAMPLE_NUM_OF_CHANNEL,
                Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE,
                AudioFrameObserver.SAMPLES
            )
            engine!!.setPlaybackAudioFrameParameters(
                AudioFrameObserver.SAMPLE_RATE,
                AudioFrameObserver.SAMPLE_NUM_OF_CHANNEL,
                Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE,
                AudioFrameObserver.SAMPLES
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception from creation is only printed; a null engine is reported through
        // connectFailed so the UI still learns of the failure.
        if (engine == null) {
            connectFailed.value = Event("通话建立失败")
        }
    }
    //endregion

    private fun notifyEnd() {
        // The token's channelId wins and dialEvent's is the fallback; userId is empty when
        // fromUserId or dialEvent is absent. For example, with no token and dialEvent.channelId
        // "c1", notifyCallEnd receives "c1". With no channelId at all, nothing is sent.
        var channelId = swToken?.channelId
        var userId = ""
        if (this::dialEvent.isInitialized) {
            if (channelId.isNullOrEmpty()) {
                channelId = dialEvent.channelId
            }
            userId = dialEvent.fromUserId ?: ""
        }
        channelId?.let {
            MKMP.getInstance().api().notifyCallEnd(userId, it, duration)
        }
    }

    /**
     * With no recorder, this only resets the recording flag.
     */
    private fun stopRecord() {
        recorder?.save()
        recorder = null
        recording.value = false
    }

    /**
     * Runs on the caller's thread and uses value, so it must be called on the main thread.
     */
    fun createToken() {
        val token = Utils.createShengWangToken(dialEvent.channelId!!, RtcTokenBuilder.Role.ROLE_SUBSCRIBER)
        if (token == null) {
            connectFailed.value = Event("通话建立失败")
            return
        }
        swToken = token
        initRtcEngine(token)
        tokenGot.value = true
    }

    fun doRecord(v: View) {
        if (recording.value == true) {
            stopRecord()
        } else {
            recorder = AudioRecorder(v.context)
            // phone must already hold a value.
            recorder!!.start(phone.value!!)
            recording.value = true
        }
    }

    /**
     * Call with 0; a failed join retries once immediately with 1. For example, joinChannel(0)
     * returns -17, so joinChannel(1) runs, and if that also fails, connectFailed is set and the
     * peer is told. Counts above 1 are rejected up front.
     */
    fun joinChannel(retryCount: Int) {
        val rtcEngine = engine
        if (swToken == null || rtcEngine == null || retryCount > 1) {
            connectFailed.value = Event("通话建立失败")
            return
        }
        // The role and profile are set on the engine and repeated in the join options.
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT))
        rtcEngine.setAudioScenario(Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT))
        val option = ChannelMediaOptions()
        option.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        option.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        option.autoSubscribeAudio = true
        option.publishMicrophoneTrack = true
        val token = swToken!!.token
        val channelId = swToken!!.channelId
        val uid = swToken!!.uid
        val result = rtcEngine.joinChannel(token, channelId, uid, option)
        if (result != 0) {
            //加入频道失败
            Logger.e(
                tag,
                "频道加入失败，result = $result，errMsg = ${RtcEngine.getErrorDescription(abs(result))}"
            )
            if (retryCount < 1) {
                Logger.d(tag, "重试加入频道")
                joinChannel(retryCount + 1)
            } else {
                connectFailed.value = Event("通话建立失败")
                //通知通话失败
                MKMP.getInstance().api().notifyCallConnectFail(dialEvent.fromUserId!!, dialEvent.channelId!!)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed first so that no frame reaches the recorder while it is being
        // saved.
        engine?.registerAudioFrameObserver(null)
        if (isChannelJoined) {
            engine?.leaveChannel()
        }
        // Saved also when the peer left first and the channel flag is already cleared.
        stopRecord()
        myTimer.stop()
        // The field is cleared before RtcEngine.destroy so that the other methods see no engine;
        // notifyEnd runs last, after the timer has stopped, so it sends the final duration.
        engine = null
        //销毁引擎
        RtcEngine.destroy()
        notifyEnd()
    }

    /**
     * Switches the output route between speakerphone and earpiece; it does nothing while the
     * engine is null.
     */
    fun setEngineLoudspeakerStatus(enabled: Boolean) {
        if (enabled) {
            //开启外放
            engine?.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_SPEAKERPHONE)
        } else {
            //默认沟通模式，关闭外放
            engine?.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_EARPIECE)
        }
    }

    fun switchMute() {
        mute.value = !mute.value!!
        engine?.muteLocalAudioStream(mute.value == true)
    }

    fun switchSpeaker() {
        speakerphoneOn.value = !speakerphoneOn.value!!
    }
}
