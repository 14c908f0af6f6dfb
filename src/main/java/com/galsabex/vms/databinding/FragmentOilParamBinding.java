/*
 * Holds typed references to the eight views of the fragment_oil_param layout, and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * or bind overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the layout id to the ViewDataBinding base, which returns a
 * subclass instance. The subclass's constructor fills the final view fields once, so they keep the
 * same views for the binding's whole life.
 */
package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.vms.R;

public abstract class FragmentOilParamBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView add;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final AppCompatEditText fuelCapatity;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatEditText oilSuddenlyFall;

    @NonNull
    public final AppCompatCheckBox percent;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Subclasses pass in views already located in the inflated layout. _localFieldCount is the
     * number of observable slots the base class reserves; the subclass for this layout passes
     * zero.
     */
    protected FragmentOilParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView add, AppCompatTextView appCompatTextView, AppCompatEditText fuelCapatity,
                                      Guideline guideline, LinearLayout linearLayout, AppCompatEditText oilSuddenlyFall,
                                      AppCompatCheckBox percent, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.appCompatTextView = appCompatTextView;
        this.fuelCapatity = fuelCapatity;
        this.guideline = guideline;
        this.linearLayout = linearLayout;
        this.oilSuddenlyFall = oilSuddenlyFall;
        this.percent = percent;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentOilParamBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters and the caller must add the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOilParamBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOilParamBinding>inflateInternal(inflater, R.layout.fragment_oil_param, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOilParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOilParamBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // No parent is given, so the inflated root is left unattached and gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentOilParamBinding>inflateInternal(inflater, R.layout.fragment_oil_param, null, false, component);
    }

    public static FragmentOilParamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOilParamBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of a view inflated from fragment_oil_param.
        return (FragmentOilParamBinding)bind(component, view, R.layout.fragment_oil_param);
    }
}
