package app.photo

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import i18n.Lang

/** The app language under the name the logic files read: "auto", "ko" or "en" (i18n.Lang). */
object AppLocale {
    @JvmStatic
    val language: String get() = Lang.choice

    /** The new-chat icon, built once on first use. */
    @JvmStatic
    var addCommentIcon: ImageVector? = null

    /** Room's DBUtil.performBlocking, as the WorkManager DAO copy calls it. */
    @JvmStatic
    fun <R> execute(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(db, isReadOnly, inTransaction, block)
}
