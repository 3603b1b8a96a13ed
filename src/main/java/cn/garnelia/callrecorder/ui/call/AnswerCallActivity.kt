/*
 * Runs the incoming-call screen. It reads a `DialEvent` from the intent's JSON extra, asks for the
 * microphone permission, and plays a ringtone until the call is answered or connected. Answering
 * joins the channel and notifies the caller. Hanging up before answering sends a refusal instead.
 * The screen also closes on connection failure, on disconnect, or on push events 16 or 17 for the
 * same channel. The EventBus subscription is registered in `onCreate` and removed in `onDestroy`.
 */
package cn.garnelia.callrecorder.ui.call

import android.Manifest
import android.media.Ringtone
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.AnswerCallActivityBinding
import cn.garnelia.callrecorder.entity.DialEvent
import cn.garnelia.callrecorder.entity.PushEvent
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.util.ToastUtils

import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.WithExplanationPermissionRequester

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接听来电界面
 *
 */
class AnswerCallActivity : BaseBindingActivity<AnswerCallViewModel, AnswerCallActivityBinding>() {
    private val permissionRequester by lazy { WithExplanationPermissionRequester(this) }
    private var ringtone: Ringtone? = null

    override fun getLayoutId() = R.layout.answer_call_activity

    override fun getViewModelClass() = AnswerCallViewModel::class.java

    override fun onBackPressed() {
        //不允许返回
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        val dialEventJsonStr = intent.getStringExtra("dial_event_json_str")
        // Without the JSON extra the activity closes before registering on EventBus or parsing
        // anything.
        if (dialEventJsonStr == null) {
            finish()
            return
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val mmkv = MyApplication.getMMKV()
        //拒接改权限后1小时内不弹窗
        permissionRequester.setCallback {
            // A non-empty list means at least one permission was refused, so the refusal time is
            // saved for the one-hour quiet period.
            if (it.isNotEmpty()) {
                mmkv.encode("deny_permission_time", System.currentTimeMillis())
                ToastUtils.showToast("权限被拒绝，语音通话将无声")
            }
        }
        // If no refusal has been stored, the value read is 0, so the elapsed time is always over
        // an hour and the dialog appears. Example: refused at time T and reopened at T+30 minutes
        // gives an elapsed time under an hour, so only a toast is shown.
        val lastDenyPermissionTime = mmkv.decodeLong("deny_permission_time")
        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
        if (!permissionRequester.hasPermissions(permissions)) {
            //检查是否是首次申请权限或拒绝后1小时
            if (System.currentTimeMillis() - lastDenyPermissionTime > DateUtils.HOUR_IN_MILLIS) {
                permissionRequester.explanationDialog.setExplanation("麦克风(录音)权限用于录制音频进行网络传输，实现语音通话")
                AlertDialog.Builder(this)
                    .setMessage("为正常使用语音通话，需要获取麦克风录音权限，拒绝权限对方将无法听到你的声音")
                    .setPositiveButton("申请权限") { _, _ -> permissionRequester.checkAndRequest(permissions) }
                    .setNegativeButton("拒绝") { _, _ -> mmkv.encode("deny_permission_time", System.currentTimeMillis()) }
                    .setCancelable(false)
                    .show()
            } else {
                ToastUtils.showToast("缺少麦克风权限，语音通话将无声")
            }
        }
        // The parsed event is kept in the view model so that onEvent can match pushes by
        // channelId. Its fromUserId and channelId must be non-null for the accept and refuse
        // notifications.
        val event = MyApplication.gson.fromJson(dialEventJsonStr, DialEvent::class.java)
        viewModel.dialEvent = event
        // Because the comparison is with true, both a null and a false value for anonymous show
        // the caller's username.
        viewModel.phone.value = if (event.anonymous == true) "匿名来电" else event.fromUsername
        viewModel.createToken()
        //响铃
        ringtone = Utils.getRingtone(this)
        //铃声播放
        ringtone?.play()
        //true: 接听，false: 挂断
        var accept = false
        binding.answerIcon.setOnClickListener {
            ringtone?.stop()
            //接听
            binding.answerIcon.visibility = View.GONE
            // Once the answer icon is gone, the hang-up icon's start constraint moves from the end
            // of another view to the parent's start.
            val layoutParams = binding.hangUpIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            binding.hangUpIcon.layoutParams = layoutParams
            //加入频道
            viewModel.joinChannel(0)
            MKMP.getInstance().api().notifyAcceptAnswerCall(event.fromUserId!!, event.channelId!!)
            accept = true
        }
        //设置引擎扬声器状态
        viewModel.speakerphoneOn.observe(this) {
            viewModel.setEngineLoudspeakerStatus(it)
        }
        viewModel.connectFailed.observe(this, EventObserver {
            //连接失败
            finish()
        })
        // If the call was never accepted, hanging up tells the caller it was refused. If it was
        // accepted, hanging up only closes the screen.
        binding.hangUpIcon.setOnClickListener {
            if (!accept) {
                //挂断
                MKMP.getInstance().api().notifyRefuseAnswerCall(event.fromUserId!!, event.channelId!!)
            }
            finish()
        }
        viewModel.connected.observe(this) {
            if (it) {
                //连接成功后停止铃声
                if (ringtone?.isPlaying == true) {
                    ringtone!!.stop()
                }
            }
        }
        viewModel.disconnected.observe(this) {
            //连接断开后挂断
            finish()
        }
    }

    override fun onDestroy() {
        // Stops the ringtone if the screen closes while it is still ringing, for example on a
        // refusal, a disconnect or a push event.
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PushEvent) {
        // Pushes for any other call's channel are ignored.
        if (event.channelId != viewModel.dialEvent.channelId) {
            return
        }
        when (event.msgType) {
            16 -> {
                // Message type 16 closes the screen without showing a toast.
                finish()
            }
            //通信连接建立失败
            17 -> {
                ToastUtils.showToast("通信连接建立失败")
                finish()
            }
        }
    }
}
