/*
 * Keeps the bottom tab bar in step with MainViewModel.checkedIndex and turns tab clicks into check
 * calls. Changes arrive three ways: through setViewModel, through a LiveData update reported to
 * onFieldChange, or through invalidateAll. Each sets a dirty bit under the object lock and asks
 * for a rebind. executeBindings then takes and clears the bits, moves the LiveData observer to the
 * current model and sets each tab's selected state. Each tab has its own ClickCallback, and all
 * three lead into _internalCallbackOnClick, which reads the current model at click time.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

/**
 * Binds the tab bar to MainViewModel: a tab is selected while checkedIndex equals its index, and a
 * click calls check(index). Dirty bits: 0x1 checkedIndex, 0x2 view model replaced, 0x4 full rebind.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements cn.garnelia.callrecorder.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container is found by id, at slot 4; the root and the three tabs carry binding
        // tags and land in slots 0 to 3.
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root, the three tabs and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: checkedIndex (local id 0).
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served mapBindings in locating these views, so they are cleared once the
        // fields hold them.
        this.mboundView0.setTag(null);
        this.tabDial.setTag(null);
        this.tabMine.setTag(null);
        this.tabRecord.setTag(null);
        // Stores this binding on the root so a later bind on the same view finds it rather than
        // creating another.
        setRootTag(root);
        // listeners: the source id is the tab's index plus one
        mCallback1 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 1);
        mCallback2 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 2);
        mCallback3 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 3);
        // The first pass must carry the full-rebind bit, the only bit that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces whatever bits were set, including the all-ones starting value
                // of mDirtyFlags; 0x4 alone already makes executeBindings run every step.
                mDirtyFlags = 0x4L;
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
        // 14 is the variable id that setViewModel answers to; any other id returns false, so the
        // caller knows the variable does not belong to this layout.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.main.MainViewModel ViewModel) {
        // Only the 0x2 bit is needed; with it, executeBindings rereads checkedIndex from the new
        // model and moves the LiveData registration over.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the checkedIndex LiveData registered in executeBindings;
                // returning true makes the base class request a rebind.
                return onChangeViewModelCheckedIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckedIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedIndex, int fieldId) {
        // LiveData updates are reported with field id 0; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedIndex = null;
        java.lang.Integer viewModelCheckedIndexGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedIndexGetValue = 0;
        boolean viewModelCheckedIndexInt0 = false;
        boolean viewModelCheckedIndexInt1 = false;
        boolean viewModelCheckedIndexInt2 = false;
        cn.garnelia.callrecorder.ui.main.MainViewModel viewModel = mViewModel;

        // Any of the three bits recomputes the selection.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedIndex
                    viewModelCheckedIndex = viewModel.getCheckedIndex();
                }
                // Registers under local id 0, or drops the observer when the model or its LiveData
                // is null, so updates from a replaced model no longer reach this binding.
                updateLiveDataRegistration(0, viewModelCheckedIndex);


                // A null LiveData or a null value reaches safeUnbox as null and becomes 0, so with
                // no model the dial tab shows as selected. A value of 5 matches none of 0, 1 and 2
                // and leaves all three tabs unselected.
                if (viewModelCheckedIndex != null) {
                    // read viewModel.checkedIndex.getValue()
                    viewModelCheckedIndexGetValue = viewModelCheckedIndex.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedIndex.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedIndexGetValue);


                // read viewModel.checkedIndex == 0 / 1 / 2
                viewModelCheckedIndexInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedIndexGetValue) == (0);
                viewModelCheckedIndexInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedIndexGetValue) == (1);
                viewModelCheckedIndexInt2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedIndexGetValue) == (2);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.tabDial.setSelected(viewModelCheckedIndexInt0);
            // Index 1 selects the record tab and index 2 the mine tab, which differs from the
            // order of the view slots.
            this.tabRecord.setSelected(viewModelCheckedIndexInt1);
            this.tabMine.setSelected(viewModelCheckedIndexInt2);
        }
        // Listeners are attached only on a full rebind. They look up mViewModel at click time, so
        // a new model needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tabDial.setOnClickListener(mCallback1);
            this.tabRecord.setOnClickListener(mCallback2);
            this.tabMine.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.garnelia.callrecorder.ui.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model the click is dropped.
        if (!viewModelJavaLangObjectNull) {
            return;
        }
        // Source ids 1, 2 and 3 come from mCallback1 to mCallback3 on the dial, record and mine
        // tabs and map to indexes 0, 1 and 2; any other id does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.check(0);
                break;
            }
            case 2: {
                viewModel.check(1);
                break;
            }
            case 3: {
                viewModel.check(2);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedIndex
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
