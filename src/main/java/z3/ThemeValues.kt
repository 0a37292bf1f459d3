package z3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.vault2.SettingsActions

/** The theme's six colours (packed), the default SettingsActions gives its colour local. */
data class ThemeColorSet(
    val background: Long,
    val surface: Long,
    val accent: Long,
    val textPrimary: Long,
    val textSecondary: Long,
    val outline: Long,
)

/** The theme's scale local, whose default is SettingsActions kind 4. */
object ThemeValues {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val LocalScale: ProvidableCompositionLocal<Float> = staticCompositionLocalOf(SettingsActions(4) as () -> Float)
}
