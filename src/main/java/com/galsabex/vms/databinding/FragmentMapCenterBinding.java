package com.galsabex.vms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.R;

/**
 * Map centre: mapContent takes the map fragment, and rangingLayout, shown while measuring,
 * holds the totalDistance text and the btnDone button. No variables are declared.
 */
public abstract class FragmentMapCenterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final FrameLayout mapContent;

  @NonNull
  public final ConstraintLayout rangingLayout;

  @NonNull
  public final AppCompatTextView totalDistance;

  protected FragmentMapCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDone, FrameLayout mapContent, ConstraintLayout rangingLayout,
      AppCompatTextView totalDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.mapContent = mapContent;
    this.rangingLayout = rangingLayout;
    this.totalDistance = totalDistance;
  }

  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapCenterBinding>inflateInternal(inflater, R.layout.fragment_map_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static FragmentMapCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapCenterBinding>inflateInternal(inflater, R.layout.fragment_map_center, null, false, component);
  }

  public static FragmentMapCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static FragmentMapCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_map_center, or the cast fails.
    return (FragmentMapCenterBinding)bind(component, view, R.layout.fragment_map_center);
  }
}
