package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

/**
 * Query screen: queryList holds the query rows (vehicle, begin, end), radioContent takes the
 * subclass's extra options, and btnQuery starts the query. No variables are declared.
 */
public abstract class FragmentBaseQueryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final ListView queryList;

  @NonNull
  public final FrameLayout radioContent;

  protected FragmentBaseQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnQuery, ListView queryList, FrameLayout radioContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.queryList = queryList;
    this.radioContent = radioContent;
  }

  @NonNull
  public static FragmentBaseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseQueryBinding>inflateInternal(inflater, R.layout.fragment_base_query, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseQueryBinding>inflateInternal(inflater, R.layout.fragment_base_query, null, false, component);
  }

  public static FragmentBaseQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentBaseQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_base_query, or the cast fails.
    return (FragmentBaseQueryBinding)bind(component, view, R.layout.fragment_base_query);
  }
}
