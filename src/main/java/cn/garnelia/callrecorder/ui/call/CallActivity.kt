/*
 * Runs the outgoing-call screen: it loops a dial tone, passes the intent's phone number and
 * anonymity flag to CallViewModel, then asks it whether the call may go ahead. A two-minute timer
 * reports no answer through the same failure event the view model raises. Connecting stops the
 * tone and the timer. A failure also shows a blocking dialog whose button closes the screen, and a
 * disconnect or the hang-up button finishes it.
 */
package cn.garnelia.callrecorder.ui.call

import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.CallActivityBinding
import galbedex.lib.entity.Event
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

/**
 * 拨打电话界面
 */
class CallActivity : BaseBindingActivity<CallViewModel, CallActivityBinding>() {
    private var mediaPlayer: MediaPlayer? = null
    private var failDialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.call_activity
    }

    override fun getViewModelClass(): Class<CallViewModel> {
        return CallViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.speakerphoneOn.observe(this) {
            viewModel.setEngineLoudspeakerStatus(it)
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.dial)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
        binding.ivHangUp.setOnClickListener {
            finish()
        }
        val phone = intent.getStringExtra("phone_num")
        viewModel.phone.value = phone
        viewModel.setAnonymity(intent.getBooleanExtra("anonymity", false))
        viewModel.reqCallFailed.observe(this, EventObserver {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            binding.phoneText.removeCallbacks(timeoutRunnable)
            // Dismisses any earlier dialog, so a timeout and a view-model failure do not stack two
            // dialogs. The new dialog cannot be cancelled, so only its button closes it and
            // finishes the screen.
            failDialog?.dismiss()
            failDialog = AlertDialog.Builder(this).setMessage(it)
                .setPositiveButton("确定") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
        })
        viewModel.disconnected.observe(this, EventObserver { finish() })
        viewModel.connected.observe(this) { connected ->
            if (connected) {
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                binding.phoneText.removeCallbacks(timeoutRunnable)
            }
        }
        // 120000 ms is two minutes; the runnable must be removed from this same view, as done on
        // connect, failure and destroy.
        binding.phoneText.postDelayed(timeoutRunnable, 120000)
        // Called after every observer is registered, so its outcome reaches them.
        viewModel.askIfCanCall()
    }

    /**
     * This is a property initializer, so it exists before onCreate runs even though it is declared
     * below it.
     */
    private val timeoutRunnable = Runnable {
        viewModel.reqCallFailed.setValue(Event("您拨打的电话无人接听"))
    }

    // 通话界面不响应返回键
    override fun onBackPressed() {}
    override fun onDestroy() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        binding.phoneText.removeCallbacks(timeoutRunnable)
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        super.onDestroy()
    }
}
