/*
 * Runs one pass on the IO dispatcher. It loads the stored modification stamps, queries MediaStore
 * images and upserts each new or changed image as a fresh stage-1 row in batches. It then removes
 * rows whose images are gone, fills in places for photos that have coordinates, and finally lets
 * VisionWorker update its schedules. readPhoto builds each row from the MediaStore item plus its
 * EXIF, and geocode drains the photo DAO's queue. getForegroundInfo supplies the low-importance
 * "vision" notification shown when the work runs in the foreground.
 */
package com.telvoto.app.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import androidx.exifinterface.media.ExifInterface
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.core.FunctionDispatcher
import app.exif.ExifData
import app.locale.pick
import app.media.MediaQuery
import app.photo.PhotoEntity
import app.photo.deleteMedia
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brings the photo table in line with MediaStore: new and changed images are read (EXIF
 * included) at stage 1, rows of vanished images are deleted, photos with GPS are placed with the
 * offline geocoder, then vision work is planned.
 */
class IndexWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val app = applicationContext as MemoryApp
        val container = app.container
        val db = container.database
        val dao = db.photoDao()
        // Maps mediaId to its stored dateModifiedSec. A new image looks up null, which never
        // equals its stamp, so it is always read.
        val stored = dao.getMediaStamps().associate { it.mediaId to it.dateModifiedSec }
        val items = container.mediaQuery.images()
        // New images and images whose modification time moved are read again.
        val batch = ArrayList<PhotoEntity>()
        for (item in items) {
            if (stored[item.id] == item.dateModifiedSec) continue
            batch.add(readPhoto(app, item))
            // Rows are written 100 at a time to bound memory, and the remainder is written after
            // the loop.
            if (batch.size == 100) {
                dao.upsertPhotos(batch)
                batch.clear()
            }
        }
        if (batch.isNotEmpty()) dao.upsertPhotos(batch)
        val present = items.mapTo(HashSet()) { it.id }
        // Ids stored before this run but missing from the current query are handed to deleteMedia.
        deleteMedia(app, db, stored.keys.filterTo(ArrayList()) { it !in present })
        geocode(app)
        VisionWorker.updateSchedules(app)
        Result.success()
    }

    private fun readPhoto(app: MemoryApp, item: MediaQuery.Item): PhotoEntity {
        // Any failure while opening or reading the stream yields null EXIF, so the row falls back
        // to MediaStore values. use closes the stream in every case.
        val exif = runCatching {
            app.contentResolver.openInputStream(item.uri)?.use {
                FunctionDispatcher(1).invoke(R1.g_2(ExifInterface(it))) as ExifData
            }
        }.getOrNull()
        // The capture time comes from EXIF first, then MediaStore dateTaken, then the modification
        // time in milliseconds (1700000000 s becomes 1700000000000), and the source is recorded
        // alongside it.
        val (takenAt, source) = when {
            exif?.takenAt != null -> exif.takenAt to "exif"
            item.dateTaken != null -> item.dateTaken to "mediastore"
            else -> item.dateModifiedSec * 1000 to "modified"
        }
        // Nulls become empty parts, so "screenshot" anywhere in the folder, bucket or file name
        // marks the photo as a screenshot.
        val place = "${item.relativePath.orEmpty()}/${item.bucket.orEmpty()}/${item.displayName.orEmpty()}"
        // Place, estimate and quality fields start out null and the stage is 1, so a re-read row
        // keeps no earlier place or estimate values.
        return PhotoEntity(
            mediaId = item.id, uri = item.uri.toString(), displayName = item.displayName,
            bucket = item.bucket, relativePath = item.relativePath, mimeType = item.mimeType,
            sizeBytes = item.sizeBytes, width = item.width, height = item.height,
            dateModifiedSec = item.dateModifiedSec, takenAt = takenAt, takenAtSource = source,
            latitude = exif?.latitude, longitude = exif?.longitude, make = exif?.make, model = exif?.model,
            focalLengthMm = exif?.focalLengthMm, fNumber = exif?.fNumber, exposureSec = exif?.exposureSec,
            iso = exif?.iso, isScreenshot = place.contains("screenshot", ignoreCase = true), stage = 1,
            placeLabel = null, placeCity = null, placeRegion = null, countryCode = null, geoDone = 0,
            estPlaceLabel = null, estConfidence = null, estCity = null, estLat = null, estLon = null,
            estLevel = null, estReason = null, placeSource = null, sharpness = null, brightness = null,
        )
    }

    /** Places photos with GPS that are not placed yet, 200 at a time, from the nearest known place. */
    private suspend fun geocode(app: MemoryApp) {
        val dao = app.container.database.photoDao()
        while (true) {
            // The loop ends only when getGeocodeQueue returns an empty list, and each pass updates
            // every photo it was given.
            val pending = dao.getGeocodeQueue()
            if (pending.isEmpty()) return
            val index = app.container.placeIndex
            for (photo in pending) {
                val lon = photo.longitude
                // Without a longitude the place fields are written as null. Latitude is taken to
                // be present whenever longitude is.
                val place = if (lon != null) index.nearest(photo.latitude!!, lon) else null
                dao.updatePlace(photo.mediaId, place?.fullAddress(), place?.displayName(), place?.admin1, place?.countryCode)
            }
        }
    }

    /**
     * Creating a channel that already exists under the same id does not add a second one, so this
     * is repeated on each call.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val ctx = applicationContext
        val nm = ctx.getSystemService(NotificationManager::class.java)!!
        nm.createNotificationChannel(
            NotificationChannel("vision", pick("사진 분석", "Photo analysis"), NotificationManager.IMPORTANCE_LOW),
        )
        val notification = NotificationCompat.Builder(ctx, "vision")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(pick("사진 정리 중", "Organizing photos"))
            .setOngoing(true)
            .build()
        return ForegroundInfo(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    private companion object {
        /**
         * A fixed id means each foreground start reuses the same notification slot.
         */
        const val NOTIFICATION_ID = 1001
    }
}
