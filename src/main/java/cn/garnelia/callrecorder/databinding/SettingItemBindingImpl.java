/*
 * Binds a MineFragment.Item onto a settings row: its text and value go into two text views, and an
 * indicator image is shown only when the value is an empty string. setItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings reads and clears the bits; if 0x1 or the
 * invalidate-all bit 0x2 is set, it rewrites all three views together. The divider is the only
 * view found by id, and it is never written here.
 */
package cn.garnelia.callrecorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garnelia.callrecorder.R;

public class SettingItemBindingImpl extends SettingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivIndicator;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvValue;

    public SettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root at slot 0, the three bound views at slots 1–3 and the divider at
        // slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvText.setTag(null);
        this.ivIndicator = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.ivIndicator.setTag(null);
        this.tvValue = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone matches the 0x3 mask in executeBindings, so the pass after
                // construction writes every bound view even though no item was set.
                mDirtyFlags = 0x2L;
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
        // Only id 8 is recognised; any other id returns false. A non-Item value makes the cast
        // throw ClassCastException.
        if (8 == variableId) {
            setItem((cn.garnelia.callrecorder.ui.mine.MineFragment.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.garnelia.callrecorder.ui.mine.MineFragment.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under the setters' lock, so a setItem during the pass leaves
        // bit 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.garnelia.callrecorder.ui.mine.MineFragment.Item item = mItem;
        java.lang.String itemValue = null;
        boolean valueEmpty = false;
        java.lang.String itemText = null;
        int indicatorVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.text
                    itemText = item.getText();
                }

                // read item.value.isEmpty()
                if (itemValue != null) {
                    // A null item or null value leaves valueEmpty false, which hides the
                    // indicator; only a non-null empty string shows it. Examples: value "" gives
                    // VISIBLE, value "1.0" gives GONE, and value null gives GONE.
                    valueEmpty = itemValue.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(valueEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // item.value.isEmpty() ? View.VISIBLE : View.GONE
                indicatorVisibility = ((valueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, itemText);
            // All three writes run under one mask, so a changed item refreshes the text, the
            // indicator and the value in the same pass.
            this.ivIndicator.setVisibility(indicatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: invalidate all
        0x4L: item.value is not empty
        0x8L: item.value is empty
    */
}
