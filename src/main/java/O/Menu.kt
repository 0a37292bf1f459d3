@file:Suppress("ClassName")

package O

import android.view.textclassifier.TextClassification

/** Library internal, thinly: the scope a text context menu's items are built in. */
class g_2

/** A text context menu item for [classification]'s action [index] (-1: its own intent or click). */
class h_2(@JvmField val handle: Any?, @JvmField val classification: TextClassification, @JvmField val index: Int)
