/*
 * Abstract binding for the setting_item layout, with the divider view as a public field and one
 * bindable variable, a MineFragment.Item held in mItem. Subclasses implement setItem to store the
 * item and schedule a rebind. getItem returns the last value set, which is null until then. The
 * static bind and inflate helpers resolve the concrete class through R.layout.setting_item, using
 * DataBindingUtil's default component when none is given.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.mine.MineFragment;

public abstract class SettingItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @Bindable
  protected MineFragment.Item mItem;

  protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  public abstract void setItem(@Nullable MineFragment.Item item);

  @Nullable
  public MineFragment.Item getItem() {
    return mItem;
  }

  public static SettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingItemBinding)ViewDataBinding.bind(component, view, R.layout.setting_item);
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are not taken from any parent and the
    // caller must attach the root.
    return (SettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_item, null, false, component);
  }
}
