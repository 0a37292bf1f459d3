// Compose text-input types under the names the tree uses.
package k1

import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

typealias x_2 = TextFieldValue
typealias e_2 = DeleteSurroundingTextCommand
