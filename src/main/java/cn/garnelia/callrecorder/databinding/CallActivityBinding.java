/*
 * Holds the call screen's views and the CallViewModel bound to them. The static inflate methods
 * build an instance from R.layout.call_activity through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from that layout. Either way a concrete subclass fills the final
 * fields through this constructor. The view model lives in mViewModel: the subclass's setViewModel
 * writes it and getViewModel reads it.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.call.CallViewModel;

/**
 * Binding for R.layout.call_activity. The field names are the ones CallActivityBindingImpl writes
 * to; ivHangUp (slot 11) has no expression and is read only by CallActivity.
 */
public abstract class CallActivityBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final AppCompatImageView recordButton;

  @NonNull
  public final AppCompatImageView recordingIcon;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView formattedDurationText;

  @Bindable
  protected CallViewModel mViewModel;

  /**
   * Parameters follow the layout ids while the fields use other names. ivHead lands in headIcon,
   * ivMute in muteButton, ivRecord in recordButton, ivRecording in recordingIcon, tvPhone in
   * phoneText and tvTime in formattedDurationText. Because several arguments share a type, the
   * caller's argument order must match this list exactly or views get swapped without a compile
   * error.
   */
  protected CallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView ivHangUp, AppCompatImageView ivHead,
      AppCompatImageView ivMute, AppCompatImageView ivRecord, AppCompatImageView ivRecording,
      AppCompatTextView tvPhone, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivHangUp = ivHangUp;
    this.headIcon = ivHead;
    this.muteButton = ivMute;
    this.recordButton = ivRecord;
    this.recordingIcon = ivRecording;
    this.phoneText = tvPhone;
    this.formattedDurationText = tvTime;
  }

  public abstract void setViewModel(@Nullable CallViewModel viewModel);

  @Nullable
  public CallViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds and may be null; the deprecated
    // overload below does the actual inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallActivityBinding>inflateInternal(inflater, R.layout.call_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<CallActivityBinding>inflateInternal(inflater, R.layout.call_activity, null, false, component);
  }

  public static CallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from call_activity, since the layout id
    // decides which binding class comes back.
    return (CallActivityBinding)bind(component, view, R.layout.call_activity);
  }
}
