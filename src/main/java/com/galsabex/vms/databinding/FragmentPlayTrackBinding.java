/*
 * Exposes twelve named views of fragment_play_track and two bindable variables, model and vehNo,
 * that drive the rest of the layout. The subclass's setters write mModel and mVehNo, and getModel
 * and getVehNo return them. A getter therefore gives back whatever was last set, or null before
 * the first set. The inflate and bind factories come in pairs: each variant without a component
 * forwards DataBindingUtil's default component to a deprecated variant. That variant passes the
 * fragment_play_track layout id to the ViewDataBinding base.
 */
package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;
import com.galsabex.vms.map.PlayTrackModel;

public abstract class FragmentPlayTrackBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPlayPause;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPlaySpeed;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnShowHide;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnStop;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelLatitude;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelLongitude;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelVeh;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView latitude;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView longitude;

    @NonNull
    public final android.widget.FrameLayout mapContent;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView speed;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView time;

    @Bindable
    protected PlayTrackModel mModel;
    /**
     * Same as model but keyed by BR.vehNo; it feeds a text view directly, with no computation
     * between.
     */
    @Bindable
    protected String mVehNo;

    /**
     * _localFieldCount reserves observer slots in the base class. The subclass passes 5, one for
     * each LiveData it reads from the model.
     */
    protected FragmentPlayTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       androidx.appcompat.widget.AppCompatButton btnPlayPause, androidx.appcompat.widget.AppCompatButton btnPlaySpeed,
                                       androidx.appcompat.widget.AppCompatButton btnShowHide, androidx.appcompat.widget.AppCompatButton btnStop,
                                       androidx.appcompat.widget.AppCompatTextView labelLatitude, androidx.appcompat.widget.AppCompatTextView labelLongitude,
                                       androidx.appcompat.widget.AppCompatTextView labelVeh, androidx.appcompat.widget.AppCompatTextView latitude,
                                       androidx.appcompat.widget.AppCompatTextView longitude, android.widget.FrameLayout mapContent,
                                       androidx.appcompat.widget.AppCompatTextView speed, androidx.appcompat.widget.AppCompatTextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayPause = btnPlayPause;
        this.btnPlaySpeed = btnPlaySpeed;
        this.btnShowHide = btnShowHide;
        this.btnStop = btnStop;
        this.labelLatitude = labelLatitude;
        this.labelLongitude = labelLongitude;
        this.labelVeh = labelVeh;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapContent = mapContent;
        this.speed = speed;
        this.time = time;
    }

    /**
     * The subclass stores the model, marks it dirty, notifies BR.model and schedules a
     * rebind. Null unregisters every LiveData and resets the views it drove to their defaults.
     */
    public abstract void setModel(@Nullable PlayTrackModel model);
    /**
     * Returns the stored reference itself, as last passed to setModel or setVariable; null before
     * either is called.
     */
    @Nullable
    public PlayTrackModel getModel() {
        return mModel;
    }

    /**
     * Notifies BR.vehNo. A null value leaves the vehicle number text empty.
     */
    public abstract void setVehNo(@Nullable String VehNo);
    /**
     * Returns the last value passed to setVehNo; the subclass shows it in a text view as is,
     * without formatting.
     */
    @Nullable
    public String getVehNo() {
        return mVehNo;
    }

    @NonNull
    public static FragmentPlayTrackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null here. attachToRoot only has an effect when a root is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayTrackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlayTrackBinding>inflateInternal(inflater, R.layout.fragment_play_track, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlayTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayTrackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Without a parent, the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentPlayTrackBinding>inflateInternal(inflater, R.layout.fragment_play_track, null, false, component);
    }

    public static FragmentPlayTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayTrackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from fragment_play_track; bind wraps it without
        // inflating anything new.
        return (FragmentPlayTrackBinding)bind(component, view, R.layout.fragment_play_track);
    }
}
