/*
 * Declares the binding contract for one oil parameter row: a delete icon, fuel and scale edit
 * fields, and a bindable OilParam that feeds them. getOilParam returns the stored field, and
 * setOilParam is abstract so that the concrete binding can schedule the fields' refresh. All
 * inflate and bind overloads target item_oil_param, and the shorter overloads supply the default
 * component.
 */
package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;
import com.galsabex.vms.bean.OilParam;

public abstract class ItemOilParamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatEditText fuel;

  @NonNull
  public final AppCompatEditText scale;

  /**
   * May be null, in which case the concrete binding shows "0" in both edit fields.
   */
  @Bindable
  protected OilParam mOilParam;

  /**
   * The delete icon is passed in only so callers can reach it, because no value is bound to it.
   */
  protected ItemOilParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView delete, AppCompatEditText fuel, AppCompatEditText scale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.fuel = fuel;
    this.scale = scale;
  }

  public abstract void setOilParam(OilParam oilParam);

  public OilParam getOilParam() {
    return mOilParam;
  }

  @NonNull
  public static ItemOilParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemOilParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root, while false only uses root for layout parameters.
    return ViewDataBinding.<ItemOilParamBinding>inflateInternal(inflater, R.layout.item_oil_param, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOilParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemOilParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached row.
    return ViewDataBinding.<ItemOilParamBinding>inflateInternal(inflater, R.layout.item_oil_param, null, false, component);
  }

  public static ItemOilParamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemOilParamBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_oil_param layout, and the cast narrows the result to this
    // type.
    return (ItemOilParamBinding)bind(component, view, R.layout.item_oil_param);
  }
}
