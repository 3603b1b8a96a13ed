/*
 * Puts a new RefundFragment into R.id.container and makes the back button close the screen; the
 * screen's own code does nothing else.
 */
package cn.garnelia.callrecorder.ui.mine

import android.os.Bundle
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.RefundActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.order.RefundFragment

class RefundActivity : BaseSimpleBindingActivity<RefundActivityBinding>() {

    override fun getLayoutId() = R.layout.refund_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            finish()
        }
        val fragment = RefundFragment()

        // This runs on every onCreate, including after recreation, so any fragment restored into
        // the container is swapped for a fresh one.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
