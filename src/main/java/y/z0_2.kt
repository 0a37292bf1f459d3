// Compose's Orientation under the name the tree uses.
package y

import androidx.compose.foundation.gestures.Orientation

typealias z0_2 = Orientation
