/*
 * Holds the views of the mine fragment layout: the avatar, the account row, a RecyclerView, the
 * icp text and the logout button, plus the MineViewModel bound to them. The static inflate and
 * bind methods pass R.layout.mine_fragment to ViewDataBinding, which returns a concrete subclass.
 * That subclass hands the found views to the constructor here and implements setViewModel.
 * getViewModel simply returns whatever mViewModel holds.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.mine.MineViewModel;
import cn.wandersnail.widget.RoundImageView;
import cn.wandersnail.widget.textview.RoundTextView;

/**
 * Binding for R.layout.mine_fragment. The ids ivHead, tvIcpApp and tvLogout are exposed as avatar,
 * icp and logout.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView icp;

  @NonNull
  public final RoundTextView logout;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The argument order follows the layout, and the three views whose ids differ from their field
   * names are stored under the new names. The caller must pass them in exactly this order.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivHead, ConstraintLayout layoutAccount, RecyclerView recyclerView,
      AppCompatTextView tvIcpApp, RoundTextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = ivHead;
    this.layoutAccount = layoutAccount;
    this.recyclerView = recyclerView;
    this.icp = tvIcpApp;
    this.logout = tvLogout;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null; the deprecated overloads accept
    // a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from mine_fragment.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
