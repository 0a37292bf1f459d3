/*
 * Gives Compose's Modifier.Node another type name.
 */
package coroutines

import androidx.compose.ui.Modifier

typealias n_2 = Modifier.Node
