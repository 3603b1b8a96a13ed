// Stand-in for the maker's base library (galbedex.lib): activity with a data-binding layout and a view model.
package galbedex.lib.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
        protected set
    lateinit var viewModel: VM
        protected set

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = this
    }
}
