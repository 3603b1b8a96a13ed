// Stand-in for the maker's base library (galbedex.lib.utils.AppUtils): the signed-in user's login data (kept in
// MKMP's MMKV across restarts), the phone-number rule, and app information and page URLs from the settings.
package galbedex.lib.utils

import android.content.Context
import com.google.gson.Gson
import galbedex.lib.MKMP
import galbedex.lib.R
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.Contact
import galbedex.lib.entity.LoginRespData

object AppUtils {
    private const val KEY_LOGIN_RESP_DATA = "login_resp_data"
    private val gson = Gson()
    private val strictPhone = Regex("^1[3-9]\\d{9}$")
    private val loosePhone = Regex("^1\\d{10}$")

    private val app get() = MKMP.getInstance().app

    private fun setting(id: Int): String = app.getString(id)

    /** Null when nobody is signed in. */
    val loginRespData: LoginRespData?
        get() = MKMP.getInstance().getMMKV().decodeString(KEY_LOGIN_RESP_DATA)?.let {
            gson.fromJson(it, LoginRespData::class.java)
        }

    fun setLoginRespData(data: LoginRespData?) {
        MKMP.getInstance().getMMKV().encode(KEY_LOGIN_RESP_DATA, data?.let { gson.toJson(it) })
    }

    fun clearLoginRespData() {
        setLoginRespData(null)
    }

    fun getUserId(): String? = loginRespData?.userInfo?.id

    /** The signed-in user's phone number. */
    val username: String?
        get() = loginRespData?.userInfo?.username

    val isVip: Boolean
        get() = loginRespData?.userInfo?.vip == true

    /**
     * An 11-digit mainland mobile number. strict: the mobile rule 1[3-9]xxxxxxxxx (sign-in);
     * not strict: any 11 digits starting with 1 (dialling, display).
     */
    fun isPhoneNumRight(phone: String?, strict: Boolean): Boolean {
        if (phone == null) {
            return false
        }
        return if (strict) strictPhone.matches(phone) else loosePhone.matches(phone)
    }

    val appInfo: AppInfo?
        get() = AppInfo(
            setting(R.string.settings_icp_app),
            Contact(setting(R.string.settings_service_email), setting(R.string.settings_online_service_url))
        )

    val agreementUrl: String
        get() = setting(R.string.settings_agreement_url)

    val policyUrl: String
        get() = setting(R.string.settings_policy_url)

    val personalInfoCollectionListUrl: String
        get() = setting(R.string.settings_personal_info_list_url)

    val sdkListUrl: String
        get() = setting(R.string.settings_sdk_list_url)

    fun getAppName(): String = app.applicationInfo.loadLabel(app.packageManager).toString()

    fun getVersionName(): String = try {
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "1.0"
    } catch (e: Exception) {
        "1.0"
    }

    fun getChannel(): String? = setting(R.string.settings_channel)

    /** Avatar URL of a user; this server keeps no avatars. */
    fun getFigureUrl(userId: String): String? = null

    /** The billing stand-in is always there. */
    fun hasAvailablePayMethod(context: Context): Boolean = true

    /** A refund can be asked for once the signed-in user has paid for an order. */
    fun canRefund(any: Any?): Boolean {
        val userId = getUserId() ?: return false
        return MKMP.getInstance().api().hasPaid(userId)
    }
}
