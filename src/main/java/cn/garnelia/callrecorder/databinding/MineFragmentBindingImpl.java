/*
 * Binds two texts to a MineViewModel: the username text and a filing-number text built from
 * icpApp. The constructor takes views out of the inflated tree and schedules a first pass. After
 * that, a new view model or a new value in either observed LiveData sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes those bits, re-registers the observers and
 * rewrites only the texts whose inputs changed. Mask 0xd selects the icp work and mask 0xe selects
 * the username work.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class MineFragmentBindingImpl extends MineFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 3 to 6 in the array that
        // mapBindings fills. Slots 0 to 2 hold the root and the two bound texts, which are found
        // by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.layoutAccount, 4);
        sViewsWithIds.put(R.id.tvLogout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvUsername;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one past the highest index used (6). A smaller count would leave
        // the array too short for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: slot 0 for icpApp and slot 1 for username.
        // These are the same indices used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (cn.wandersnail.widget.RoundImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags on the root, tvUsername and icp are cleared once the views are found.
        // setRootTag then links the root view back to this binding.
        this.rootLayout.setTag(null);
        this.tvUsername = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvUsername.setTag(null);
        this.icp.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, so both texts are filled even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags is enough here, because bit 0x8 alone matches both 0xd and
                // 0xe, so every text is recomputed.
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
        // Only variable id 14 is accepted, the same id that setViewModel notifies. Any other id
        // changes nothing and returns false so the caller can tell.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks. A new view model, or null, therefore refreshes both
            // texts and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onIcpAppChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onIcpAppChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIcpApp, int fieldId) {
        // Bit 0x1 is set and true returned only for fieldId 0, a whole-value change. True is what
        // makes the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        // Same rule as for icpApp, but bit 0x2 feeds only the username text.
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsernameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIcpApp = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelIcpAppGetValue = null;
        java.lang.String viewModelIcpAppText = null;
        cn.garnelia.callrecorder.ui.mine.MineViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.icpApp
                    viewModelIcpApp = viewModel.getIcpApp();
                }
                // This runs even when the view model is null and passes null. Slot 0 then stops
                // following the LiveData of a view model that was replaced.
                updateLiveDataRegistration(0, viewModelIcpApp);


                if (viewModelIcpApp != null) {
                    // read viewModel.icpApp.getValue()
                    viewModelIcpAppGetValue = viewModelIcpApp.getValue();
                }

                // String concatenation turns a null value into the word null. A value of 123 gives
                // the fixed prefix followed by "123 >", and no value gives the prefix followed by
                // "null >".
                viewModelIcpAppText = ("ICP备案号：" + viewModelIcpAppGetValue);

                viewModelIcpAppText = (viewModelIcpAppText) + (" >");
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
                // Slot 1 is re-registered the same way, so username changes keep arriving after
                // the view model is swapped.
                updateLiveDataRegistration(1, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.getValue()
                    viewModelUsernameGetValue = viewModelUsername.getValue();
                }
            }
        }
        // Views are written only for the bits that are set. A username-only change (0x2) leaves
        // the icp text untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, viewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icp, viewModelIcpAppText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.icpApp
        flag 1 (0x2L): viewModel.username
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
