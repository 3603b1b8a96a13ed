/*
 * Drives the answer-call screen from an AnswerCallViewModel: eight LiveData values set visibility,
 * drawables and text, and three click listeners send taps back to the model. Each change ORs a bit
 * into mDirtyFlags under this object's lock and requests a rebind; executeBindings then takes and
 * clears the whole mask and updates only the views whose bits are set. setViewModel sets bit 7 and
 * invalidateAll bit 8, and every section mask includes both, so either one re-reads all values and
 * re-registers each LiveData under the field id that onFieldChange switches on.
 */
package cn.garnelia.callrecorder.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.garnelia.callrecorder.R;
import cn.garnelia.callrecorder.ui.call.AnswerCallViewModel;

public class AnswerCallActivityBindingImpl extends AnswerCallActivityBinding implements cn.garnelia.callrecorder.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both null, mapBindings collects only the tagged views and there are no included
        // layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views at bindings indices 0, 10, 12 and 5 that have no public field in the base class;
     * mboundView10 carries the speaker drawable and callback, mboundView12 the record label and
     * mboundView5 the recording duration.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView10;
    @NonNull
    private final AppCompatTextView mboundView12;
    @NonNull
    private final AppCompatTextView mboundView5;
    /**
     * Fixed listeners for the mute and speaker buttons, created once in the constructor; they read
     * mViewModel on each tap, so they never need replacing.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Cached record listener kept across rebinds; executeBindings only swaps the model it points
     * at.
     */
    private AnswerCallActivityBindingImpl.RecordClickListener mModelDoRecordAndroidViewViewOnClickListener;

    public AnswerCallActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the count of views mapBindings collects, so bindings holds indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each bindings entry to its view type in the order the layout gives, for example index
     * 1 becomes headIcon and index 3 timeText.
     */
    private AnswerCallActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData fields, ids 0-7, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (View) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Each tag that mapBindings used to find a view is cleared once the view is held in a
        // field, and setRootTag then records this binding on the root view.
        this.divider.setTag(null);
        this.answerIcon.setTag(null);
        this.hangUpIcon.setTag(null);
        this.headIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.recordIcon.setTag(null);
        this.recordingIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.phoneText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId later handed to _internalCallbackOnClick.
        mCallback5 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 1);
        mCallback6 = new cn.garnelia.callrecorder.generated.callback.ClickCallback(this, 2);
        // Schedules the first pass so every view is set from the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces the all-ones starting value with just bit
                // 8; that bit appears in every section mask in executeBindings, so it alone forces
                // a full pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData, the view model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id this binding maps to viewModel, the same one passed to
        // notifyPropertyChanged; any other id returns false so the caller can tell the variable is
        // not held here.
        if (14 == variableId) {
            setViewModel((AnswerCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every section mask, so a new model makes executeBindings re-read each
            // LiveData and move each registration from the old model's objects to the new ones.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData; true
        // reports that a bit was set and a rebind is due, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecordDuration((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDurationFormatted((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTokenGot((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRecording((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMute((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelConnected((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSpeakerphoneOn((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecordDuration(MutableLiveData<String> ViewModelRecordDuration, int fieldId) {
        // Each handler marks only its own bit and only for fieldId 0; any other fieldId leaves the
        // flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationFormatted(MutableLiveData<String> ViewModelDurationFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTokenGot(MutableLiveData<Boolean> ViewModelTokenGot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecording(MutableLiveData<Boolean> ViewModelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMute(MutableLiveData<Boolean> ViewModelMute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(MutableLiveData<Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeakerphoneOn(MutableLiveData<Boolean> ViewModelSpeakerphoneOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Unlike the other handlers this sets bit 25, which is why the speaker section
                    // and its drawable update test 0x2000180 rather than a bit between 0 and 6.
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the mask in one synchronized block means a change arriving during
        // this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works against the same model even if setViewModel runs
        // meanwhile.
        AnswerCallViewModel viewModel = mViewModel;
        // When the model or a LiveData is null, strings stay null and safeUnbox turns each missing
        // Boolean into false.
        AnswerCallActivityBindingImpl.RecordClickListener modelDoRecordAndroidViewViewOnClickListener = null;
        String recordDurationGetValue = null;
        String durationFormattedGetValue = null;
        String phoneGetValue = null;
        int tokenGotVisibility = 0;
        int recordingHiddenVisibility = 0;
        int recordingShownVisibility = 0;
        String recordText = null;
        Drawable recordDrawable = null;
        Drawable muteDrawable = null;
        Drawable speakerDrawable = null;
        int connectedVisibility = 0;

        // 0x20001ff covers bits 0-8 and 25 (speakerphoneOn), meaning any field, the view model or a
        // full rebind.
        if ((dirtyFlags & 0x20001ffL) != 0) {
            // The record listener needs a model to call, so it is refreshed only when one exists;
            // with a null model the local stays null and the record icon's listener is cleared
            // further down.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel::doRecord
                if (mModelDoRecordAndroidViewViewOnClickListener == null) {
                    mModelDoRecordAndroidViewViewOnClickListener = new AnswerCallActivityBindingImpl.RecordClickListener();
                }
                modelDoRecordAndroidViewViewOnClickListener = mModelDoRecordAndroidViewViewOnClickListener.setValue(viewModel);
            }

            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelRecordDuration = null;
                if (viewModel != null) {
                    // read viewModel.recordDuration
                    viewModelRecordDuration = viewModel.getRecordDuration();
                }
                // Registers this LiveData under id 0, dropping any earlier one under that id, so
                // later changes reach onFieldChange case 0; a null LiveData just unregisters.
                updateLiveDataRegistration(0, viewModelRecordDuration);
                if (viewModelRecordDuration != null) {
                    recordDurationGetValue = viewModelRecordDuration.getValue();
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> viewModelDurationFormatted = null;
                if (viewModel != null) {
                    // read viewModel.durationFormatted
                    viewModelDurationFormatted = viewModel.getDurationFormatted();
                }
                updateLiveDataRegistration(1, viewModelDurationFormatted);
                if (viewModelDurationFormatted != null) {
                    durationFormattedGetValue = viewModelDurationFormatted.getValue();
                }
            }

            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelPhone);
                if (viewModelPhone != null) {
                    phoneGetValue = viewModelPhone.getValue();
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Boolean> viewModelTokenGot = null;
                if (viewModel != null) {
                    // read viewModel.tokenGot
                    viewModelTokenGot = viewModel.getTokenGot();
                }
                updateLiveDataRegistration(3, viewModelTokenGot);
                boolean tokenGot = ViewDataBinding.safeUnbox(viewModelTokenGot != null ? viewModelTokenGot.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    dirtyFlags |= tokenGot ? 0x400L : 0x200L;
                }
                // With tokenGot true the answer and hang-up icons show; false or unset removes
                // them from the layout with GONE.
                tokenGotVisibility = tokenGot ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> viewModelRecording = null;
                if (viewModel != null) {
                    // read viewModel.recording
                    viewModelRecording = viewModel.getRecording();
                }
                updateLiveDataRegistration(4, viewModelRecording);
                boolean recording = ViewDataBinding.safeUnbox(viewModelRecording != null ? viewModelRecording.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (recording) {
                        dirtyFlags |= 0x1000L | 0x10000L | 0x100000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L | 0x80000L | 0x800000L;
                    }
                }
                // While recording, the head icon, phone text and time text turn INVISIBLE, keeping
                // their space, and the recording icon and duration text become VISIBLE; when not
                // recording it is the reverse, except that the recording views go GONE.
                recordingHiddenVisibility = recording ? View.INVISIBLE : View.VISIBLE;
                recordingShownVisibility = recording ? View.VISIBLE : View.GONE;
                // The record label switches between two fixed strings by recording state and is
                // shown in mboundView12.
                recordText = recording ? "\u7ed3\u675f\u5f55\u97f3" : "\u5f00\u59cb\u5f55\u97f3";
                // Resolved through recordIcon's context; stop_record shows while recording,
                // start_record otherwise.
                recordDrawable = AppCompatResources.getDrawable(recordIcon.getContext(),
                        recording ? R.drawable.stop_record : R.drawable.start_record);
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Boolean> viewModelMute = null;
                if (viewModel != null) {
                    // read viewModel.mute
                    viewModelMute = viewModel.getMute();
                }
                updateLiveDataRegistration(5, viewModelMute);
                boolean mute = ViewDataBinding.safeUnbox(viewModelMute != null ? viewModelMute.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (mute) {
                        dirtyFlags |= 0x4000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x200000L;
                    }
                }
                // The mute flag changes only this drawable, never any visibility.
                muteDrawable = AppCompatResources.getDrawable(muteIcon.getContext(),
                        mute ? R.drawable.ic_mute_checked : R.drawable.ic_mute);
            }

            if ((dirtyFlags & 0x2000180L) != 0) {
                LiveData<Boolean> viewModelSpeakerphoneOn = null;
                if (viewModel != null) {
                    // read viewModel.speakerphoneOn
                    viewModelSpeakerphoneOn = viewModel.getSpeakerphoneOn();
                }
                // Uses id 7 even though this section comes before connected's id 6; sections are
                // independent, each matched only by its own id.
                updateLiveDataRegistration(7, viewModelSpeakerphoneOn);
                boolean speakerphoneOn = ViewDataBinding.safeUnbox(viewModelSpeakerphoneOn != null ? viewModelSpeakerphoneOn.getValue() : null);
                speakerDrawable = AppCompatResources.getDrawable(mboundView10.getContext(),
                        speakerphoneOn ? R.drawable.ic_speaker_checked : R.drawable.ic_speaker);
            }

            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Boolean> viewModelConnected = null;
                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelConnected = viewModel.getConnected();
                }
                updateLiveDataRegistration(6, viewModelConnected);
                boolean connected = ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    dirtyFlags |= connected ? 0x40000L : 0x20000L;
                }
                // connected gates the in-call controls: divider, mute, record, speaker and record
                // label all share this one visibility.
                connectedVisibility = connected ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.divider.setVisibility(connectedVisibility);
            this.muteIcon.setVisibility(connectedVisibility);
            this.recordIcon.setVisibility(connectedVisibility);
            this.mboundView10.setVisibility(connectedVisibility);
            this.mboundView12.setVisibility(connectedVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.answerIcon.setVisibility(tokenGotVisibility);
            this.hangUpIcon.setVisibility(tokenGotVisibility);
        }
        // The record icon's drawable is set here and its visibility under 0x1c0, so its look
        // depends on both recording and connected.
        if ((dirtyFlags & 0x190L) != 0) {
            this.headIcon.setVisibility(recordingHiddenVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.recordIcon, recordDrawable);
            this.recordingIcon.setVisibility(recordingShownVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, recordText);
            this.mboundView5.setVisibility(recordingShownVisibility);
            this.phoneText.setVisibility(recordingHiddenVisibility);
            this.timeText.setVisibility(recordingHiddenVisibility);
        }
        // Set only on a full rebind because these callbacks read mViewModel at tap time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.muteIcon.setOnClickListener(mCallback5);
            this.mboundView10.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.muteIcon, muteDrawable);
        }
        if ((dirtyFlags & 0x2000180L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, speakerDrawable);
        }
        // Runs on a model change or full rebind; a null local clears the record icon's listener.
        if ((dirtyFlags & 0x180L) != 0) {
            this.recordIcon.setOnClickListener(modelDoRecordAndroidViewViewOnClickListener);
        }
        // recordDuration feeds mboundView5, the text shown only while recording, while
        // durationFormatted below feeds timeText.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, recordDurationGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, phoneGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, durationFormattedGetValue);
        }
    }

    // sourceId 1 is the mute button, 2 the speaker button
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        if (sourceId == 1) {
            // The model is read at tap time, and a tap with no model set does nothing.
            AnswerCallViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.switchMute();
            }
        } else if (sourceId == 2) {
            AnswerCallViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.switchSpeaker();
            }
        }
    }

    /**
     * Reusable OnClickListener that forwards taps to doRecord on whichever model it currently
     * holds.
     */
    public static class RecordClickListener implements View.OnClickListener{
        private AnswerCallViewModel value;
        public RecordClickListener setValue(AnswerCallViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is installed that would call doRecord
            // on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view on to the model.
            this.value.doRecord(arg0);
        }
    }
    // bits 0-6: view model LiveData fields, bit 7: viewModel, bit 8: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
