// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment holding a plain map view. The view is not added to {@code container}: the caller
 * places it. One {@link GoogleMap} lives as long as the view.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MapCanvasView view = new MapCanvasView(inflater.getContext());
        // Fills whatever it is added to, whichever ViewGroup that is.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        map = new GoogleMap(view);
        if (!pending.isEmpty()) answerPending();
        return view;
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    /**
     * Answers on the main thread, always after this call returns; while the fragment has no view,
     * the callback waits for the next one.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) answerPending();
    }

    private void answerPending() {
        mainHandler.post(() -> {
            GoogleMap m = map;
            if (m == null) return; // view gone: kept for the next view
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback c : callbacks) c.onMapReady(m);
        });
    }
}
