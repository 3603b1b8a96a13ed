package cn.garnelia.callrecorder.ui.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.ui.splash.PolicyDialog
import cn.garnelia.callrecorder.util.JumpUtils
import galbedex.lib.utils.AppUtils

/**
 * The launcher: policy consent first, then the main screen when signed in, else phone sign-in.
 */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        findViewById<TextView>(R.id.tvAppName)?.text = AppUtils.getAppName()
        if (MyApplication.getMMKV().decodeBool(KEY_POLICY_AGREED)) {
            proceed()
            return
        }
        val dialog = PolicyDialog(this)
        dialog.setContent("")
        dialog.listener = { agree ->
            if (agree) {
                MyApplication.getMMKV().encode(KEY_POLICY_AGREED, true)
                proceed()
            } else {
                finishAffinity()
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onRestart() {
        super.onRestart()
        // Signed in meanwhile (BindPhone leaves this screen under MainActivity): Back from Main closes the app.
        if (AppUtils.getUserId() != null) finish()
    }

    private fun proceed() {
        if (AppUtils.getUserId() != null) {
            JumpUtils.goMain(this)
            finish()
            return
        }
        findViewById<View>(R.id.btnPhoneLogin)?.setOnClickListener {
            JumpUtils.startActivity(this, BindPhoneActivity::class.java)
        }
    }

    companion object {
        private const val KEY_POLICY_AGREED = "policy_agreed"
    }
}
