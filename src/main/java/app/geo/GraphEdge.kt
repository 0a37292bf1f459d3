package app.geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The offline reverse geocoder PlaceLoader builds from geo/places.tsv: places in parallel arrays
 * and a grid of 0.5° cells (key: cell row << 32 | cell column) holding their indices.
 */
class GraphEdge(
    private val lats: DoubleArray,
    private val lons: DoubleArray,
    private val names: Array<String>,
    private val areas: Array<String>,
    private val regions: Array<String>,
    private val countries: Array<String>,
    private val grid: Map<Long, IntArray>,
) {
    /** The nearest place in the point's cell and the eight around it, or null when there is none. */
    fun nearest(lat: Double, lon: Double): GeoPlace? {
        val row = floor(lat / 0.5).toInt()
        val col = floor(lon / 0.5).toInt()
        var best = -1
        var bestKm = Double.MAX_VALUE
        for (r in row - 1..row + 1) {
            for (c in col - 1..col + 1) {
                val key = (r.toLong() shl 32) or (c.toLong() and 0xFFFFFFFFL)
                for (i in grid[key] ?: continue) {
                    val km = distanceKm(lat, lon, lats[i], lons[i])
                    if (km < bestKm) {
                        best = i
                        bestKm = km
                    }
                }
            }
        }
        if (best < 0) return null
        return GeoPlace(names[best], areas[best], regions[best], countries[best], bestKm)
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
