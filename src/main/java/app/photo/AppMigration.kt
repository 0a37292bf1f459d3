/*
 * Runs one of several numbered schema-change scripts on a Room database, chosen by the version
 * argument rather than by the start and end schema numbers, so MIGRATION_1_2 runs script 0 to move
 * schema 1 to 2. Script 0 goes through the SupportSQLiteDatabase override and scripts 1 to 8 go
 * through the SQLiteConnection override; any other value in either method is handed to the base
 * Migration. Later scripts depend on earlier ones: script 6 copies columns that scripts 0, 2, 3
 * and 5 add, and scripts 7 and 8 alter the event table that script 2 creates.
 */
package app.photo

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

/**
 * start and end go to Migration as the schema range, while version only picks the script and need
 * not equal either.
 */
class AppMigration(
    start: Int, end: Int, val version: Int
) : Migration(start, end) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                db.execSQL("ALTER TABLE photo ADD COLUMN placeLabel TEXT")
                db.execSQL("ALTER TABLE photo ADD COLUMN placeCity TEXT")
                db.execSQL("ALTER TABLE photo ADD COLUMN placeRegion TEXT")
                db.execSQL("ALTER TABLE photo ADD COLUMN countryCode TEXT")
                // SQLite only accepts a NOT NULL column on a table that already has rows if the
                // column has a default, so every existing photo starts with geoDone 0.
                db.execSQL("ALTER TABLE photo ADD COLUMN geoDone INTEGER NOT NULL DEFAULT 0")
                // 事実スロットの一意化: 重複を残したまま index を作ると migration に失敗するため先に畳む
                db.execSQL(
                    "DELETE FROM fact WHERE id NOT IN (" +
                        "SELECT MIN(id) FROM fact GROUP BY subject, predicate, obj)"
                )
                // The delete above keeps the smallest id of each subject, predicate and obj
                // triple, so ids 3, 7 and 9 sharing one triple leave only 3. Room checks the
                // migrated schema against what it expects, so this index's name and columns must
                // match.
                db.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_fact_subject_predicate_obj " +
                        "ON fact (subject, predicate, obj)"
                )
            }
            else -> super.migrate(db)
        }
    }

    override fun migrate(connection: SQLiteConnection) {
        when (version) {
            1 -> {
                // IF NOT EXISTS lets the script run without error where a table already exists,
                // and personId is nullable so a face can be stored before it belongs to any
                // person.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `face` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `w` REAL NOT NULL, `h` REAL NOT NULL, `score` REAL NOT NULL, `embedding` BLOB NOT NULL, `personId` INTEGER)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_face_mediaId` ON `face` (`mediaId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_face_personId` ON `face` (`personId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `centroid` BLOB NOT NULL, `coverFaceId` INTEGER, `hidden` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
                // The composite key allows one row per ordered pair, so (1, 2) and (2, 1) would be
                // separate rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `person_suggestion` (`a` INTEGER NOT NULL, `b` INTEGER NOT NULL, `similarity` REAL NOT NULL, `rejected` INTEGER NOT NULL, PRIMARY KEY(`a`, `b`))")
                // The key starts with mediaId, so the separate conceptId index is what serves
                // lookups by concept.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_concept` (`mediaId` INTEGER NOT NULL, `conceptId` TEXT NOT NULL, `label` TEXT NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`mediaId`, `conceptId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_concept_conceptId` ON `photo_concept` (`conceptId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_embedding` (`mediaId` INTEGER NOT NULL, `vector` BLOB NOT NULL, PRIMARY KEY(`mediaId`))")
            }
            // ADD COLUMN with DEFAULT NULL leaves every existing photo with no estimate until one
            // is written.
            2 -> {
                // 地名推定・確信度の保存
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estPlaceLabel` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estConfidence` REAL DEFAULT NULL")
                // イベントと写真の対応
                connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`key` TEXT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `userTitle` TEXT, `reason` TEXT NOT NULL, `rule` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `placeLabel` TEXT, `photoCount` INTEGER NOT NULL, `personCount` INTEGER NOT NULL, `coverMediaId` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                // photo_event links photos and events many to many, and its key starts with
                // mediaId, so the eventKey index serves queries by event such as the empty-event
                // check in deleteMedia.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_event` (`mediaId` INTEGER NOT NULL, `eventKey` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `eventKey`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_event_eventKey` ON `photo_event` (`eventKey`)")
            }
            3 -> {
                // 地名推定の詳細
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estCity` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estLat` REAL DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estLon` REAL DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estLevel` INTEGER DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `estReason` TEXT DEFAULT NULL")
                // 地名の確定結果
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `placeSource` TEXT DEFAULT NULL")
                // Keyed by mediaId alone, so each photo holds at most one location decision and a
                // second plain insert for the same photo fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `location_decision` (`mediaId` INTEGER NOT NULL, `label` TEXT NOT NULL, `city` TEXT NOT NULL, `lat` REAL, `lon` REAL, `decision` TEXT NOT NULL, `decidedAt` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))")
            }
            // isMe needs a default because it is NOT NULL and existing person rows must get a
            // value, here 0.
            4 -> {
                // 人物: 本人フラグ/関係/誕生日
                connection.execSQL("ALTER TABLE `person` ADD COLUMN `isMe` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `person` ADD COLUMN `relation` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `person` ADD COLUMN `birthday` TEXT DEFAULT NULL")
            }
            5 -> {
                // 画質指標 + 写真グループの記録
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `sharpness` REAL DEFAULT NULL")
                connection.execSQL("ALTER TABLE `photo` ADD COLUMN `brightness` REAL DEFAULT NULL")
                // mediaId alone is the key, so a photo sits in at most one group, and the groupKey
                // index finds a group's members.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_group` (`mediaId` INTEGER NOT NULL, `groupKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `isBest` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_group_groupKey` ON `photo_group` (`groupKey`)")
            }
            // SQLite's ALTER TABLE cannot change an existing column's constraints or default, so
            // each table is rebuilt by create, copy, drop and rename; the new photo definition
            // drops the DEFAULT clauses that the earlier ALTER steps added.
            6 -> {
                // photo と face を作り直し(作成→コピー→入替)、インデックスを張り直す
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_photo` (`mediaId` INTEGER NOT NULL, `uri` TEXT NOT NULL, `displayName` TEXT, `bucket` TEXT, `relativePath` TEXT, `mimeType` TEXT, `sizeBytes` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `dateModifiedSec` INTEGER NOT NULL, `takenAt` INTEGER NOT NULL, `takenAtSource` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `make` TEXT, `model` TEXT, `focalLengthMm` REAL, `fNumber` REAL, `exposureSec` REAL, `iso` INTEGER, `isScreenshot` INTEGER NOT NULL, `stage` INTEGER NOT NULL, `placeLabel` TEXT, `placeCity` TEXT, `placeRegion` TEXT, `countryCode` TEXT, `geoDone` INTEGER NOT NULL, `estPlaceLabel` TEXT, `estConfidence` REAL, `estCity` TEXT, `estLat` REAL, `estLon` REAL, `estLevel` INTEGER, `estReason` TEXT, `placeSource` TEXT, `sharpness` REAL, `brightness` REAL, PRIMARY KEY(`mediaId`))")
                // Both column lists must name the same columns in the same order, and if any
                // column from scripts 0, 2, 3 or 5 is absent from the old table this statement
                // fails and so does the migration.
                connection.execSQL("INSERT INTO `_new_photo` (`mediaId`,`uri`,`displayName`,`bucket`,`relativePath`,`mimeType`,`sizeBytes`,`width`,`height`,`dateModifiedSec`,`takenAt`,`takenAtSource`,`latitude`,`longitude`,`make`,`model`,`focalLengthMm`,`fNumber`,`exposureSec`,`iso`,`isScreenshot`,`stage`,`placeLabel`,`placeCity`,`placeRegion`,`countryCode`,`geoDone`,`estPlaceLabel`,`estConfidence`,`estCity`,`estLat`,`estLon`,`estLevel`,`estReason`,`placeSource`,`sharpness`,`brightness`) SELECT `mediaId`,`uri`,`displayName`,`bucket`,`relativePath`,`mimeType`,`sizeBytes`,`width`,`height`,`dateModifiedSec`,`takenAt`,`takenAtSource`,`latitude`,`longitude`,`make`,`model`,`focalLengthMm`,`fNumber`,`exposureSec`,`iso`,`isScreenshot`,`stage`,`placeLabel`,`placeCity`,`placeRegion`,`countryCode`,`geoDone`,`estPlaceLabel`,`estConfidence`,`estCity`,`estLat`,`estLon`,`estLevel`,`estReason`,`placeSource`,`sharpness`,`brightness` FROM `photo`")
                connection.execSQL("DROP TABLE `photo`")
                connection.execSQL("ALTER TABLE `_new_photo` RENAME TO `photo`")
                // Indexes are created after the rename so they attach to the final photo table;
                // any index the dropped table had went with it.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_takenAt` ON `photo` (`takenAt`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_stage` ON `photo` (`stage`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_estLevel` ON `photo` (`estLevel`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_placeCity` ON `photo` (`placeCity`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_photo_stage_takenAt` ON `photo` (`stage`, `takenAt`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_face` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `w` REAL NOT NULL, `h` REAL NOT NULL, `score` REAL NOT NULL, `embedding` BLOB NOT NULL, `personId` INTEGER)")
                // Copying id explicitly keeps each face's id, so person.coverFaceId values and the
                // faces/<faceId>.jpg files that deleteMedia removes still match the same faces.
                connection.execSQL("INSERT INTO `_new_face` (`id`,`mediaId`,`x`,`y`,`w`,`h`,`score`,`embedding`,`personId`) SELECT `id`,`mediaId`,`x`,`y`,`w`,`h`,`score`,`embedding`,`personId` FROM `face`")
                connection.execSQL("DROP TABLE `face`")
                connection.execSQL("ALTER TABLE `_new_face` RENAME TO `face`")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_face_mediaId` ON `face` (`mediaId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_face_personId` ON `face` (`personId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_face_personId_mediaId` ON `face` (`personId`, `mediaId`)")
            }
            7 -> {
                // イベントのAI名前候補/要約 (nullable)
                connection.execSQL("ALTER TABLE `event` ADD COLUMN `aiTitle` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `event` ADD COLUMN `aiSummary` TEXT DEFAULT NULL")
            }
            8 -> {
                // イベントのAI種別/本文 (nullable)
                connection.execSQL("ALTER TABLE `event` ADD COLUMN `aiType` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `event` ADD COLUMN `aiText` TEXT DEFAULT NULL")
            }
            else -> super.migrate(connection)
        }
    }
}
