/*
 * Abstract binding for the splash_activity layout, exposing two FrameLayout containers, a
 * RoundImageView icon and two text views as final fields. It declares no bindable variables, so it
 * only offers typed access to those views. Every bind and inflate helper passes to
 * ViewDataBinding.bind or inflateInternal with R.layout.splash_activity. The overloads without a
 * component use DataBindingUtil's default one.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.wandersnail.widget.RoundImageView;

public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout customSplashContainer;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * The parameter iv is stored in the field ivIcon. The concrete subclass passes in the view
   * mapped from R.id.iv at slot 1.
   */
  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout customSplashContainer, RoundImageView iv,
      AppCompatTextView tvAppName, AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.customSplashContainer = customSplashContainer;
    this.ivIcon = iv;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root still supplies layout params for the
    // inflated view without the view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SplashActivityBinding)ViewDataBinding.bind(component, view, R.layout.splash_activity);
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SplashActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root whose layout params are not computed from any parent.
    return (SplashActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_activity, null, false, component);
  }
}
