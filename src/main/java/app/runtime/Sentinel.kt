package app.runtime

/** Composer.Empty, the marker rememberedValue returns for an empty slot. */
object Sentinel {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
