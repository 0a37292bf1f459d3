/*
 * Fills a lazy grid in a fixed order: vault header, action cards, one square cell per photo, then
 * a files header and one full-width row per file. The files part is added only when there are
 * files. Photo cells and file rows are keyed by VaultItem.id, so the grid keeps each item's state
 * when the lists change. Lazy keys must be unique across the whole grid, so the same id must not
 * appear in both lists.
 */
package app.vault2

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files.FileEntry
import app.files.FileGroup
import app.theme.AppShapes
import app.theme.ThemeColors
import app.vault.VaultItem
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The vault overview's grid (PhotoListContent builds it): "My Vault" with its counts
 * (GalleryItemRenderer kind 3), the AI suggestions, Add photos and Add files cards (kind 4), the
 * photos as decrypted thumbnails with their category (ListItemLambda), then the files under the
 * "Files N" group header with its select-all toggle (the renderer's file group kind).
 */
class PhotoGridItems(
    private val photos: List<*>,
    private val files: List<*>,
    private val viewModel: VaultViewModel,
    private val onSuggestions: () -> Unit,
    private val onAddPhotos: () -> Unit,
    private val onOpenVault: () -> Unit,
    private val fileLauncher: ActivityResultLauncher<*>,
    private val scope: CoroutineScope,
    private val selectedIds: MutableState<Any?>,
    private val draft: MutableState<Any?>?,
    private val menu: MutableState<Any?>?,
    private val onOpenItem: (Any?) -> Unit,
    private val thumbnails: State<Any?>,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // The receiver must be a LazyGridScope, otherwise this cast throws.
        val grid = receiver as LazyGridScope
        // maxLineSpan spans the whole row whatever the column count, so the headers and file rows
        // never share a line with photos.
        val fullRow: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
        grid.item("vault-header", fullRow) { GalleryItemRenderer(photos, files, onOpenVault).invoke(null, currentComposer, 0) }
        grid.item("vault-actions", fullRow) {
            GalleryItemRenderer(onAddPhotos, onSuggestions, fileLauncher, 4).invoke(null, currentComposer, 0)
        }
        // One cell renderer is built per invoke and shared by every photo cell, which passes it
        // the item's index.
        val cell = ListItemLambda(photos, viewModel, onOpenItem, thumbnails)
        // Each entry in photos must be a VaultItem, or the key lambda throws.
        grid.items(photos.size, { (photos[it] as VaultItem).id }) { index ->
            Column(Modifier.aspectRatio(1f)) { cell.invoke(this@items, index, currentComposer, 0) }
        }
        if (files.isNotEmpty()) {
            val entries = files.map { FileEntry(it as VaultItem) }
            grid.item("vault-files", fullRow) {
                // The group header gets selectedIds for its select-all toggle.
                GalleryItemRenderer(FileGroup("\ud30c\uc77c", "Files"), entries, selectedIds, 6).invoke(null, currentComposer, 0)
            }
            // File rows span the full line, so files list one per row below the photo grid.
            grid.items(files.size, { (files[it] as VaultItem).id }, { GridItemSpan(maxLineSpan) }) { index ->
                val item = files[index] as VaultItem
                FileItem(item) { onOpenItem(item.id) }
            }
        }
    }
}

/** A vault file in the list: its type, name and size; a tap runs [onClick]. */
@Composable
fun FileItem(file: VaultItem, onClick: () -> Unit) {
    // clip comes before background so the fill follows the card shape. clickable comes before
    // padding so taps on the padding count too.
    Column(Modifier.fillMaxWidth().clip(AppShapes.card).background(ThemeColors.cardBackground).clickable(onClick = onClick).padding(12.dp)) {
        // Takes the text after the last dot, or "FILE" when there is no dot: "report.pdf" gives
        // PDF and "a.tar.gz" gives GZ. Locale.ROOT keeps uppercasing the same in every device
        // locale.
        Text(file.name.substringAfterLast('.', "FILE").uppercase(Locale.ROOT), color = ThemeColors.filesAccent, fontSize = 12.sp)
        // Long names stay on one line and end in an ellipsis.
        Text(file.name, color = ThemeColors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(FileSizes.format(file.size), color = ThemeColors.textSecondary, fontSize = 12.sp)
    }
}
