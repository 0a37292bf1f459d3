/*
 * Decodes the photo behind a content URI on the IO dispatcher, then runs FaceMatchTask on the
 * bitmap on the default dispatcher. A null stream or a caught IOException or SecurityException
 * leaves the bitmap null, which becomes a FaceFeatures holding null, no faces and an error text
 * rather than a thrown error. Outcomes reach the Compose states in order: result, preselected ids,
 * loading flag; capture-file cleanup runs last.
 */
package app.vault2

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.text.localized
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoAnalysisLoader(
    private val analyzer: FamilyViewModel,
    private val context: Context,
    private val photoUri: Uri,
    private val resultState: MutableState<FaceFeatures?>,
    private val albumsState: MutableState<Set<Long>>,
    private val loadingState: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                context.contentResolver.openInputStream(photoUri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            }
        }
        val result = if (bitmap == null) {
            FaceFeatures(
                null,
                emptyList(),
                localized("\uc0ac\uc9c4\uc744 \uc77d\uc9c0 \ubabb\ud588\uc5b4\uc694", "Couldn't read the photo"),
            )
        } else {
            withContext(Dispatchers.Default) {
                FaceMatchTask(analyzer, bitmap).invoke(this)
            }
        }
        resultState.value = result

        // Pre-select the first person matched with a score of at least 0.5.
        albumsState.value = resultState.value?.faces
            ?.firstOrNull { it.score >= 0.5f }
            ?.let { setOf(it.id) }
            ?: emptySet()
        // Set only after the result and the selection, so both are in place when loading ends.
        loadingState.value = false

        withContext(Dispatchers.IO) {
            CaptureFileCleaner(context, null).invokeSuspend(Unit)
        }
    }
}
