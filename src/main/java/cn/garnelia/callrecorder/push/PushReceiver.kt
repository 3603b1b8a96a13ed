package cn.garnelia.callrecorder.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.entity.CallAvailableEvent
import cn.garnelia.callrecorder.entity.PushEvent
import cn.garnelia.callrecorder.ui.call.AnswerCallActivity
import cn.jpush.android.api.JPushInterface
import org.greenrobot.eventbus.EventBus

/**
 * Turns a push message into an event: 13 -> CallAvailableEvent, 14 (incoming call) -> AnswerCallActivity,
 * anything else -> PushEvent.
 */
class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != JPushInterface.ACTION_MESSAGE_RECEIVED) return
        val message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE) ?: return
        val event = MyApplication.gson.fromJson(message, PushEvent::class.java) ?: return
        when (event.msgType) {
            13 -> EventBus.getDefault().post(MyApplication.gson.fromJson(message, CallAvailableEvent::class.java))
            14 -> {
                val answer = Intent(context, AnswerCallActivity::class.java)
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                answer.putExtra("dial_event_json_str", message)
                context.startActivity(answer)
            }
            else -> EventBus.getDefault().post(event)
        }
    }
}
