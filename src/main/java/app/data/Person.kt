package app.data

import app.photo.PersonSummary

/** A person row of the family screen: the people list's entry. */
typealias Person = PersonSummary

/** A person known only from the database: (id, name, cover face, faces, photos, relation, category). */
fun Person(id: Long, name: String?, coverFaceId: Long?, faceCount: Int, photoCount: Int, relation: String?, category: String?): PersonSummary =
    PersonSummary(id, name, coverFaceId, faceCount, photoCount, false, relation)
