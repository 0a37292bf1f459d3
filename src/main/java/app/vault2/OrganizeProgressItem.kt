/*
 * Renders a clickable progress card inside a lazy list that reports photo organizing or scene
 * analysis. One in-progress flag is derived from the organizing flag, the analysis state and the
 * percentage. That flag picks the status icon and the headline text, and decides whether the
 * percentage label and the progress bar are drawn. Labels.pick chooses between the Korean and
 * English versions of each string. Reading isAnalyzing.value during composition makes the card
 * recompose when that state changes.
 */
package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vault2.common.Labels
import app.vault2.common.VoiceIntentFactory
import app.vault2.theme.AppShapes
import app.vault2.theme.ThemeColors

class OrganizeProgressItem(
    val organizing: Boolean,
    val progressPercent: Int,
    val onClick: () -> Unit,
    val isAnalyzing: State<Boolean>,
    val photoCount: Int,
    val totalCount: Int,
) : SlotContent {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Any one of the three conditions keeps the card in progress. For example, organizing
        // false, analyzing false and progressPercent 100 give the finished look, while 99 with
        // both flags false still shows the bar.
        val inProgress = organizing || isAnalyzing.value || progressPercent < 100
        // The check icon appears only in the finished state. In every other case the icon comes
        // from VoiceIntentFactory.progressIcon().
        val statusIcon = if (inProgress) VoiceIntentFactory.progressIcon() else Icons.Outlined.Check
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 14.dp)
                .itemSurface()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = statusIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColors.accent,
                )
                // Only the organizing flag picks this title. When inProgress comes from
                // isAnalyzing or from a percentage below 100, the analysis title is used.
                val statusTitle = if (organizing) {
                    Labels.pick("사진 정리 중", "Organizing photos")
                } else {
                    Labels.pick("장면 분석 중", "Analyzing scenes")
                }
                Text(
                    text = buildString {
                        if (inProgress) {
                            append(statusTitle)
                            // %,d groups thousands by the default locale. For example, photoCount
                            // 1234 and totalCount 5000 append " · 1,234 / 5,000" in English.
                            append(
                                String.format(
                                    Labels.pick(" · %,d / %,d장", " · %,d / %,d"),
                                    photoCount,
                                    totalCount,
                                ),
                            )
                        } else {
                            // The finished text shows only totalCount, so photoCount is not
                            // displayed once nothing is in progress.
                            append(
                                String.format(
                                    Labels.pick("모든 사진 정리 완료 · %,d장", "All photos organized · %,d"),
                                    totalCount,
                                ),
                            )
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = VaultColors.text,
                )
                if (inProgress) {
                    Text(
                        text = "$progressPercent%",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        color = ThemeColors.accent,
                    )
                }
            }
            // The track and the fill share the 3dp height and the progressBar clip shape, so the
            // accent fill sits exactly over the grey track.
            if (inProgress) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(AppShapes.progressBar)
                        .background(VaultColors.track),
                ) {
                    // Fill width is the percentage taken as a fraction of the track. For example,
                    // 40 gives fraction 0.4, which is 40% of the track width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = progressPercent / 100f)
                            .height(3.dp)
                            .clip(AppShapes.progressBar)
                            .background(ThemeColors.accent),
                    )
                }
            }
        }
    }
}
