package com.galsabex.vms.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.map.R;
import com.galsabex.vms.map.VehInfoItem;

/**
 * One title and content row of the vehicle info popup. No views are exposed; the item variable
 * fills both texts.
 */
public abstract class ItemVehInfoBinding extends ViewDataBinding {
  @Bindable
  protected VehInfoItem mItem;

  protected ItemVehInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable VehInfoItem item);

  @Nullable
  public VehInfoItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehInfoBinding>inflateInternal(inflater, R.layout.item_veh_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVehInfoBinding>inflateInternal(inflater, R.layout.item_veh_info, null, false, component);
  }

  public static ItemVehInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemVehInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_veh_info, or the cast fails.
    return (ItemVehInfoBinding)bind(component, view, R.layout.item_veh_info);
  }
}
