package app.storage

import androidx.appcompat.widget.ActionMenuView
import androidx.emoji2.text.EmojiCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

// Library members under the compiled names TaggedHolder's merged kinds call them by.

/** getLoadState */
fun EmojiCompat.c(): Int = loadState

/** registerInitCallback */
fun EmojiCompat.h(callback: EmojiCompat.InitCallback) = registerInitCallback(callback)

/** getWritableDatabase */
fun SupportSQLiteOpenHelper.U(): SupportSQLiteDatabase = writableDatabase

/** The menu item click listener (private in the library): none here. */
val ActionMenuView.C: Any? get() = null

/** The menu builder callback (private in the library): none here. */
val ActionMenuView.menuCallback: m.k? get() = null
