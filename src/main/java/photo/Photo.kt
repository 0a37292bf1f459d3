package photo

import app.photo.EstimateRow
import app.photo.PhotoEventEntity
import app.photo.toFloats

/** The event builder's names for the embedding codec and the rows it writes. */
object Embeddings {
    @JvmStatic
    fun fromBlob(blob: ByteArray): FloatArray = blob.toFloats()
}

/** A photo's link to an event, given event first. */
fun EventPhotoEntity(eventKey: String, mediaId: Long) = PhotoEventEntity(mediaId, eventKey)

/** A stored place estimate, given confidence and level first. */
fun LocationEstimateEntity(confidence: Double, level: Int, id: Long, lat: Double?, lon: Double?, city: String, label: String, reason: String) =
    EstimateRow(id, label, city, lat, lon, confidence, level, reason)

typealias LocationEstimateEntity = EstimateRow
