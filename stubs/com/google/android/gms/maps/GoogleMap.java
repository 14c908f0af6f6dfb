// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of one {@link SupportMapFragment} view: camera, markers and lines, drawn plainly by that
 * view (no tiles). Use it on the main thread.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** Web Mercator shows no latitude beyond this. */
    private static final double MAX_LAT = 85.05112878;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** @return true if consumed; false lets the map centre on the marker */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapCanvasView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Runnable redraw;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;

    GoogleMap(MapCanvasView view) {
        this.view = view;
        view.map = this;
        redraw = view::invalidate;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The map is loaded as soon as it is ready: the callback runs once, posted to the main thread. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback == null) return;
        mainHandler.post(() -> {
            if (loadedCallback != callback) return; // replaced or cleared meanwhile
            loadedCallback = null;
            callback.onMapLoaded();
        });
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, update.target.latitude));
            target = new LatLng(lat, update.target.longitude);
        }
        if (!Float.isNaN(update.zoom)) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        redraw.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    // ---- Members for the host's part (tests, the stand-in's own view); not of the real API. ----

    /** The markers on the map, oldest (drawn lowest) first; removed ones are gone. A copy. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The lines on the map, oldest first; removed ones are gone. A copy. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public float getCameraZoom() {
        return zoom;
    }

    /** As if the user tapped the map (not a marker) at this point. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /**
     * As if the user tapped this marker. Unless the listener consumes it, the map centres on the
     * marker, as the real map's default does.
     *
     * @return whether the listener consumed the tap
     */
    public boolean performMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        return consumed;
    }

    // ---- Used by MapCanvasView. ----

    /** A tap at x, y (px in the map view): the topmost marker under it, else the map. */
    void tapAt(float x, float y) {
        Projection projection = getProjection();
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (MapCanvasView.markerBounds(m, projection, view.getResources(), radius).contains(x, y)) {
                performMarkerClick(m);
                return;
            }
        }
        performMapClick(projection.fromScreen(x, y));
    }

    /** Drags the map by dx, dy px: what was at the centre moves by that much. */
    void panBy(float dx, float dy) {
        Projection projection = getProjection();
        LatLng centre = projection.fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        moveCamera(CameraUpdateFactory.newLatLng(centre));
    }
}
