/*
 * Shows goods in a three-column grid and lets the user check one before ordering, with the payment
 * flow run by AbstractPayActivity and PayViewModel. The view model's goods LiveData is the only
 * item source. updateAdapter, the goodsList binding adapter, ignores the list it gets and just
 * makes the existing adapter redraw from the view model. The base class calls back into
 * showLoading, dismissLoading, onPaySuccess and onPayResultQueryFail. On success the remaining
 * call duration is refreshed and the screen closes with RESULT_OK.
 */
package cn.garnelia.callrecorder.ui.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.GoodsItemBinding
import cn.garnelia.callrecorder.databinding.PayActivityBinding
import cn.garnelia.callrecorder.ui.main.MainActivity
import cn.garnelia.callrecorder.util.JumpUtils
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.base.ActivityStack
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.recyclerview.RecyclerViewSpacesItemDecoration
import com.github.authpay.pay.AbstractPayActivity
import com.github.user.login.LoginUtil
import dialog.WaitDialog
import galbedex.lib.entity.AppGoods
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class PayActivity : AbstractPayActivity<PayViewModel, PayActivityBinding>() {
    /**
     * The dialog is created on the first showLoading call and then reused, so every show and
     * dismiss acts on the same dialog.
     */
    private val loadDialog by lazy { WaitDialog(this) }

    override fun getLayoutId() = R.layout.pay_activity

    override fun getViewModelClass() = PayViewModel::class.java

    override fun initViewModel() {
        binding.viewModel = viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        // Gives 6dp of space on the left and right and no vertical gap.
        val map = HashMap<String, Int>()
        map["top_decoration"] = 0
        map["bottom_decoration"] = 0
        map["left_decoration"] = UiUtils.dp2px(6F)
        map["right_decoration"] = UiUtils.dp2px(6F)
        binding.recyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(map))

        binding.recyclerView.adapter = GoodsAdapter()

        binding.tvPay.setOnClickListener {
            viewModel.placeOrderByAppGoods(this)
        }

        binding.ivHelp.setOnClickListener {
            JumpUtils.goWebView(this, AppUtils.agreementUrl, "用户协议")
        }

        // 通知充值页面已打开
        EventBus.getDefault().post("cn.garnelia.callrecorder.ACTION_ON_PAY_PAGE_OPENED")
    }

    /**
     * Hands the layout's WebView to the base class. PayViewModel supports H5 payment but does not
     * force it.
     */
    override fun getH5WebView() = binding.webView

    override fun goodsListLoadRequired() = true

    /**
     * Neither back nor an outside tap closes this dialog. Logout signs the user out, opens login,
     * and closes both this screen and MainActivity. Cancel goes through onBackPressed.
     */
    override fun onPayResultQueryFail() {
        AlertDialog.Builder(this).setMessage("支付结果查询失败，请重新登录查看结果，请勿重复支付。").setPositiveButton("退出登录") { _, _ ->
            LoginUtil.logout()
            JumpUtils.goLogin(this@PayActivity)
            finish()
            ActivityStack.getInstance().finish(MainActivity::class.java.name)
        }.setNegativeButton("取消") { _, _ ->
            onBackPressed()
        }.setCancelable(false).show()
    }

    override fun onPaySuccess() {
        // 刷新剩余通话时长
        Utils.pullRemainingDuration()

        // A null appInfo, null contact, or empty onlineUrl picks the first message.
        val text = if (AppUtils.appInfo?.contact?.onlineUrl.isNullOrEmpty()) {
            "您已成功充值，如遇问题可通过“我的-联系客服”反馈，我们会尽快解决您反馈的问题"
        } else {
            "您已成功充值，同时为您分配了专属在线客服，如遇问题可通过“我的-VIP专属在线客服”与我们的客服联系"
        }

        // The dialog can't be cancelled, so RESULT_OK is set only after the user confirms.
        AlertDialog.Builder(this).setTitle("提示").setMessage(text).setPositiveButton("确定") { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }.setCancelable(false).show()
    }

    override fun showLoading(text: String) {
        loadDialog.setText(text)
        loadDialog.show()
    }

    override fun dismissLoading() {
        loadDialog.dismiss()
    }

    companion object {
        @BindingAdapter(value = ["goodsList"], requireAll = false)
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, list: List<AppGoods>?) {
            // The redraw reads items through getItemCount and onBindViewHolder from
            // viewModel.goods, not from list.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private inner class GoodsViewHolder(val goodsBinding: GoodsItemBinding) :
        RecyclerView.ViewHolder(goodsBinding.root)

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        /**
         * A null goods list gives an empty grid.
         */
        override fun getItemCount() = viewModel.goods.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val binding = GoodsItemBinding.inflate(layoutInflater, parent, false)
            // The listener is set once per holder and reads binding.goods at click time, so it
            // follows whichever item the holder currently shows. Each item whose id matches
            // becomes checked and all others become unchecked, then every cell is redrawn.
            binding.root.setOnClickListener {
                viewModel.goods.value?.forEach { g ->
                    g.checked = g.id == binding.goods!!.id
                }
                notifyDataSetChanged()
            }
            return GoodsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            holder.goodsBinding.goods = viewModel.goods.value!![position]
            // Every item except the first gets the anonymous-call label, so a one-item list shows
            // none.
            if (itemCount > 1 && position > 0) {
                holder.goodsBinding.anonymousDesc = "匿名通话"
            }

            // Duration and bonus texts depend on position, not on the goods data. Positions 3 and
            // up set no texts here.
            when (position) {
                0 -> {
                    holder.goodsBinding.durationDesc = "500分钟通话"
                    holder.goodsBinding.giveDesc = "赠送50分钟"
                }
                1 -> {
                    holder.goodsBinding.durationDesc = "1000分钟通话"
                    holder.goodsBinding.giveDesc = "赠送200分钟"
                }
                2 -> {
                    holder.goodsBinding.durationDesc = "2000分钟通话"
                    holder.goodsBinding.giveDesc = "赠送400分钟"
                }
            }

            // Applies the new values right away, so the recycled cell does not briefly show its
            // old item.
            holder.goodsBinding.executePendingBindings()
        }
    }
}
