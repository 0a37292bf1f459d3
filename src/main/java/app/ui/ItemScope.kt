package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The vault grid's item scope. */
typealias ItemScope = LazyGridItemScope

/** Modifier's companion, the start of a modifier chain. */
object ModifierComposer {
    @JvmField val base: Modifier = Modifier
}

/** Int.sp */
object SizeUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}
