// Stand-in for the maker's billing library (com.github.authpay.pay): the pay screen. Sets up the data-binding
// layout and the view model, and loads the goods when asked to.
package com.github.authpay.pay

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
        protected set
    lateinit var viewModel: VM
        protected set

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    /** Binding and view model are ready: hand the view model to the binding. */
    abstract fun initViewModel()

    /** Where an H5 payment page would load. */
    abstract fun getH5WebView(): WebView

    open fun goodsListLoadRequired(): Boolean = true

    abstract fun onPaySuccess()

    abstract fun onPayResultQueryFail()

    abstract fun showLoading(text: String)

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        initViewModel()
        if (goodsListLoadRequired()) {
            viewModel.loadGoods()
        }
    }
}
