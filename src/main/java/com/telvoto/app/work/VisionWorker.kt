/*
 * Background analysis of indexed photos, shown to the user through a low-importance foreground
 * notification. doWork takes stage-1 photos in batches of 50, newest first, and for each loaded
 * bitmap stores sharpness and brightness (storeSharpness), then hands it to PersonTagger. The
 * person centroids and the face counts are built once per run and shared by every PersonTagger
 * call. The three optional models are opened before the loop and closed in a finally block. The
 * companion object routes all scheduling through MaintenanceHelper and its single ANALYSIS_GATE.
 */
package com.telvoto.app.work

import D2.m_2
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import app.db.query.MaintenanceHelper
import app.photo.PhotoRepository
import app.photo.SharpnessUpdateAction
import b4.H_2
import i18n.Labels
import app.photo.l_2
import kotlinx.coroutines.withContext
import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import app.embed.ConceptMatcher
import app.embed.EmbeddingModel
import app.embed.FaceDetector
import app.embed.FaceEmbedder
import app.faces.PersonTagger
import app.faces.markProcessed
import app.photo.similar.PhotoGrouper
import app.photo.toFloats
import app.photos.PhotoSessionHelper
import app.storage.TaggedHolder
import com.telvoto.app.MemoryApp
import java.io.File
import kotlinx.coroutines.delay
import app.base.c_2

/**
 * 사진 분석 작업. 분석하는 동안 포그라운드 알림을 띄운다.
 */
class VisionWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * 긴 변을 256px로 줄인 이미지(각 변 최소 3px)에서 선명도(라플라시안 분산)와
     * 평균 밝기를 구해 저장한다.
     */
    private suspend fun storeSharpness(repository: PhotoRepository, photoId: Long, bitmap: Bitmap) {
        // The long side is scaled to 256; for example, 4000x3000 gives a scale of 0.064 and a
        // 256x192 image.
        val scale = 256.0f / maxOf(bitmap.width, bitmap.height)
        // Each side is at least 3 px. A 4000x20 photo would give a height of 1 and becomes 256x3,
        // so there is always an interior pixel for the Laplacian.
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(3),
            (bitmap.height * scale).toInt().coerceAtLeast(3),
            true,
        )
        val width = scaled.width
        val count = scaled.height * width
        val pixels = IntArray(count)
        scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)
        // ARGB 픽셀을 0..255 휘도로 변환한다.
        val luma = IntArray(count)
        for (index in 0 until count) {
            val pixel = pixels[index]
            // The weights are blue 114, green 587 and red 299 per thousand, and alpha is ignored.
            // Integer division truncates, so white comes out as exactly 255.
            luma[index] = ((pixel and 0xff) * 114 +
                (((pixel shr 8) and 0xff) * 587 + ((pixel shr 16) and 0xff) * 299)) / 1000
        }
        val lumaWidth = scaled.width
        val lumaHeight = scaled.height
        val sharpness: Double
        if (lumaWidth >= 3 && lumaHeight >= 3) {
            var samples = 0
            var sum = 0.0
            var sumSquares = 0.0
            // Border pixels are skipped because they lack a full set of 4 neighbours, so a 256x192
            // image gives 254*190 = 48260 samples.
            for (y in 1 until lumaHeight - 1) {
                for (x in 1 until lumaWidth - 1) {
                    val center = y * lumaWidth + x
                    // This is the 4-neighbour Laplacian, which is zero on flat areas and large on
                    // edges.
                    val laplacian = (luma[center - 1] + luma[center + 1] + luma[center - lumaWidth] +
                        luma[center + lumaWidth] - luma[center] * 4).toDouble()
                    sum += laplacian
                    sumSquares += laplacian * laplacian
                    samples++
                }
            }
            val mean = sum / samples
            // The variance is found as E[x²] minus the square of the mean, so a blurry photo
            // scores low.
            sharpness = sumSquares / samples - mean * mean
        } else {
            sharpness = 0.0
        }
        // Brightness averages every pixel, borders included, in the range 0..255.
        val brightness = luma.average()
        l_2.z(SharpnessUpdateAction(sharpness, brightness, photoId), repository.database, false, true)
    }

    /**
     * Analyses the indexed photos (stage 1), newest first, until none is left or the work is
     * stopped: sharpness and brightness, then concepts, the photo embedding, faces and people
     * (PersonTagger), which marks the photo stage 2. Models come from filesDir/models, each only
     * when fully downloaded; faces only with face recognition on. Pauses between photos while the
     * device is hot. Then regroups duplicates and bursts.
     */
    override suspend fun doWork(): Result = withContext(H_2.a) {
        val app = applicationContext as MemoryApp
        val db = app.container.database
        // If promotion to the foreground fails, the error is swallowed and analysis continues.
        runCatching { setForeground(getForegroundInfo()) }
        val models = TaggedHolder(app)
        // This gives null when a model is not fully downloaded or its constructor throws. Any of
        // encoder, detector and embedder may then reach PersonTagger as null.
        fun <T> open(spec: EmbeddingModel, make: (File) -> T): T? =
            if (models.isDownloaded(spec)) runCatching { make(models.fileFor(spec)) }.getOrNull() else null
        val settings = app.container.deviceLocation
        val encoder = open(EmbeddingModel.SIGLIP) { ConceptMatcher(it, app) }
        val detector = open(EmbeddingModel.YUNET) { FaceDetector(it) }
        val embedder = open(EmbeddingModel.SFACE) { FaceEmbedder(it) }
        val centroids = HashMap<Long, FloatArray>()
        // Centroids are loaded once per run and keyed by person id.
        db.openHelper.readableDatabase.query("SELECT id, centroid FROM person").use { c ->
            while (c.moveToNext()) centroids[c.getLong(0)] = c.getBlob(1).toFloats()
        }
        val faceCounts = HashMap<Long, Int>()
        val crops = File(app.filesDir, "faces").apply { mkdirs() }
        val loader = PhotoSessionHelper(app.contentResolver, null)
        val repository = PhotoRepository(db)
        try {
            // The loop ends only when no stage-1 photo is left. Every photo in a batch must
            // therefore leave stage 1, or it is fetched again in the next batch.
            while (!isStopped) {
                val batch = db.photoDao().rawQuery(
                    SimpleSQLiteQuery("SELECT * FROM photo WHERE stage = ? ORDER BY takenAt DESC LIMIT 50", arrayOf<Any>(1)),
                )
                if (batch.isEmpty()) break
                for (photo in batch) {
                    // Stopping mid-batch falls through to the outer check, which also exits, so
                    // PhotoGrouper still runs.
                    if (isStopped) break
                    val pause = MaintenanceHelper.getThrottleDelay(app)
                    // While the device is hot, the wait comes before each photo is loaded.
                    if (pause > 0L) delay(pause)
                    val bitmap = loader.loadBitmap(Uri.parse(photo.uri), 1280)
                    if (bitmap == null) {
                        // An unreadable photo is marked processed so it drops out of the next
                        // batch.
                        db.personDao().markProcessed(photo.mediaId)
                        continue
                    }
                    storeSharpness(repository, photo.mediaId, bitmap)
                    // tag returns a function, and the trailing () calls it immediately.
                    PersonTagger.tag(
                        encoder, bitmap, db.personDao(), photo, db.factDao(), "photo:${photo.mediaId}",
                        detector, embedder, settings, centroids, faceCounts, crops,
                    )()
                }
            }
            // Grouping runs once after the loop, and only if no exception escaped.
            PhotoGrouper.groupPhotos(db)
        } finally {
            encoder?.close()
            detector?.close()
            embedder?.close()
        }
        // Success is reported even when the work was stopped early.
        Result.success()
    }

    override suspend fun getForegroundInfo(): m_2 {
        val ctx = applicationContext
        // This throws if the system provides no NotificationManager.
        val nm = ctx.getSystemService(NotificationManager::class.java)!!
        // Creating an existing channel again does not duplicate it, so this is safe on every call.
        nm.createNotificationChannel(
            NotificationChannel(
                "vision",
                Labels.localize("사진 분석", "Photo analysis"),
                NotificationManager.IMPORTANCE_LOW,
            ),
        )
        val notification = c_2(ctx, "vision").apply {
            k.icon = android.R.drawable.stat_notify_sync
            e = c_2.b(
                Labels.localize(
                    "얼굴·장면을 분석하고 있어요",
                    "Analyzing faces and scenes",
                ),
            )
            f = c_2.b(
                Labels.localize("기기 안에서만 분석해요", "Analyzed only on your device"),
            )
            c()
        }.a()
        // The fixed NOTIFICATION_ID means repeated runs reuse one notification.
        return m_2(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    companion object {
        private const val NOTIFICATION_ID = 1002

        /** The scheduler that plans vision work by the battery rules (MaintenanceHelper). */
        @JvmField
        val ANALYSIS_GATE = MaintenanceHelper()

        /** Vision work as a plugged run when the charger is in, else as an unplugged one. */
        @JvmStatic
        fun enqueueVisionWork(context: Context, policy: ExistingWorkPolicy? = null) {
            // The value is 0 when the charger is connected and 2 otherwise.
            val flags = if (MaintenanceHelper.isPlugged(context)) 0 else 2
            MaintenanceHelper.enqueueVisionWork(ANALYSIS_GATE, context, policy, flags)
        }

        @JvmStatic
        fun awaitVisionWork(application: Application) = MaintenanceHelper.awaitVisionWork(application)

        /**
         * This goes through the same ANALYSIS_GATE instance that enqueueVisionWork uses.
         */
        @JvmStatic
        fun updateSchedules(context: Context) = ANALYSIS_GATE.updateSchedules(context)

        /** Arms the photo watch unless it is already armed. */
        @JvmStatic
        fun enqueuePhotoWatch(context: Context) =
            MaintenanceHelper.enqueuePhotoWatch(context, ExistingWorkPolicy.KEEP)
    }
}
