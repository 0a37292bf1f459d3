package app.event

/** A point in degrees, such as the estimated home or workplace. */
data class GeoPoint(val lat: Double, val lon: Double)
