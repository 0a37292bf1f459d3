package app.photo

/**
 * Named count whose name, unlike LabelCount's label, is never null.
 */
data class NamedCount(val name: String, val count: Int)
