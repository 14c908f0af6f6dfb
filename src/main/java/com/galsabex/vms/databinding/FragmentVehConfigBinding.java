/*
 * Declares the typed view handles for the vehicle config fragment: a close button, a confirm
 * button and a preference content frame. It also supplies the static ways to obtain a binding for
 * that layout. Every inflate overload ends in inflateInternal with R.layout.fragment_veh_config,
 * and the two-argument bind ends in the library's bind with the same layout id, so callers never
 * pass the layout themselves. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

public abstract class FragmentVehConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout prefContentLayout;

  /**
   * Receives views that the concrete subclass has already resolved, and passes _localFieldCount
   * unchanged to ViewDataBinding.
   */
  protected FragmentVehConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClose, AppCompatButton btnConfirm, FrameLayout prefContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.prefContentLayout = prefContentLayout;
  }

  @NonNull
  public static FragmentVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root, while false uses root only to build the view's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVehConfigBinding>inflateInternal(inflater, R.layout.fragment_veh_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentVehConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters come
    // from no parent.
    return ViewDataBinding.<FragmentVehConfigBinding>inflateInternal(inflater, R.layout.fragment_veh_config, null, false, component);
  }

  public static FragmentVehConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentVehConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the fragment_veh_config layout, and the cast narrows the result to
    // this type.
    return (FragmentVehConfigBinding)bind(component, view, R.layout.fragment_veh_config);
  }
}
