/*
 * Renders each LocationItem with the icon the item builds itself, both when its marker is first
 * drawn and when it is updated. After rendering, it hands the created marker back to the item so
 * the item can refresh its own icon later.
 */
package com.galvanor.android.views.map.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class LocationItemRenderer(val context: Context, val map: GoogleMap?, clusterManager: ClusterManager<LocationItem>)
    : DefaultClusterRenderer<LocationItem>(context, map, clusterManager) {

    override fun onClusterItemUpdated(clusterItem: LocationItem, marker: Marker) {
        marker.setIcon(clusterItem.createMarkerIcon(context))
    }

    override fun onBeforeClusterItemRendered(locationItem: LocationItem, markerOptions: MarkerOptions) {
        markerOptions.icon(locationItem.createMarkerIcon(context))
    }

    override fun onClusterItemRendered(clusterItem: LocationItem, marker: Marker) {
        // The marker is stored only after the default rendering has finished with it.
        super.onClusterItemRendered(clusterItem, marker)
        clusterItem.marker = marker
    }

    /**
     * Only clusters of more than 20 items are grouped. With 20 or fewer, every item is drawn as
     * its own marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<LocationItem>): Boolean {
        return cluster.size > 20
    }
}
