/*
 * Builds the account settings screen: a list of labelled rows rebuilt on every resume and drawn by
 * an inner adapter that holds the very list the fragment refills. Taps are dispatched by matching
 * the row's label text. Account deletion runs as confirm dialog, loading dialog, view model
 * request, then the observed result; logout navigates to login directly.
 */
package cn.garnelia.callrecorder.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garnelia.callrecorder.MyApplication
import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.MineFragmentBinding
import cn.garnelia.callrecorder.databinding.SettingItemBinding
import cn.garnelia.callrecorder.ui.feedback.FeedbackActivity
import cn.garnelia.callrecorder.util.JumpUtils
import cn.garnelia.callrecorder.util.Utils
import cn.wandersnail.commons.util.ToastUtils
import com.bumptech.glide.Glide
import com.github.user.login.LoginUtil
import dialog.WaitDialog
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.OnlineCustomerServiceActivity
import galbedex.lib.utils.AppUtils

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    /**
     * Lazy so the activity is only required once the dialog is first used; the delete confirmation
     * shows it and the result observer dismisses it.
     */
    private val loadDialog by lazy { WaitDialog(requireActivity()) }
    /**
     * The adapter keeps this exact instance, so refreshData must clear and refill it rather than
     * assign a new list.
     */
    private val items = ArrayList<Item>()

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshData() {
        val list = ArrayList<Item>()
        var onlineUrl: String? = null
        // The online URL is read only for VIP users or in debug mode; otherwise, or with no URL,
        // the row falls back to the contact entry with the email as value, empty when app info is
        // missing.
        if (AppUtils.isVip || MyApplication.instance.isDebugMode) {
            onlineUrl = AppUtils.appInfo?.contact?.onlineUrl
        }
        if (onlineUrl != null && onlineUrl.isNotEmpty()) {
            list.add(Item("VIP专属在线客服"))
        } else {
            list.add(Item("联系客服", AppUtils.appInfo?.contact?.email ?: ""))
        }
        list.add(Item("反馈和投诉"))
        list.add(Item("隐私政策"))
        list.add(Item("用户协议"))
        list.add(Item("个人信息收集清单"))
        list.add(Item("第三方共享清单"))

        // The unsubscribe row appears only when canRefund(null) is true, so the list can change by
        // one row between resumes.
        if (AppUtils.canRefund(null)) {
            list.add(Item("服务退订"))
        }

        list.add(Item("隐私设置"))
        list.add(Item("注销账号"))
        items.clear()
        items.addAll(list)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilding on every resume lets VIP, debug or refund state changed elsewhere show up when
     * the user returns here.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = Adapter(items)

        binding.logout.setOnClickListener {
            // The push alias and session are cleared before the login screen opens and the host
            // activity finishes.
            MyApplication.instance.deleteJPushAlias()
            LoginUtil.logout()
            // 跳转到登录页
            JumpUtils.goLogin(requireContext())
            activity?.finish()
        }

        viewModel.delAccountResult.observe(viewLifecycleOwner, EventObserver {
            loadDialog.dismiss()
            if (it) {
                ToastUtils.showToast("账号已注销")
                // 跳转到登录页
                JumpUtils.goLogin(requireContext())
                activity?.finish()
            } else {
                ToastUtils.showToast("账号注销失败")
            }
        })

        binding.icp.setOnClickListener {
            JumpUtils.goWebView(requireContext(), "https://beian.miit.gov.cn/", "备案查询", true)
        }

        val userInfo = AppUtils.loginRespData?.userInfo
        val phone = userInfo?.username
        // A username that passes the phone check is shown masked, otherwise the nickname; either
        // replaces the masked default the view model set.
        val nickname = if (AppUtils.isPhoneNumRight(phone, false)) {
            Utils.hidePhone(phone!!)
        } else {
            userInfo?.nickname
        }
        viewModel.username.value = nickname
        // Requires login data with a user id when the view is created.
        val userId = userInfo!!.id!!
        // The avatar is loaded only for a non-null, non-empty figure URL.
        AppUtils.getFigureUrl(userId)?.let {
            if (it.isNotEmpty()) {
                Glide.with(this).load(it).into(binding.avatar)
            }
        }
    }

    override fun getLayoutId() = R.layout.mine_fragment

    override fun getViewModelClass() = MineViewModel::class.java

    /**
     * text is both the label and the key the click handler matches on; value is extra text, empty
     * by default.
     */
    class Item(val text: String, val value: String = "")

    private inner class ViewHolder(val itemBinding: SettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter(val list: List<Item>) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = SettingItemBinding.inflate(layoutInflater, parent, false)
            val vh = ViewHolder(binding)
            // One listener per holder; it reads vh.layoutPosition when tapped, so a recycled
            // holder acts on the row it currently shows.
            binding.root.setOnClickListener {
                // Labels here must match those in refreshData exactly; a label with no branch,
                // such as the contact row, does nothing when tapped.
                when (list[vh.layoutPosition].text) {
                    "服务退订" -> JumpUtils.startActivity(requireContext(), RefundActivity::class.java)
                    "反馈和投诉" -> JumpUtils.startActivity(requireContext(), FeedbackActivity::class.java)
                    "用户协议" -> JumpUtils.goWebView(requireContext(), AppUtils.agreementUrl, "用户协议")
                    "个人信息收集清单" -> JumpUtils.goWebView(requireContext(), AppUtils.personalInfoCollectionListUrl, "个人信息收集清单")
                    "第三方共享清单" -> JumpUtils.goWebView(requireContext(), AppUtils.sdkListUrl, "第三方共享清单")
                    "隐私政策" -> JumpUtils.goWebView(requireContext(), AppUtils.policyUrl, "隐私政策")
                    "隐私设置" -> JumpUtils.goPrivacySettings(requireContext())
                    "VIP专属在线客服" -> {
                        val intent = Intent(requireContext(), OnlineCustomerServiceActivity::class.java)
                        intent.putExtra("url", AppUtils.appInfo?.contact?.onlineUrl)
                        // The notice shows on the first tap; once confirmed the stored flag is
                        // true, so later taps open the chat page directly.
                        if (MyApplication.getMMKV().decodeBool("show_leave_message_for_customer_service")) {
                            JumpUtils.startActivity(requireContext(), intent)
                        } else {
                            AlertDialog.Builder(requireActivity())
                                    .setTitle("提示")
                                    .setMessage("如遇客服不在线，可直接留言，客服上线后会给予回复，最晚不超过72小时")
                                    .setPositiveButton("确定") { _, _ ->
                                        JumpUtils.startActivity(requireContext(), intent)
                                        MyApplication.getMMKV().encode("show_leave_message_for_customer_service", true)
                                    }
                                    .setCancelable(false)
                                    .show()
                        }
                    }
                    "注销账号" -> {
                        var message: String = "确认注销账号及你删除在本应用中的所有数据吗？\n\n提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。"
                        // A different warning is used when the user still has call time left,
                        // since deletion removes it too.
                        if (Utils.hasCallDuration()) {
                            message = "您当前是还有可用通话时长，注销账号将删除所有数据，包括可用通话时长，确定要注销账号吗？\n\n提示：账号注销不会自动取消微信登录授权，需您到微信手动解除。\n微信-设置-隐私-个人信息与权限-授权管理，选择我们的应用，然后解除授权即可。"
                        }
                        AlertDialog.Builder(requireActivity())
                                .setMessage(message)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ ->
                                    MyApplication.instance.deleteJPushAlias()
                                    // After confirmation the push alias is removed and the loading
                                    // dialog shown; the outcome arrives through delAccountResult.
                                    loadDialog.setMessage("注销中...")
                                    loadDialog.show()
                                    viewModel.delAccount()
                                }
                                .show()
                    }
                }
            }
            return vh
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.itemBinding.item = list[viewHolder.layoutPosition]
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
}
