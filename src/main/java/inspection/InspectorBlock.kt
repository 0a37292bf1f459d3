/*
 * Names the InspectorInfo receiver lambda that modifiers fill in for inspection tools.
 */
package inspection

import androidx.compose.ui.platform.InspectorInfo

typealias InspectorBlock = InspectorInfo.() -> Unit
