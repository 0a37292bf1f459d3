package app.faces

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

// Compose layout members under the compiled names ProgressUpdater's placement (mode 1) uses.

/** parentData */
fun Placeable.r(): Any? = parentData

/** width */
val Placeable.c: Int get() = width

/** The column's horizontal alignment: start. */
val MeasurePolicy.b: Alignment.Horizontal get() = Alignment.Start

/** align */
fun Alignment.Horizontal.a(size: Int, space: Int, layoutDirection: LayoutDirection): Int = align(size, space, layoutDirection)
