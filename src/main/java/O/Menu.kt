@file:Suppress("ClassName")

package O

/** Library internal, thinly: the scope a text context menu's items are built in. */
class g_2

/** A text context menu item for [classification]'s action [index] (-1: its own intent or click). */
class h_2(@JvmField val handle: Any?, @JvmField val classification: android.view.textclassifier.TextClassification, @JvmField val index: Int)
