/*
 * Declares the binding contract for an alert list item: one checkbox view plus two bindable
 * values, a selected state and a label. The getters read the protected fields directly. The
 * setters are abstract so that the concrete binding can mark them dirty and schedule a view
 * update. The static inflate and bind overloads all resolve to the item_alert layout, and the
 * shorter ones fill in the default component.
 */
package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

public abstract class ItemAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * The concrete setters write these fields before any view refresh, so a getter returns the last
   * value set even before executeBindings has run.
   */
  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected String mLabel;

  protected ItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * An implementation records the value and requests a rebind rather than changing the checkbox at
   * once.
   */
  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setLabel(String label);

  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlertBinding>inflateInternal(inflater, R.layout.item_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return an unattached item view, for example for an
    // adapter to place later.
    return ViewDataBinding.<ItemAlertBinding>inflateInternal(inflater, R.layout.item_alert, null, false, component);
  }

  public static ItemAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static ItemAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_alert layout, and the cast narrows the result to this
    // type.
    return (ItemAlertBinding)bind(component, view, R.layout.item_alert);
  }
}
