/*
 * Declares the views and the PayViewModel slot of the pay_activity layout, and offers static
 * factories that bind or inflate that layout and return a concrete subclass. Each view is handed
 * in once through the constructor and stays fixed. The view model is stored only by the subclass's
 * setViewModel and read back with getViewModel. The factories without a component pass the default
 * binding component to the deprecated overloads, which cast the result of bind or inflateInternal
 * for pay_activity.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.pay.PayViewModel;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected PayViewModel mViewModel;

  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivHelp, AppCompatImageView ivTop,
      RecyclerView recyclerView, AppCompatTextView tvDescription, AppCompatTextView tvPay,
      AppCompatTextView tvTitle, WebView webView) {
    // _localFieldCount sizes the base class's table of observed LiveData slots; the subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * For a view that is already inflated; the default binding component is used.
   */
  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the new tree is added to root.
    return (PayActivityBinding)inflateInternal(inflater, R.layout.pay_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and left unattached, so the caller must place
    // getRoot() in a window or container.
    return (PayActivityBinding)inflateInternal(inflater, R.layout.pay_activity, null, false, component);
  }
}
