/*
 * Shows an OilParam's fuel and scale as text in two edit fields. setOilParam stores the object,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2 for a full pass.
 * executeBindings takes and clears the flags under the lock, reads both integers, turns -1 into an
 * empty string and any other number into its decimal text, and sets both fields. The delete icon
 * is only located and held for callers, and nothing is written to it.
 */
package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;
import com.galsabex.vms.bean.OilParam;

public class ItemOilParamBindingImpl extends ItemOilParamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the delete icon is matched by id. The root and the two edit fields fill slots 0 to
        // 2 through the tags that the constructor clears afterwards.
        sViewsWithIds.put(R.id.delete, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;

    public ItemOilParamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, scale 1, fuel 2, delete 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOilParamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is delete, fuel, scale, which means slots 3, 2 and 1. Fuel and
        // scale are both AppCompatEditText, so swapping indexes 1 and 2 would still cast but would
        // show each value in the other field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        this.fuel.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.containerLayout.setTag(null);
        this.scale.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.oilParam == variableId) {
            // A null argument passes the cast and clears the row, while a non-OilParam object
            // throws ClassCastException.
            setOilParam((com.galsabex.vms.bean.OilParam) variable);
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
    public void setOilParam(@Nullable OilParam OilParam) {
        this.mOilParam = OilParam;
        synchronized(this) {
            // Only the object bit is set, but both fields depend on it alone, so it triggers a
            // full recompute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.oilParam);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps the whole pass on one object, even if
        // setOilParam replaces it meanwhile.
        com.galsabex.vms.bean.OilParam oilParam = mOilParam;
        boolean isFuelNotValid = false;
        int oilParamScale = 0;
        int oilParamFuel = 0;
        java.lang.String fuelJavaLangStringOilParamFuel = null;
        java.lang.String scaleJavaLangStringOilParamScale = null;
        boolean isScaleNotValid = false;

        // 0x3 is the object bit plus the full-refresh bit, and either one recomputes both strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object both values stay 0, which is not -1, so both fields show "0".
                if (oilParam != null) {
                    // read oilParam.fuel
                    oilParamFuel = oilParam.getFuel();
                    // read oilParam.scale
                    oilParamScale = oilParam.getScale();
                }


                // read oilParam.fuel == -1
                isFuelNotValid = (oilParamFuel) == (-1);
            if((dirtyFlags & 0x3L) != 0) {
                if(isFuelNotValid) {
                        // Bits 0x20/0x10 and 0x8/0x4 only record which side of each -1 test
                        // applies. Later steps test the booleans directly rather than these bits.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read oilParam.scale == -1
                isScaleNotValid = (oilParamScale) == (-1);
            if((dirtyFlags & 0x3L) != 0) {
                if(isScaleNotValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (isFuelNotValid) {
                // -1 is shown as an empty field: fuel -1 gives "", while fuel 25 gives "25".
                fuelJavaLangStringOilParamFuel = "";
            }
            else {
                fuelJavaLangStringOilParamFuel = java.lang.String.valueOf(oilParamFuel);
            }
            // The same rule applies to scale: scale -1 gives "", while scale 3 gives "3".
            if (isScaleNotValid) {
                scaleJavaLangStringOilParamScale = "";
            }
            else {
                scaleJavaLangStringOilParamScale = java.lang.String.valueOf(oilParamScale);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so an unchanged value does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fuel, fuelJavaLangStringOilParamFuel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scale, scaleJavaLangStringOilParamScale);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oilParam
        flag 1 (0x2L): null
        flag 2 (0x4L): oilParam.scale != -1
        flag 3 (0x8L): oilParam.scale == -1
        flag 4 (0x10L): oilParam.fuel != -1
        flag 5 (0x20L): oilParam.fuel == -1
    flag mapping end*/
}
