/*
 * Adapts a Location into an item the map clustering library can place. It also builds that item's
 * marker icon from the item's selection state, its people count and its visit status. The renderer
 * builds the icon when it creates or updates a marker and stores the created marker back on the
 * item. From then on, updateMarkerIcon can redraw that marker directly after currentlySelected
 * changes.
 */
package com.galvanor.android.views.map.clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.galvanor.android.R
import com.galvanor.android.models.Location
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.CrashReporter

class LocationItem(val location: Location) : ClusterItem {
    private val TAG = this.javaClass.name

    /**
     * Computed once at construction, so later changes to the location's coordinates do not move
     * the item.
     */
    private val position = LatLng(location.latitude, location.longitude)

    override fun getPosition(): LatLng {
        return position
    }

    var currentlySelected = false

    /**
     * Does nothing until the renderer has assigned marker.
     */
    fun updateMarkerIcon(context: Context) {
        marker?.setIcon(createMarkerIcon(context))
    }

    var marker: Marker? = null

    /**
     * Selected items show a pin: 0 or 1 people gives map_marker and 3 people gives map_markers.
     * Unselected items show a circle tinted by visit status.
     */
    fun createMarkerIcon(context: Context): BitmapDescriptor {
        return if (currentlySelected) {
            when (location.people.count()) {
                0, 1 -> BitmapDescriptorFactory.fromResource(R.drawable.map_marker)
                else -> BitmapDescriptorFactory.fromResource(R.drawable.map_markers)
            }
        } else {
            vectorToBitmap(R.drawable.circle_with_outline, ResourcesCompat.getColor(context.resources, getMarkerColor(), context.theme), context)
        }
    }

    /**
     * Returns a color resource id, not a color, and callers resolve it against the theme. Any
     * status other than REVISIT or VISITED gets the unvisited color.
     */
    fun getMarkerColor(): Int {
        return when (location.status) {
            PersonStatus.REVISIT -> R.color.revisitDot
            PersonStatus.VISITED -> R.color.visitedDot
            else -> R.color.unvisitedDot
        }
    }

    /**
     * Expects id to name a layer-list drawable whose first layer is the fill. If the resource is
     * missing, it logs and reports the problem and falls back to the default marker.
     */
    private fun vectorToBitmap(id: Int, fillColor: Int, context: Context): BitmapDescriptor {
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, id, null) as LayerDrawable?
        if (vectorDrawable == null) {
            Log.e(TAG, "Resource not found for marker icon: $id")
            CrashReporter.logMessage("Resource not found for marker icon: $id")
            return BitmapDescriptorFactory.defaultMarker()
        }
        DrawableCompat.setTint(vectorDrawable.getDrawable(0), fillColor)
        // Sized to the drawable's intrinsic dimensions, so the icon keeps the size defined in
        // resources.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * Empty title and snippet, so the item carries no text of its own.
     */
    override fun getTitle(): String? {
        return ""
    }

    override fun getSnippet(): String? {
        return ""
    }
}
