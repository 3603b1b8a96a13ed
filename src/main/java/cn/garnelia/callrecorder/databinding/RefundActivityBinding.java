/*
 * Abstract view holder for the refund_activity layout, exposing its FrameLayout container, two
 * images and the title as final fields. Every static bind and inflate helper ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.refund_activity, which supply the concrete
 * subclass. Overloads without a component argument pass DataBindingUtil's default component. No
 * bindable variables are declared, so the object only gives typed access to the views.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;

public abstract class RefundActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. The subclass passes 0 because no observable
   * fields are bound here.
   */
  protected RefundActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView ivBack, AppCompatImageView ivTop,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.tvTitle = tvTitle;
  }

  public static RefundActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefundActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated refund_activity layout, since that is the
    // layout id passed to bind.
    return (RefundActivityBinding)ViewDataBinding.bind(component, view, R.layout.refund_activity);
  }

  @Deprecated
  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RefundActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.refund_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied and the caller must add the root to a hierarchy.
    return (RefundActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.refund_activity, null, false, component);
  }
}
