package C

/** Arrangement.Horizontal under the compiled app's name. */
typealias f_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
