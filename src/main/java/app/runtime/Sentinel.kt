package app.runtime

import androidx.compose.runtime.Composer

/** Composer.Empty, the marker rememberedValue returns for an empty slot. */
object Sentinel {
    @JvmField val EMPTY: Any = Composer.Empty
}
