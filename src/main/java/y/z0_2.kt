// Compose's Orientation under the name the tree uses.
package y

typealias z0_2 = androidx.compose.foundation.gestures.Orientation
