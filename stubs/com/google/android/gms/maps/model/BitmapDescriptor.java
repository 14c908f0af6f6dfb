// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A marker picture, from a resource or a bitmap. Made by {@link BitmapDescriptorFactory}. */
public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;
    private boolean decoded;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        decoded = bitmap != null;
    }

    /**
     * Stand-in internal (not of the real API), for the stand-in's view: the picture, decoded from
     * its resource on first use; null if the resource cannot be read.
     */
    public Bitmap getBitmap(Resources res) {
        if (!decoded) {
            decoded = true;
            try {
                bitmap = BitmapFactory.decodeResource(res, resourceId);
                if (bitmap == null) { // not a bitmap file, e.g. a vector or adaptive icon
                    Drawable d = res.getDrawable(resourceId, null);
                    int w = Math.max(1, d.getIntrinsicWidth());
                    int h = Math.max(1, d.getIntrinsicHeight());
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, w, h);
                    d.draw(new Canvas(bitmap));
                }
            } catch (Resources.NotFoundException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
