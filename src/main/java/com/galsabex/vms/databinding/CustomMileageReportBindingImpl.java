/*
 * Binds the mileage line: setTotalMiles stores the value, marks flag 0 and requests a rebind, and
 * executeBindings later formats the value into the text view. The constructor takes both views
 * from the layout's binding tags. invalidateAll marks flag 1, so the first pass sets the text even
 * before any total is given. Flags are read and cleared under the instance lock, so a value set
 * during a pass stays pending for the next one.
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
 * One bound text, slot 1, showing totalMiles through format_total_mileage.
 */
public class CustomMileageReportBindingImpl extends CustomMileageReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id; both views come from binding
        // tags, the root in slot 0 and the text in slot 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public CustomMileageReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomMileageReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the marker tags that mapBindings read; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the full refresh; with totalMiles' flag 0 it forms the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, because the field starts with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.totalMiles == variableId) {
            // Unboxing means passing null throws NullPointerException.
            setTotalMiles((double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void setTotalMiles(double TotalMiles) {
        this.mTotalMiles = TotalMiles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.totalMiles);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the flags under the lock means a setTotalMiles arriving
            // during this pass sets a fresh flag rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double totalMiles = mTotalMiles;
        java.lang.String totalMilesFormat = null;

        // Either flag alone triggers the same format-and-set, so after invalidateAll the default
        // 0.0 is shown formatted.
        if ((dirtyFlags & 0x3L) != 0) {



                // read @string/format_total_mileage(totalMiles); 20.5 shows "20.50 km".
                totalMilesFormat = mboundView1.getResources().getString(R.string.format_total_mileage, totalMiles);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, totalMilesFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalMiles
        flag 1 (0x2L): null
    flag mapping end*/
}
