// Stand-in for the maker's server library (galbedex.lib.MKMP): the server runs in-process and keeps its state in
// its own MMKV ("mkmp"); api() answers the app's requests from that state.
package galbedex.lib

import android.app.Application
import com.tencent.mmkv.MMKV
import galbedex.lib.net.Api

class MKMP private constructor() {
    lateinit var app: Application
        private set
    private lateinit var mmkv: MMKV
    private lateinit var api: Api

    /** Called once by the Application's onCreate: the server starts with no call in progress. */
    fun init(app: Application) {
        this.app = app
        MMKV.initialize(app)
        mmkv = MMKV.mmkvWithID("mkmp")
        api = Api(this)
    }

    fun getMMKV(): MMKV = mmkv

    /** The server's ad switch (key "ad_enabled", on unless switched off). */
    fun canShowAd(): Boolean = mmkv.decodeBool("ad_enabled", true)

    /** Calls cost call time (key "charge_mode", default R.bool.settings_charge_mode). */
    fun isChargeMode(): Boolean = mmkv.decodeBool("charge_mode", app.resources.getBoolean(R.bool.settings_charge_mode))

    fun api(): Api = api

    companion object {
        private val instance = MKMP()

        @JvmStatic
        fun getInstance(): MKMP = instance
    }
}
