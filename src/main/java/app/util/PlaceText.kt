package app.util

/** Place names as shown in titles. */
object PlaceText {
    /** The place without the country part that follows " · " in stored labels. */
    fun displayName(place: String): String = place.substringBefore(" · ").trim()
}
