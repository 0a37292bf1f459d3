/*
 * Tests metadata indexing end to end. addImage writes JPEGs into Robolectric's MediaStore, index()
 * starts indexing the way the app does and waits for it, and rows() reads the photo table back.
 * The first test covers the time source, screenshot flag, stage, reverse-geocoded place and
 * geoDone for three kinds of image. The second test checks that a deleted image's row is removed
 * and a changed image is read again. The @Before step resets WorkManager so unique work from one
 * test cannot leak into the next.
 */
package com.telvoto.app.work

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class IndexWorkerTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    /**
     * The external images collection; every test image is inserted here.
     */
    private val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)

    @Before
    fun freshWorkManager() {
        // WorkManager keeps one instance per process; each test gets one bound to its own app.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    /** Puts a JPEG into MediaStore, with the given EXIF tags. */
    private fun addImage(name: String, folder: String, modified: Long, tags: Map<String, String> = emptyMap(), taken: Long? = null): Uri {
        // The JPEG goes to the cache first so its EXIF can be edited in place before the bytes are
        // copied into the MediaStore entry.
        val file = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // saveAttributes rewrites the file with the new tags, and it is skipped entirely when no
        // tags are given.
        if (tags.isNotEmpty()) ExifInterface(file).apply { tags.forEach { (k, v) -> setAttribute(k, v) } }.saveAttributes()
        val uri = app.contentResolver.insert(images, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folder/")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder)
            // DATE_MODIFIED is in seconds while DATE_TAKEN is in milliseconds, which is why the
            // two argument scales differ.
            put(MediaStore.Images.Media.DATE_MODIFIED, modified)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.WIDTH, 40)
            put(MediaStore.Images.Media.HEIGHT, 30)
            if (taken != null) put(MediaStore.Images.Media.DATE_TAKEN, taken)
        })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }
        return uri
    }

    /** Indexing as the app starts it: MemoryApp.scheduleIndexing, unique work "index-metadata". */
    private fun index() {
        val wm = WorkManager.getInstance(app)
        // Records the IDs of earlier runs so the wait below looks only at the run this call
        // starts. Without this, the second index() in a test would see the first, already finished
        // run and return at once.
        val before = wm.getWorkInfosForUniqueWork("index-metadata").get().map { it.id }.toSet()
        app.scheduleIndexing()
        // A local function, so every call re-queries WorkManager for new runs.
        fun run() = wm.getWorkInfosForUniqueWork("index-metadata").get().filter { it.id !in before }
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops once at least one new run exists and every new run is finished; otherwise it
            // polls up to 400 times at 25 ms.
            if (run().isNotEmpty() && run().all { it.state.isFinished }) break
            Thread.sleep(25)
        }
        // Exactly one new run, and it must have succeeded.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), run().map { it.state })
    }

    /**
     * Maps displayName to columns 1 to 8 as strings or null. So index 0 is takenAtSource, 1
     * isScreenshot, 2 stage, 3 latitude, 4 placeCity, 5 countryCode, 6 geoDone and 7 takenAt.
     */
    private fun rows(): Map<String, List<Any?>> =
        app.container.database.openHelper.readableDatabase.query(
            "SELECT displayName, takenAtSource, isScreenshot, stage, latitude, placeCity, countryCode, geoDone, takenAt FROM photo",
        ).use { c ->
            buildMap { while (c.moveToNext()) put(c.getString(0), (1 until 9).map { i -> if (c.isNull(i)) null else c.getString(i) }) }
        }

    @Test
    fun indexesEachImageWithExifAndPlacesTheOnesWithGps() {
        // The GPS rationals are 37°33'59.40" N and 126°58'40.80" E. In decimal that is 37 + 33/60
        // + 59.4/3600 = 37.5665 and 126 + 58/60 + 40.8/3600 = 126.9780.
        addImage("seoul.jpg", "Camera", 1_700_000_000L, mapOf(
            "DateTimeOriginal" to "2024:05:01 13:45:00", "OffsetTimeOriginal" to "+09:00",
            "GPSLatitude" to "37/1,33/1,5940/100", "GPSLatitudeRef" to "N",
            "GPSLongitude" to "126/1,58/1,4080/100", "GPSLongitudeRef" to "E",
        ))
        // No EXIF, but it sits in a Screenshots folder and has a MediaStore DATE_TAKEN.
        addImage("shot.jpg", "Screenshots", 1_700_000_100L, taken = 1_600_000_000_000L)
        // GPS tags present but exactly 0,0.
        addImage("nowhere.jpg", "Camera", 1_700_000_200L, mapOf(
            "GPSLatitude" to "0/1,0/1,0/1", "GPSLatitudeRef" to "N",
            "GPSLongitude" to "0/1,0/1,0/1", "GPSLongitudeRef" to "E",
        ))
        index()
        val rows = rows()
        // The time comes from EXIF, the image is not a screenshot, and it reached stage 1.
        assertEquals(listOf("exif", "0", "1"), rows.getValue("seoul.jpg").take(3))
        // subList(4, 7) is placeCity, countryCode and geoDone, so the point was reverse-geocoded
        // and marked done.
        assertEquals(listOf("서울특별시 종로구", "KR", "1"), rows.getValue("seoul.jpg").subList(4, 7))
        assertEquals(listOf("mediastore", "1", "1"), rows.getValue("shot.jpg").take(3))
        // takenAt keeps DATE_TAKEN's millisecond value unchanged.
        assertEquals("1600000000000", rows.getValue("shot.jpg")[7])
        // Having no EXIF date and no DATE_TAKEN gives the source "modified". A latitude of null
        // and geoDone 0 show the 0,0 position was not stored as a location.
        assertEquals(listOf("modified", "0", "1", null, null, null, "0"), rows.getValue("nowhere.jpg").take(7))
    }

    @Test
    fun dropsVanishedImagesAndReadsChangedOnesAgain() {
        val kept = addImage("kept.jpg", "Camera", 1_700_000_000L)
        val gone = addImage("gone.jpg", "Camera", 1_700_000_000L)
        index()
        // Between the two runs, one image is deleted and the other is renamed with a newer
        // DATE_MODIFIED.
        app.contentResolver.delete(gone, null, null)
        app.contentResolver.update(kept, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "renamed.jpg")
            put(MediaStore.Images.Media.DATE_MODIFIED, 1_700_000_500L)
        }, null, null)
        index()
        // Only the renamed row remains, so the deleted image's row was dropped and the kept image
        // was re-read under its new name.
        assertEquals(setOf("renamed.jpg"), rows().keys)
        assertNull(rows()["gone.jpg"])
    }
}
