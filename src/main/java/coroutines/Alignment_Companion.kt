/*
 * A second static holder of the same Start and CenterVertically alignments.
 */
@file:Suppress("ClassName")

package coroutines

import androidx.compose.ui.Alignment

/** Alignment.Companion's constants. */
object Alignment_Companion {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
