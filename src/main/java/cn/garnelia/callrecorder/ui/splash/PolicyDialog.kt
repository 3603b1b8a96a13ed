/*
 * Builds the consent dialog and sizes it to a share of the screen. Both buttons report the user's
 * choice through a single callback. The notice text turns the agreement and privacy-policy titles
 * into tappable links that open a web view.
 */
package cn.garnelia.callrecorder.ui.splash

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import cn.garnelia.callrecorder.databinding.PolicyDialogBinding
import cn.garnelia.callrecorder.util.JumpUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.ui.text.NoUnderLineClickableSpan
import galbedex.lib.utils.AppUtils

class PolicyDialog(
    activity: Activity,
    private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PolicyDialog>(activity, binding.root) {
    /**
     * Defaults to a no-op, so with no listener set either button only dismisses the dialog.
     */
    var listener: (agree: Boolean) -> Unit = {}

    init {
        // Width is 85% and height 75% of the display; on a 1080x2400 screen that gives 918x1800
        // pixels.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), (UiUtils.getDisplayScreenHeight() * 0.75).toInt())

        binding.btnDisagree.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener always sees it
            // closed.
            dismiss()
            listener.invoke(false)
        }

        binding.btnAgree.setOnClickListener {
            dismiss()
            listener.invoke(true)
        }
    }

    fun setContent(content: String) {
        val builder = SpannableStringBuilder()
        // Empty content falls back to the built-in notice, which contains both bracketed titles,
        // so both links appear.
        val text = content.ifEmpty {
            "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"
        }
        builder.append(text)
        val agreementSpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(activity, AppUtils.agreementUrl, "用户协议")
            }
        }
        val policySpan = object : NoUnderLineClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.goWebView(activity, AppUtils.policyUrl, "隐私政策")
            }
        }
        // Each title with its brackets is six characters long, so the span covers it exactly. Only
        // the first occurrence gets a link, and a title absent from custom text gets none.
        val agreementIndex = text.indexOf("《用户协议》")
        if (agreementIndex >= 0) {
            builder.setSpan(agreementSpan, agreementIndex, agreementIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        val policyIndex = text.indexOf("《隐私政策》")
        if (policyIndex >= 0) {
            builder.setSpan(policySpan, policyIndex, policyIndex + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.tvContent.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
