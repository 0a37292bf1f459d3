package coroutines

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion), which compiled code passes as a Modifier itself. */
object ModifierCompanion : Modifier by Modifier {
    @JvmField val empty: Modifier = Modifier
}
