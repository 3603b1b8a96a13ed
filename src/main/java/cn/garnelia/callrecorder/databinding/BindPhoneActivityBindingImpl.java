/*
 * Fills the bind-phone views from BindPhoneViewModel and sends edits and clicks back to it. Each
 * observed LiveData reaches onFieldChange, which sets a dirty bit, and executeBindings then reads
 * only the values whose bits are set and writes them to the views. Typing in the two text fields
 * goes through text watchers to the inverse listeners, which write the LiveData values. The two
 * buttons use ClickCallback ids 1 and 2, which reach _internalCallbackOnClick. mDirtyFlags is
 * shared by these paths and is read and written under the binding's own lock.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

/**
 * Binds bind_phone_activity to BindPhoneViewModel. phone and code are two-way: the fields show the
 * LiveData values, and typing writes back through a text watcher. Dirty bits: 0x1 phone,
 * 0x2 codeRequired, 0x4 code, 0x8 sendText, 0x10 canNext, 0x20 view model replaced, 0x40 full
 * rebind.
 */
public class BindPhoneActivityBindingImpl extends BindPhoneActivityBinding implements cn.garnelia.callrecorder.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivBack and tvTitle have ids but no expressions; they take slots 6 and 7 of the
        // eight-slot bindings array, after the six tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = etCode.getText() == null ? null : etCode.getText().toString();
            // mViewModel is read at edit time, so the edit goes to the current model; with no
            // model or no code LiveData it is dropped, not kept for later.
            cn.garnelia.callrecorder.ui.login.BindPhoneViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;

            if (viewModel != null) {
                viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = etPhone.getText() == null ? null : etPhone.getText().toString();
            // Same path as the code field: a null text becomes a null phone value, and an edit
            // with no model is dropped.
            cn.garnelia.callrecorder.ui.login.BindPhoneViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

            if (viewModel != null) {
                viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Java runs field initializers in textual order, so the inverse listeners above already exist
     * when these watchers wrap them; moving these lines above them would wrap null.
     */
    private final TextAttrChangedWatcher etCodeTextWatcher = new TextAttrChangedWatcher(etCodeandroidTextAttrChanged);
    private final TextAttrChangedWatcher etPhoneTextWatcher = new TextAttrChangedWatcher(etPhoneandroidTextAttrChanged);

    public BindPhoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills 8 slots: the tagged views 0 to 5 (root,
        // etPhone, layoutCode, etCode, tvSendCode, tvNext), then ivBack and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass's parameter order, not slot order: etCode is slot 3, etPhone
     * 1, ivBack 6, layoutCode 2, tvNext 5, tvSendCode 4 and tvTitle 7.
     */
    private BindPhoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed fields: phone 0, codeRequired 1, code 2, sendText 3, canNext 4.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Once the views are mapped, their binding tags are cleared; setRootTag then marks the
        // root for this binding.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.layoutCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        this.tvSendCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 1);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 for
        // tvSendCode and 2 for tvNext, matching the setOnClickListener calls in executeBindings.
        mCallback2 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 2);
        // Starts with a full rebind, so the first pass sets every view and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: every block in executeBindings also tests 0x40, so any other
                // pending bit adds nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x40 from construction, counts as pending until
        // executeBindings clears the flags.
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
        // 14 is BR.viewModel; any other variable id returns false, meaning this layout has no such
        // variable.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.login.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.login.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 makes every LiveData block re-read from the new model and re-register it, which
            // unhooks observers from the old model's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // cast holds because a slot only ever registers that one LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanNext((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Only fieldId 0 (BR._all) sets the bit and returns true, which makes a rebind follow;
        // other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCodeRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanNext(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCodeRequired = null;
        boolean viewModelCodeRequiredBoolean = false;
        int viewModelCodeRequiredViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        java.lang.String viewModelCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendText = null;
        java.lang.String viewModelSendTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanNext = null;
        boolean viewModelCanNextBoolean = false;
        cn.garnelia.callrecorder.ui.login.BindPhoneViewModel viewModel = mViewModel;

        // 0x7f covers every defined bit; when none is set, no value is read and none of the write
        // blocks below runs.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each read mask is the value's own bit plus 0x20 and 0x40; e.g. 0x61 = 0x1 | 0x20 |
            // 0x40. A phone change alone reads only phone, while a new model or a full rebind
            // reads all five.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Registering null unhooks any observer left on the previous phone LiveData,
                    // e.g. after setViewModel(null).
                    updateLiveDataRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeRequired
                        viewModelCodeRequired = viewModel.getCodeRequired();
                    }
                    updateLiveDataRegistration(1, viewModelCodeRequired);


                    // safeUnbox turns a null Boolean into false, so an unset codeRequired hides
                    // the code row with GONE, and likewise an unset canNext leaves tvNext
                    // disabled.
                    if (viewModelCodeRequired != null) {
                        // read viewModel.codeRequired.getValue()
                        viewModelCodeRequiredBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCodeRequired.getValue());
                    }


                    // read viewModel.codeRequired ? View.VISIBLE : View.GONE
                    viewModelCodeRequiredViewVISIBLEViewGONE = ((viewModelCodeRequiredBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(2, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendText
                        viewModelSendText = viewModel.getSendText();
                    }
                    updateLiveDataRegistration(3, viewModelSendText);


                    if (viewModelSendText != null) {
                        // read viewModel.sendText.getValue()
                        viewModelSendTextGetValue = viewModelSendText.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canNext
                        viewModelCanNext = viewModel.getCanNext();
                    }
                    updateLiveDataRegistration(4, viewModelCanNext);


                    if (viewModelCanNext != null) {
                        // read viewModel.canNext.getValue()
                        viewModelCanNextBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanNext.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Write blocks use the same masks as the reads, so a view is touched only when its
            // value was read in this pass. TextViewBindingAdapter.setText returns early when the
            // text is unchanged, so a typed value coming back through the LiveData does not reset
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        // Listeners are attached only on a full rebind, not when the model changes, because each
        // one reads mViewModel at event time.
        if ((dirtyFlags & 0x40L) != 0) {

            // The watchers are removed before being added, so a second full rebind adds none twice.
            this.etCode.removeTextChangedListener(etCodeTextWatcher);
            this.etCode.addTextChangedListener(etCodeTextWatcher);
            this.etPhone.removeTextChangedListener(etPhoneTextWatcher);
            this.etPhone.addTextChangedListener(etPhoneTextWatcher);
            this.tvNext.setOnClickListener(mCallback2);
            this.tvSendCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.layoutCode.setVisibility(viewModelCodeRequiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Example: canNext set to true sets bit 0x10; only the canNext block reads it, and
            // tvNext becomes enabled.
            this.tvNext.setEnabled(viewModelCanNextBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendCode, viewModelSendTextGetValue);
        }
    }
    // Listener Stub Implementations
    // Calls the inverse binding after every edit of the field's text.
    private static class TextAttrChangedWatcher implements android.text.TextWatcher {
        private final androidx.databinding.InverseBindingListener textAttrChanged;

        TextAttrChangedWatcher(androidx.databinding.InverseBindingListener textAttrChanged) {
            this.textAttrChanged = textAttrChanged;
        }

        @Override
        public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        }

        /**
         * The other two callbacks do nothing; acting after the Editable is final pushes the
         * complete text once per edit.
         */
        @Override
        public void afterTextChanged(android.text.Editable s) {
            textAttrChanged.onChange();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local once, so a concurrent setViewModel cannot swap
        // it between the null test and the call; with no model the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.garnelia.callrecorder.ui.login.BindPhoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendCode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.garnelia.callrecorder.ui.login.BindPhoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.bind();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.codeRequired
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel.sendText
        flag 4 (0x10L): viewModel.canNext
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
