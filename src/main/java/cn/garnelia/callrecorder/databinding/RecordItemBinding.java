package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.data.entity.RecordInfo;

/**
 * Binding for R.layout.record_item. The ids ivDel, ivDownload, ivPlay, seekBar and tvTime are
 * exposed as deleteButton, saveButton, playButton, progressBar and dateText.
 */
public abstract class RecordItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected RecordInfo mItem;

  @Bindable
  protected String mDuration;

  @Bindable
  protected Boolean mPlaying;

  protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDel, AppCompatImageView ivDownload, AppCompatImageView ivPlay,
      SeekBar seekBar, AppCompatTextView tvTime, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = ivDel;
    this.saveButton = ivDownload;
    this.playButton = ivPlay;
    this.progressBar = seekBar;
    this.dateText = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable RecordInfo item);

  @Nullable
  public RecordInfo getItem() {
    return mItem;
  }

  public abstract void setDuration(@Nullable String duration);

  @Nullable
  public String getDuration() {
    return mDuration;
  }

  public abstract void setPlaying(@Nullable Boolean playing);

  @Nullable
  public Boolean getPlaying() {
    return mPlaying;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordItemBinding>inflateInternal(inflater, R.layout.record_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordItemBinding>inflateInternal(inflater, R.layout.record_item, null, false, component);
  }

  public static RecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordItemBinding)bind(component, view, R.layout.record_item);
  }
}
