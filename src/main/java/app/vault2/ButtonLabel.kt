/*
 * Picks a localized button label in the primary text color from kind and the onWifi flag.
 */
package app.vault2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.i18n.localized
import app.ui.theme.AppColors

// 0 = Download model (Wi-Fi / mobile data)
// 1 = Export all · Restore to gallery, or Restoring… while it runs
@Composable
fun ButtonLabel(kind: Int, onWifi: Boolean) {
    // Any kind other than 0 falls to the export label. There, onWifi set to true shows the
    // in-progress Restoring… text instead, and that label is medium weight.
    when (kind) {
        0 -> Text(
            text = if (onWifi) localized(
                "Wi-Fi에 연결되면 받기",
                "Download on Wi-Fi"
            ) else localized("모델 받기", "Download model"), color = AppColors.TextPrimary
        )
        else -> Text(
            text = if (onWifi) localized(
                "되돌리는 중…",
                "Restoring…"
            ) else localized(
                "모두 내보내기 · 사진첩으로 되돌리기",
                "Export all · Restore to gallery"
            ),
            color = AppColors.TextPrimary, fontWeight = FontWeight.Medium
        )
    }
}
