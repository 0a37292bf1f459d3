package app.search

/** A person as a search chip: name, cover and whether hidden. */
data class PersonChip(val id: Long, val name: String?, val coverUri: String?, val hidden: Boolean)

/** What the search screen knows at one moment: people, photos and the device's photo folders. */
data class PeopleSnapshot(val persons: List<PersonChip>, val photos: List<Any>, val folders: List<String>)

/** A person's cover: the face crop file under filesDir ("faces/<faceId>.jpg"), when the person has one. */
val app.photo.PersonEntity.coverUri: String? get() = coverFaceId?.let { "faces/$it.jpg" }
