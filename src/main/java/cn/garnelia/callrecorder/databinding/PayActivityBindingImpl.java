/*
 * Keeps the pay screen's progress bar, goods list and pay button in step with a PayViewModel's
 * loading flag and goods list. The view model and its two LiveData values set bits in mDirtyFlags.
 * executeBindings takes those bits and, using masks 0xd (loading side), 0xe (goods side) and 0xf
 * (either), decides which values to read and which views to write. The progress bar shows only
 * while loading is true, and the list goes to PayActivity.updateAdapter. The pay button is
 * INVISIBLE while the list is empty or loading is true. Bits 0x10 and above are set only in the
 * local copy during one pass.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class PayActivityBindingImpl extends PayActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with only an id get slots 4 to 9. Slots 0 to 3 hold the root, the list, the
        // progress bar and the pay button, which are found by tag.
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.ivTop, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivHelp, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public PayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed slots: 0 follows loading and 1 follows goods, matching the switch
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.webkit.WebView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tvPay.setTag(null);
        setRootTag(root);
        // A first pass is scheduled at once. With no view model, loading unboxes to false and the
        // list stays null, so the progress bar starts GONE and the pay button VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone falls under masks 0xd, 0xe and 0xf, so all three views are
                // rewritten.
                mDirtyFlags = 0x8L;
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
        // Only id 14 is routed to setViewModel. Any other id returns false and leaves the binding
        // as it was.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.pay.PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.pay.PayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so swapping the view model re-reads both LiveData
            // values and rewrites every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onGoodsChanged((androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1. That bit falls under 0xd and 0xf, so
        // it updates the progress bar and the pay button but not the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsChanged(androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>> ViewModelGoods, int fieldId) {
        // Bit 0x2 falls under 0xe and 0xf. A new goods list refreshes the adapter and the pay
        // button but leaves the progress bar alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. LiveData updates during the pass add new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingBoolean = false;
        int viewModelGoodsEmptyOrLoadingViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelGoodsEmptyOrLoading = false;
        boolean viewModelGoodsGetValueIsEmpty = false;
        java.util.List<galbedex.lib.entity.AppGoods> viewModelGoodsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<galbedex.lib.entity.AppGoods>> viewModelGoods = null;
        cn.garnelia.callrecorder.ui.pay.PayViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // When there is no view model, this registers null, which drops the observation of
                // a former view model's loading data.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The goods side is read whenever any of the four input bits is set. The pay button
            // depends on it even when only loading changed.
            if (viewModel != null) {
                // read viewModel.goods
                viewModelGoods = viewModel.getGoods();
            }
            updateLiveDataRegistration(1, viewModelGoods);


            if (viewModelGoods != null) {
                // read viewModel.goods.getValue()
                viewModelGoodsGetValue = viewModelGoods.getValue();
            }


            // A null list leaves isEmpty false, so a missing list counts as non-empty and the pay
            // button then follows loading alone.
            if (viewModelGoodsGetValue != null) {
                // read viewModel.goods.getValue().isEmpty()
                viewModelGoodsGetValueIsEmpty = viewModelGoodsGetValue.isEmpty();
            }
            if((dirtyFlags & 0xfL) != 0) {
                // Bit 0x10 (not empty) triggers the loading read below. Bit 0x20 (empty) skips
                // that read, because the button is hidden either way.
                if(viewModelGoodsGetValueIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // goods not empty: the loading value decides tvPay's visibility, so read it even if only goods changed
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registering slot 0 here keeps loading observed when the 0xd block was
                // skipped, so a later loading change still reaches the pay button.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // A null value unboxes to false, so an unset loading flag counts as not loading.
                viewModelLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }

        // Worked cases: goods [a, b] with loading false gives VISIBLE. Goods [] gives INVISIBLE
        // whatever loading holds. Goods [a] with loading true gives INVISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.goods.getValue().isEmpty() ? true : viewModel.loading.getValue()
                viewModelGoodsEmptyOrLoading = ((viewModelGoodsGetValueIsEmpty) ? (true) : (viewModelLoadingBoolean));
                if((dirtyFlags & 0xfL) != 0) {
                    if(viewModelGoodsEmptyOrLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read (viewModel.goods.getValue().isEmpty() ? true : viewModel.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                viewModelGoodsEmptyOrLoadingViewINVISIBLEViewVISIBLE = ((viewModelGoodsEmptyOrLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Written only under 0xd, where loading was just read. A goods-only change skips this
        // step, so the progress bar keeps its state.
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives the current list, which is null when there is no view model or the LiveData
            // holds no value.
            cn.garnelia.callrecorder.ui.pay.PayActivity.updateAdapter(this.recyclerView, viewModelGoodsGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Written under 0xf, so any of the four input bits refreshes the button.
            this.tvPay.setVisibility(viewModelGoodsEmptyOrLoadingViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.goods
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.goods.getValue().isEmpty() is false
        flag 5 (0x20L): viewModel.goods.getValue().isEmpty() is true
        flag 6 (0x40L): goods empty or loading is false
        flag 7 (0x80L): goods empty or loading is true
        flag 8 (0x100L): viewModel.loading.getValue() is false
        flag 9 (0x200L): viewModel.loading.getValue() is true
    flag mapping end*/
}
