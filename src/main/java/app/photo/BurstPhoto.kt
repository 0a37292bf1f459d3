package app.photo

/** One photo of a similar-photos or burst group: media id, uri and sharpness (null until measured). */
data class BurstPhoto(@JvmField val id: Long, @JvmField val uri: String, @JvmField val sharpness: Double?)
