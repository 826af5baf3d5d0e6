// Stand-in for android-maps-utils' Cluster: a group of cluster items at their mean position.
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface Cluster<T : ClusterItem> {
 val position: LatLng
 val items: Collection<T>
 val size: Int
}

internal class ItemGroup<T : ClusterItem>(override val items: List<T>) : Cluster<T> {
 override val position = LatLng(items.map { it.position.latitude }.average(), items.map { it.position.longitude }.average())
 override val size get() = items.size
}
