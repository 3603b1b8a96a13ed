/*
 * Declares the view fields and the view-model slot for the call_record_fragment layout, plus
 * static helpers that inflate or bind that layout. A subclass such as
 * CallRecordFragmentBindingImpl supplies setViewModel and the binding logic. Callers get an
 * instance from inflate or bind, then set the view model.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.record.CallRecordViewModel;

public abstract class CallRecordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The subclass's setViewModel sets this field; it stays null until then and is read back through
   * getViewModel.
   */
  @Bindable
  protected CallRecordViewModel mViewModel;

  /**
   * The parameters ivEmpty and tvTitle are stored as emptyImage and titleText. _localFieldCount is
   * the number of observed fields the subclass tracks, which is 1 in
   * CallRecordFragmentBindingImpl.
   */
  protected CallRecordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, AppCompatImageView ivEmpty, RecyclerView recordList,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.emptyImage = ivEmpty;
    this.recordList = recordList;
    this.titleText = tvTitle;
  }

  public abstract void setViewModel(@Nullable CallRecordViewModel viewModel);

  @Nullable
  public CallRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CallRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and gives the layout no parent, so it is not attached to
    // any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates call_record_fragment and returns the binding built for it. root and attachToRoot
    // follow LayoutInflater's meaning.
    return ViewDataBinding.<CallRecordFragmentBinding>inflateInternal(inflater, R.layout.call_record_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallRecordFragmentBinding>inflateInternal(inflater, R.layout.call_record_fragment, null, false, component);
  }

  public static CallRecordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallRecordFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // call_record_fragment.
    return (CallRecordFragmentBinding)bind(component, view, R.layout.call_record_fragment);
  }
}
