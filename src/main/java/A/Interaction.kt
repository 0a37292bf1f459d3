@file:Suppress("ClassName", "FunctionName")

package A

import androidx.compose.foundation.interaction.MutableInteractionSource

/** foundation's MutableInteractionSource under the compiled app's name. */
typealias k = MutableInteractionSource

/** MutableInteractionSource() */
fun k(): MutableInteractionSource = MutableInteractionSource()
