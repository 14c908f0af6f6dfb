package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bin.david.form.core.SmartTable;
import com.galsabex.vms.R;

/**
 * Table screen: customContent above, for a subclass's own views, and the smartTable below it.
 * No variables are declared.
 */
public abstract class FragmentBaseTableBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout customContent;

  @NonNull
  public final SmartTable smartTable;

  protected FragmentBaseTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout customContent, SmartTable smartTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customContent = customContent;
    this.smartTable = smartTable;
  }

  @NonNull
  public static FragmentBaseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseTableBinding>inflateInternal(inflater, R.layout.fragment_base_table, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseTableBinding>inflateInternal(inflater, R.layout.fragment_base_table, null, false, component);
  }

  public static FragmentBaseTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentBaseTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_base_table, or the cast fails.
    return (FragmentBaseTableBinding)bind(component, view, R.layout.fragment_base_table);
  }
}
