/*
 * Turns a PlayTrackModel and a vehicle number into the text, enabled state and visibility of the
 * playback views. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then recomputes only
 * the groups whose mask they hit. Each of the model's five LiveData has a fixed slot, 0 to 4.
 * updateLiveDataRegistration points that slot at the current model's LiveData on every pass, and
 * onFieldChange maps a change in the slot back to a dirty bit.
 */
package com.galsabex.vms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.BR;
import com.galsabex.vms.R;
import com.galsabex.vms.map.PlayTrackModel;

public class FragmentPlayTrackBindingImpl extends FragmentPlayTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Only the four views that have no expressions are looked up by id, in slots 11 to 14.
        // Slots 1 to 10 hold the bound views and slot 0 holds the root, which is why mapBindings
        // is given an array size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_veh, 11);
        sViewsWithIds.put(R.id.label_latitude, 12);
        sViewsWithIds.put(R.id.label_longitude, 13);
        sViewsWithIds.put(R.id.map_content, 14);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentPlayTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPlayTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves the five LiveData slots. The slot numbers used by
        // updateLiveDataRegistration and onFieldChange must match each other.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Resets the tag on each view that carries an expression, once mapBindings has placed it
        // in the array.
        this.btnPlayPause.setTag(null);
        this.btnPlaySpeed.setTag(null);
        this.btnShowHide.setTag(null);
        this.btnStop.setTag(null);
        this.latitude.setTag(null);
        this.longitude.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.speed.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Runs a full first pass before any model is set. The LiveData-driven views then get their
        // empty defaults: play/pause disabled with the btn_play label, and the info panel GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all bit. Every group mask in executeBindings contains it, so this
                // single bit refreshes every view.
                mDirtyFlags = 0x80L;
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
        // Any other id returns false, meaning nothing was set.
        if (BR.model == variableId) {
            // The cast throws ClassCastException if the value is not a PlayTrackModel; null passes
            // and clears the model.
            setModel((PlayTrackModel) variable);
        }
        else if (BR.vehNo == variableId) {
            setVehNo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PlayTrackModel Model) {
        // Only bit 0x20 is set. Every model group mask contains 0x20, so the next pass re-reads
        // all five LiveData and re-registers their observers. The vehNo text, under mask 0xc0, is
        // left alone.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells this binding's listeners that BR.model changed.
        // requestRebind then schedules executeBindings instead of running it at once.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVehNo(@Nullable String VehNo) {
        this.mVehNo = VehNo;
        synchronized(this) {
            // 0x40 appears only in mask 0xc0, so a new vehNo redraws just the vehicle number text
            // and skips all model work.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vehNo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks the
        // base class to schedule a rebind; false leaves the views untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCurrentInfo((androidx.lifecycle.MutableLiveData<com.galsabex.vms.bean.HisVehicle>) object, fieldId);
            case 1 :
                return onChangeModelPlaySpeed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelShowInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelPlayFlag((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelIsMapReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCurrentInfo(androidx.lifecycle.MutableLiveData<com.galsabex.vms.bean.HisVehicle> ModelCurrentInfo, int fieldId) {
        // A LiveData update arrives with fieldId 0. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only mask 0xa1. Latitude, longitude, speed and time update
                    // on the next pass while the buttons stay as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaySpeed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPlaySpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only mask 0xa2, so only the play speed button text is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShowInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches mask 0xa4, which covers the show/hide label and the info
                    // panel's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayFlag(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPlayFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches mask 0xa8, which covers the play/pause label and the stop
                    // button's enabled state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsMapReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsMapReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 matches mask 0xb0, which covers only the play/pause button's
                    // enabled state.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Changes that arrive during this
        // pass then set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsMapReadyGetValueBoolean = false;
        double currentInfoLongitude = 0.0;
        java.lang.String currentInfoTimeJavaLangString = null;
        java.lang.String speedPlaySpeedJavaLangStringSpeedPlaySpeedGetValue = null;
        // model and vehNo are read once into locals, so a setter that runs mid-pass only affects
        // the next pass.
        com.galsabex.vms.map.PlayTrackModel model = mModel;
        boolean modelShowInfoInvGetValue = false;
        int currentInfoVelocity = 0;
        double currentInfoLatitude = 0.0;
        java.lang.String modelShowInfoInvGetValueJavaLangStringBtnHideJavaLangStringBtnShow = null;
        int modelShowInfoInvGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.galsabex.vms.bean.HisVehicle> modelCurrentInfo = null;
        java.lang.Integer modelPlaySpeedGetValue = null;
        java.lang.Boolean modelIsMapReadyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsMapReady = null;
        int modelPlayFlagInvGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelPlaySpeed = null;
        com.galsabex.vms.bean.HisVehicle currentInfoGetValue = null;
        boolean modelPlayFlagGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelPlayFlag = null;
        java.lang.Boolean modelShowInfoGetValue = null;
        java.lang.Integer modelPlayFlagGetValue1 = null;
        java.lang.String currentInfoLatitudeJavaLangString = null;
        java.lang.String currentInfoLongitudeJavaLangString = null;
        java.lang.String currentInfoVelocityJavaLangString = null;
        java.lang.String modelPlayFlagInvGetValueJavaLangStringBtnPauseJavaLangStringBtnPlay = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShowInfo = null;
        java.lang.String vehNo = mVehNo;

        // 0xbf is every bit except 0x40. A pass triggered only by vehNo skips all computation and
        // goes straight to the final setText.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    // The LiveData is read and registered again on every pass that touches this
                    // group. That keeps slot 0 watching the current model's currentInfo rather
                    // than a previous model's.
                    if (model != null) {
                        // read model.currentInfo
                        modelCurrentInfo = model.getCurrentInfo();
                    }
                    updateLiveDataRegistration(0, modelCurrentInfo);


                    if (modelCurrentInfo != null) {
                        // read model.currentInfo.getValue()
                        currentInfoGetValue = modelCurrentInfo.getValue();
                    }


                    // A missing value keeps the numeric defaults, so the views show 0.0, 0.0 and
                    // 0, and time gets null. Example: latitude 31.25 becomes the text 31.25
                    // through String.valueOf.
                    if (currentInfoGetValue != null) {
                        // read model.currentInfo.getValue().longitude
                        currentInfoLongitude = currentInfoGetValue.getLongitude();
                        // read model.currentInfo.getValue().velocity
                        currentInfoVelocity = currentInfoGetValue.getVelocity();
                        // read model.currentInfo.getValue().time
                        currentInfoTimeJavaLangString = currentInfoGetValue.getTime();
                        // read model.currentInfo.getValue().latitude
                        currentInfoLatitude = currentInfoGetValue.getLatitude();
                    }


                    // read String.valueOf(model.currentInfo.getValue().longitude)
                    currentInfoLongitudeJavaLangString = java.lang.String.valueOf(currentInfoLongitude);
                    // read String.valueOf(model.currentInfo.getValue().velocity)
                    currentInfoVelocityJavaLangString = java.lang.String.valueOf(currentInfoVelocity);
                    // read String.valueOf(model.currentInfo.getValue().latitude)
                    currentInfoLatitudeJavaLangString = java.lang.String.valueOf(currentInfoLatitude);
            }
            // The speed is formatted with the format_play_speed resource through btnPlaySpeed's
            // resources. The Integer is passed as read, without safeUnbox, unlike the other
            // groups.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (model != null) {
                        // read model.playSpeed
                        modelPlaySpeed = model.getPlaySpeed();
                    }
                    updateLiveDataRegistration(1, modelPlaySpeed);


                    if (modelPlaySpeed != null) {
                        // read model.playSpeed.getValue()
                        modelPlaySpeedGetValue = modelPlaySpeed.getValue();
                    }


                // read context.getResources().getString(R.string.format_play_speed, model.playSpeed.getValue())
                speedPlaySpeedJavaLangStringSpeedPlaySpeedGetValue = btnPlaySpeed.getResources().getString(R.string.format_play_speed, modelPlaySpeedGetValue);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (model != null) {
                        // read model.showInfo
                        modelShowInfo = model.getShowInfo();
                    }
                    updateLiveDataRegistration(2, modelShowInfo);


                    // safeUnbox turns a null Boolean into false. An unset showInfo therefore hides
                    // the panel and labels the button with btn_show; true shows the panel with
                    // btn_hide.
                    if (modelShowInfo != null) {
                        // read model.showInfo.getValue()
                        modelShowInfoGetValue = modelShowInfo.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.showInfo.getValue())
                    modelShowInfoInvGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelShowInfoGetValue);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(modelShowInfoInvGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(model.showInfo.getValue()) ? View.VISIBLE : View.GONE
                    modelShowInfoInvGetValueViewVISIBLEViewGONE = ((modelShowInfoInvGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (ViewDataBinding.safeUnbox(model.showInfo.getValue())) ? (context.getResources().getString(R.string.btn_hide)) : (context.getResources().getString(R.string.btn_show))
                modelShowInfoInvGetValueJavaLangStringBtnHideJavaLangStringBtnShow = ((modelShowInfoInvGetValue) ? (btnShowHide.getResources().getString(R.string.btn_hide)) : (btnShowHide.getResources().getString(R.string.btn_show)));
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (model != null) {
                        // read model.playFlag
                        modelPlayFlag = model.getPlayFlag();
                    }
                    updateLiveDataRegistration(3, modelPlayFlag);


                    // safeUnbox maps a null Integer to 0. Example: 2 gives the btn_pause label
                    // with stop enabled, 1 gives btn_play with stop enabled, and 0 or null gives
                    // btn_play with stop disabled.
                    if (modelPlayFlag != null) {
                        // read model.playFlag.getValue()
                        modelPlayFlagGetValue1 = modelPlayFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.playFlag.getValue())
                    modelPlayFlagInvGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelPlayFlagGetValue1);


                    // read ViewDataBinding.safeUnbox(model.playFlag.getValue()) == 2
                    boolean modelPlayFlagInvGetValueInt2 = (modelPlayFlagInvGetValue) == (2);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(model.playFlag.getValue())) != 0
                    modelPlayFlagGetValue = (modelPlayFlagInvGetValue) != (0);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(modelPlayFlagInvGetValueInt2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(model.playFlag.getValue()) == 2 ? context.getResources().getString(R.string.btn_pause) : context.getResources().getString(R.string.btn_play)
                    modelPlayFlagInvGetValueJavaLangStringBtnPauseJavaLangStringBtnPlay = ((modelPlayFlagInvGetValueInt2) ? (btnPlayPause.getResources().getString(R.string.btn_pause)) : (btnPlayPause.getResources().getString(R.string.btn_play)));
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    // A null or unset isMapReady unboxes to false, which disables the play/pause
                    // button.
                    if (model != null) {
                        // read model.isMapReady
                        modelIsMapReady = model.isMapReady();
                    }
                    updateLiveDataRegistration(4, modelIsMapReady);


                    if (modelIsMapReady != null) {
                        // read model.isMapReady.getValue()
                        modelIsMapReadyGetValue = modelIsMapReady.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isMapReady.getValue())
                    modelIsMapReadyGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsMapReadyGetValue);
            }
        }
        // Views are written only after every value has been computed. Each check reuses its
        // group's mask, so a view changes only when one of its inputs changed or everything was
        // invalidated.
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPlayPause, modelPlayFlagInvGetValueJavaLangStringBtnPauseJavaLangStringBtnPlay);
            this.btnStop.setEnabled(modelPlayFlagGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPlaySpeed, speedPlaySpeedJavaLangStringSpeedPlaySpeedGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShowHide, modelShowInfoInvGetValueJavaLangStringBtnHideJavaLangStringBtnShow);
            // mboundView1 is the container that showInfo toggles. GONE also removes it from
            // layout, so the space it used is reclaimed.
            this.mboundView1.setVisibility(modelShowInfoInvGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The play/pause button's enabled state follows isMapReady while its label follows
            // playFlag, so the two change independently.
            this.btnPlayPause.setEnabled(modelIsMapReadyGetValueBoolean);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // All four fields come from one currentInfo value, so they always update together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latitude, currentInfoLatitudeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longitude, currentInfoLongitudeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speed, currentInfoVelocityJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, currentInfoTimeJavaLangString);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // mboundView2 shows vehNo exactly as set, with no label or formatting added.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.currentInfo
        flag 1 (0x2L): model.playSpeed
        flag 2 (0x4L): model.showInfo
        flag 3 (0x8L): model.playFlag
        flag 4 (0x10L): model.isMapReady
        flag 5 (0x20L): model
        flag 6 (0x40L): vehNo
        flag 7 (0x80L): null
        flag 8 (0x100L): model.playFlag.getValue() != 2
        flag 9 (0x200L): model.playFlag.getValue() == 2
        flag 10 (0x400L): !model.showInfo.getValue()
        flag 11 (0x800L): model.showInfo.getValue()
        flag 12 (0x1000L): !model.showInfo.getValue()
        flag 13 (0x2000L): model.showInfo.getValue()
    flag mapping end*/
}
