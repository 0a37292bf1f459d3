// Compose text-input types under the names the tree uses.
package k1

typealias x_2 = androidx.compose.ui.text.input.TextFieldValue
typealias e_2 = androidx.compose.ui.text.input.DeleteSurroundingTextCommand
