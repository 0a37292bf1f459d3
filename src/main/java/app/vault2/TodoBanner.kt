/*
 * Draws a full-width box that holds only a close button at its top end. The banner reports itself
 * visible, and the button calls the dismiss callback.
 */
package app.vault2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ThemeColors
import app.vault2.todo.TodoDao

/** One to-do banner of the home carousel: reports itself shown, and a close button dismisses it. */
@Composable
fun TodoBanner(
    type: String,
    @Suppress("UNUSED_PARAMETER") todoDao: TodoDao,
    onDismiss: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onThumbnailVisibleChange: (Boolean) -> Unit,
    onVisible: () -> Unit,
) {
    // Keyed on type, so onVisible runs on first composition and again only when the banner shows
    // another type, not on every recomposition.
    LaunchedEffect(type) { onVisible() }
    Box(Modifier.fillMaxWidth()) {
        IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(Icons.Outlined.Close, null, tint = ThemeColors.textSecondary)
        }
    }
}
