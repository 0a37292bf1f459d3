// The input connection emoji2's delete handling is given, under the name the tree uses.
package Q1

typealias b_2 = android.view.inputmethod.InputConnection
