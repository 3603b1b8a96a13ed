// Stand-in for the Mob SDK core (com.mob.MobSDK): keeps the app key it was set up with
// (default: R.string.settings_mob_app_key).
package com.mob

import android.content.Context
import cn.smssdk.SMSSDK

object MobSDK {
    private var appKey: String? = null
    private var app: Context? = null

    /** appSecret is checked by Mob's servers only; not kept here. */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appKey: String? = null, appSecret: String? = null) {
        val app = context.applicationContext ?: context
        if (this.app != null && this.app !== app) {
            // Another Application means another process: SMSSDK state of the old one is gone.
            SMSSDK.reset()
        }
        this.app = app
        this.appKey = appKey ?: context.getString(galbedex.lib.R.string.settings_mob_app_key)
    }

    /** Empty until init ran. */
    @JvmStatic
    fun getAppkey(): String = appKey ?: ""
}
