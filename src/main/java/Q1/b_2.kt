// The input connection emoji2's delete handling is given, under the name the tree uses.
package Q1

import android.view.inputmethod.InputConnection

typealias b_2 = InputConnection
