package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;
import com.galsabex.vms.bean.VehGroup;

/**
 * Group row of the vehicle lists: selection checkbox, the name with its vehicle count, and the
 * info icon.
 */
public abstract class ItemVehGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView info;

  @Bindable
  protected VehGroup mGroup;

  protected ItemVehGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, AppCompatImageView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.info = info;
  }

  public abstract void setGroup(@Nullable VehGroup group);

  @Nullable
  public VehGroup getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemVehGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVehGroupBinding>inflateInternal(inflater, R.layout.item_veh_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemVehGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVehGroupBinding>inflateInternal(inflater, R.layout.item_veh_group, null, false, component);
  }

  public static ItemVehGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemVehGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_veh_group, or the cast fails.
    return (ItemVehGroupBinding)bind(component, view, R.layout.item_veh_group);
  }
}
