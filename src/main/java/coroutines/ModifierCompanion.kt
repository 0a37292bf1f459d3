package coroutines

import androidx.compose.ui.Modifier

/** The empty Modifier. */
object ModifierCompanion {
    @JvmField val empty: Modifier = Modifier
}
