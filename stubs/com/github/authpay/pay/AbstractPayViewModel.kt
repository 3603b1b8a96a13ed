// Stand-in for the maker's billing library (com.github.authpay.pay): the pay screen's view model. Goods come from
// the server stand-in (MKMP); no payment service is here, so a placed order stays unpaid.
package com.github.authpay.pay

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.wandersnail.commons.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.AppGoods
import galbedex.lib.net.callback.RespDataCallback

abstract class AbstractPayViewModel : ViewModel() {
    /** True while the goods list is loading. */
    val loading = MutableLiveData<Boolean>()
    val goods = MutableLiveData<List<AppGoods>>()

    abstract fun forceH5(): Boolean

    abstract fun supportH5Pay(): Boolean

    abstract fun testOnly(): Boolean

    abstract fun useOriginPrice(): Boolean

    /** Loads the goods from the server; the first one starts checked. */
    fun loadGoods() {
        loading.value = true
        MKMP.getInstance().api().getGoods(object : RespDataCallback<List<AppGoods>?>() {
            override fun onResponse(success: Boolean, errCode: Int, msg: String, result: List<AppGoods>?) {
                loading.value = false
                if (success && result != null) {
                    result.firstOrNull()?.checked = true
                    goods.value = result
                } else {
                    ToastUtils.showToast(msg)
                }
            }
        })
    }

    /** Places an order for the checked goods, then asks the server whether it was paid. */
    fun placeOrderByAppGoods(activity: Activity) {
        val checked = goods.value?.find { it.checked } ?: return
        val payActivity = activity as AbstractPayActivity<*, *>
        val api = MKMP.getInstance().api()
        payActivity.showLoading("正在下单...")
        api.placeOrder(checked.id, object : RespDataCallback<String?>() {
            override fun onResponse(success: Boolean, errCode: Int, msg: String, result: String?) {
                if (!success || result == null) {
                    payActivity.dismissLoading()
                    ToastUtils.showToast(msg)
                    return
                }
                // No payment app can take the order here; what counts is the order's state on the server.
                payActivity.showLoading("正在查询支付结果...")
                api.queryOrderPaid(result, object : RespDataCallback<Boolean?>() {
                    override fun onResponse(success: Boolean, errCode: Int, msg: String, result: Boolean?) {
                        payActivity.dismissLoading()
                        if (success && result == true) {
                            payActivity.onPaySuccess()
                        } else {
                            payActivity.onPayResultQueryFail()
                        }
                    }
                })
            }
        })
    }
}
