package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Compose runtime helpers under the name the compiled list items call: updateChangedFlags, Updater.set and init. */
object RuntimeSupport {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = f0.f_2.G(flags)

    @JvmStatic
    fun <T, V> set(block: (T, V) -> Unit, composer: Composer, value: V) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> initialize(block: T.() -> Unit, composer: Composer) = Updater<T>(composer).init(block)
}
