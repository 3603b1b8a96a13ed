package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

/**
 * Binds the personalised-ads row to PrivacySettingsViewModel: the row shows only while canShowAd,
 * and the switch follows personalAdsEnabled (the row's click, set by the activity, toggles it).
 * Dirty bits: 0x1 canShowAd, 0x2 personalAdsEnabled, 0x4 view model replaced, 0x8 full rebind.
 */
public class PrivacySettingsActivityBindingImpl extends PrivacySettingsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvPersonalAdsTitle, 5);
        sViewsWithIds.put(R.id.tvPersonalAdsDesc, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrivacySettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivacySettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: canShowAd 0, personalAdsEnabled 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personalAdsItem.setTag(null);
        this.switchPersonalAds.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.settings.PrivacySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.settings.PrivacySettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanShowAd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPersonalAdsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanShowAd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanShowAd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalAdsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalAdsEnabled, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanShowAd = null;
        boolean viewModelCanShowAdBoolean = false;
        int viewModelCanShowAdViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPersonalAdsEnabled = null;
        boolean viewModelPersonalAdsEnabledBoolean = false;
        cn.garnelia.callrecorder.ui.settings.PrivacySettingsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canShowAd
                        viewModelCanShowAd = viewModel.getCanShowAd();
                    }
                    updateLiveDataRegistration(0, viewModelCanShowAd);


                    if (viewModelCanShowAd != null) {
                        // read viewModel.canShowAd.getValue()
                        viewModelCanShowAdBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanShowAd.getValue());
                    }


                    // read viewModel.canShowAd ? View.VISIBLE : View.GONE
                    viewModelCanShowAdViewVISIBLEViewGONE = ((viewModelCanShowAdBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personalAdsEnabled
                        viewModelPersonalAdsEnabled = viewModel.getPersonalAdsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelPersonalAdsEnabled);


                    if (viewModelPersonalAdsEnabled != null) {
                        // read viewModel.personalAdsEnabled.getValue()
                        viewModelPersonalAdsEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalAdsEnabled.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.personalAdsItem.setVisibility(viewModelCanShowAdViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // android:checked, set only when it differs so no change event fires for nothing
            if (this.switchPersonalAds.isChecked() != viewModelPersonalAdsEnabledBoolean) {
                this.switchPersonalAds.setChecked(viewModelPersonalAdsEnabledBoolean);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canShowAd
        flag 1 (0x2L): viewModel.personalAdsEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
