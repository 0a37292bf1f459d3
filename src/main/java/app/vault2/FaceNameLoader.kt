/*
 * Looks up the stored name for one face key, writes it into the shared name holder, then clears
 * the loading flag, so observers see the name before loading ends.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import app.vault2.data.FaceKey
import app.vault2.data.PhotoRepository
import app.vault2.data.lookupName
import kotlinx.coroutines.CoroutineScope

class FaceNameLoader(
    val repository: PhotoRepository,
    val faceKey: FaceKey,
    val nameStateHolder: MutableState<String?>,
    val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        nameStateHolder.value = repository.lookupName(faceKey)
        loadingState.value = false
    }
}
