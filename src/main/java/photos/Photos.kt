package photos

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import app.photo.PhotoEntity

/** The photo row (app.photo.PhotoEntity) under the name the location block uses. */
typealias Photo = PhotoEntity

/** A photo listed in a row or a grid: the same photo row. */
typealias PhotoEntry = PhotoEntity

/** The resolved place name (placeLabel). */
val PhotoEntity.placeName: String? get() = placeLabel

/** The estimated place (estPlaceLabel). */
val PhotoEntity.estimatedPlace: String? get() = estPlaceLabel

/** Where the place came from (placeSource; "user" once confirmed). */
val PhotoEntity.locationSource: String? get() = placeSource

/** The estimate's level (estLevel; 1 = waits for the user's review). */
val PhotoEntity.reviewState: Int? get() = estLevel

/** Why the place was estimated (estReason). */
val PhotoEntity.estimateNote: String? get() = estReason

/** Photos in their compiled call form (args..., composer, changed). */
object PhotoViews {
    /** [photos] as a row of thumbnails; those in [selected] are dimmed. */
    fun PhotoList(photos: List<*>, selected: Collection<*>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row {
                for (photo in photos) {
                    coil3.compose.AsyncImage(
                        model = (photo as? PhotoEntity)?.uri ?: photo,
                        contentDescription = null,
                        modifier = Modifier.weight(1f)
                            .aspectRatio(1f)
                            .then(if (photo in selected) Modifier.alpha(0.5f) else Modifier),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
