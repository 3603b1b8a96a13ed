/*
 * Configures AbstractPayViewModel with fixed flags: H5 payment is supported but not forced, test
 * mode is off, and the origin price is not used.
 */
package cn.garnelia.callrecorder.ui.pay

import com.github.authpay.pay.AbstractPayViewModel

class PayViewModel : AbstractPayViewModel() {
    override fun forceH5(): Boolean {
        return false
    }

    override fun supportH5Pay(): Boolean {
        return true
    }

    override fun testOnly(): Boolean {
        return false
    }

    override fun useOriginPrice(): Boolean {
        return false
    }
}
