package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

/**
 * Single interval field of the ACC on/off screens. isOff picks the range shown as the field's
 * hint: 0 to 5 when off, 3 to 300 when on.
 */
public abstract class FragmentAccConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText interval;

  @Bindable
  protected boolean mIsOff;

  protected FragmentAccConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText interval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interval = interval;
  }

  public abstract void setIsOff(boolean isOff);

  public boolean getIsOff() {
    return mIsOff;
  }

  @NonNull
  public static FragmentAccConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentAccConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccConfigBinding>inflateInternal(inflater, R.layout.fragment_acc_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentAccConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccConfigBinding>inflateInternal(inflater, R.layout.fragment_acc_config, null, false, component);
  }

  public static FragmentAccConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentAccConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_acc_config, or the cast fails.
    return (FragmentAccConfigBinding)bind(component, view, R.layout.fragment_acc_config);
  }
}
