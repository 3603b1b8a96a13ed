/*
 * Declares the views and bindable values of one goods_item row. Three text views are exposed, and
 * four values, an AppGoods plus three description strings, are held in protected fields that the
 * subclass setters fill. Getters return whatever was last set, which is null before any set. The
 * setters are abstract, so the implementation can set its dirty bits and schedule a rebind. The
 * static bind and inflate overloads all target R.layout.goods_item and route through
 * DataBindingUtil's default component.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garnelia.callrecorder.R;

import galbedex.lib.entity.AppGoods;

public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDurationDesc;

  @NonNull
  public final AppCompatTextView tvGiveDesc;

  @NonNull
  public final AppCompatTextView tvPrice;

  @Bindable
  protected String mAnonymousDesc;

  @Bindable
  protected String mDurationDesc;

  @Bindable
  protected String mGiveDesc;

  @Bindable
  protected AppGoods mGoods;

  /**
   * The subclass locates the three text views and passes them in. _localFieldCount is the number
   * of observable objects that the subclass tracks.
   */
  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDurationDesc, AppCompatTextView tvGiveDesc, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDurationDesc = tvDurationDesc;
    this.tvGiveDesc = tvGiveDesc;
    this.tvPrice = tvPrice;
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getAnonymousDesc() {
    return mAnonymousDesc;
  }

  /**
   * Each implementation decides whether a new value marks the row dirty and triggers a rebind.
   */
  public abstract void setAnonymousDesc(@Nullable String anonymousDesc);

  @Nullable
  public String getDurationDesc() {
    return mDurationDesc;
  }

  public abstract void setDurationDesc(@Nullable String durationDesc);

  @Nullable
  public String getGiveDesc() {
    return mGiveDesc;
  }

  public abstract void setGiveDesc(@Nullable String giveDesc);

  @Nullable
  public AppGoods getGoods() {
    return mGoods;
  }

  public abstract void setGoods(@Nullable AppGoods goods);

  @Deprecated
  public static GoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type only holds for a view inflated from goods_item.
    return (GoodsItemBinding)bind(component, view, R.layout.goods_item);
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GoodsItemBinding)inflateInternal(inflater, R.layout.goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root, for
    // example as a list row.
    return (GoodsItemBinding)inflateInternal(inflater, R.layout.goods_item, null, false, component);
  }
}
