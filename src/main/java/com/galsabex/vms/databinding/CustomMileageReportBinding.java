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

/**
 * Line above the mileage table that shows the sum of the rows' mileage in km.
 */
public abstract class CustomMileageReportBinding extends ViewDataBinding {
  @Bindable
  protected double mTotalMiles;

  protected CustomMileageReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTotalMiles(double totalMiles);

  public double getTotalMiles() {
    return mTotalMiles;
  }

  @NonNull
  public static CustomMileageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static CustomMileageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomMileageReportBinding>inflateInternal(inflater, R.layout.custom_mileage_report, root, attachToRoot, component);
  }

  @NonNull
  public static CustomMileageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static CustomMileageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomMileageReportBinding>inflateInternal(inflater, R.layout.custom_mileage_report, null, false, component);
  }

  public static CustomMileageReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static CustomMileageReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated custom_mileage_report, or the cast fails.
    return (CustomMileageReportBinding)bind(component, view, R.layout.custom_mileage_report);
  }
}
