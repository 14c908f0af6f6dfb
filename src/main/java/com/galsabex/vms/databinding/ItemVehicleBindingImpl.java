package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;
import com.galsabex.vms.bean.Vehicle;

/**
 * The checkbox (slot 1) shows the vehicle's selection, slots 2 and 3 its name and number, and
 * slot 4 whether it is online. All four are found by their tags, so no ids are mapped.
 */
public class ItemVehicleBindingImpl extends ItemVehicleBinding  {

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
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public ItemVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the full refresh; with vehicle's flag 0 it forms the 0x3 mask.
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
        if (BR.vehicle == variableId) {
            setVehicle((com.galsabex.vms.bean.Vehicle) variable);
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
    public void setVehicle(@Nullable Vehicle Vehicle) {
        // Only the reference is stored. Vehicle is not observable, so a changed selection or
        // online state shows after the next setVehicle call.
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsabex.vms.bean.Vehicle vehicle = mVehicle;
        boolean vehicleSelected = false;
        java.lang.String vehicleName = null;
        java.lang.String vehicleOwnno = null;
        boolean vehicleOnline = false;
        java.lang.String vehicleOnlineTextOnlineTextOffline = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vehicle leaves the box unchecked, both texts empty and the state offline.
                if (vehicle != null) {
                    // read vehicle.selected
                    vehicleSelected = vehicle.isSelected();
                    // read vehicle.name
                    vehicleName = vehicle.getName();
                    // read vehicle.ownno
                    vehicleOwnno = vehicle.getOwnno();
                    // read vehicle.online
                    vehicleOnline = vehicle.isOnline();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleOnline) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read vehicle.online ? @string/text_veh_online : @string/text_veh_offline
                vehicleOnlineTextOnlineTextOffline = ((vehicleOnline) ? (mboundView4.getResources().getString(R.string.text_veh_online)) : (mboundView4.getResources().getString(R.string.text_veh_offline)));
        }
        // setChecked changes the box only when the state differs, and only then calls its
        // listener. The state text is drawn enabled when online and greyed when offline.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, vehicleSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehicleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vehicleOwnno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vehicleOnlineTextOnlineTextOffline);
            this.mboundView4.setEnabled(vehicleOnline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle
        flag 1 (0x2L): null
        flag 2 (0x4L): vehicle.online ? @string/text_veh_online : @string/text_veh_offline
        flag 3 (0x8L): vehicle.online ? @string/text_veh_online : @string/text_veh_offline
    flag mapping end*/
}
