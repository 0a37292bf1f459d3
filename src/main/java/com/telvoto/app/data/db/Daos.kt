package com.telvoto.app.data.db

import androidx.room.RoomDatabase

/** Photo rows, raw queries, estimates and the event build's reads (MemoryDatabase.photoDao). */
open class PhotoDao(val db: RoomDatabase)

/** Events, their photos and people (MemoryDatabase.eventDao). */
open class EventDao(val db: RoomDatabase)

/** People, faces, suggestions and concepts (MemoryDatabase.personDao). */
open class PersonDao(val db: RoomDatabase)

/** Knowledge facts (MemoryDatabase.factDao / tagDao). */
open class FactDao(val db: RoomDatabase)

/** Similar-photo groups (MemoryDatabase.photoGroupDao). */
open class PhotoGroupDao(val db: RoomDatabase)

/** Memory-graph aggregates (MemoryDatabase.photoConceptDao). */
open class GraphDao(val db: RoomDatabase)
