package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

/**
 * Frame of the vehicle command screens: the vehicle number on top, configContentLayout for the
 * subclass's fields, then the confirm and close buttons.
 */
public abstract class FragmentBaseVehConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout configContentLayout;

  /**
   * Shown in the header once the rebind runs; null leaves the text empty.
   */
  @Bindable
  protected String mVehNo;

  protected FragmentBaseVehConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClose, AppCompatButton btnConfirm, FrameLayout configContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.configContentLayout = configContentLayout;
  }

  public abstract void setVehNo(@Nullable String vehNo);

  @Nullable
  public String getVehNo() {
    return mVehNo;
  }

  @NonNull
  public static FragmentBaseVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseVehConfigBinding>inflateInternal(inflater, R.layout.fragment_base_veh_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseVehConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseVehConfigBinding>inflateInternal(inflater, R.layout.fragment_base_veh_config, null, false, component);
  }

  public static FragmentBaseVehConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentBaseVehConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_base_veh_config, or the cast fails.
    return (FragmentBaseVehConfigBinding)bind(component, view, R.layout.fragment_base_veh_config);
  }
}
