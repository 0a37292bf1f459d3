/*
 * Picks one of several header layouts by kind and fills its title and subtitle with bilingual text
 * from Labels.localized, using counts read from the shared state. Each branch casts state.value to
 * the type its kind expects. Most kinds expect a List, and kind 3 expects a Number. A state that
 * does not match its kind throws ClassCastException. Each kind passes onClick on to its header,
 * back button or fallback content.
 */
package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.Labels
import c0.g
import components.SectionCard
import app.photo.GroupSummary
import theme.AppColors
import theme.AppShapes

// Header content of the list and grid items; [kind] selects which header is shown.
class ItemSectionContent(val onClick: () -> Unit, val state: State<*>, val kind: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        // Kinds 0 to 6 each have a fixed header, and any other value falls through to the else
        // branch.
        when (this.kind) {
            0 -> {
                // Only the list size is read, so the element type does not matter in this branch.
                val items = this.state.value as List<*>
                TopBar(
                    Labels.localized("모든 이벤트", "All events"),
                    Labels.localized(
                        "${items.size}개 · 여행·생일·모임·나들이",
                        "${items.size} events · Trips, birthdays, gatherings, outings"
                    ),
                    this.onClick
                )
            }
            1 -> {
                Row(verticalAlignment = v0.b_2.n) {
                    // The back button triggers onClick, and the two text lines sit in a column
                    // beside it.
                    IconButton(onClick = this@ItemSectionContent.onClick, content = backIconContent)
                    Column {
                        Text(
                            text = Labels.localized("비슷한 사진", "Similar photos"),
                            color = AppColors.textPrimary,
                            style = c0.c1_2.a.current.g
                        )
                        // The count is read inside the Column, so it changes with the list size,
                        // e.g. 4 entries give "4 groups".
                        val items2 = this@ItemSectionContent.state.value as List<*>
                        Text(
                            text = Labels.localized(
                                "${items2.size}묶음 · 선명도·얼굴·노출로 베스트 컷을 골랐어요 · 원본은 그대로예요",
                                "${items2.size} groups · Best shots picked by sharpness, faces, and exposure · Originals are untouched"
                            ),
                            color = AppColors.textSecondary,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            2 -> {
                val title = Labels.localized("사람", "People")
                val items3 = this.state.value as List<*>
                // An empty list shows a hint instead of a zero count, while 3 entries give "3
                // people · Try naming them".
                val s = if (items3.isEmpty()) {
                    Labels.localized("얼굴 분석 후 사람들이 나타나요", "People appear after face analysis")
                } else {
                    Labels.localized(
                        "${items3.size}명 · 이름을 붙여 보세요",
                        "${items3.size} people · Try naming them"
                    )
                }
                showTitledHeader(title, s, this.onClick)
            }
            3 -> {
                val title = Labels.localized("위치 확인", "Check locations")
                // In this branch the state holds a count, not a list, and toInt drops any
                // fraction. Zero and negative values both take the "No photos to check" text.
                val size = (this.state.value as Number).toInt()
                val s2 = if (size > 0) {
                    Labels.localized(
                        "GPS 없는 사진 ${size}장의 추정 위치를 확인해 주세요",
                        "Check the estimated location of photos without GPS ($size)"
                    )
                } else {
                    Labels.localized("확인할 사진이 없어요", "No photos to check")
                }
                showTitledHeader(title, s2, this.onClick)
            }
            4 -> {
                val title = Labels.localized("비슷한 사진", "Similar photos")
                val items4 = this.state.value as List<*>
                // The skipped total is only computed for a non-empty list, and each element must
                // be a GroupSummary or the cast throws.
                val s5 = if (items4.isNotEmpty()) {
                    // Photos skipped when only the best shot of each group is viewed
                    val i = items4.sumOf { (it as GroupSummary).count - 1 }
                    // The Korean and English texts are built separately from the same total, and
                    // Labels.localized then chooses between them.
                    val s6 = items4.size.toString() + "묶음 · 베스트 컷만 보면 " + i + "장을 덜 봐요"
                    val i2 = items4.sumOf { (it as GroupSummary).count - 1 }
                    val s7 = items4.size.toString() + " groups · Viewing only the best shots saves you " + i2 + " photos"
                    Labels.localized(s6, s7)
                } else {
                    Labels.localized("묶음이 아직 없어요", "No groups yet")
                }
                showTitledHeader(title, s5, this.onClick)
            }
            5 -> {
                Row(verticalAlignment = v0.b_2.n) {
                    // The weight gives the title bar all the row width left after the Clear all
                    // text.
                    Box(modifier = Modifier.weight(1f)) {
                        TopBar(
                            Labels.localized("알림", "Notifications"),
                            Labels.localized("앱이 알려 준 소식을 모아 봤어요", "Everything the app told you, in one place"),
                            this@ItemSectionContent.onClick
                        )
                    }
                    val items5 = this@ItemSectionContent.state.value as List<*>
                    // Clear all is shown only while at least one notification exists.
                    if (items5.isNotEmpty()) {
                        Text(
                            text = Labels.localized("모두 지우기", "Clear all"),
                            modifier = Modifier
                                .clip(AppShapes.chip)
                                .clickable(onClick = remember { ScreenActions(1) })
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            color = AppColors.accent,
                            fontSize = 14.sp,
                            fontWeight = j1.s_2.i
                        )
                    }
                }
            }
            6 -> {
                // Unlike kind 2, an empty list still shows a count, e.g. "0 people · Tap to add a
                // name".
                val items6 = this.state.value as List<*>
                TopBar(
                    Labels.localized("사람", "People"),
                    Labels.localized(
                        "${items6.size}명 · 탭해서 이름을 붙여 보세요",
                        "${items6.size} people · Tap to add a name"
                    ),
                    this.onClick
                )
            }
            else -> {
                // Any kind outside 0 to 6 is wrapped in a SectionCard, and onClick and state are
                // passed on to its content.
                SectionCard(content = p0.i_2.d(-362810379, F.e_2(this.onClick, this.state, 25)))
            }
        }
    }
}
