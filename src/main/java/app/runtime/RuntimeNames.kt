package app.runtime

import androidx.compose.runtime.InternalComposeApi

// Compose's runtime under the names the setup slots (app.dao.SetupScreenLambda) use.

typealias Composer = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** shouldExecute with its two arguments in the order the slots pass them. */
@OptIn(InternalComposeApi::class)
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

object ComposerDefaults {
    val empty: Any get() = Composer.Empty
}

object StateFactory {
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
