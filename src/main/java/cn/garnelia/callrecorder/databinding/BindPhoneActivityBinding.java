/*
 * Typed holder for the bind-phone screen's views and its BindPhoneViewModel, plus static factory
 * methods. The inflate overloads inflate R.layout.bind_phone_activity through
 * ViewDataBinding.inflateInternal. bind wraps a view that is already inflated, and that path goes
 * through DataBinderMapperImpl, which builds BindPhoneActivityBindingImpl. The subclass writes
 * mViewModel and pushes its values into these view fields.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.login.BindPhoneViewModel;

/**
 * Binding for R.layout.bind_phone_activity: phone and code fields, the send-code and next
 * buttons, and the code row that shows only when a code is required.
 */
public abstract class BindPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutCode;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvSendCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written by setViewModel in the subclass and read by getViewModel and by its bindings.
   */
  @Bindable
  protected BindPhoneViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the subclass tracks; each view argument
   * arrives already found in the inflated tree.
   */
  protected BindPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode, AppCompatEditText etPhone, AppCompatImageView ivBack,
      ConstraintLayout layoutCode, AppCompatTextView tvNext, AppCompatTextView tvSendCode,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, R.layout.bind_phone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindPhoneActivityBinding>inflateInternal(inflater, R.layout.bind_phone_activity, null, false, component);
  }

  public static BindPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Through DataBinderMapperImpl, a view with no tag throws RuntimeException and one whose tag
    // is not layout/bind_phone_activity_0 throws IllegalArgumentException.
    return (BindPhoneActivityBinding)bind(component, view, R.layout.bind_phone_activity);
  }
}
