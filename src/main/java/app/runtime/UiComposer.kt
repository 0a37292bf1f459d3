package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater

// The Compose runtime under the names the onboarding slot bodies use, with their renamed members.

typealias UiComposer = Composer

fun Composer.skipToGroupEnding() = skipToGroupEnd()
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
val Composer.isInserting: Boolean get() = inserting
fun Composer.endNode(@Suppress("UNUSED_PARAMETER") node: Boolean) = endNode()

/** Composer.Empty, the marker rememberedValue returns for an empty slot. */
object ComposerEmpty {
    @JvmField val value: Any = Composer.Empty
}

/** Updater.set and Updater.init. */
object NodeUpdater {
    @JvmStatic fun <T, V> set(block: (T, V) -> Unit, composer: Composer, value: V) = Updater<T>(composer).set(value, block)
    @JvmStatic fun <T> initialize(block: T.() -> Unit, composer: Composer) = Updater<T>(composer).init(block)
}
