/*
 * Declares the views and the view-model slot of the dial_fragment layout, plus static helpers that
 * inflate or bind it. The subclass implements setViewModel and the bindings. Callers obtain an
 * instance with inflate or bind, then set a DialViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.dial.DialViewModel;

public abstract class DialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView key0Button;

  @NonNull
  public final AppCompatImageView key2Button;

  @NonNull
  public final AppCompatImageView key5Button;

  @NonNull
  public final AppCompatImageView key8Button;

  @NonNull
  public final AppCompatImageView dialButton;

  @NonNull
  public final AppCompatTextView phoneText;

  /**
   * setViewModel in the subclass sets this field; it is null until then, and getViewModel returns
   * it.
   */
  @Bindable
  protected DialViewModel mViewModel;

  /**
   * iv0, iv2, iv5, iv8, ivDial and tvPhone are stored as key0Button, key2Button, key5Button,
   * key8Button, dialButton and phoneText. These final fields are set only here.
   */
  protected DialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, AppCompatImageView iv0, AppCompatImageView iv2,
      AppCompatImageView iv5, AppCompatImageView iv8, AppCompatImageView ivDial,
      AppCompatTextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.key0Button = iv0;
    this.key2Button = iv2;
    this.key5Button = iv5;
    this.key8Button = iv8;
    this.dialButton = ivDial;
    this.phoneText = tvPhone;
  }

  public abstract void setViewModel(@Nullable DialViewModel viewModel);

  @Nullable
  public DialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and gives the layout no parent, so it is not attached to
    // any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dial_fragment and returns the binding built for it. root and attachToRoot follow
    // LayoutInflater's meaning.
    return ViewDataBinding.<DialFragmentBinding>inflateInternal(inflater, R.layout.dial_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false.
    return ViewDataBinding.<DialFragmentBinding>inflateInternal(inflater, R.layout.dial_fragment, null, false, component);
  }

  public static DialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from dial_fragment.
    return (DialFragmentBinding)bind(component, view, R.layout.dial_fragment);
  }
}
