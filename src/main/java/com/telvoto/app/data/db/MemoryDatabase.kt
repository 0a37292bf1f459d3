package com.telvoto.app.data.db

import androidx.room.RoomDatabase

/**
 * The app's Room database, file memory.db, at schema [VERSION]. Tables: photo, face, person,
 * person_suggestion, photo_concept, photo_embedding, event, photo_event, location_decision,
 * photo_group, fact. MemoryDatabase_Impl is its generated form.
 */
abstract class MemoryDatabase : RoomDatabase() {
    abstract fun photoDao(): PhotoDao
    abstract fun eventDao(): EventDao
    abstract fun personDao(): PersonDao
    abstract fun factDao(): FactDao
    abstract fun photoGroupDao(): PhotoGroupDao
    abstract fun photoConceptDao(): GraphDao

    /** The fact DAO under the name the consent code uses. */
    fun tagDao(): FactDao = factDao()

    fun getPhotoDao(): PhotoDao = photoDao()
    fun getEventDao(): EventDao = eventDao()
    fun getPersonDao(): PersonDao = personDao()
    fun getFactDao(): FactDao = factDao()

    companion object {
        /** 1 → 2 is MIGRATION_1_2; AppMigration step k takes k + 1 → k + 2. */
        const val VERSION = 10
    }
}
