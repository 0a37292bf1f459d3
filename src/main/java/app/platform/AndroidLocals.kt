package app.platform

import androidx.compose.ui.platform.LocalContext

/** The composition locals of Android under the name the setup slots use. */
object AndroidLocals {
    val localContext = LocalContext
}
