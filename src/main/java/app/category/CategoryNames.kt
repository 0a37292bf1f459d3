package app.category

/** Event categories as the detail screen shows them. */
object CategoryNames {
    /** The category as stored on the event (the AI's own word for it). */
    @JvmStatic
    fun display(category: String): String = category
}
