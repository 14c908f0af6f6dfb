package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

/**
 * Alert row: vehicle, alert and time texts, all filled by the adapter. No variables are declared.
 */
public abstract class ItemVehAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView alert;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView vehNo;

  protected ItemVehAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alert, AppCompatTextView time, AppCompatTextView vehNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.time = time;
    this.vehNo = vehNo;
  }

  @NonNull
  public static ItemVehAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehAlertBinding>inflateInternal(inflater, R.layout.item_veh_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVehAlertBinding>inflateInternal(inflater, R.layout.item_veh_alert, null, false, component);
  }

  public static ItemVehAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemVehAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_veh_alert, or the cast fails.
    return (ItemVehAlertBinding)bind(component, view, R.layout.item_veh_alert);
  }
}
