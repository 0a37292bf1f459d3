package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.photo.PersonEntity
import app.photo.PhotoEntity

// The person photo grid's names (MediaGridContent): a cell is one of the person's photos.

/** A photo of the person's grid. */
typealias File = PhotoEntity

/** The grid key of a photo. */
val PhotoEntity.id: Long get() = mediaId

/** The grid's header: the person's title and photo count, then the person editor. */
@Composable
fun GridItemContent(
    person: PersonEntity,
    personId: Long,
    onDismiss: () -> Unit,
    items: State<List<File>>,
    viewModel: AssistantViewModel,
    inSelectionMode: MutableState<Boolean>,
    compactRows: MutableState<Boolean>,
) {
    Column {
        TopBar(
            personTitle(person, personId),
            app.text.localized("\uc0ac\uc9c4 ${items.value.size}\uc7a5", "${items.value.size} photos"),
            onDismiss,
        )
        PersonEditorSection(viewModel, person, personId, onDismiss)
    }
}

/** One photo cell; a tap opens the photo. */
@Composable
fun MediaGridItem(photo: File, onOpen: (File) -> Unit) {
    coil3.compose.AsyncImage(
        model = photo.uri,
        contentDescription = null,
        modifier = Modifier.padding(1.dp).aspectRatio(1f).clickable { onOpen(photo) },
        contentScale = ContentScale.Crop,
    )
}
