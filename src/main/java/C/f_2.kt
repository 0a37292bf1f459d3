package C

import androidx.compose.foundation.layout.Arrangement

/** Arrangement.Horizontal under the compiled app's name. */
typealias f_2 = Arrangement.Horizontal
