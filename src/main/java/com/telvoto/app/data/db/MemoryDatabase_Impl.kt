/*
 * Builds the database behind MemoryDatabase: an open delegate creates, drops and validates the
 * eleven tables from the CREATE list. The invalidation tracker, clearAllTables and dropAllTables
 * all work from the TABLES list, and eight AppMigration steps carry the schema from version 2 up
 * to 10. Room calls createOpenDelegate when it opens the file. createAllTables fills a fresh file,
 * onValidateSchema checks an existing one against the CREATE strings, and onOpen starts change
 * tracking. Each DAO is built by DaoFactory under its own kind number the first time it is asked
 * for, then cast to the interface its accessor returns.
 */
package com.telvoto.app.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.photo.AppMigration
import app.photo.DaoFactory
import kotlin.reflect.KClass

/** MemoryDatabase in the form Room generates it: schema, invalidation tracker, auto-migrations, DAOs. */
class MemoryDatabase_Impl : MemoryDatabase() {
    // DaoFactory kinds: 0 MediaDao, 1 EventRepository, 2 FaceRepository, 3 PersonDao,
    // 4 GraphQueries, 5 PhotoRepository.
    private val _photoDao: Lazy<Any> = lazy(DaoFactory(this, 0))
    private val _factDao: Lazy<Any> = lazy(DaoFactory(this, 1))
    private val _personDao: Lazy<Any> = lazy(DaoFactory(this, 2))
    private val _eventDao: Lazy<Any> = lazy(DaoFactory(this, 3))
    private val _graphDao: Lazy<Any> = lazy(DaoFactory(this, 4))
    private val _photoGroupDao: Lazy<Any> = lazy(DaoFactory(this, 5))

    /**
     * Both identity hashes given to RoomOpenDelegate are the same constant, and Room checks the
     * hash stored in room_master_table against it on open.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // Statements run in list order, and each table comes before its indexes, so no
                // index names a table that does not exist yet.
                for (sql in CREATE) connection.execSQL(sql)
                // Row 42 of room_master_table records IDENTITY_HASH, and Room reads it back on
                // later opens to see whether the stored schema matches this one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Only the tables in TABLES are dropped. SQLite drops their indexes with them, and
            // room_master_table is not in the list.
            override fun dropAllTables(connection: SQLiteConnection) {
                for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `$table`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Tracking is initialised on every open, so observers of the tables in TABLES receive
            // change notices.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Room's FTS sync triggers are removed before any migration step runs.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Only column names are compared, table by table. Types, nullability, defaults, keys
            // and indexes are not checked, and an extra column fails just as a missing one does.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each table must hold the columns its CREATE statement names.
                for (sql in CREATE) {
                    // Index statements carry no column list to check, so only CREATE TABLE entries
                    // are compared.
                    if (!sql.startsWith("CREATE TABLE")) continue
                    // The !! relies on every table statement in CREATE starting with CREATE TABLE
                    // IF NOT EXISTS and a backquoted name.
                    val table = NAME.find(sql)!!.groupValues[1]
                    // COLUMN needs a type word after the name. For photo_embedding it yields
                    // {mediaId, vector}; PRIMARY KEY(`mediaId`) is followed by ")" and is not
                    // counted a second time.
                    val expected = COLUMN.findAll(sql.substringAfter("(")).map { it.groupValues[1] }.toSet()
                    val found = TableInfo.read(connection, table).columns.keys
                    if (found != expected) {
                        // The first table that differs ends validation, and the message names it
                        // along with both column sets.
                        return RoomOpenDelegate.ValidationResult(false, "$table(app.photo).\n Expected:\n$expected\n Found:\n$found")
                    }
                }
                // Reached only when every table's live columns equal its expected set.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * With no shadow tables or views registered, the tracker watches the eleven tables by name
     * alone.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // The false tells Room the schema has no foreign keys while it deletes the rows of every
        // table in TABLES.
        super.performClear(false, *TABLES)
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        // Step k maps version k + 1 to k + 2. For example, k = 1 gives 2 → 3 and k = 8 gives 9 →
        // 10, which reaches VERSION.
        for (k in 1..8) _autoMigrations.add(AppMigration(k + 1, k + 2, k))
        return _autoMigrations
    }

    /**
     * Each accessor builds its DAO through the lazy on the first call and returns that same
     * instance afterwards, with the cast checking it against the declared interface.
     */
    override fun photoDao(): PhotoDao = _photoDao.value as PhotoDao
    override fun eventDao(): EventDao = _eventDao.value as EventDao
    override fun personDao(): PersonDao = _personDao.value as PersonDao
    override fun factDao(): FactDao = _factDao.value as FactDao
    override fun photoGroupDao(): PhotoGroupDao = _photoGroupDao.value as PhotoGroupDao
    override fun photoConceptDao(): GraphDao = _graphDao.value as GraphDao

    private companion object {
        /**
         * Must equal the value createAllTables writes to room_master_table, since Room compares
         * the two on open.
         */
        const val IDENTITY_HASH = "5d1c9a3e7b2f4c6a8e0d1b3f5a7c9e21"
        val NAME = Regex("CREATE TABLE IF NOT EXISTS `(\\w+)`")
        /**
         * \w covers letters, digits and underscores, and the four type words are every column type
         * that CREATE uses.
         */
        val COLUMN = Regex("`(\\w+)` (?:INTEGER|TEXT|REAL|BLOB)")
        /**
         * These must name the same tables as the CREATE statements, because tracking, clearing and
         * dropping use only this list.
         */
        val TABLES = arrayOf(
            "photo", "face", "person", "person_suggestion", "photo_concept", "photo_embedding",
            "event", "photo_event", "location_decision", "photo_group", "fact",
        )
        /**
         * Validation reads its expected columns from these strings, so any column added here has
         * to keep the backquoted name and type form that NAME and COLUMN match.
         */
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `photo` (`mediaId` INTEGER NOT NULL, `uri` TEXT NOT NULL, `displayName` TEXT, `bucket` TEXT, `relativePath` TEXT, `mimeType` TEXT, `sizeBytes` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `dateModifiedSec` INTEGER NOT NULL, `takenAt` INTEGER NOT NULL, `takenAtSource` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `make` TEXT, `model` TEXT, `focalLengthMm` REAL, `fNumber` REAL, `exposureSec` REAL, `iso` INTEGER, `isScreenshot` INTEGER NOT NULL, `stage` INTEGER NOT NULL, `placeLabel` TEXT, `placeCity` TEXT, `placeRegion` TEXT, `countryCode` TEXT, `geoDone` INTEGER NOT NULL, `estPlaceLabel` TEXT, `estConfidence` REAL, `estCity` TEXT, `estLat` REAL, `estLon` REAL, `estLevel` INTEGER, `estReason` TEXT, `placeSource` TEXT, `sharpness` REAL, `brightness` REAL, PRIMARY KEY(`mediaId`))",
            "CREATE INDEX IF NOT EXISTS `index_photo_takenAt` ON `photo` (`takenAt`)",
            "CREATE INDEX IF NOT EXISTS `index_photo_stage` ON `photo` (`stage`)",
            "CREATE INDEX IF NOT EXISTS `index_photo_estLevel` ON `photo` (`estLevel`)",
            "CREATE INDEX IF NOT EXISTS `index_photo_placeCity` ON `photo` (`placeCity`)",
            "CREATE INDEX IF NOT EXISTS `index_photo_stage_takenAt` ON `photo` (`stage`, `takenAt`)",
            "CREATE TABLE IF NOT EXISTS `face` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `w` REAL NOT NULL, `h` REAL NOT NULL, `score` REAL NOT NULL, `embedding` BLOB NOT NULL, `personId` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_face_mediaId` ON `face` (`mediaId`)",
            "CREATE INDEX IF NOT EXISTS `index_face_personId` ON `face` (`personId`)",
            "CREATE INDEX IF NOT EXISTS `index_face_personId_mediaId` ON `face` (`personId`, `mediaId`)",
            "CREATE TABLE IF NOT EXISTS `person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `centroid` BLOB NOT NULL, `coverFaceId` INTEGER, `hidden` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isMe` INTEGER NOT NULL DEFAULT 0, `relation` TEXT DEFAULT NULL, `birthday` TEXT DEFAULT NULL)",
            "CREATE TABLE IF NOT EXISTS `person_suggestion` (`a` INTEGER NOT NULL, `b` INTEGER NOT NULL, `similarity` REAL NOT NULL, `rejected` INTEGER NOT NULL, PRIMARY KEY(`a`, `b`))",
            "CREATE TABLE IF NOT EXISTS `photo_concept` (`mediaId` INTEGER NOT NULL, `conceptId` TEXT NOT NULL, `label` TEXT NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`mediaId`, `conceptId`))",
            "CREATE INDEX IF NOT EXISTS `index_photo_concept_conceptId` ON `photo_concept` (`conceptId`)",
            "CREATE TABLE IF NOT EXISTS `photo_embedding` (`mediaId` INTEGER NOT NULL, `vector` BLOB NOT NULL, PRIMARY KEY(`mediaId`))",
            "CREATE TABLE IF NOT EXISTS `event` (`key` TEXT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `userTitle` TEXT, `reason` TEXT NOT NULL, `rule` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `placeLabel` TEXT, `photoCount` INTEGER NOT NULL, `personCount` INTEGER NOT NULL, `coverMediaId` INTEGER NOT NULL, `aiTitle` TEXT DEFAULT NULL, `aiSummary` TEXT DEFAULT NULL, `aiType` TEXT DEFAULT NULL, `aiText` TEXT DEFAULT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `photo_event` (`mediaId` INTEGER NOT NULL, `eventKey` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `eventKey`))",
            "CREATE INDEX IF NOT EXISTS `index_photo_event_eventKey` ON `photo_event` (`eventKey`)",
            "CREATE TABLE IF NOT EXISTS `location_decision` (`mediaId` INTEGER NOT NULL, `label` TEXT NOT NULL, `city` TEXT NOT NULL, `lat` REAL, `lon` REAL, `decision` TEXT NOT NULL, `decidedAt` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))",
            "CREATE TABLE IF NOT EXISTS `photo_group` (`mediaId` INTEGER NOT NULL, `groupKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `isBest` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))",
            "CREATE INDEX IF NOT EXISTS `index_photo_group_groupKey` ON `photo_group` (`groupKey`)",
            "CREATE TABLE IF NOT EXISTS `fact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject` TEXT NOT NULL, `predicate` TEXT NOT NULL, `obj` TEXT NOT NULL, `confidence` REAL NOT NULL, `source` TEXT NOT NULL, `ruleId` TEXT, `createdAt` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_fact_subject_predicate_obj` ON `fact` (`subject`, `predicate`, `obj`)",
        )
    }
}
