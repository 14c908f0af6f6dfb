/*
 * Declares the binding contract for a query list item whose only bindable input is a QueryItem.
 * Unlike the other item bindings it exposes no view fields, because the concrete class holds every
 * view it writes privately. getQuery returns the stored field, and setQuery is abstract so that
 * the concrete class can schedule the refresh. Each inflate and bind overload resolves to
 * item_query, and the shorter forms supply the default component.
 */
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
import com.galsabex.vms.base.adapter.QueryItem;

public abstract class ItemQueryBinding extends ViewDataBinding {
  @Bindable
  protected QueryItem mQuery;

  /**
   * No views are passed in, only the component, the root and the local field count.
   */
  protected ItemQueryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQuery(QueryItem query);

  public QueryItem getQuery() {
    return mQuery;
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root, while false only uses root for layout parameters.
    return ViewDataBinding.<ItemQueryBinding>inflateInternal(inflater, R.layout.item_query, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached item view.
    return ViewDataBinding.<ItemQueryBinding>inflateInternal(inflater, R.layout.item_query, null, false, component);
  }

  public static ItemQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_query layout, and the cast narrows the result to this
    // type.
    return (ItemQueryBinding)bind(component, view, R.layout.item_query);
  }
}
