/*
 * Counts MediaStore images per bucket name and returns the names by count, largest first; a null
 * cursor or any thrown error gives an empty list.
 */
package app.media

import android.content.Context
import android.provider.MediaStore

/** The device's photo folders (MediaStore bucket names), most photos first. */
object MediaFolders {
    @JvmStatic
    fun load(context: Context): List<String> = runCatching {
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME), null, null, null,
        )?.use { c ->
            val counts = HashMap<String, Int>()
            // Rows with a null bucket name are skipped; merge adds one per row.
            while (c.moveToNext()) c.getString(0)?.let { counts.merge(it, 1, Int::plus) }
            counts.entries.sortedByDescending { it.value }.map { it.key }
        }
    }.getOrNull().orEmpty()
}
