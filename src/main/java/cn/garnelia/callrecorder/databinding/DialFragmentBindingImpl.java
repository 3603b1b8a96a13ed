/*
 * Binds the dial keypad layout to a DialViewModel. Each digit key and the backspace key get a
 * ClickCallback that carries a source id, and a click is routed through _internalCallbackOnClick
 * to appendNum or backspace on the model. The model's phoneNum and showTip LiveData are observed
 * as local fields 0 and 1. A change to either sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears those bits, then writes the phone text into phoneText and sets
 * tvTip and tvHint to opposite visibilities. Setting a new model through setViewModel re-reads
 * both LiveData objects and moves the observations onto them.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class DialFragmentBindingImpl extends DialFragmentBinding implements cn.garnelia.callrecorder.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are looked up by id, and each value is the view's slot in the bindings
        // array: ivDial lands in bindings[15] and adContainer in bindings[16].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDial, 15);
        sViewsWithIds.put(R.id.adContainer, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key6Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key3Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvTip;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvHint;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backspaceButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key7Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key4Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key1Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView key9Button;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Each listener is a ClickCallback made once in the constructor and kept for the life of the
     * binding. The number in a field's name is not its source id; for example, mCallback13 carries
     * source id 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings scans root and fills a 17-slot array, indices 0 to 16, with this layout's views.
     * The private constructor then casts each slot, so the indices used there and in sViewsWithIds
     * must agree with that array.
     */
    public DialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observation slots that executeBindings
        // registers under ids 0 and 1. The cast views become the parent class's fields.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // mapBindings has already located these views, so their tags are reset to null and left
        // free for other use.
        this.key0Button.setTag(null);
        this.key2Button.setTag(null);
        this.key5Button.setTag(null);
        this.key8Button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.key6Button = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.key6Button.setTag(null);
        this.key3Button = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.key3Button.setTag(null);
        this.tvTip = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.tvTip.setTag(null);
        this.tvHint = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.tvHint.setTag(null);
        this.backspaceButton = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.backspaceButton.setTag(null);
        this.key7Button = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.key7Button.setTag(null);
        this.key4Button = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.key4Button.setTag(null);
        this.key1Button = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.key1Button.setTag(null);
        this.key9Button = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.key9Button.setTag(null);
        this.phoneText.setTag(null);
        // Stores this binding on root, so a later lookup from the view returns this instance.
        setRootTag(root);
        // listeners
        mCallback13 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 7);
        mCallback12 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 5);
        mCallback10 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 3);
        mCallback16 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 11);
        mCallback6 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 1);
        mCallback14 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 9);
        mCallback15 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 10);
        mCallback17 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 6);
        mCallback11 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 4);
        mCallback7 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 2);
        mCallback9 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 8);
        // This runs last because the first bind attaches the listeners, so they must already
        // exist. The all-ones starting value of mDirtyFlags is replaced by 0x8 here.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 means phoneNum changed, 0x2 means showTip changed, 0x4 means a new model,
     * and 0x8 means a full rebind. The flags are replaced with 0x8 rather than ORed. That bit lies
     * inside both the 0xd and 0xe masks, so text, visibility and click listeners are all reapplied
     * on the next pass.
     */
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
            // Any set bit counts as pending work, whatever set it. The check holds the same lock
            // that the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the viewModel, the same id that setViewModel announces. Any other id
        // returns false, so the caller knows nothing was set. A non-null value of another type
        // passed with id 14 fails the cast with ClassCastException.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.dial.DialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.dial.DialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both the 0xd and 0xe masks, so the next pass re-reads phoneNum and
            // showTip from the new model and re-registers both observers. A null model clears the
            // text and shows tvHint instead of tvTip.
            mDirtyFlags |= 0x4L;
        }
        // Announces property 14 to anything observing this binding before the rebind is queued.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id that was passed to updateLiveDataRegistration: 0 for
        // phoneNum and 1 for showTip. Returning true tells the framework to schedule a rebind, and
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNum, int fieldId) {
        // Only field id 0, a whole-value change, sets bit 0x1. Any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTip, int fieldId) {
        // Same rule as for phoneNum, but the bit is 0x2, which only the 0xe mask covers. A showTip
        // change therefore never rewrites phoneText.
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
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being updated then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNum = null;
        java.lang.Boolean viewModelShowTipGetValue = null;
        cn.garnelia.callrecorder.ui.dial.DialViewModel viewModel = mViewModel;
        int viewModelShowTipViewVISIBLEViewGONE = 0;
        int viewModelShowTipViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTip = null;
        boolean viewModelShowTipBoolean = false;
        boolean viewModelShowTipBoolean1 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x1, 0x4 and 0x8. The phone text is recomputed on its own change, a new
            // model or a full rebind, but not when only showTip changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        viewModelPhoneNum = viewModel.getPhoneNum();
                    }
                    // This is called even when the model is null. Passing null drops the old
                    // observation under id 0, and a non-null LiveData replaces it, so no observer
                    // stays on a discarded model.
                    updateLiveDataRegistration(0, viewModelPhoneNum);

                if (viewModelPhoneNum != null) {
                    // read viewModel.phoneNum.getValue()
                    viewModelPhoneNumGetValue = viewModelPhoneNum.getValue();
                }
            }
            // 0xe covers 0x2, 0x4 and 0x8, the same triggers as above with showTip's bit in place
            // of phoneNum's.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTip
                        viewModelShowTip = viewModel.getShowTip();
                    }
                    updateLiveDataRegistration(1, viewModelShowTip);

                // A missing model, a missing LiveData or a null value all reach safeUnbox as null
                // and become false. In each of those cases tvTip is GONE and tvHint is VISIBLE.
                if (viewModelShowTip != null) {
                    // read viewModel.showTip.getValue()
                    viewModelShowTipGetValue = viewModelShowTip.getValue();
                }

                // read safeUnbox(viewModel.showTip.getValue())
                viewModelShowTipBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTipGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelShowTipBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read !safeUnbox(viewModel.showTip.getValue())
                viewModelShowTipBoolean1 = !viewModelShowTipBoolean;
                // read safeUnbox(viewModel.showTip.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowTipViewVISIBLEViewGONE = ((viewModelShowTipBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelShowTipBoolean1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !(safeUnbox(viewModel.showTip.getValue())) ? View.VISIBLE : View.GONE
                viewModelShowTipViewGONEViewVISIBLE = ((viewModelShowTipBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full rebind, meaning after construction or after
        // invalidateAll. They are fixed objects that read mViewModel at click time, so a model
        // change needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.key0Button.setOnClickListener(mCallback6);
            this.key2Button.setOnClickListener(mCallback12);
            this.key5Button.setOnClickListener(mCallback11);
            this.key8Button.setOnClickListener(mCallback10);
            this.key6Button.setOnClickListener(mCallback15);
            this.key3Button.setOnClickListener(mCallback16);
            this.backspaceButton.setOnClickListener(mCallback7);
            this.key7Button.setOnClickListener(mCallback17);
            this.key4Button.setOnClickListener(mCallback13);
            this.key1Button.setOnClickListener(mCallback9);
            this.key9Button.setOnClickListener(mCallback14);
        }
        // Example: a showTip value of true gives tvTip VISIBLE and tvHint GONE, while false or
        // null gives the reverse. The two views are never shown together.
        if ((dirtyFlags & 0xeL) != 0) {

            this.tvTip.setVisibility(viewModelShowTipViewVISIBLEViewGONE);
            this.tvHint.setVisibility(viewModelShowTipViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // phoneText receives the LiveData's current value. That value is null when the model
            // or its phoneNum is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneNumGetValue);
        }
    }
    /**
     * Called by every ClickCallback with its source id. mViewModel is read again at click time,
     * and a click with no model set does nothing. Source 2 (backspaceButton) is backspace; the
     * others append their key's digit.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.garnelia.callrecorder.ui.dial.DialViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Case order does not matter, since each source id maps to exactly one key. For example,
        // id 1 appends "0" and id 11 appends "3", matching the ids given in the constructor.
        switch(sourceId) {
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("5");
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("0");
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backspace();
                }
                break;
            }
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("9");
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("4");
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("1");
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("8");
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("2");
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("6");
                }
                break;
            }
            case 11: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("3");
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.appendNum("7");
                }
                break;
            }
            // Ids outside 1 to 11 arrive here and are ignored.
            default: {
            }
        }
    }
}
