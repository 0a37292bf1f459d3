/*
 * Renders one of three family-screen pieces chosen by kind: clickable name chips, clickable event
 * cards, or a header row with the family count and a link. All clicks go to the single onSelect
 * callback, which receives the name, the EventCard or null, so the caller tells the cases apart by
 * the argument.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.memory.TextQuality
import app.cards.DateAccuracy
import app.cards.EventCardItem
import app.photo.EventCard
import app.theme.Palette

// Kind 0: name chips in a FlowRow; kind 1: event cards in a FlowRow; otherwise the list header item.
internal class FamilyListContent3(
    private val items: List<Any?>,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The list cast is unchecked, so items must really hold Strings for kind 0 and
                // EventCards for kind 1. A mismatch fails only when an element is read.
                val people = items as List<String>
                for (item in people) {
                    val person = item
                    // remember, keyed on onSelect and the name, keeps the same click lambda across
                    // recompositions and rebuilds it when either one changes.
                    Text(
                        text = person,
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(Palette.ChipBackground)
                            .border(1.dp, Palette.ChipBorder, RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(onSelect, person) { { onSelect(person) } })
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        color = Palette.ChipText,
                        fontSize = 14.5.sp,
                    )
                }
            }
            1 -> {
                val events = items as List<EventCard>
                for (item in events) {
                    val event = item
                    // Each card shows displayTitle and the start date passed through
                    // formatDateRange, and the date is always flagged as estimated.
                    EventCardItem(
                        displayTitle(event),
                        formatDateRange(event.startAt),
                        DateAccuracy.Estimated,
                        Modifier.clickable(onClick = remember(onSelect, event) { { onSelect(event) } }),
                        true,
                    )
                }
            }
            else -> {
                // With four items, the header shows the family label with 4.
                val count = items.size
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f lets the count take the free width, which pushes the link to the
                    // end of the row.
                    Text(
                        text = TextQuality.pick("가족 ${count}명", "Family $count"),
                        modifier = Modifier.weight(1f),
                        color = Palette.TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Passing null marks a link click, distinct from a name or an event.
                    Text(
                        text = TextQuality.pick("가족 사진 보기 ›", "See family photos ›"),
                        modifier = Modifier
                            .clickable(onClick = remember(onSelect) { { onSelect(null) } })
                            .padding(4.dp),
                        color = Palette.Accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
