package cn.garnelia.callrecorder

import android.app.Activity
import android.content.Intent
import galbedex.lib.MKMP
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs what the main looper has due, [millis] of clock ahead. */
fun idle(millis: Long = 0) {
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
    ShadowLooper.idleMainLooper()
}

/** Signs [phone] in through the server stand-in, as BindPhone does once the code is verified; the user id. */
fun signIn(phone: String): String {
    var result: Boolean? = null
    MKMP.getInstance().api().bindPhone(phone, null, object : SimpleRespCallback {
        override fun onResponse(success: Boolean, code: Int, msg: String) { result = success }
    })
    idle()
    check(result == true) { "sign-in of $phone failed" }
    return AppUtils.getUserId()!!
}

/** The activity [from] started last, which must be a [cls]. */
fun startedIntent(from: Activity, cls: Class<*>): Intent {
    val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
    check(intent != null && intent.component?.className == cls.name) { "expected ${cls.simpleName}, got ${intent?.component}" }
    return intent
}

/** Follows [from] to the [cls] it started, created, started and resumed. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T =
    Robolectric.buildActivity(cls, startedIntent(from, cls)).setup().get()

/** The dialog shown last, an appcompat AlertDialog. */
fun latestAlert(): androidx.appcompat.app.AlertDialog =
    org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

/** The message of an AlertDialog. */
val androidx.appcompat.app.AlertDialog.message: String
    get() = findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

/** Runs the main looper along with real time (other threads post to it) until [done], at most [millis]. */
fun waitUntil(millis: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle(20)
    }
}

/**
 * DataSourceManager keeps the database in a static field, which in Robolectric outlives the test's Application
 * (and its database file): close it so this test opens its own.
 */
fun freshDatabase() {
    val manager = cn.garnelia.callrecorder.data.DataSourceManager
    for (name in listOf("dataSource", "appDatabase")) {
        val field = manager.javaClass.getDeclaredField(name).apply { isAccessible = true }
        (field.get(manager) as? androidx.room.RoomDatabase)?.close()
        field.set(manager, null)
    }
}

/** The voice engine reports that the other phone (uid 2) left the channel, as the SDK does when it hangs up first. */
fun peerLeaves() {
    val engine = io.agora.rtc2.RtcEngine::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
    val config = engine.javaClass.getDeclaredField("config").apply { isAccessible = true }.get(engine) as io.agora.rtc2.RtcEngineConfig
    config.mEventHandler.onUserOffline(2, 0)
    idle()
}
