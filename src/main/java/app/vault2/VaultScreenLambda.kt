/*
 * Holds reusable composable lambdas for the vault and photo-permission screens: titles,
 * explanations and icons. Each one picks Korean or English text through Labels.localized. The file
 * also holds a span rule for lazy grid items. Since they are top-level values, each lambda is
 * created once and can be passed as slot content wherever it is needed.
 */
package app.vault2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vault.Labels
import app.vault.VaultItem

/**
 * Uses 18 sp semibold, a step above the 14 sp body text in galleryAccessExplanation.
 */
val photoAccessTitle: @Composable () -> Unit = {
    Text(
        Labels.localized("사진 접근 권한이 필요해요", "Photo access is needed"),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Secondary colour with a 20 sp line height on 14 sp text spaces out the multi-line explanation.
 */
val galleryAccessExplanation: @Composable () -> Unit = {
    Text(
        Labels.localized(
            "사진을 정리하고 찾으려면 사진첩을 읽을 수 있어야 해요. 원본은 그대로 두고 읽기만 해요.",
            "To organize and find your photos, the app needs to read your gallery. Originals are only read, never changed.",
        ),
        color = AppColors.secondaryText,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    )
}

/**
 * The AutoMirrored arrow flips in right-to-left layouts, and the localized string is the content
 * description that accessibility services read.
 */
val backButtonIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, Labels.localized("뒤로", "Back"))
}

/**
 * Arguments are positional: the icon, the content description, a 26 dp size modifier and a white
 * tint.
 */
val closeButtonIcon: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Close,
        Labels.localized("닫기", "Close"),
        Modifier.size(26.dp),
        Color.White,
    )
}

/**
 * Only the weight is set, so size and colour come from the surrounding text style.
 */
val vaultAddNoticeTitle: @Composable () -> Unit = {
    Text(
        Labels.localized("금고에 넣기 전에 꼭 알아 두세요", "Before you add to My Vault"),
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Only the font size is set, so colour and weight are inherited.
 */
val restoreExplanation: @Composable () -> Unit = {
    Text(
        Labels.localized(
            "원래 폴더와 촬영 시각 그대로 사진첩에 되돌리고, 확인이 끝난 사진만 금고에서 빠져요.",
            "They go back to your gallery in their original folders with their original dates. Only photos that pass the check leave My Vault.",
        ),
        fontSize = 14.sp,
    )
}

/**
 * Same styling as the other dialog titles: default size, semibold weight.
 */
val addFilesDialogTitle: @Composable () -> Unit = {
    Text(
        Labels.localized("파일을 금고에 넣을까요?", "Add files to My Vault?"),
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Asks about deleting the originals, styled like the other dialog titles.
 */
val deleteOriginalsDialogTitle: @Composable () -> Unit = {
    Text(
        Labels.localized("원본 파일을 지울까요?", "Delete the original files?"),
        fontWeight = FontWeight.SemiBold,
    )
}

// Each item takes a whole row of the grid.
val fullRowSpan: LazyGridItemSpanScope.(VaultItem) -> GridItemSpan = {
    GridItemSpan(maxLineSpan)
}
