/*
 * Converts the embedding to bytes with MediaDataUtils.floatsToBytes and saves it as the centroid
 * of a new PersonEntity through the places() repository. It returns the Long that saveEmbedding
 * yields.
 */
package app.vault2

import app.photo.PersonEntity
import kotlinx.coroutines.CoroutineScope

// Stores a face embedding under the given name.
internal class FaceEmbeddingSaver(
    private val viewModel: FamilyViewModel,
    private val name: String,
    private val embedding: FloatArray,
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        val repository = viewModel.container.database.places()
        val vector = app.photo.MediaDataUtils.floatsToBytes(embedding)
        val person = PersonEntity(
            name = name,
            centroid = vector,
        )
        return repository.saveEmbedding(person)
    }
}
