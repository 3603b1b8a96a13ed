/*
 * Keeps the record list screen in step with the records LiveData of a CallRecordViewModel. A
 * change in the list, a new view model or a full invalidation sets a bit in mDirtyFlags: 0x1 for
 * records changed, 0x2 for view model replaced and 0x4 for full rebind. executeBindings then
 * passes the current list to CallRecordFragment.updateAdapter. It shows the empty-state image and
 * text only when a list is present and empty.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class CallRecordFragmentBindingImpl extends CallRecordFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the ad container are found by resource id, at slots 4 and 5 of the 6-entry
        // array. executeBindings never writes to them.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView emptyText;

    public CallRecordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallRecordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the records LiveData in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The views found by tag have their tags cleared after mapping; slots 4 and 5 were found
        // by id instead.
        this.emptyImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.emptyText.setTag(null);
        this.recordList.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. With no view model yet, the list passed on is null and
        // the empty-state views are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the mask 0x7, so this flag alone forces every step of
                // executeBindings.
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
        // 14 is the view model's property id, the same one passed to notifyPropertyChanged below.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.record.CallRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.record.CallRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch records from the new view model and move the observer
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecords((androidx.lifecycle.LiveData<java.util.List<cn.garnelia.callrecorder.data.entity.RecordInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecords(androidx.lifecycle.LiveData<java.util.List<cn.garnelia.callrecorder.data.entity.RecordInfo>> ViewModelRecords, int fieldId) {
        // Only fieldId 0 marks the list dirty. Any other id is reported as no change.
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
            // Snapshot and clear happen under the lock, so a list change that arrives during the
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.garnelia.callrecorder.ui.record.CallRecordViewModel viewModel = this.mViewModel;
        java.util.List<cn.garnelia.callrecorder.data.entity.RecordInfo> viewModelRecordsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<cn.garnelia.callrecorder.data.entity.RecordInfo>> viewModelRecords = null;
        boolean viewModelRecordsGetValueIsEmpty = false;
        int viewModelRecordsGetValueIsEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                // Registering null when there is no view model drops the observer left over from
                // an earlier one.
                updateLiveDataRegistration(0, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }


                // read (viewModel.records.getValue()).isEmpty()
                viewModelRecordsGetValueIsEmpty = viewModelRecordsGetValue != null ? viewModelRecordsGetValue.isEmpty() : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRecordsGetValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // A null list counts as not empty, so the empty-state views stay GONE until a list
                // arrives. For example, an empty list gives VISIBLE, while a list of three records
                // gives GONE.
                if (viewModelRecordsGetValueIsEmpty) {
                    viewModelRecordsGetValueIsEmptyViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelRecordsGetValueIsEmptyViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyImage.setVisibility(viewModelRecordsGetValueIsEmptyViewVISIBLEViewGONE);
            this.emptyText.setVisibility(viewModelRecordsGetValueIsEmptyViewVISIBLEViewGONE);
            // updateAdapter receives the RecyclerView and the list exactly as read, null included,
            // on every pass that has any bit set.
            cn.garnelia.callrecorder.ui.record.CallRecordFragment.updateAdapter(this.recordList, viewModelRecordsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
