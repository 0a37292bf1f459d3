package f0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer

/** Composer.applier under the compiled app's name. */
val Composer.a: Applier<*> get() = applier
