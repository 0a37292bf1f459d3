package app.assistant

import app.data.AppContainer
import app.event.EventBuilder
import app.photo.ReviewPhoto
import app.photos.PhotoSessionHelper
import com.telvoto.app.data.db.MemoryDatabase
import com.telvoto.app.data.db.PhotoDao

// Location review (SaveItemsTask) under the names it uses: a review item is a ReviewPhoto with
// its estimated place, decisions go through the photo DAO, and the rebuild that applies them to
// photos, places and events is EventBuilder's.

typealias MemoryItem = ReviewPhoto

val ReviewPhoto.address: String? get() = estPlaceLabel
val ReviewPhoto.title: String? get() = estCity
val ReviewPhoto.lat: Double? get() = estLat
val ReviewPhoto.lng: Double? get() = estLon

val AssistantViewModel.decisionDao: PhotoDao get() = container.database.photoDao()

typealias SearchIndexer = EventBuilder

suspend fun EventBuilder.reindex(repo: MemoryDatabase, photoIndex: PhotoSessionHelper?) = rebuild(repo, photoIndex)

/** The place estimator the rebuild takes (here and in the charger's EventEnrichWorker): the offline geocoder and the landmarks. */
fun AppContainer.indexStore(): PhotoSessionHelper = PhotoSessionHelper(
    { lat: Double, lon: Double -> placeIndex.nearest(lat, lon)?.let { it.fullAddress() to it.displayName() } },
    runCatching { landmarks }.getOrDefault(emptyList()),
)
