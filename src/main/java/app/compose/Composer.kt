package app.compose

import androidx.compose.runtime.InternalComposeApi

/** The Compose runtime's Composer under this package's name. */
typealias Composer = androidx.compose.runtime.Composer

/** updateChangedFlags */
fun updateChangedFlags(flags: Int): Int = f0.f_2.G(flags)

/** shouldExecute, with its two arguments the other way round. */
@OptIn(InternalComposeApi::class)
fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    shouldExecute(parametersChanged, flags)
