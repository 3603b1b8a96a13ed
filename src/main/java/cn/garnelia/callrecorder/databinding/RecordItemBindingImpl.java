/*
 * Binds a RecordInfo item, a duration string and a Boolean playing flag onto a list-row layout.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes a copy of those bits, clears them, and updates only the views whose inputs changed.
 * The title text depends on item, the duration text on duration, and the play button's drawable on
 * playing; each of these is also refreshed when the invalidate-all bit 0x8 is set.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class RecordItemBindingImpl extends RecordItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id and placed in the bindings array at
        // slots 4–7. The root and the three bound views take slots 0–3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.ivDel, 6);
        sViewsWithIds.put(R.id.ivDownload, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvDuration;

    public RecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.playButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDuration = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvDuration.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones initial value of mDirtyFlags
        // is already set here. This call replaces it with just the invalidate-all bit, so the
        // first pass refreshes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone already matches every mask in
                // executeBindings (0x9, 0xc and 0xa), so other bits would add nothing.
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
        // Ids 8, 4 and 10 route to item, duration and playing. Any other id returns false and
        // leaves state unchanged, and a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((cn.garnelia.callrecorder.data.entity.RecordInfo) variable);
        }
        else if (4 == variableId) {
            setDuration((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setPlaying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.garnelia.callrecorder.data.entity.RecordInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable maps to setItem, so listeners of this binding are
        // told which property changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable java.lang.String Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPlaying(@Nullable java.lang.Boolean Playing) {
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the same lock the setters use. A setter running during
        // this pass therefore sets a fresh bit that triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.garnelia.callrecorder.data.entity.RecordInfo item = mItem;
        java.lang.String duration = mDuration;
        java.lang.Boolean playing = mPlaying;
        java.lang.String username = null;
        android.graphics.drawable.Drawable playDrawable = null;
        boolean isPlaying = false;
        java.lang.String title = null;

        // Example: after setDuration alone the flags are 0x2. That misses 0x9 and 0xc but hits
        // 0xa, so only tvDuration is written.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.username
                    username = item.getUsername();
                }

                // A null item leaves username null, and Java string concatenation then puts the
                // text "null" between the fixed prefix and suffix.
                title = "\u4e0e " + username + " \u7684\u901a\u8bdd\u8bb0\u5f55";
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read playing
                isPlaying = androidx.databinding.ViewDataBinding.safeUnbox(playing);
            if((dirtyFlags & 0xcL) != 0) {
                if(isPlaying) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // playing ? ic_pause : ic_play
                playDrawable = ((isPlaying) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(playButton.getContext(), R.drawable.ic_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(playButton.getContext(), R.drawable.ic_play)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, playDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, duration);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: duration
        0x4L: playing
        0x8L: invalidate all
        0x10L: playing is false
        0x20L: playing is true
    */
}
