// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): the device has a registration id and holds one alias
// (both kept across restarts); a message sent to either reaches the app's own push receiver as a broadcast, any other
// target is another device.
package cn.jpush.android.api

import android.content.Context
import android.content.Intent

object JPushInterface {
    const val ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED"
    const val EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE"

    private var context: Context? = null

    private fun prefs(context: Context) = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String) {
        init(context)
        prefs(context).edit().putString("alias", alias).commit()
    }

    @JvmStatic
    fun deleteAlias(context: Context, sequence: Int) {
        init(context)
        prefs(context).edit().remove("alias").commit()
    }

    /** The alias this device holds now, null when none is set. */
    @JvmStatic
    fun getAlias(): String? = context?.let { prefs(it).getString("alias", null) }

    /** This device's registration id, made once. */
    @JvmStatic
    fun getRegistrationID(context: Context): String {
        prefs(context).getString("registration_id", null)?.let { return it }
        val id = java.util.UUID.randomUUID().toString()
        prefs(context).edit().putString("registration_id", id).commit()
        return id
    }

    /** The push service: delivers [message] to the device with registration id or alias [target]; dropped for any other. */
    @JvmStatic
    fun send(target: String, message: String) {
        val ctx = context ?: return
        if (target.isEmpty() || (target != getAlias() && target != getRegistrationID(ctx))) {
            return
        }
        ctx.sendBroadcast(Intent(ACTION_MESSAGE_RECEIVED).setPackage(ctx.packageName).putExtra(EXTRA_MESSAGE, message))
    }
}
