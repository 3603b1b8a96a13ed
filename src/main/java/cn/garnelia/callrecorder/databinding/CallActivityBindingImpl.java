/*
 * Keeps the call screen's views in step with a CallViewModel. Seven LiveData values of the view
 * model are observed, and each change sets a bit in mDirtyFlags. executeBindings later reads those
 * bits, fetches fresh values and writes only the views the set bits touch. Setting a new view
 * model, or calling invalidateAll, sets bits that make every branch run again. Clicks go the other
 * way: mute and speaker clicks pass through two ClickCallback objects into
 * _internalCallbackOnClick, record clicks pass through a reused RecordClickListener, and each ends
 * in a call on the current view model.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

/**
 * Binds the call screen to a CallViewModel. Dirty bits: 0x1 recordDuration, 0x2 durationFormatted,
 * 0x4 mute, 0x8 phone, 0x10 recording, 0x20 connected, 0x40 view model replaced, 0x80 full rebind,
 * 0x400000 speakerphoneOn.
 * The class is also the click target for the mute and speaker buttons.
 */
public class CallActivityBindingImpl extends CallActivityBinding implements cn.garnelia.callrecorder.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the hang-up view is located by its resource id. Index 11 is its slot in the
        // 12-entry array that mapBindings fills; the other bound views are found through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHangUp, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView recordButtonText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView durationText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView speakerButton;
    // variables
    private RecordClickListener mViewModelRecordClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener muteClickListener;
    @Nullable
    private final android.view.View.OnClickListener speakerClickListener;

    /**
     * Maps the 12 view slots of the inflated layout and passes them to the private constructor.
     * Slot 0 is the root ConstraintLayout.
     */
    public CallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData fields. These are local ids 0 to 6 in onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Each view that was found by tag has its tag cleared after mapping. The hang-up view at
        // slot 11 was found by id, so it is not in this list.
        this.divider.setTag(null);
        this.headIcon.setTag(null);
        this.muteButton.setTag(null);
        this.recordButton.setTag(null);
        this.recordingIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordButtonText = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.recordButtonText.setTag(null);
        this.durationText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.durationText.setTag(null);
        this.speakerButton = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.speakerButton.setTag(null);
        this.phoneText.setTag(null);
        this.formattedDurationText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // listeners
        muteClickListener = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 1);
        // Source ids 1 and 2 are the values that _internalCallbackOnClick switches on: 1 leads to
        // switchMute and 2 leads to switchSpeaker.
        speakerClickListener = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 2);
        // Schedules the first full bind. If no view model is set by the time it runs, connected
        // reads as false, so the call controls become GONE and every text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed. 0x80 alone lies inside every mask in executeBindings, so
                // any other pending bit would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. No included layouts need to be checked, because
            // sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same id that setViewModel passes to notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
        if (14 == variableId) {
            setViewModel((cn.garnelia.callrecorder.ui.call.CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnelia.callrecorder.ui.call.CallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask that depends on the view model. The next pass therefore
            // re-reads all seven LiveData and moves each observer to the new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case only marks its dirty bit and touches no view. Several changes that arrive
        // before executeBindings runs are merged into one pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecordDuration((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDurationFormatted((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSpeakerphoneOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 6 reports no change, so no rebind is asked for.
        return false;
    }
    private boolean onChangeViewModelRecordDuration(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecordDuration, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationFormatted(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDurationFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeakerphoneOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSpeakerphoneOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The speakerphone bit is 0x400000, which is above the 0x100 to 0x200000 bits
                    // that executeBindings ORs into its local copy, so the two sets never overlap.
                    // The masks 0x4000ffL and 0x4000c0L include this bit.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock. A LiveData change that arrives while views are
        // being written sets a fresh bit in mDirtyFlags and leads to another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecordDurationGetValue = null;
        java.lang.String viewModelDurationFormattedGetValue = null;
        android.graphics.drawable.Drawable viewModelMuteMuteButtonDrawable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDurationFormatted = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMute = null;
        int viewModelRecordingViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecording = null;
        boolean viewModelRecordingBoolean = false;
        boolean viewModelConnectedBoolean = false;
        int viewModelConnectedViewVISIBLEViewGONE = 0;
        int viewModelRecordingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecordDuration = null;
        android.graphics.drawable.Drawable viewModelSpeakerphoneOnSpeakerButtonDrawable = null;
        boolean viewModelMuteBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSpeakerphoneOn = null;
        boolean viewModelSpeakerphoneOnBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelRecordingRecordButtonText = null;
        android.graphics.drawable.Drawable viewModelRecordingRecordButtonDrawable = null;
        RecordClickListener viewModelRecordClickListener = null;
        // The field is read once, so the whole pass works with one view model even if setViewModel
        // runs in the middle of it.
        cn.garnelia.callrecorder.ui.call.CallViewModel viewModel = mViewModel;

        // 0x4000ffL covers every input bit. Each inner mask is a field's own bit plus 0x40 and
        // 0x80; for example, 0xc1 means recordDuration, view model replaced or full rebind. When
        // no input bit is set, nothing below runs.
        if ((dirtyFlags & 0x4000ffL) != 0) {


            // A single RecordClickListener is created once and then pointed at the current view
            // model. With no view model the local stays null, and the record button's listener is
            // cleared further down.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::doRecord
                        viewModelRecordClickListener = (((mViewModelRecordClickListener == null) ? (mViewModelRecordClickListener = new RecordClickListener()) : (mViewModelRecordClickListener)).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recordDuration
                        viewModelRecordDuration = viewModel.getRecordDuration();
                    }
                    // This is called even when the LiveData is null. Registering null on slot 0
                    // drops the observer left over from an earlier view model.
                    updateLiveDataRegistration(0, viewModelRecordDuration);


                    // A missing value leaves the local null, so durationText is cleared.
                    if (viewModelRecordDuration != null) {
                        // read viewModel.recordDuration.getValue()
                        viewModelRecordDurationGetValue = viewModelRecordDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationFormatted
                        viewModelDurationFormatted = viewModel.getDurationFormatted();
                    }
                    updateLiveDataRegistration(1, viewModelDurationFormatted);


                    if (viewModelDurationFormatted != null) {
                        // read viewModel.durationFormatted.getValue()
                        viewModelDurationFormattedGetValue = viewModelDurationFormatted.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mute
                        viewModelMute = viewModel.getMute();
                    }
                    updateLiveDataRegistration(2, viewModelMute);


                    // safeUnbox turns a null Boolean into false, so a mute value that was never
                    // set shows ic_mute.
                    if (viewModelMute != null) {
                        // read viewModel.mute.getValue()
                        viewModelMuteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMute.getValue());
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelMuteBoolean) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    android.content.Context muteButtonContext;
                    if (viewModelMuteBoolean) {
                        // read muteButton.getContext()
                        muteButtonContext = muteButton.getContext();
                        // read AppCompatResources.getDrawable(muteButton.getContext(), R.drawable.ic_mute_checked)
                        viewModelMuteMuteButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(muteButtonContext, R.drawable.ic_mute_checked);
                    }
                    else {
                        // read muteButton.getContext()
                        muteButtonContext = muteButton.getContext();
                        // read AppCompatResources.getDrawable(muteButton.getContext(), R.drawable.ic_mute)
                        viewModelMuteMuteButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(muteButtonContext, R.drawable.ic_mute);
                    }
            }
            // Runs when the bit is 0x400000, 0x40 or 0x80. For example, a speakerphoneOn value of
            // true selects ic_speaker_checked, while false or null selects ic_speaker.
            if ((dirtyFlags & 0x4000c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speakerphoneOn
                        viewModelSpeakerphoneOn = viewModel.getSpeakerphoneOn();
                    }
                    updateLiveDataRegistration(6, viewModelSpeakerphoneOn);


                    if (viewModelSpeakerphoneOn != null) {
                        // read viewModel.speakerphoneOn.getValue()
                        viewModelSpeakerphoneOnBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpeakerphoneOn.getValue());
                    }
                    // read speakerButton.getContext()
                    android.content.Context speakerButtonContext = speakerButton.getContext();
                    // read AppCompatResources.getDrawable(speakerButton.getContext(), viewModel.speakerphoneOn ? R.drawable.ic_speaker_checked : R.drawable.ic_speaker)
                    viewModelSpeakerphoneOnSpeakerButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(speakerButtonContext, viewModelSpeakerphoneOnBoolean ? R.drawable.ic_speaker_checked : R.drawable.ic_speaker);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(3, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // Recording true selects stop_record and the first of the two string literals. False,
            // null or no view model selects start_record and the second literal, and also sets the
            // three visibility values used later.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recording
                        viewModelRecording = viewModel.getRecording();
                    }
                    updateLiveDataRegistration(4, viewModelRecording);


                    if (viewModelRecording != null) {
                        // read viewModel.recording.getValue()
                        viewModelRecordingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecording.getValue());
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelRecordingBoolean) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.recording ? View.INVISIBLE : View.VISIBLE
                viewModelRecordingViewINVISIBLEViewVISIBLE = ((viewModelRecordingBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.recording ? stop text : start text
                viewModelRecordingRecordButtonText = ((viewModelRecordingBoolean) ? ("\u7ed3\u675f\u5f55\u97f3") : ("\u5f00\u59cb\u5f55\u97f3"));
                // read viewModel.recording ? View.VISIBLE : View.GONE
                viewModelRecordingViewVISIBLEViewGONE = ((viewModelRecordingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                if (viewModelRecordingBoolean) {
                    // read recordButton.getContext()
                    android.content.Context recordButtonContext = recordButton.getContext();
                    // read AppCompatResources.getDrawable(recordButton.getContext(), R.drawable.stop_record)
                    viewModelRecordingRecordButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(recordButtonContext, R.drawable.stop_record);
                }
                else {
                    // read recordButton.getContext()
                    android.content.Context recordButtonContext = recordButton.getContext();
                    // read AppCompatResources.getDrawable(recordButton.getContext(), R.drawable.start_record)
                    viewModelRecordingRecordButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(recordButtonContext, R.drawable.start_record);
                }
            }
            // A null view model or a missing value counts as not connected. The divider, the mute,
            // record and speaker buttons, and the record label are then all GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    updateLiveDataRegistration(5, viewModelConnected);


                    if (viewModelConnected != null) {
                        // read viewModel.connected.getValue()
                        viewModelConnectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnected.getValue());
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelConnectedBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.connected ? View.VISIBLE : View.GONE
                viewModelConnectedViewVISIBLEViewGONE = ((viewModelConnectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The apply phase writes each view only when its mask has a bit set, using the values
        // computed above.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.divider.setVisibility(viewModelConnectedViewVISIBLEViewGONE);
            this.muteButton.setVisibility(viewModelConnectedViewVISIBLEViewGONE);
            this.recordButton.setVisibility(viewModelConnectedViewVISIBLEViewGONE);
            this.recordButtonText.setVisibility(viewModelConnectedViewVISIBLEViewGONE);
            this.speakerButton.setVisibility(viewModelConnectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // While recording, the head icon, phone and formatted duration become INVISIBLE and keep
            // their space, and the recording icon and live duration show. When not recording, the
            // recording icon and live duration are GONE.
            this.headIcon.setVisibility(viewModelRecordingViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.recordButton, viewModelRecordingRecordButtonDrawable);
            this.recordingIcon.setVisibility(viewModelRecordingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordButtonText, viewModelRecordingRecordButtonText);
            this.durationText.setVisibility(viewModelRecordingViewVISIBLEViewGONE);
            this.phoneText.setVisibility(viewModelRecordingViewINVISIBLEViewVISIBLE);
            this.formattedDurationText.setVisibility(viewModelRecordingViewINVISIBLEViewVISIBLE);
        }
        // The mute and speaker listeners are fixed objects, so they are attached only on a full
        // rebind. The record listener depends on the view model and follows 0xc0 instead.
        if ((dirtyFlags & 0x80L) != 0) {

            this.muteButton.setOnClickListener(muteClickListener);
            this.speakerButton.setOnClickListener(speakerClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.muteButton, viewModelMuteMuteButtonDrawable);
        }
        if ((dirtyFlags & 0x4000c0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.speakerButton, viewModelSpeakerphoneOnSpeakerButtonDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This value is null when there is no view model, which removes any earlier listener
            // from the record button.
            this.recordButton.setOnClickListener(viewModelRecordClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // durationText shows recordDuration and formattedDurationText shows durationFormatted.
            // The recording branch decides which of the two is visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelRecordDurationGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedDurationText, viewModelDurationFormattedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.garnelia.callrecorder.ui.call.CallViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id each ClickCallback received in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives with no view model set is ignored.
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchMute();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.switchSpeaker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // forwards record button clicks to the view model
    public static class RecordClickListener implements android.view.View.OnClickListener {
        private cn.garnelia.callrecorder.ui.call.CallViewModel value;

        /**
         * Returns null for a null view model, so the caller can pass the result straight to
         * setOnClickListener and clear the listener. Otherwise it returns this, so the one
         * instance can be reused.
         */
        public RecordClickListener setValue(cn.garnelia.callrecorder.ui.call.CallViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // When executeBindings attaches this listener, value is non-null, because setValue
            // returns this only for a non-null view model.
            this.value.doRecord(arg0);
        }
    }
}
