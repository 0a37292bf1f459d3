/*
 * Exercises LabViewModel's two launch actions against real files. The first test serves YUNET and
 * SFACE from a local HTTP server rooted in a temporary folder and checks that action 0 fetches
 * each missing Lab model with its own ready flag or error. The second places all three Lab models
 * in filesDir/models, adds two JPEGs to MediaStore, runs IndexWorker to completion and checks the
 * figures that action 1 produces. Both tests poll the view model state while idling the main
 * looper, since results arrive asynchronously.
 */
package app.assistant

import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import app.vault2.ViewModelLaunchAction
import com.telvoto.app.MemoryApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.models.LocalModelServer
import stubs.models.StandInModels
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LabModelsTest {
    /**
     * JUnit creates and deletes this folder around each test; it is the server's root.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: LocalModelServer
    private val app: MemoryApp get() = ApplicationProvider.getApplicationContext()

    @Before fun start() {
        // The server has YuNet and SFace; SigLIP is missing from it.
        StandInModels.write(File(tmp.root, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        StandInModels.write(File(tmp.root, EmbeddingModel.SFACE.fileName), StandInModels.sface(), EmbeddingModel.SFACE.sizeBytes)
        // Port 0 lets the system pick a free port; baseUrl then points every EmbeddingModel
        // download at this server, before any view model is created.
        server = LocalModelServer(tmp.root, 0)
        EmbeddingModel.baseUrl = server.baseUrl
    }

    /**
     * Closes the server so its port is released after each test.
     */
    @After fun stop() = server.close()

    @Test
    fun fetchesEachMissingLabModelWithItsOwnStateOrError() {
        val lab = LabViewModel(app)
        ViewModelLaunchAction(lab, 0).invoke()
        // Waits up to 400 passes of 25 ms, about ten seconds, for SIGLIP to end with an error,
        // since the server has no file for it.
        for (i in 0 until 400) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (lab.state.value.models.getValue(EmbeddingModel.SIGLIP).error != null) break
            Thread.sleep(25)
        }
        val models = lab.state.value.models
        assertTrue(models.getValue(EmbeddingModel.YUNET).ready)
        assertTrue(models.getValue(EmbeddingModel.SFACE).ready)
        val siglip = models.getValue(EmbeddingModel.SIGLIP)
        assertEquals(false, siglip.ready)
        // The server answers the missing SIGLIP file with status 404, and the error text starts
        // with that status.
        assertTrue(siglip.error!!.startsWith("HTTP 404"))
        // Models outside the Lab are not fetched.
        assertEquals(false, models.getValue(EmbeddingModel.GEMMA).ready)
    }

    @Test
    fun benchmarksThePhotosWithTimingsFacesAndClusters() {
        // A real WorkManager is needed because IndexWorker is enqueued and awaited below.
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, androidx.work.Configuration.Builder().build()))
        val models = File(app.filesDir, "models").apply { mkdirs() }
        StandInModels.write(File(models, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        StandInModels.write(File(models, EmbeddingModel.SFACE.fileName), StandInModels.sface(), EmbeddingModel.SFACE.sizeBytes)
        StandInModels.write(File(models, EmbeddingModel.SIGLIP.fileName), StandInModels.siglipImage(), EmbeddingModel.SIGLIP.sizeBytes)
        for (name in listOf("a.jpg", "b.jpg")) {
            // Both images are identical: a blue 640 by 640 square with a skin-toned quarter from
            // 320,320 to the corner, so their faces match and fall into one cluster.
            val image = java.awt.image.BufferedImage(640, 640, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = java.awt.Color(40, 60, 200); fillRect(0, 0, 640, 640)
                color = java.awt.Color(230, 170, 130); fillRect(320, 320, 320, 320)
            }
            val file = File(app.cacheDir, name).also { javax.imageio.ImageIO.write(image, "jpg", it) }
            // Each image is registered in the Camera bucket with a fixed modified time, its file
            // size and 640 by 640 dimensions, then its bytes are written through the returned uri.
            val uri = app.contentResolver.insert(android.provider.MediaStore.Images.Media.getContentUri("external"), android.content.ContentValues().apply {
                put("_display_name", name); put("mime_type", "image/jpeg"); put("relative_path", "Pictures/Camera/")
                put("bucket_display_name", "Camera"); put("date_modified", 1_700_000_000L); put("_size", file.length())
                put("width", 640); put("height", 640)
            })!!
            app.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }
        }
        val wm = androidx.work.WorkManager.getInstance(app)
        val index = androidx.work.OneTimeWorkRequest.Builder(com.telvoto.app.work.IndexWorker::class.java).build()
        wm.enqueue(index).result.get()
        val lab = LabViewModel(app)
        // Up to 600 passes of 25 ms, about fifteen seconds, until the index run finishes; the
        // benchmark starts only after the photos are indexed.
        for (i in 0 until 600) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (wm.getWorkInfoById(index.id).get()?.state?.isFinished == true) break
            Thread.sleep(25)
        }
        ViewModelLaunchAction(lab, 1).invoke()
        for (i in 0 until 600) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            // done == 2 with running false means both photos were processed and the run ended.
            if (lab.state.value.done == 2 && !lab.state.value.running) break
            Thread.sleep(25)
        }
        val state = lab.state.value
        assertEquals(2, state.total)
        assertEquals(2, state.results.size)
        assertEquals(5, state.stats.size)
        assertTrue(state.results.all { it.faces == 1 && it.tags.size == 3 })
        // Both faces are one person, seen in two photos.
        assertEquals(1, state.clusters.size)
        assertEquals(2, state.clusters[0].photos)
    }
}
