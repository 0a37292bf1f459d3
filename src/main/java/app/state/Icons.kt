package app.state

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow of the screens' top bars. */
object ComposeStateHelper {
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

/** The edit icon, built once on first use. */
object CompositionAccess {
    @JvmStatic var editIcon: ImageVector? = null
}
