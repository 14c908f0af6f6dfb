// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {

    /**
     * Width (measured advance) and height (bounds) of the text drawn with the paint.
     */
    public static FSize calcTextSize(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return FSize.getInstance(paint.measureText(demoText), r.height());
    }

    /**
     * Size of the box holding a rectangle of the given size turned by the given angle.
     */
    public static FSize getSizeOfRotatedRectangleByDegrees(float rectangleWidth, float rectangleHeight, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        return FSize.getInstance(
                (float) (rectangleWidth * cos + rectangleHeight * sin),
                (float) (rectangleWidth * sin + rectangleHeight * cos));
    }
}
