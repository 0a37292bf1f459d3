/*
 * Maps a single argument to a result chosen by a fixed kind. Most kinds cast the argument to a
 * model type and return its id, some with a letter prefix. Others return a full-row grid span,
 * pick one of two values by a device feature, draw a decorative background on a draw scope, or
 * only check the argument's type. Nothing is shared between calls, so each call depends only on
 * kind and the argument.
 */
package app.gesture

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assistant.ChatMessage
import app.assistant.PhotoResult
import app.island.NotificationEntry
import app.photo.EventCard
import app.photo.GroupSummary
import app.photo.NamedCount
import app.photo.PersonSummary
import app.photo.PhotoEntity
import app.theme.AppColors
import app.vault2.ReviewGroup
import app.vault2.VaultItem
import app.vault2.id
import app.gesture.b_2
import app.gesture.f_2

/**
 * Shared one-argument function object; [kind] selects which mapping runs.
 */
class ItemMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Every branch casts the argument without checking it first, so a null or mistyped value
     * throws instead of falling through to another kind.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Leanback (TV) devices get their own spec.
                val context = with(value as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // The feature is looked up on the package manager of the context current in the
                // composition. The choice therefore depends on the device, and the argument is
                // used only to reach that context.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    b_2.c
                } else {
                    f_2.b
                }
            }
            1 -> {
                // Kinds 1, 2 and the else branch only assert the argument's type. Kind 1 then
                // yields true and the others yield Unit.
                value as O0.B_2
                true
            }
            2 -> {
                value as Float
                Unit
            }
            3 -> (value as EventCard).id
            4 -> (value as ChatMessage).id
            // Byte count shown in gigabytes.
            5 -> "%.1fGB".format((value as Long) / 1.073741824E9)
            // A span of maxLineSpan makes the item fill a whole row whatever the column count.
            // Kinds 22–25 and 27 do the same.
            6 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            7 -> (value as PhotoEntity).id
            8 -> (value as PersonSummary).id
            9 -> (value as EventCard).id
            10 -> "f-${(value as PersonSummary).id}"
            11 -> (value as VaultItem).id
            12 -> (value as PhotoEntity).id
            13 -> (value as GroupSummary).id
            // The prefixes keep equal ids from these four kinds apart, so id 7 becomes "c-7",
            // "p-7", "a-7" or "d-7".
            14 -> "c-${(value as NamedCount).id}"
            15 -> "p-${(value as NamedCount).id}"
            16 -> "a-${(value as NamedCount).id}"
            17 -> "d-${(value as NamedCount).id}"
            18 -> (value as ReviewGroup).id
            19 -> (value as PhotoResult).id
            20 -> (value as NotificationEntry).id
            21 -> {
                with(value as DrawScope) {
                    // Ring alpha grows with index: the 130 dp ring is at 0.16 and the 96 dp ring
                    // at 0.26.
                    val center = center
                    // Two thin rings around the center.
                    listOf(130f, 96f).forEachIndexed { index, radius ->
                        drawCircle(
                            color = AppColors.Accent.copy(alpha = index * 0.1f + 0.16f),
                            radius = radius.dp.toPx(),
                            center = center,
                            style = Stroke(width = 1.dp.toPx()),
                        )
                    }
                    // The filled 62 dp disc sits inside both rings.
                    drawCircle(AppColors.Accent.copy(alpha = 0.12f), radius = 62.dp.toPx(), center = center)
                    // Dots at fixed offsets from the center, each with a faint halo.
                    listOf(
                        Triple(-100f, -60f, AppColors.DotTopLeft),
                        Triple(96f, -84f, AppColors.DotTopRight),
                        Triple(108f, 60f, AppColors.DotBottomRight),
                        Triple(-74f, 90f, AppColors.DotBottomLeft),
                    ).forEach { (x, y, color) ->
                        val dotCenter = Offset(x.dp.toPx() + center.x, y.dp.toPx() + center.y)
                        // The 14 dp halo is drawn before the solid 6 dp dot so the dot stays on
                        // top. At density 2, the first dot lands 200 px left and 120 px above
                        // center.
                        drawCircle(color.copy(alpha = 0.25f), radius = 14.dp.toPx(), center = dotCenter)
                        drawCircle(color, radius = 6.dp.toPx(), center = dotCenter)
                    }
                }
                Unit
            }
            22 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            23 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            24 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            25 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            26 -> (value as PersonSummary).id
            27 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            28 -> (value as PhotoEntity).id
            else -> {
                value as Boolean
                Unit
            }
        }
    }
}
