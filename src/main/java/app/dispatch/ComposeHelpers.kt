/*
 * Re-exports Compose's LocalContext as a static field for reading the current Context.
 */
package app.dispatch

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

object ComposeHelpers {
    @JvmField val localContext: ProvidableCompositionLocal<Context> = LocalContext
}
