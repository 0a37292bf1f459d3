/*
 * Adds one lazy-list item for each face crop in the cluster. Each crop is shown as a 40 dp image
 * clipped to a circle, described as "Face" through the ko/en picker.
 */
package app.dao

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.assistant.FaceCluster
import app.i18n.Labels

/** A Lab face cluster's row (PhotoGroupContent's default kind): its face crops, each a small circle. */
class ClusterItems(@JvmField val cluster: FaceCluster, @JvmField val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each crop becomes an ImageBitmap, and an empty crop list adds no items.
        scope.items(cluster.crops) { crop ->
            Image(crop.asImageBitmap(), Labels.pick("얼굴", "Face"), Modifier.size(40.dp).clip(CircleShape))
        }
    }
}
