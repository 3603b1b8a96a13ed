/*
 * Holds the main screen's fragment container, its three bottom tabs and the MainViewModel behind
 * them. inflate and bind hand R.layout.main_activity to ViewDataBinding, which returns a concrete
 * subclass; MainActivityBindingImpl is such a subclass. Its constructor passes the looked-up views
 * back through this class's constructor. Its setViewModel stores the model in mViewModel and
 * schedules a rebind.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.main.MainViewModel;

/**
 * Binding for R.layout.main_activity: the fragment host and the three tabs of the bottom bar.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView tabDial;

  @NonNull
  public final AppCompatTextView tabMine;

  @NonNull
  public final AppCompatTextView tabRecord;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * MainActivityBindingImpl passes its slots 4, 1, 3 and 2 here, so tabMine comes before tabRecord
   * in this list even though the record tab has index 1 and the mine tab index 2.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatTextView tabDial, AppCompatTextView tabMine,
      AppCompatTextView tabRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabDial = tabDial;
    this.tabMine = tabMine;
    this.tabRecord = tabRecord;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns the model last given to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Deprecated overloads take an explicit binding component; the others pass DataBindingUtil's
    // default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from main_activity; a view from another layout
    // yields a different binding class and the cast throws.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
