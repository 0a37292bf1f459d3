package I

import androidx.compose.ui.geometry.Rect

// A bounds provider as Compose foundation's bring-into-view request holds it.
typealias f_2 = () -> Rect?
