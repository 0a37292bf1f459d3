package com.telvoto.app.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The default application is a plain Application, so the app container is not built unless a test
 * overrides the config, as the first test does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryDatabaseTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds the database with WAL and MemoryMigration. Room opens the file only on first access,
     * so the migration runs inside the first sql() call, not here.
     */
    private fun open(): MemoryDatabase =
        Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db")
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).addMigrations(MemoryMigration).build()

    /**
     * Asking for the writable database opens the file, so any pending migration has finished
     * before the caller's query runs.
     */
    private fun sql(db: MemoryDatabase) = db.openHelper.writableDatabase

    /**
     * Returns the names of the schema objects of one sqlite_master type, such as "table" or
     * "index". The cursor is closed by use even if a read fails.
     */
    private fun names(db: MemoryDatabase, type: String): Set<String> =
        sql(db).query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf(type)).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(0)) }
        }

    @Test
    @Config(application = MemoryApp::class)
    fun opensWithAllTablesAtFinalVersion() {
        // The app's own container builds the database.
        val db = ApplicationProvider.getApplicationContext<MemoryApp>().container.database
        val tables = names(db, "table")
        for (t in listOf("photo", "face", "person", "person_suggestion", "photo_concept", "photo_embedding",
            "event", "photo_event", "location_decision", "photo_group", "fact")) assertTrue(t, t in tables)
        assertTrue("index_fact_subject_predicate_obj" in names(db, "index"))
        // Version 10 is the final schema version both tests expect after open or upgrade.
        assertEquals(10, db.openHelper.readableDatabase.version)
        assertEquals("wal", sql(db).query("PRAGMA journal_mode").use { it.moveToFirst(); it.getString(0) })
        db.close()
    }

    @Test
    fun upgradesVersionOneKeepingRows() {
        // A version 1 memory.db: photo without place columns, fact with a duplicate triple.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("memory.db").apply { parentFile!!.mkdirs() }, null).use { old ->
            old.execSQL("CREATE TABLE photo (mediaId INTEGER NOT NULL, uri TEXT NOT NULL, displayName TEXT, bucket TEXT, relativePath TEXT, mimeType TEXT, sizeBytes INTEGER NOT NULL, width INTEGER NOT NULL, height INTEGER NOT NULL, dateModifiedSec INTEGER NOT NULL, takenAt INTEGER NOT NULL, takenAtSource TEXT NOT NULL, latitude REAL, longitude REAL, make TEXT, model TEXT, focalLengthMm REAL, fNumber REAL, exposureSec REAL, iso INTEGER, isScreenshot INTEGER NOT NULL, stage INTEGER NOT NULL, PRIMARY KEY(mediaId))")
            old.execSQL("CREATE TABLE fact (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, subject TEXT NOT NULL, predicate TEXT NOT NULL, obj TEXT NOT NULL, confidence REAL NOT NULL, source TEXT NOT NULL, ruleId TEXT, createdAt INTEGER NOT NULL)")
            old.execSQL("INSERT INTO photo VALUES (7, 'content://7', 'a.jpg', 'Camera', NULL, 'image/jpeg', 10, 4, 3, 1, 1000, 'exif', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 2)")
            // Two identical subject/predicate/obj triples; the count of 1 checked below means the
            // upgrade keeps only one of them.
            old.execSQL("INSERT INTO fact (subject, predicate, obj, confidence, source, createdAt) VALUES ('photo:7', 'in', 'Seoul', 1, 'r', 0), ('photo:7', 'in', 'Seoul', 1, 'r', 0)")
            // Setting the SQLite user_version to 1 is what makes Room treat the file as version 1
            // and run MemoryMigration.
            old.version = 1
        }
        val db = open()
        // uri and stage must keep their old values, while the geoDone and sharpness columns added
        // by the upgrade arrive as 0 and NULL.
        val row = sql(db).query("SELECT uri, stage, geoDone, sharpness FROM photo WHERE mediaId = 7").use {
            it.moveToFirst(); listOf(it.getString(0), it.getInt(1), it.getInt(2), it.isNull(3))
        }
        assertEquals(listOf("content://7", 2, 0, true), row)
        assertEquals(1, sql(db).query("SELECT COUNT(*) FROM fact").use { it.moveToFirst(); it.getInt(0) })
        // The event table had no counterpart in the version 1 file, so its presence with an aiText
        // column shows the upgrade created it.
        assertTrue("aiText" in sql(db).query("SELECT * FROM event").use { it.columnNames.toList() })
        assertEquals(10, db.openHelper.readableDatabase.version)
        db.close()
    }
}
