// Stand-in for the maker's base library (galbedex.lib): service unsubscribe (refund) page, text built in code.
package galbedex.lib.ui.order

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import galbedex.lib.R

class RefundFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val email = getString(R.string.settings_service_email)
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextIsSelectable(true)
            text = "如需退订服务，请发送邮件至 $email ，注明您的注册手机号和退订原因，我们处理后会通过邮件回复您。"
        }
    }
}
