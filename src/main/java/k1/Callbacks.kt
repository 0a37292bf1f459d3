@file:Suppress("ClassName")

package k1

/** A callback given the failure of a text input step, or null. */
typealias h_2 = (Throwable?) -> Unit
