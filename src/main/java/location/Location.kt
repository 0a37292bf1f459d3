package location

import app.geo.Cue
import app.geo.Estimate
import app.geo.Landmark
import app.geo.Participant

/** The place estimator's names for the location types (app/photos/PhotoSessionHelper.buildSuggestions). */
typealias Candidate = Cue
typealias LandmarkPin = Landmark
typealias LocationSuggestion = Estimate
typealias SuggestionMode = Participant

val Cue.placeName get() = label
val Cue.placeKey get() = city
val Cue.lng get() = lon
val Cue.score get() = confidence
val Cue.reason get() = text

val Landmark.title get() = name
val Landmark.lng get() = lon
val Landmark.placeName get() = label
val Landmark.placeKey get() = city

/** A photo to place: [hasTime] when its time is reliable; [skipSimilar] leaves out the look-alike clue. */
class PhotoInput(
    val id: Long,
    val takenAt: Long,
    val hasTime: Boolean,
    val embedding: FloatArray?,
    val skipSimilar: Boolean,
)

/** One of my photos with a known place; [hidden] ones (people in view) are no background reference. */
class MyGpsPhoto(
    val id: Long,
    val takenAt: Long,
    val lat: Double,
    val lng: Double,
    val placeKey: String,
    val placeName: String,
    val embedding: FloatArray?,
    val hidden: Boolean,
)
