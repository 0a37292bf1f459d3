/*
 * Renders a two-by-two grid of tappable summary cards for people, places, time and scenes under a
 * "Find memories" label. Thin lines separate the cards and the rows. Counts and lists are read
 * from State objects, so the grid recomposes when they change. Every string is passed to
 * Labels.pick as a Korean and an English variant.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locale.Labels
import app.theme.PeopleTint
import app.theme.PlacesTint
import app.theme.ThingsTint
import app.theme.TimeTint

@Composable
fun StatsCardsContent(
    onPeopleClick: () -> Unit,
    onPlacesClick: () -> Unit,
    onReviewClick: () -> Unit,
    peopleCount: State<Int>,
    placeCount: State<Int>,
    placeNames: State<List<*>>,
    onTimeClick: () -> Unit,
    eventCount: State<Int>,
    scenes: State<List<*>>,
) {
    SectionLabel(text = Labels.pick("기억 찾기", "Find memories"))
    Column(
        modifier = Modifier.fillMaxWidth().screenPadding().padding(horizontal = 12.dp)
    ) {
        // IntrinsicSize.Min sizes the row to its taller card, so the divider's fillMaxHeight spans
        // exactly the card height.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            StatsCardRow(
                icon = Icons.Outlined.Person,
                tint = PeopleTint,
                title = Labels.pick("사람", "People"),
                value = if (peopleCount.value == 0) {
                    Labels.pick("얼굴 분석 전", "No faces yet")
                } else {
                    Labels.pick("%,d명", "%,d people").format(peopleCount.value)
                },
                onClick = onPeopleClick,
                modifier = Modifier.weight(1f)
            )
            // Vertical divider between the two cards of a row
            Spacer(
                Modifier.width(1.dp).fillMaxHeight().padding(vertical = 12.dp)
                    .background(CardDividerColor)
            )
            StatsCardRow(
                icon = placesIcon(),
                tint = PlacesTint,
                title = Labels.pick("장소", "Places"),
                value = if (placeCount.value > 0) {
                    Labels.pick(
                        "${placeNames.value.size}곳 · 확인 ${placeCount.value}",
                        "${placeNames.value.size} places · ${placeCount.value} to review"
                    )
                } else {
                    Labels.pick("${placeNames.value.size}곳", "${placeNames.value.size} places")
                },
                onClick = if (placeCount.value > 0) onPlacesClick else onReviewClick,
                modifier = Modifier.weight(1f)
            )
        }
        // A full-width 1dp line separates the two rows of cards.
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(CardDividerColor))
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            StatsCardRow(
                icon = timeIcon(),
                tint = TimeTint,
                title = Labels.pick("시간", "Time"),
                value = Labels.pick("${eventCount.value}개 이벤트", "${eventCount.value} events"),
                onClick = onTimeClick,
                modifier = Modifier.weight(1f)
            )
            Spacer(
                Modifier.width(1.dp).fillMaxHeight().padding(vertical = 12.dp)
                    .background(CardDividerColor)
            )
            StatsCardRow(
                icon = Icons.Outlined.GridView,
                tint = ThingsTint,
                title = Labels.pick("사물", "Things"),
                value = Labels.pick("장면 ${scenes.value.size}가지", "${scenes.value.size} scenes"),
                onClick = onReviewClick,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
