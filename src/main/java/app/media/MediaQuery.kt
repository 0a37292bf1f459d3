/*
 * Lists every image row MediaStore returns for one collection uri, highest id first, as flat
 * records read column by column from a fixed projection.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/** Reads the device's images from MediaStore at [uri]. */
class MediaQuery(private val resolver: ContentResolver, private val uri: Uri) {

    /** One image as MediaStore describes it; [dateTaken] is null when MediaStore has none. */
    data class Item(
        val id: Long,
        val uri: Uri,
        val displayName: String?,
        val bucket: String?,
        val relativePath: String?,
        val mimeType: String?,
        val sizeBytes: Long,
        val width: Int,
        val height: Int,
        val dateModifiedSec: Long,
        val dateTaken: Long?,
    )

    fun images(): List<Item> {
        /**
         * The order of this array fixes the cursor indexes 0 to 9 read below, so adding or moving
         * a column means renumbering every getter.
         */
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN,
        )
        val items = ArrayList<Item>()
        /**
         * A null cursor leaves the list empty; use closes the cursor even if a read throws.
         */
        resolver.query(uri, projection, null, null, "${MediaStore.Images.Media._ID} DESC")?.use { c ->
            while (c.moveToNext()) {
                // Each item's uri is the collection uri with this id appended as a last path
                // segment.
                val id = c.getLong(0)
                // A null DATE_TAKEN, or a value of 0 or less, becomes a null dateTaken.
                items.add(
                    Item(
                        id,
                        ContentUris.withAppendedId(uri, id),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getLong(5),
                        c.getInt(6),
                        c.getInt(7),
                        c.getLong(8),
                        if (c.isNull(9)) null else c.getLong(9).takeIf { it > 0 },
                    ),
                )
            }
        }
        return items
    }
}
