package runtime

/** Compose's updateChangedFlags, under the facade name (runtime.ComposerKt) the restart wrappers call. */
fun updateChangedFlags(flags: Int): Int = f0.f_2.G(flags)
