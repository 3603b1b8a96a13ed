/*
 * Renders one goods row. The goods' checked state picks which of two RoundTextViews is shown and
 * the text color of both descriptions, and its nowPrice becomes the price text. durationDesc and
 * giveDesc fill their own text views. Each setter that affects the views stores its value, sets
 * its dirty bit and requests a rebind. executeBindings then takes the bits and refreshes only the
 * views whose inputs changed. No LiveData or observable fields are tracked, so the row updates
 * only after a setter call or invalidateAll.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class GoodsItemBindingImpl extends GoodsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every view in the row is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView1;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 are the RoundTextViews, 3 is tvPrice, 4 is
        // tvDurationDesc and 5 is tvGiveDesc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.wandersnail.widget.textview.RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.wandersnail.widget.textview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDurationDesc.setTag(null);
        this.tvGiveDesc.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit. It lies inside the 0x11, 0x12 and 0x14 masks,
                // so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 6 and 7 are the ones the setters announce, and id 3 goes to setAnonymousDesc.
        // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setGiveDesc((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setGoods((galbedex.lib.entity.AppGoods) variable);
        }
        else if (5 == variableId) {
            setDurationDesc((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setAnonymousDesc((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnonymousDesc(@Nullable String AnonymousDesc) {
        // The value is only stored. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it, so the row's views do not change.
        this.mAnonymousDesc = AnonymousDesc;
    }
    @Override
    public void setDurationDesc(@Nullable String DurationDesc) {
        this.mDurationDesc = DurationDesc;
        synchronized(this) {
            // Bit 0x4 is covered only by the 0x14 mask, so this refreshes tvDurationDesc alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setGiveDesc(@Nullable String GiveDesc) {
        this.mGiveDesc = GiveDesc;
        synchronized(this) {
            // Bit 0x1 is covered only by the 0x11 mask, so this refreshes tvGiveDesc alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setGoods(@Nullable galbedex.lib.entity.AppGoods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // Bit 0x2 is covered by the 0x12 mask, which recomputes visibility, both colors and
            // the price together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a setter running during the pass
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giveDesc = mGiveDesc;
        int goodsCheckedViewVISIBLEViewGONE = 0;
        java.lang.String goodsNowPriceText = null;
        galbedex.lib.entity.AppGoods goods = mGoods;
        int tvDurationDescAndroidColorWhiteTvDurationDescAndroidColorGoodsUncheckTextColor = 0;
        int goodsCheckedViewGONEViewVISIBLE = 0;
        int tvGiveDescAndroidColorWhiteTvGiveDescAndroidColorGoodsUncheckTextColor = 0;
        java.lang.String durationDesc = mDurationDesc;
        boolean goodsChecked = false;
        java.lang.String goodsNowPrice = null;

        // 0x12 means a new AppGoods or a full rebind. A null goods leaves goodsChecked false, so
        // the row takes the unchecked look.
        if ((dirtyFlags & 0x12L) != 0) {


                if (goods != null) {
                    // read goods.checked
                    goodsChecked = goods.getChecked();
                    // read goods.nowPrice
                    goodsNowPrice = goods.getNowPrice();
                }


                // getColorFromResource resolves each color through the given view's context, so
                // the active theme and configuration apply.
                if((dirtyFlags & 0x12L) != 0) {
                    if(goodsChecked) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read (checked) ? (View.VISIBLE) : (View.GONE)
                goodsCheckedViewVISIBLEViewGONE = ((goodsChecked) ? (View.VISIBLE) : (View.GONE));
                // read (checked) ? (View.GONE) : (View.VISIBLE)
                goodsCheckedViewGONEViewVISIBLE = ((goodsChecked) ? (View.GONE) : (View.VISIBLE));
                // read checked ? @color/white : @color/goodsUncheckTextColor
                tvDurationDescAndroidColorWhiteTvDurationDescAndroidColorGoodsUncheckTextColor = ((goodsChecked) ? (getColorFromResource(tvDurationDesc, R.color.white)) : (getColorFromResource(tvDurationDesc, R.color.goodsUncheckTextColor)));
                // read checked ? @color/white : @color/goodsUncheckTextColor
                tvGiveDescAndroidColorWhiteTvGiveDescAndroidColorGoodsUncheckTextColor = ((goodsChecked) ? (getColorFromResource(tvGiveDesc, R.color.white)) : (getColorFromResource(tvGiveDesc, R.color.goodsUncheckTextColor)));
                // read goods.nowPrice + "元"
                goodsNowPriceText = (goodsNowPrice) + ("元");
        }
        // The description texts are applied independently of goods, so setting durationDesc alone
        // never recomputes the price or the colors.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDurationDesc, durationDesc);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiveDesc, giveDesc);
        }
        // Example: checked true with nowPrice "18" shows mboundView1, hides mboundView2, colors
        // both descriptions R.color.white and sets tvPrice to "18元". Checked false swaps the two
        // visibilities and uses goodsUncheckTextColor.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(goodsCheckedViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(goodsCheckedViewGONEViewVISIBLE);
            this.tvDurationDesc.setTextColor(tvDurationDescAndroidColorWhiteTvDurationDescAndroidColorGoodsUncheckTextColor);
            this.tvGiveDesc.setTextColor(tvGiveDescAndroidColorWhiteTvGiveDescAndroidColorGoodsUncheckTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, goodsNowPriceText);
        }
    }
}
