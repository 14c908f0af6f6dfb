/*
 * Places the Google map view inside the fragment_map layout and keeps its map type matching the
 * satellite Switch. mapReady gates every use of map until the getMapAsync callback sets it, and
 * subclasses then receive onMapLoaded.
 */
package com.galsabex.vms.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.galsabex.vms.map.google.R

/**
 * <p> 说明：谷歌地图的基类Fragment
 */
open class BaseMapFragment : SupportMapFragment() {

    protected lateinit var map: GoogleMap
    private var mapReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The map view is created with map_container as its parent but added at index 0, so it
        // sits beneath that container's other children. Root is returned, so requireView() finds
        // R.id.satellite in it.
        val root = inflater.inflate(R.layout.fragment_map, container, false)
        val mapContainer = root.findViewById<ViewGroup>(R.id.map_container)
        val mapView = super.onCreateView(inflater, mapContainer, savedInstanceState)
        if (mapView != null)
            mapContainer.addView(mapView, 0)
        return root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is true only when the view is rebuilt after the map has already loaded, and the
        // Switch state is then applied again.
        if (mapReady)
            map.mapType =
                if (requireView().findViewById<Switch>(R.id.satellite).isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        requireView().findViewById<Switch>(R.id.satellite).setOnCheckedChangeListener { _, isChecked ->
            if (mapReady)
                map.mapType =
                    if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getMapAsync {
            map = it
            map.mapType =
                if (requireView().findViewById<Switch>(R.id.satellite).isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
            // Set before onMapLoaded, so the Switch listener and subclass code can use map from
            // then on.
            mapReady = true
            onMapLoaded(it)
        }
    }

    protected open fun onMapLoaded(map: GoogleMap) {

    }
}
