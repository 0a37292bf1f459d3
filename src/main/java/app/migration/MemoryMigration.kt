package app.migration

import androidx.room.migration.Migration
import app.photo.MIGRATION_1_2

/** The 1 → 2 step under the name AppContainer registers. */
val MemoryMigration: Migration = MIGRATION_1_2
