package app.ui.render

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button's content scope. */
typealias ButtonScope = RowScope

/** Modifier.padding in its compiled call form: a set bit of [defaults] leaves that side at 0. */
object Paddings {
    /** padding(horizontal, vertical) */
    @JvmStatic
    fun axes(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier = modifier.padding(
        if (defaults and 1 != 0) 0.dp else horizontal.toFloat().dp, if (defaults and 2 != 0) 0.dp else vertical.toFloat().dp)

    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun edges(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier = modifier.padding(
        if (defaults and 1 != 0) 0.dp else start.toFloat().dp, if (defaults and 2 != 0) 0.dp else top.toFloat().dp,
        if (defaults and 4 != 0) 0.dp else end.toFloat().dp, if (defaults and 8 != 0) 0.dp else bottom.toFloat().dp)
}
