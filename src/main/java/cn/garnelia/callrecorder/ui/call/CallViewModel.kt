/*
 * Runs one outgoing voice call from the first server request to hang-up, and shows its state to
 * the UI through LiveData. askIfCanCall goes first. The matching CallAvailableEvent from EventBus
 * then leads to token creation, the server dial request and creation of the RTC engine. Joining
 * the channel waits for push type 18 or for a remote user to join. Engine callbacks and myTimer
 * update connected, disconnected, the duration values and reqCallFailed, while captured microphone
 * frames go to an optional AudioRecorder. onDestroy tears everything down and reports the counted
 * duration.
 */
package cn.garnelia.callrecorder.ui.call

import android.os.Looper
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.entity.CallAvailableEvent
import cn.garnelia.callrecorder.entity.PushEvent
import cn.garnelia.callrecorder.entity.SWToken
import cn.garnelia.callrecorder.shengwang.RtcTokenBuilder
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.base.entity.CountTimer
import cn.wandersnail.commons.util.CommonUtil
import cn.wandersnail.commons.util.Logger

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig

import java.nio.ByteBuffer

import kotlin.math.abs

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreate, so push replies reach the two onPushEvent handlers only
 * after that callback.
 */
class CallViewModel : BaseViewModel() {
    private val tag = "AudioCall"
    /**
     * Null until initRtcEngine creates it, and null again after onDestroy; most calls go through
     * ?. so they do nothing without an engine.
     */
    private var engine: RtcEngine? = null
    val speakerphoneOn = MutableLiveData(false)
    val mute = MutableLiveData(false)
    /**
     * Set in onJoinChannelSuccess and cleared on leave or when the peer goes offline; joinChannel
     * returns early while it is set, and onDestroy only calls leaveChannel when it is set.
     */
    private var isChannelJoined = false // 是否已经加入频道
    /**
     * Sent with the server dial request; it must be set through setAnonymity before the
     * CallAvailableEvent arrives.
     */
    private var anonymity = false
    val disconnected = MutableLiveData<Event<Unit>>() // 连接断开事件
    val durationFormatted = MutableLiveData<String>() // 通话已持续时长
    /**
     * Tick count since the channel was joined; notifyEnd reports it, so it stays 0 if the call
     * never connected.
     */
    private var duration = 0
    val reqCallFailed = MutableLiveData<Event<String>>() // 请求通话服务器失败
    val phone = MutableLiveData<String>() // 拨出的号码
    /**
     * Made once per ViewModel, so one call has one id. It keys the askIfCanCall request and the
     * token, and both onPushEvent handlers drop events that carry another id.
     */
    private val channelId = CommonUtil.randomString() + System.currentTimeMillis()
    /**
     * Kept so the answer push (type 18) can join with the token made in createToken.
     */
    private var swToken: SWToken? = null
    val connected = MutableLiveData(false) // 是否已经连接

    /**
     * Also a one-shot flag: only the first accepted CallAvailableEvent is stored. Its fromUserId
     * is the peer id sent with the end and connect-fail notices.
     */
    private var callAvailableEvent: CallAvailableEvent? = null // 与服务器建立通话的事件

    /**
     * Started in onJoinChannelSuccess. Each tick adds one to duration and, while a recorder
     * exists, also publishes its duration; postValue lets the ticks update LiveData from any
     * thread.
     */
    private val myTimer = object : CountTimer(false) {
        override fun onTick() {
            duration ++
            durationFormatted.postValue(CommonUtil.formatDuration(duration))

            if (recorder != null) {
                // The elvis fallback covers the recorder being cleared between the null check and
                // this read.
                val recordSeconds = recorder?.duration ?: 0
                recordDuration.postValue(CommonUtil.formatDuration(recordSeconds))
            }
        }
    }

    /**
     * Non-null only while recording; the audio observer drops frames while it is null.
     */
    private var recorder: AudioRecorder? = null
    val recording = MutableLiveData(false) // 是否正在录音
    val recordDuration = MutableLiveData("") // 录音已持续时长

    /**
     * Builds a subscriber-role token for channelId. A null result reports failure and stops;
     * otherwise the token is stored before dialing so the type 18 push can use it.
     */
    private fun createToken() {
        val tokenInfo = Utils.createShengWangToken(channelId, RtcTokenBuilder.Role.ROLE_SUBSCRIBER)
        if (tokenInfo == null) {
            reqCallFailed.value = Event("拨打失败")
            return
        }
        swToken = tokenInfo
        dial(tokenInfo)
    }

    // 拨打
    private fun dial(tokenInfo: SWToken?) {
        if (tokenInfo == null) {
            reqCallFailed.value = Event("拨打失败")
            return
        }

        // 先向服务器申请建立通话
        MKMP.getInstance().api().dial(phone.value!!, anonymity, tokenInfo.channelId, object: SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // The engine is created only after the server accepts the dial; joining the
                // channel happens later, on the answer push or on onUserJoined.
                if (success) {
                    initRtcEngine(tokenInfo)
                } else {
                    Logger.e(tag, "通话建立失败：$msg")
                    // For example, code 324 shows the balance message; any code other than 307 or
                    // 324 gets the general failure text.
                    when (code) {
                        307 -> {
                            reqCallFailed.value = Event("您拨打的号码未在我平台注册")
                        }
                        324 -> {
                            reqCallFailed.value = Event("余额不足")
                        }
                        else -> {
                            reqCallFailed.value = Event("拨打失败")
                        }
                    }
                }
            }
        })
    }

    /**
     * Creates the engine with the token's app id in live-broadcasting profile for the CN area; the
     * handler below turns engine callbacks into LiveData updates.
     */
    private fun initRtcEngine(tokenInfo: SWToken) {
        val config = RtcEngineConfig()
        config.mAppId = tokenInfo.appId
        config.mContext = MyApplication.instance
        config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        config.mEventHandler = object: IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                val sb = StringBuilder()
                sb.append("onJoinChannelSuccess")
                sb.append("，channel = ").append(channel)
                sb.append("，uid = ").append(uid)
                // Each callback logs whether it runs on the main looper, and uses postValue
                // because that is not assumed.
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                Logger.d(tag, sb.toString())

                isChannelJoined = true
                // The timer starts only at join, so duration counts connected time and not ringing
                // time.
                myTimer.start(0, 1000)
                connected.postValue(true)
            }

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                val sb = StringBuilder()
                sb.append("onConnectionStateChanged")
                sb.append("， state = ").append(state)
                sb.append("，reason = ").append(reason)
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                Logger.d(tag, sb.toString())
                // All other connection states are only logged.
                if (state == Constants.CONNECTION_STATE_DISCONNECTED) {
                    disconnected.postValue(Event(Unit))
                } else if (state == Constants.CONNECTION_STATE_FAILED) {
                    reqCallFailed.postValue(Event("通话建立失败"))
                }
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                val sb = StringBuilder()
                sb.append("onUserJoined")
                sb.append("，uid = ").append(uid)
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                Logger.d(tag, sb.toString())
                // A remote user other than our own uid triggers a join with retry count 0; the
                // isChannelJoined check makes repeated triggers do nothing.
                if (uid != tokenInfo.uid) {
                    joinChannel(tokenInfo, 0)
                }
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                val sb = StringBuilder()
                sb.append("onUserOffline")
                sb.append("，uid = ").append(uid)
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                Logger.d(tag, sb.toString())

                // The peer going offline ends the call the same way our own leave does.
                isChannelJoined = false
                connected.postValue(false)
                disconnected.postValue(Event(Unit))
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                val sb = StringBuilder()
                sb.append("onLeaveChannel")
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                Logger.d(tag, sb.toString())

                isChannelJoined = false
                connected.postValue(false)
                disconnected.postValue(Event(Unit))
            }

            override fun onError(err: Int) {
                val sb = StringBuilder()
                sb.append("onError")
                sb.append("， code = ").append(err)
                sb.append("，msg = ").append(RtcEngine.getErrorDescription(err))
                sb.append("，mainThread = ").append(Looper.myLooper() == Looper.getMainLooper())
                // Errors are only logged; failures reach the UI through the connection state or
                // the join result.
                Logger.e(tag, sb.toString())
            }
        }
        config.mAreaCode = RtcEngineConfig.AreaCode.AREA_CODE_CN
        try {
            engine = RtcEngine.create(config)
            // Forwards each captured microphone frame, with its format, to the recorder if one
            // exists.
            engine!!.registerAudioFrameObserver(object: AudioFrameObserver() {
                override fun onRecordAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerChannel: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    recorder?.record(channels, samplesPerSec, bytesPerSample, buffer)
                    return true
                }
            })
            // Recording and playback frames both use the AudioFrameObserver constants in
            // read-write mode, so the recorder gets frames in that format.
            engine!!.setRecordingAudioFrameParameters(AudioFrameObserver.SAMPLE_RATE, AudioFrameObserver.SAMPLE_NUM_OF_CHANNEL, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE, AudioFrameObserver.SAMPLES)
            engine!!.setPlaybackAudioFrameParameters(AudioFrameObserver.SAMPLE_RATE, AudioFrameObserver.SAMPLE_NUM_OF_CHANNEL, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE, AudioFrameObserver.SAMPLES)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // engine stays null only if create itself threw; a throw after creation leaves the engine
        // set and reports nothing.
        if (engine == null) {
            reqCallFailed.value = Event("拨打失败")
        }
    }

    /**
     * Asks the server whether this call to phone may go ahead; only failures are handled here, and
     * the go-ahead comes as a CallAvailableEvent with this channelId. phone must be set first.
     */
    fun askIfCanCall() {
        MKMP.getInstance().api().askIfCanCall(channelId, phone.value!!, object: SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // 307 is checked before success, so it gets its own message even if success is
                // true.
                if (code == 307) {
                    reqCallFailed.value = Event("您拨打的号码未在我平台注册")
                } else if (!success) {
                    reqCallFailed.value = Event("拨打失败")
                    Logger.e("CallViewModel", "拨打失败：$msg")
                }
            }
        })
    }

    // 加入频道
    private fun joinChannel(tokenInfo: SWToken, retryCount: Int) {
        // Both join triggers may fire, so a second call returns here once joined.
        if (isChannelJoined) {
            return
        }
        engine?.let {
            // This guard is for callers passing a count above 1; the retry below never goes past
            // 1.
            if (retryCount > 1) {
                reqCallFailed.value = Event("通话建立失败")
                return
            }
            it.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            it.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            it.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT))
            it.setAudioScenario(Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT))
            val options = ChannelMediaOptions()
            options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            options.publishMicrophoneTrack = true
            options.autoSubscribeAudio = true
            // joinChannel returns 0 when the request is accepted and a negative code on error,
            // hence abs for the description. Trace: a first failure retries with count 1; a second
            // failure reports to the UI and notifies the server with the peer id. Joined state
            // itself arrives later through onJoinChannelSuccess.
            val result = it.joinChannel(tokenInfo.token, tokenInfo.channelId, tokenInfo.uid, options)
            if (result != 0) {// 加入频道结果
                Logger.e(tag, "频道加入失败，result = ${result}，errMsg = ${RtcEngine.getErrorDescription(abs(result))}")
                if (retryCount < 1) {
                    Logger.d(tag, "重试加入频道")
                    joinChannel(tokenInfo, retryCount + 1)
                } else {
                    reqCallFailed.postValue(Event("通话建立失败"))
                    MKMP.getInstance().api().notifyCallConnectFail(callAvailableEvent!!.fromUserId!!, channelId)
                }
            }
        } ?: run {
            // With no engine, because creation failed or it was torn down, the join is reported as
            // failed.
            reqCallFailed.value = Event("通话建立失败")
        }
    }

    /**
     * Sends the peer id, channelId and final duration; with no accepted CallAvailableEvent the
     * fallback is sent instead of a peer id.
     */
    private fun notifyEnd() {
        val toUserId = callAvailableEvent?.fromUserId ?: ""
        MKMP.getInstance().api().notifyCallEnd(toUserId, channelId, duration)
    }

    /**
     * The isRegistered check stops EventBus from throwing on a second registration if onCreate
     * runs again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * EventBus and the frame observer are detached first, so no push or frame arrives during
     * teardown. The timer stops before notifyEnd, so the reported duration is final.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        engine?.registerAudioFrameObserver(null)
        if (isChannelJoined) {
            engine?.leaveChannel()
        }
        // Saved also when the peer left first and the channel flag is already cleared.
        stopRecord()
        myTimer.stop()
        engine = null
        RtcEngine.destroy()
        // 挂断电话
        notifyEnd()
    }

    // 根据对方的业务条件判断是否能发起电话
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(event: CallAvailableEvent) {
        if (event.channelId != channelId) {
            return
        }
        // A null canCall takes the refusal branch.
        if (event.canCall == true) {
            if (callAvailableEvent != null) { // 已经处理过一次，不再处理了
                return
            }
            callAvailableEvent = event
            // 创建Token，建立连接
            createToken()
        } else {
            // Reasons not listed here produce no message, so the UI gets no failure event.
            when (event.reason) {
                "未登录" -> {
                    reqCallFailed.value = Event("对方未登录APP，无法接听")
                }
                "余额不足" -> {
                    reqCallFailed.value = Event("对方余额不足，无法接听")
                }
                "正在通话中" -> {
                    reqCallFailed.value = Event("对方正在通话中")
                }
            }
        }
    }

    // 其它推送事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(event: PushEvent) {
        if (event.channelId != channelId) {
            return
        }
        when (event.msgType) {
            18 -> {// 对方接听
                // If no token exists yet the answer is ignored; onUserJoined can still start the
                // join.
                swToken?.let {
                    joinChannel(it, 0)
                }
            }
            15 -> {// 通话未被接听
                reqCallFailed.value = Event("对方正忙")
            }
            17 -> {// 建立连接失败
                reqCallFailed.value = Event("通话建立失败")
            }
            16 -> {// 挂断
                // Setting value directly is allowed here because the subscription delivers on the
                // main thread.
                disconnected.value = Event(Unit)
            }
        }
    }

    fun setAnonymity(anonymity: Boolean) {
        this.anonymity = anonymity
    }

    fun getAnonymity(): Boolean {
        return anonymity
    }

    // 用于设置免提状态
    fun setEngineLoudspeakerStatus(loudspeaker: Boolean) {
        if (loudspeaker) {
            engine?.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_SPEAKERPHONE)
        } else {
            engine?.setRouteInCommunicationMode(Constants.AUDIO_ROUTE_EARPIECE)
        }
    }

    /**
     * Flips the LiveData first, then applies it; with no engine only the LiveData changes.
     */
    fun switchMute() {
        mute.value = !mute.value!!
        engine?.muteLocalAudioStream(mute.value == true)
    }

    /**
     * Only flips the LiveData; the route is applied separately through setEngineLoudspeakerStatus.
     */
    fun switchSpeaker() {
        speakerphoneOn.value = !speakerphoneOn.value!!
    }

    /**
     * Saves, then clears the recorder so later frames and ticks skip it; onDestroy calls this too.
     */
    private fun stopRecord() {
        recorder?.save()
        recorder = null
        recording.value = false
    }

    /**
     * Toggles recording; a new recorder is started with the dialed number, so phone must be set.
     */
    fun doRecord(v: View) {
        if (recording.value == true) {
            stopRecord()
        } else {
            recorder = AudioRecorder(v.context)
            recorder!!.start(phone.value!!)
            recording.value = true
        }
    }
}
