/*
 * Builds a deferred suspend action that tags one photo: image-embedding concepts are stored as
 * rows and graph edges, then detected faces are each matched to the nearest person centroid, which
 * either joins and updates that person or creates a new one, and the face rows, JPEG crops and
 * depicts edges are written. The centroids and faceCounts maps come from the caller and are
 * mutated in place, so they must mirror the stored person centroids and face counts across calls.
 * The photo is marked processed whether or not either stage ran.
 */
package app.faces

import android.graphics.Bitmap
import app.embed.FaceDetector
import app.embed.FaceEmbedder
import app.embed.FaceMatch
import app.embed.FaceUtils
import app.embed.ConceptMatcher as ImageEncoder
import app.embed.MatchedPerson
import app.embed.NewPerson
import com.telvoto.app.data.db.FactDao as EventRepository
import app.photo.FaceEntity
import app.photo.GraphEdge
import com.telvoto.app.data.db.PersonDao
import app.photo.PersonEntity
import app.photo.PersonSuggestion
import app.photo.PhotoConceptEntity
import app.photo.PhotoEmbeddingEntity
import app.photo.PhotoEntity
import app.photo.encodeEmbedding
import app.settings.AppSettings
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Vision pass over one photo: concept tags (stored rows plus hasConcept graph edges),
 * then face detection, person clustering and face crops written to disk.
 */
object PersonTagger {

    /**
     * Calling tag does no work by itself; each invocation of the returned lambda runs the whole
     * pass, first clearing this photo's concept and face rows, while persons and centroids created
     * earlier are kept.
     */
    fun tag(
        imageEncoder: ImageEncoder?,
        bitmap: Bitmap,
        personDao: PersonDao,
        photo: PhotoEntity,
        eventStore: EventRepository,
        subject: String,
        faceDetector: FaceDetector?,
        faceEmbedder: FaceEmbedder?,
        settings: AppSettings,
        centroids: MutableMap<Long, FloatArray>,
        faceCounts: HashMap<Long, Int>,
        faceCropsRoot: File,
    ): suspend () -> Unit = {
        if (imageEncoder != null) {
            val embedding = imageEncoder.encodeImage(bitmap)
            // Keeps candidates scoring at least 0.07, or at least 0.05 for the first candidate;
            // for example 0.06 survives at index 0 but is dropped at index 1, and a cake candidate
            // always needs 0.07.
            val top = imageEncoder.topConcepts(embedding, 6)
                .filterIndexed { index, (concept, s) ->
                    if (concept.id == "birthday_cake") {
                        s >= 0.07f
                    } else {
                        s >= 0.07f || (index == 0 && s >= 0.05f)
                    }
                }
            // Computed after the threshold filter, so a cake scoring below its threshold cannot
            // unlock a party concept; the party filter runs before take(4), so dropping it lets a
            // fifth candidate in.
            val hasCake = top.any { it.first.id == "birthday_cake" }
            // A party concept is only kept when a cake was seen as well
            val conceptList = top
                .filter { hasCake || it.first.id != "birthday_party" }
                .take(4)

            // Delete before insert so retagging replaces the stored concepts instead of adding to
            // them.
            personDao.deleteConcepts(photo.id)
            personDao.insertConcepts(
                conceptList.map { (concept, s) ->
                    PhotoConceptEntity(photo.id, concept.id, concept.label, s)
                }
            )
            personDao.upsertEmbedding(PhotoEmbeddingEntity(photo.id, encodeEmbedding(embedding)))
            eventStore.saveBatch(
                subject, "hasConcept",
                conceptList.map { (concept, s) ->
                    GraphEdge(
                        subject = subject,
                        predicate = "hasConcept",
                        obj = "concept:${concept.id}",
                        weight = s.toDouble(),
                        source = "model",
                    )
                }
            )
            // Adds one broader edge per kept concept, linking it to its category node.
            eventStore.insertList(
                conceptList.map { (concept, _) ->
                    GraphEdge(
                        subject = "concept:${concept.id}",
                        predicate = "broader",
                        obj = "concept:category/${concept.category}",
                        source = "vocabulary",
                    )
                }
            )
        }

        if (faceDetector != null && faceEmbedder != null && settings.preferences.autoClusterPeople.value) {
            personDao.deleteFaces(photo.id)

            // Keeps only faces scoring at least 0.75 whose smaller side is at least 40 pixels,
            // then at most 12 of them, in detector order.
            val faces = faceDetector.detect(bitmap)
                .filter { it.score >= 0.75f && min(it.width, it.height) >= 40f }
                .take(12)

            val faceIds = LinkedHashSet<Long>()
            if (faces.isNotEmpty()) {
                // Pixels are read once per photo and shared by every face's embedding call.
                val photoPixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(photoPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

                for (face in faces) {
                    val (crop, faceEmbedding) = faceEmbedder.embed(photoPixels, bitmap.width, bitmap.height, face)

                    // Best cosine similarity against every known person centroid
                    val centroidPairs = centroids.map { (personId, centroidEmb) -> personId to centroidEmb }
                    // Starting at -1 means that with no known centroids bestPerson stays -1 and
                    // the face falls through to a new person without a candidate.
                    var bestScore = -1f
                    var bestPerson = -1L
                    for ((personId, centroidEmb) in centroidPairs) {
                        var dot = 0f; var na = 0f; var nb = 0f
                        for (i in centroidEmb.indices) {
                            val a = centroidEmb[i]
                            val b = faceEmbedding[i]
                            dot += a * b; na += a * a; nb += b * b
                        }
                        // The small epsilon keeps a zero vector from dividing by zero.
                        val cos = dot / (sqrt(na) * sqrt(nb) + 1e-9f)
                        if (cos > bestScore) { bestScore = cos; bestPerson = personId }
                    }

                    // Strong match joins the person; a weaker one creates a new person with a merge suggestion
                    val result: FaceMatch = when {
                        // For example 0.6 joins the best person, 0.4 creates a new person plus a
                        // merge suggestion against the best one, and 0.3 creates a new person with
                        // no suggestion.
                        bestPerson >= 0L && bestScore >= 0.5f -> MatchedPerson(bestScore, bestPerson)
                        bestPerson >= 0L && bestScore >= 0.363f -> NewPerson(bestPerson, bestScore)
                        else -> NewPerson(null, bestScore)
                    }

                    val personId: Long = when (result) {
                        is MatchedPerson -> {
                            val matchedId = result.personId
                            // The face count is read from storage only on first use per person,
                            // then cached in faceCounts.
                            val count = faceCounts[matchedId]
                                ?: personDao.countFaces(matchedId).also { faceCounts[matchedId] = it }
                            val oldCentroid = centroids.getValue(matchedId)
                            // Weights the stored centroid by its face count before adding the new
                            // face, so with count 3 the new face has a quarter of the pull before
                            // normalizing.
                            val combined = FloatArray(oldCentroid.size) { i -> oldCentroid[i] * count + faceEmbedding[i] }
                            val l2Normalized = FaceUtils.normalize(combined)
                            centroids[matchedId] = l2Normalized
                            faceCounts[matchedId] = count + 1
                            personDao.updateCentroid(encodeEmbedding(l2Normalized), matchedId)
                            matchedId
                        }
                        is NewPerson -> {
                            // A new person's centroid is the face embedding as returned, with no
                            // normalization here.
                            val newId = personDao.insertPerson(PersonEntity(centroid = encodeEmbedding(faceEmbedding)))
                            centroids[newId] = faceEmbedding
                            faceCounts[newId] = 1
                            val candidateId = result.candidateId
                            if (candidateId != null) {
                                // Ordering the pair as smaller id, larger id stores a suggestion
                                // between two persons in the same order whichever of them is
                                // newer.
                                personDao.insertSuggestion(
                                    PersonSuggestion(min(newId, candidateId), max(newId, candidateId), result.score)
                                )
                            }
                            newId
                        }
                    }

                    // The face row is inserted before the crop is written because the file name
                    // uses its generated id.
                    val faceId = personDao.insertFace(
                        FaceEntity(
                            photo.id, face.x, face.y, face.width, face.height, face.score,
                            encodeEmbedding(faceEmbedding), personId,
                        )
                    )

                    // Save the 112×112 face crop as JPEG, named after the face row
                    val f = File(faceCropsRoot, "$faceId.jpg")
                    // The crop array must hold at least 112 × 112 ARGB pixels for this bitmap to
                    // be built.
                    val c = Bitmap.createBitmap(crop, 112, 112, Bitmap.Config.ARGB_8888)
                    FileOutputStream(f).use { c.compress(Bitmap.CompressFormat.JPEG, 90, it) }

                    personDao.linkFaceToPerson(faceId, personId)
                    // The set holds person ids, so two faces of the same person yield one depicts
                    // edge, kept in first-seen order.
                    faceIds += personId
                }
            }

            // Runs even when no face passed the filter, with an empty edge list.
            eventStore.saveBatch(
                subject, "depicts",
                faceIds.map { personId ->
                    GraphEdge(
                        subject = subject,
                        predicate = "depicts",
                        obj = "person:$personId",
                        source = "model",
                    )
                }
            )
        }

        personDao.markProcessed(photo.id)
    }
}
