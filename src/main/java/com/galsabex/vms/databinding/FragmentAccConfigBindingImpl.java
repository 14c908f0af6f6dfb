package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;

/**
 * The interval field is bound through its binding_1 tag; isOff chooses its hint, which names the
 * accepted range.
 */
public class FragmentAccConfigBindingImpl extends FragmentAccConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentAccConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAccConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        this.interval.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the full refresh; with isOff's flag 0 it forms the 0x3 mask.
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
        if (BR.isOff == variableId) {
            // Unboxing means passing null throws NullPointerException.
            setIsOff((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsOff(boolean IsOff) {
        this.mIsOff = IsOff;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOff);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isOff = mIsOff;
        java.lang.String isOffIntervalHintOffIntervalHintOn = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isOff) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isOff ? @string/hint_acc_off_range : @string/hint_acc_on_range
                isOffIntervalHintOffIntervalHintOn = ((isOff) ? (interval.getResources().getString(R.string.hint_acc_off_range)) : (interval.getResources().getString(R.string.hint_acc_on_range)));
        }
        // Off accepts 0 to 5 and on 3 to 300, the ranges AccConfigFragment checks before sending.
        if ((dirtyFlags & 0x3L) != 0) {
            this.interval.setHint(isOffIntervalHintOffIntervalHintOn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOff
        flag 1 (0x2L): null
        flag 2 (0x4L): isOff ? @string/hint_acc_off_range : @string/hint_acc_on_range
        flag 3 (0x8L): isOff ? @string/hint_acc_off_range : @string/hint_acc_on_range
    flag mapping end*/
}
