/*
 * Holds a photo's mediaId together with its uri string and takenAt time.
 */
package app.photo

data class GridPhoto(val mediaId: Long, val uri: String, val takenAt: Long)
