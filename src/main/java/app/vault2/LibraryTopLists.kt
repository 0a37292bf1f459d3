package app.vault2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.gesture.ItemMapper
import app.i18n.Labels
import app.photo.NamedCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The library's top lists: folders (albums), places and cameras; read again whenever [key] (the library's counts) changes. */
class TopLists(val albums: List<NamedCount> = emptyList(), val places: List<NamedCount> = emptyList(), val cameras: List<NamedCount> = emptyList())

@Composable
fun rememberTopLists(viewModel: AssistantViewModel, key: Any?): State<TopLists> = produceState(TopLists(), key) {
    val dao = viewModel.photoDao
    value = withContext(Dispatchers.IO) { TopLists(dao.getTopFolders(), dao.getTopCities(), dao.getTopCameras()) }
}

/**
 * The top lists on the library tab, each under its header (Albums and Cameras are OnboardingContent's
 * slots 0 and 1) as a row of name-and-count cards (PhotoGroupContent kinds 2, 1 and 3, keyed as
 * ItemMapper 16, 15 and 17 key them); an empty list is left out.
 */
fun LazyListScope.topListSections(lists: TopLists) {
    topListSection(composable.ComposableLambda(-1416000960, OnboardingContent(0), true), lists.albums, 2)
    topListSection({ SectionLabel(Labels.pick("장소", "Places")) }, lists.places, 1)
    topListSection(composable.ComposableLambda(-1416000961, OnboardingContent(1), true), lists.cameras, 3)
}

private fun LazyListScope.topListSection(header: @Composable LazyItemScope.() -> Unit, list: List<NamedCount>, kind: Int) {
    if (list.isEmpty()) return
    item(content = header)
    item {
        val keys = ItemMapper(14 + kind)
        LazyRow(
            Modifier.padding(vertical = 4.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(list.size, key = { keys(list[it])!! }, itemContent = composable.ComposableLambda(-1416000962 - kind, PhotoGroupContent(list, kind), true))
        }
    }
}
