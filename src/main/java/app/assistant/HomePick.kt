/*
 * Pairs a photo with three text labels: kind, chip and title.
 */
package app.assistant

import app.photo.PhotoEntity

data class HomePick(val photo: PhotoEntity, val kind: String, val chip: String, val title: String)
