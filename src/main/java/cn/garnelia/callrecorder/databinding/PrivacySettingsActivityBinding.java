/*
 * Gives typed access to the privacy settings screen's seven views and to its
 * PrivacySettingsViewModel. inflate turns R.layout.privacy_settings_activity into a binding
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that
 * layout. In both cases a concrete subclass passes the found views into the constructor here. This
 * class only reads mViewModel, through getViewModel; writing it is left to the subclass's
 * setViewModel.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.settings.PrivacySettingsViewModel;

/**
 * Binding for R.layout.privacy_settings_activity: the personalised-ads row with its switch, and
 * the container that hosts the permission list.
 */
public abstract class PrivacySettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout personalAdsItem;

  @NonNull
  public final SwitchCompat switchPersonalAds;

  @NonNull
  public final AppCompatTextView tvPersonalAdsDesc;

  @NonNull
  public final AppCompatTextView tvPersonalAdsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Marked Bindable so a change to it can be announced to observers of this binding; it is null
   * until the subclass sets it.
   */
  @Bindable
  protected PrivacySettingsViewModel mViewModel;

  /**
   * The seven views are stored exactly as passed. Swapping two AppCompatTextView arguments, such
   * as the ads title and description, would still compile, so callers must keep this order.
   */
  protected PrivacySettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, FrameLayout container,
      ConstraintLayout personalAdsItem, SwitchCompat switchPersonalAds,
      AppCompatTextView tvPersonalAdsDesc, AppCompatTextView tvPersonalAdsTitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.personalAdsItem = personalAdsItem;
    this.switchPersonalAds = switchPersonalAds;
    this.tvPersonalAdsDesc = tvPersonalAdsDesc;
    this.tvPersonalAdsTitle = tvPersonalAdsTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PrivacySettingsViewModel viewModel);

  @Nullable
  public PrivacySettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacySettingsActivityBinding>inflateInternal(inflater, R.layout.privacy_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacySettingsActivityBinding>inflateInternal(inflater, R.layout.privacy_settings_activity, null, false, component);
  }

  public static PrivacySettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacySettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from privacy_settings_activity; a view from another
    // layout makes it fail.
    return (PrivacySettingsActivityBinding)bind(component, view, R.layout.privacy_settings_activity);
  }
}
