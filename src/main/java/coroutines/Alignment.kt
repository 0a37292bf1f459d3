/*
 * Exposes four Compose alignments as static fields for callers that read them without the
 * companion: two single-axis and two two-dimensional.
 */
package coroutines

/** Alignment.Companion's constants under the name the list items (app.vault2.PhotoGroupItemContent) use. */
object Alignment {
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    /**
     * These two place content by both axes, unlike the two above.
     */
    @JvmField val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val bottomStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.BottomStart
}
