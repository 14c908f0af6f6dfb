/*
 * Static helper that shows a given drawable as an ImageView's image.
 */
package com.galsabex.vms.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DataBindingAdapter {
  /**
   * Private constructor blocks instantiation, so only the static method is used.
   */
  private DataBindingAdapter() {}

  public static void setSrcCompat(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
