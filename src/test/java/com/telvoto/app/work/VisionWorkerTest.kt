package com.telvoto.app.work

import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.embed.EmbeddingModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisionWorkerTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Before
    fun freshWorkManager() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    /** A photo of a face-coloured square on a blue wall, put into MediaStore. */
    private fun addPhoto(name: String) {
        // A 640 × 640 blue image with its lower-right quarter, from 320 to 640 on both axes,
        // filled in a skin tone.
        val image = BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(40, 60, 200); fillRect(0, 0, 640, 640)
            color = Color(230, 170, 130); fillRect(320, 320, 320, 320)
        }
        // Saved as JPEG, so the stored pixel values are only close to the drawn colours.
        val file = File(app.cacheDir, name).also { ImageIO.write(image, "jpg", it) }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Camera/")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
            // Every call uses the same content and metadata, so two calls give identical photos.
            put(MediaStore.Images.Media.DATE_MODIFIED, 1_700_000_000L)
            put(MediaStore.Images.Media.SIZE, file.length())
            put(MediaStore.Images.Media.WIDTH, 640)
            put(MediaStore.Images.Media.HEIGHT, 640)
        })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }
    }

    /**
     * Polls up to 600 times at 25 ms, about 15 s. getWorkInfoById may yield null before the
     * request is visible, hence the safe calls.
     */
    private fun run(worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val wm = WorkManager.getInstance(app)
        wm.enqueue(request).result.get()
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (wm.getWorkInfoById(request.id).get()?.state?.isFinished == true) break
            Thread.sleep(25)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfoById(request.id).get()!!.state)
    }

    /**
     * Returns the first column of the first row, meant for COUNT queries.
     */
    private fun count(sql: String): Long =
        app.container.database.openHelper.readableDatabase.query(sql).use { it.moveToNext(); it.getLong(0) }

    @Test
    fun analysesIndexedPhotosIntoFacesPeopleConceptsAndSharpness() {
        addPhoto("a.jpg")
        addPhoto("b.jpg")
        // Indexing first gives VisionWorker photo rows to analyse.
        run(IndexWorker::class.java)
        // The stand-in models, each at its catalogue size, and face recognition on.
        val models = File(app.filesDir, "models").apply { mkdirs() }
        StandInModels.write(File(models, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        StandInModels.write(File(models, EmbeddingModel.SFACE.fileName), StandInModels.sface(), EmbeddingModel.SFACE.sizeBytes)
        StandInModels.write(File(models, EmbeddingModel.SIGLIP.fileName), StandInModels.siglipImage(), EmbeddingModel.SIGLIP.sizeBytes)
        app.container.deviceLocation.state.value = true
        run(VisionWorker::class.java)
        assertEquals(2L, count("SELECT COUNT(*) FROM photo WHERE stage = 2 AND sharpness IS NOT NULL AND brightness IS NOT NULL"))
        assertEquals(2L, count("SELECT COUNT(*) FROM photo_embedding"))
        // Only a lower bound, since the number of concepts per photo is not fixed.
        assertTrue(count("SELECT COUNT(*) FROM photo_concept") >= 2L)
        // One face per photo; identical faces end up as a single person.
        assertEquals(2L, count("SELECT COUNT(*) FROM face"))
        assertEquals(1L, count("SELECT COUNT(*) FROM person"))
        // The two identical photos end up as one duplicate group.
        assertEquals(2L, count("SELECT COUNT(*) FROM photo_group WHERE kind = 'Duplicate'"))
        // One face file for each of the two faces found.
        assertEquals(2, File(app.filesDir, "faces").listFiles()!!.size)
    }

    @Test
    fun withFaceRecognitionOffFindsNoFaces() {
        addPhoto("a.jpg")
        run(IndexWorker::class.java)
        val models = File(app.filesDir, "models").apply { mkdirs() }
        StandInModels.write(File(models, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        StandInModels.write(File(models, EmbeddingModel.SFACE.fileName), StandInModels.sface(), EmbeddingModel.SFACE.sizeBytes)
        app.container.deviceLocation.state.value = false
        run(VisionWorker::class.java)
        // The photo still reaches stage 2 when no faces are looked for.
        assertEquals(1L, count("SELECT COUNT(*) FROM photo WHERE stage = 2"))
        assertEquals(0L, count("SELECT COUNT(*) FROM face"))
        // Brightness: mean luma of a quarter at 183 on a wall at 70; the square's edges are sharp.
        app.container.database.openHelper.readableDatabase.query("SELECT brightness, sharpness FROM photo").use {
            it.moveToNext()
            // With luma 183 for the square and 70 for the wall, 0.25 × 183 + 0.75 × 70 ≈ 98.3, so
            // 3 allows for JPEG error.
            assertEquals(98.0, it.getDouble(0), 3.0)
            assertTrue(it.getDouble(1) > 1.0)
        }
    }

    @Test
    fun showsALowPriorityDataSyncNotificationWhileAnalysing() = kotlinx.coroutines.runBlocking {
        // Builds VisionWorker with hand-made parameters so getForegroundInfo can be called without
        // running the analysis.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        val done = { androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) } }
        val params = androidx.work.WorkerParameters(
            java.util.UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), androidx.work.WorkerParameters.RuntimeExtras(), 1, 0,
            executor, kotlinx.coroutines.Dispatchers.IO, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(executor),
            androidx.work.WorkManager.getInstance(app).configuration.workerFactory,
            { _, _, _ -> done() }, { _, _, _ -> done() },
        )
        val info = VisionWorker(app, params).getForegroundInfo()
        assertEquals(1002, info.notificationId)
        assertEquals(android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.foregroundServiceType)
        assertEquals("vision", info.notification.channelId)
        // The "vision" channel must exist after getForegroundInfo, at low importance.
        val channel = app.getSystemService(android.app.NotificationManager::class.java)!!.getNotificationChannel("vision")
        assertEquals(android.app.NotificationManager.IMPORTANCE_LOW, channel.importance)
    }
}
