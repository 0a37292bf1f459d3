/*
 * Fetches a photo description on Dispatchers.Default and writes it into Compose state, using a
 * localized failure message when the result is null. It clears the loading flag only afterwards.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import app.assistant.AssistantViewModel
import app.assistant.describePhoto
import app.locale.Labels
import app.photo.PhotoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DescriptionLoader(
    private val repository: AssistantViewModel,
    private val request: PhotoEntity,
    private val descriptionState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun load() {
        val mediaId = request.mediaId
        val uri = request.uri
        // withContext suspends until describePhoto returns, so both state writes below happen back
        // on the caller's context.
        val rawDescription = withContext(Dispatchers.Default) {
            repository.describePhoto(mediaId, uri)
        }
        val text = rawDescription
            ?: Labels.pick("설명을 만들지 못했어요", "Couldn't create a description")
        descriptionState.value = text
        loadingState.value = false
    }
}
