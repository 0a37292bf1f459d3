package app.ui.actions

import androidx.compose.ui.graphics.Color

/** The colour a button gives its label (unset: the button's content colour), packed. */
object BrushDefaults {
    @JvmField val contentColor: Long = Color.Unspecified.value.toLong()
}

/** Colours from ARGB numbers, packed. */
object ColorFactory {
    @JvmStatic fun fromArgb(argb: Long): Long = Color(argb.toInt()).value.toLong()
}
