package com.galsabex.vms.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.vms.map.R;

/**
 * Vehicle info popup: the info rows in recyclerView and the track and playback buttons. width
 * is the popup's width in pixels and becomes the root's minimum width.
 */
public abstract class WindowVehInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPlayback;

  @NonNull
  public final AppCompatButton btnTrack;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected int mWidth;

  protected WindowVehInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPlayback, AppCompatButton btnTrack, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayback = btnPlayback;
    this.btnTrack = btnTrack;
    this.recyclerView = recyclerView;
  }

  public abstract void setWidth(int width);

  public int getWidth() {
    return mWidth;
  }

  @NonNull
  public static WindowVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static WindowVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowVehInfoBinding>inflateInternal(inflater, R.layout.window_veh_info, root, attachToRoot, component);
  }

  @NonNull
  public static WindowVehInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  @NonNull
  public static WindowVehInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowVehInfoBinding>inflateInternal(inflater, R.layout.window_veh_info, null, false, component);
  }

  public static WindowVehInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * reflection.
   */
  @Deprecated
  public static WindowVehInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated window_veh_info, or the cast fails.
    return (WindowVehInfoBinding)bind(component, view, R.layout.window_veh_info);
  }
}
