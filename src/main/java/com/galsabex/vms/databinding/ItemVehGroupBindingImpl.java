package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;
import com.galsabex.vms.bean.VehGroup;

/**
 * The checkbox (slot 1) shows whether the group is selected and the text (slot 2) its name and
 * vehicle count; the info icon (slot 3) is found by id.
 */
public class ItemVehGroupBindingImpl extends ItemVehGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemVehGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVehGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the full refresh; with group's flag 0 it forms the 0x3 mask.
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
        if (BR.group == variableId) {
            setGroup((com.galsabex.vms.bean.VehGroup) variable);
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
    public void setGroup(@Nullable VehGroup Group) {
        // Only the reference is stored. VehGroup is not observable, so a changed selection or
        // count shows after the next setGroup call.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsabex.vms.bean.VehGroup group = mGroup;
        int groupSelectedFlag = 0;
        java.lang.String groupName = null;
        int groupCount = 0;
        boolean groupSelectedFlagInt1 = false;
        java.lang.String groupNameCountFormat = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null group leaves the box unchecked and the text empty.
                if (group != null) {
                    // read group.selectedFlag
                    groupSelectedFlag = group.getSelectedFlag();
                    // read group.name
                    groupName = group.getName();
                    // read group.count, which counts the vehicles of the group and its subgroups
                    groupCount = group.getCount();

                    // read @string/format_group_name_count(group.name, group.count)
                    groupNameCountFormat = mboundView2.getResources().getString(R.string.format_group_name_count, groupName, groupCount);
                }


                // read group.selectedFlag == 1
                groupSelectedFlagInt1 = (groupSelectedFlag) == (1);
        }
        // setChecked changes the box only when the state differs, and only then calls its
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, groupSelectedFlagInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupNameCountFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
