package app.vault2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vault2.common.Labels
import app.photo.LibraryStats
import app.vault2.theme.AppShapes
import app.vault2.theme.ThemeColors
import app.vault2.todo.TodoDao

/**
 * The properties are typed Any because their meaning depends on mode. The names fit mode 0 only.
 * Other modes reuse the same slots for the banner list, the dismiss callback, the thumbnail
 * callback, the displayed callback and the DAO.
 */
class OrganizeStatusItems(
    val onPickPhotos: Any,
    val selectedCount: Any,
    val isLimitedAccess: Any,
    val launcher: Any,
    val context: Any,
    val mode: Int,
) : SlotContent {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Only 0 selects the access card, so any other value, including negative ones, falls to
        // the banner pager.
        when (mode) {
            0 -> {
                // Type arguments are erased at runtime, so these casts check only the outer type.
                // A State or launcher holding the wrong element type fails only later, when its
                // value is read.
                val hasPartial = isLimitedAccess as State<Boolean>
                val libraryStats = selectedCount as State<LibraryStats>
                val launchPick = onPickPhotos as () -> Unit
                val requestReadMedia = launcher as ManagedActivityResultLauncher<String, Boolean>
                val appContext = context as Context

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 14.dp)
                        .itemSurface()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Order matters here. With total 0 and partial access true, the first branch
                    // gives "No photos selected yet". With total 0 and partial access false, the
                    // else branch gives "No photos to organize". Any non-zero total shows the
                    // count, whatever the access state.
                    val headline = when {
                        libraryStats.value.total == 0 && hasPartial.value -> {
                            Labels.pick("고른 사진이 아직 없어요", "No photos selected yet")
                        }

                        // Grouping follows the default locale. For example, total 1234 renders
                        // "Organizing only the 1,234 photos you selected".
                        libraryStats.value.total != 0 -> {
                            String.format(
                                Labels.pick(
                                    "고른 사진 %,d장만 정리하고 있어요",
                                    "Organizing only the %,d photos you selected",
                                ),
                                libraryStats.value.total,
                            )
                        }

                        else -> Labels.pick("정리할 사진이 없어요", "No photos to organize")
                    }
                    Text(
                        text = headline,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        color = ThemeColors.title,
                    )
                    // This helper text and the button block below both depend on the same
                    // partial-access flag. Under full access, the card holds only the two texts.
                    val helper = if (hasPartial.value) {
                        Labels.pick(
                            "사진 접근을 일부만 허용했어요. 정리할 사진을 더 고르거나, 설정에서 전체 허용으로 바꿀 수 있어요. 원본은 읽기만 해요.",
                            "You've allowed access to only some photos. Select more, or allow all photos in Settings. Originals are only read, never changed.",
                        )
                    } else {
                        Labels.pick(
                            "휴대폰에 사진이 생기면 자동으로 정리해요.",
                            "New photos on your phone are organized automatically.",
                        )
                    }
                    Text(
                        text = helper,
                        fontSize = 13.sp,
                        color = ThemeColors.subtitle,
                    )
                    // The three actions below appear only under partial access: picking through
                    // the supplied callback, requesting the permission again, and opening system
                    // settings.
                    if (hasPartial.value) {
                        Button(
                            onClick = launchPick,
                            modifier = Modifier.fillMaxWidth(),
                            shape = AppShapes.rounded,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ThemeColors.buttonContainer,
                                contentColor = ThemeColors.buttonContent,
                            ),
                        ) {
                            Text(Labels.pick("사진 고르기", "Select photos"))
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Asks for READ_MEDIA_IMAGES through the launcher. The Boolean grant
                            // result goes to whatever callback the launcher was registered with.
                            OutlinedButton(
                                onClick = { requestReadMedia.launch(Manifest.permission.READ_MEDIA_IMAGES) },
                                shape = AppShapes.rounded,
                            ) {
                                Text(Labels.pick("사진 더 고르기", "Select more"))
                            }
                            // The "package" scheme URI built from this context's packageName makes
                            // the settings intent open this app's own details page.
                            TextButton(
                                onClick = {
                                    appContext.startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", appContext.packageName, null),
                                        ),
                                    )
                                },
                            ) {
                                Text(Labels.pick("설정 열기", "Open settings"))
                            }
                        }
                    }
                }
            }

            else -> {
                val banners = onPickPhotos as List<Pair<String, String>>
                val dismissTodo = selectedCount as (String) -> Unit
                val setThumbVisible = isLimitedAccess as (Boolean) -> Unit
                val onBannerDisplayed = launcher as (String) -> Unit
                val todoDao = context as TodoDao
                // The page count is supplied as a lambda over banners.size, not as a fixed number.
                val pagerState = rememberPagerState {
                    banners.size
                }
                Box(
                    modifier = Modifier
                        .padding(bottom = 14.dp)
                        .itemSurface()
                        .padding(10.dp),
                ) {
                    HorizontalPager(
                        state = pagerState,
                        pageSpacing = 10.dp,
                        modifier = Modifier,
                    ) { page ->
                        val (todoId, type) = banners[page]
                        TodoBanner(
                            type = type,
                            todoDao = todoDao,
                            onDismiss = { dismissTodo(todoId) },
                            onThumbnailVisibleChange = setThumbVisible,
                            onVisible = { onBannerDisplayed(todoId) },
                        )
                    }

                    // A single banner gets no indicator. An empty list gives the pager no pages,
                    // so only the padded surface remains.
                    if (banners.size > 1) {
                        // Page indicator: the current page is drawn as a wider, opaque dot.
                        Row(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 22.dp, end = 18.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // For example, with three banners and currentPage 1, the dots are 5dp,
                            // 16dp and 5dp wide. The middle dot is fully opaque and the others are
                            // at half alpha.
                            for (i in banners.indices) {
                                val selected = i == pagerState.currentPage
                                Box(
                                    modifier = Modifier
                                        .height(4.dp)
                                        .width(if (selected) 16.dp else 5.dp)
                                        .clip(AppShapes.rounded)
                                        .background(
                                            Color.DarkGray.copy(alpha = if (selected) 1f else 0.5f),
                                        ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
