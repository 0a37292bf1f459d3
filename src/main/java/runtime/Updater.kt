package runtime

import androidx.compose.runtime.Composer

/** Composer.Empty, the marker rememberedValue returns for an empty slot. */
object ComposerEmpty {
    @JvmField val VALUE: Any = Composer.Empty
}

/** Updater.set and init. */
object Updater {
    @JvmStatic fun <T, V> set(block: (T, V) -> Unit, composer: Composer, value: V) = f0.f_2.F(block, composer, value)
    @JvmStatic fun <T> update(block: T.() -> Unit, composer: Composer) = f0.f_2.B(block, composer)
}
