/*
 * Declares the typed view fields and factory methods for the answer_call_activity layout, leaving
 * setViewModel to the subclass. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which hand the layout id to
 * ViewDataBinding to inflate a new view tree or to bind an existing one. mViewModel holds the view
 * model last given to setViewModel and is what getViewModel returns.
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
import cn.garnelia.callrecorder.ui.call.AnswerCallViewModel;

public abstract class AnswerCallActivityBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView answerIcon;

  @NonNull
  public final AppCompatImageView hangUpIcon;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final AppCompatImageView recordingIcon;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView timeText;

  @Bindable
  protected AnswerCallViewModel mViewModel;

  /**
   * Stores the views passed in by the subclass, renaming each: ivAnswer becomes answerIcon,
   * tvPhone phoneText and so on; _localFieldCount tells the base class how many observed field ids
   * to track.
   */
  protected AnswerCallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView ivAnswer, AppCompatImageView ivHangUp,
      AppCompatImageView ivHead, AppCompatImageView ivMute, AppCompatImageView ivRecord,
      AppCompatImageView ivRecording, AppCompatTextView tvPhone, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.answerIcon = ivAnswer;
    this.hangUpIcon = ivHangUp;
    this.headIcon = ivHead;
    this.muteIcon = ivMute;
    this.recordIcon = ivRecord;
    this.recordingIcon = ivRecording;
    this.phoneText = tvPhone;
    this.timeText = tvTime;
  }

  public abstract void setViewModel(@Nullable AnswerCallViewModel viewModel);

  @Nullable
  public AnswerCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AnswerCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnswerCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnswerCallActivityBinding>inflateInternal(inflater, R.layout.answer_call_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AnswerCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated view is detached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnswerCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnswerCallActivityBinding>inflateInternal(inflater, R.layout.answer_call_activity, null, false, component);
  }

  public static AnswerCallActivityBinding bind(@NonNull View view) {
    // For a view already inflated from answer_call_activity; returns the binding cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerCallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnswerCallActivityBinding)bind(component, view, R.layout.answer_call_activity);
  }
}
