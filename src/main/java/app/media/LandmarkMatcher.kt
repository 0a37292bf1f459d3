package app.media

import app.geo.Landmark

/**
 * Finds the landmarks a photo looks like: the dot product of the photo's SigLIP embedding with
 * each landmark's, best first. [places] is the container's place source the caller hands over.
 */
class LandmarkMatcher(private val places: () -> Any?, private val landmarks: List<Landmark>) {
    /** Up to [limit] landmarks scoring at least [minScore], best first. */
    fun match(embedding: FloatArray, limit: Int = 3, minScore: Float = 0.15f): List<Pair<Landmark, Float>> =
        landmarks.asSequence()
            .filter { it.embedding.size >= embedding.size }
            .map { lm -> lm to embedding.indices.fold(0f) { acc, i -> acc + lm.embedding[i] * embedding[i] } }
            .filter { it.second >= minScore }
            .sortedByDescending { it.second }
            .take(limit)
            .toList()
}
