@file:Suppress("ClassName")

package V0

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

/** Compose ui's LocalContext under the compiled app's name. */
object K_2 {
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
}

/** Compose ui's LocalDensity under the compiled app's name. */
object n0_2 {
    @JvmField val h = LocalDensity
}
