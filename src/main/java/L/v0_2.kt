/*
 * Lays out a location review group's photos in a lazy row as 72 dp thumbnails clipped to the
 * theme's rounded shape.
 */
package L

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ThemeShape
import app.ui.photo.PhotoThumbnail
import app.vault2.ReviewGroup

/** Lazy-row content lambdas; kind 3 is a location review group's thumbnails (PhotoReviewScreen). */
class v0_2(private val value: Any?, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val group = value as ReviewGroup
        // Items are keyed by mediaId, so each id must be unique within the group, because
        // Compose's lazy lists reject duplicate keys.
        scope.items(group.photos, key = { it.mediaId }) { photo ->
            PhotoThumbnail(photo.uri, Modifier.size(72.dp).clip(ThemeShape.rounded))
        }
    }
}
