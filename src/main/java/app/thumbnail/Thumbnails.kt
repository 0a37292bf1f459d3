package app.thumbnail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A photo's thumbnail (SettingsScreens.Thumbnail) in its compiled call form. */
object Thumbnails {
    @JvmStatic
    fun thumbnail(uri: String, modifier: Modifier, extra: Any?, composer: Composer, changed: Int, defaults: Int) =
        app.memory.SettingsScreens.Thumbnail(uri, modifier, extra, composer, changed, defaults)
}
