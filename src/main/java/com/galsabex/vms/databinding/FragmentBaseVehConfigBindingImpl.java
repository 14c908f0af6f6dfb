/*
 * Binds the vehicle command layout and keeps its header text in step with vehNo. The constructor
 * maps five view slots, hands the buttons and content frame to the base class, clears the views'
 * marker tags, records the binding on the root and forces a first pass. setVehNo stores the value
 * and sets flag 0, while invalidateAll sets flag 1; both request a rebind. executeBindings takes
 * and clears the flags under the lock, then writes vehNo into the header when either flag is set.
 */
package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;

/**
 * vehNo fills the header text in slot 1; the other views are found by id.
 */
public class FragmentBaseVehConfigBindingImpl extends FragmentBaseVehConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the bound vehicle number text, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.config_content_layout, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentBaseVehConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 covers the root, the header text and the three id-mapped views in
        // slots 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseVehConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order of close, confirm and content, not the
        // slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the full refresh; with vehNo's flag 0 it forms the 0x3 mask.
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
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (BR.vehNo == variableId) {
            // The cast accepts null, but a value that is not a String throws ClassCastException.
            setVehNo((java.lang.String) variable);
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
    public void setVehNo(@Nullable String VehNo) {
        // The field is written before the flag is set, so the pass this call triggers reads the
        // new value.
        this.mVehNo = VehNo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehNo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setVehNo that runs during the pass
            // sets a fresh flag and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehNo = mVehNo;
        // A null vehNo clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is written once
            // even if setVehNo was never called.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vehNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehNo
        flag 1 (0x2L): null
    flag mapping end*/
}
