// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * The view of a {@link SupportMapFragment}: a plain background with the map's lines and markers.
 * A tap goes to the map (marker or map click); a drag moves the camera.
 */
final class MapCanvasView extends FrameLayout {
    private static final int COLOR_NORMAL = 0xFFEDEAE2;
    private static final int COLOR_SATELLITE = 0xFF2F3B2A;
    private static final int COLOR_NO_ICON = 0xFFD93025;

    GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    MapCanvasView(Context context) {
        super(context);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Where the marker's icon lies on screen; a square of 2 * radius if it has no picture. */
    static RectF markerBounds(Marker m, Projection projection, Resources res, float radius) {
        float[] p = projection.toScreen(m.getPosition());
        Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap(res);
        if (b == null) return new RectF(p[0] - radius, p[1] - radius, p[0] + radius, p[1] + radius);
        float left = p[0] - m.getAnchorU() * b.getWidth();
        float top = p[1] - m.getAnchorV() * b.getHeight();
        return new RectF(left, top, left + b.getWidth(), top + b.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        // Each map type only picks a flat background colour in this stub, unlike the real map,
        // which draws map or satellite tiles.
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE ? COLOR_SATELLITE : COLOR_NORMAL);
        Projection projection = map.getProjection();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) continue;
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                float[] p = projection.toScreen(points.get(i));
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        float dotRadius = 8 * getResources().getDisplayMetrics().density;
        for (Marker m : map.getMarkers()) {
            float[] p = projection.toScreen(m.getPosition());
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap(getResources());
            // A marker without a picture is drawn here as a plain red dot, unlike the real map,
            // which shows its default pin icon.
            if (b == null) {
                paint.setColor(COLOR_NO_ICON);
                canvas.drawCircle(p[0], p[1], dotRadius, paint);
                continue;
            }
            canvas.save();
            canvas.rotate(m.getRotation(), p[0], p[1]); // clockwise about the anchor
            canvas.drawBitmap(b, p[0] - m.getAnchorU() * b.getWidth(), p[1] - m.getAnchorV() * b.getHeight(), null);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map == null) return super.onTouchEvent(e);
        // Only a one-finger tap and a drag that pans are handled in this stub, unlike the real
        // map, whose pinch and double-tap zoom gestures are on by default; here other actions are
        // taken and ignored.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    map.panBy(e.getX() - lastX, e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) map.tapAt(e.getX(), e.getY());
                return true;
            default:
                return true;
        }
    }
}
