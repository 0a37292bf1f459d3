package app.vault2.data

import com.telvoto.app.data.db.PersonDao

// The person DAO under the names the face forms use: a face is keyed by its person's id.

typealias PhotoRepository = PersonDao
typealias FaceKey = Long

/** The name of the person [key] points at, or null while unnamed or gone. */
suspend fun PersonDao.lookupName(key: FaceKey): String? = getPerson(key)?.name
