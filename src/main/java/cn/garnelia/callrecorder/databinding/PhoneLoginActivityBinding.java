/*
 * Declares the five views and the PhoneLoginViewModel slot of the phone_login_activity layout, and
 * provides static bind and inflate factories that return a concrete subclass. The views come in
 * once through the constructor and never change. The view model is stored only by the subclass's
 * setViewModel and read with getViewModel. Each factory without a component forwards to a
 * deprecated overload that takes an explicit component and casts the result built from
 * phone_login_activity.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.login.PhoneLoginViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class PhoneLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected PhoneLoginViewModel mViewModel;

  protected PhoneLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etPassword, AppCompatEditText etPhone, AppCompatImageView ivBack,
      RoundTextView tvLogin, AppCompatTextView tvTitle) {
    // The base class uses _localFieldCount to size its table of observed values.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component for a view that is already inflated.
   */
  public static PhoneLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneLoginActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PhoneLoginActivityBinding)bind(component, view, R.layout.phone_login_activity);
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return (PhoneLoginActivityBinding)inflateInternal(inflater, R.layout.phone_login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place getRoot() in a window or container.
    return (PhoneLoginActivityBinding)inflateInternal(inflater, R.layout.phone_login_activity, null, false, component);
  }
}
