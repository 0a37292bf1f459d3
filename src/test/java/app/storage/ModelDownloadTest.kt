/*
 * Exercises TaggedHolder, which downloads model files into the app's models directory, against a
 * LocalModelServer running in a temporary folder. Setup writes the served file at exactly the
 * catalogue's sizeBytes and points the shared EmbeddingModel.baseUrl at the server, so every store
 * built in a test fetches from it. The cases cover resuming from a ".part" file, restarting after
 * a 416 answer, refusing another host, discarding a download whose checksum fails, pruning unknown
 * files when the store is built, and readiness that depends on exact size.
 */
package app.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.models.LocalModelServer
import stubs.models.StandInModels
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelDownloadTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: LocalModelServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The served copy is named after the model's fileName, so the server answers the request that
     * the store builds for that name.
     */
    private val served get() = File(tmp.root, EmbeddingModel.YUNET.fileName)

    @Before fun start() {
        // The file is written at exactly sizeBytes, because isDownloaded accepts a file only at
        // that length, as the last test shows.
        StandInModels.write(served, StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        // Port 0 is passed in, and the URL actually served comes back through baseUrl.
        server = LocalModelServer(tmp.root, 0)
        // baseUrl is shared mutable state on the catalogue, so each setup points it back at this
        // test's server.
        EmbeddingModel.baseUrl = server.baseUrl
    }

    /**
     * Closes the server after each test, so the next setup can start a new one.
     */
    @After fun stop() = server.close()

    @Test
    fun resumesFromThePartFileAndCountsTheModelReady() {
        val store = TaggedHolder(context)
        // A partial download sits next to the final file under the same path with ".part" added.
        val part = File(store.fileFor(EmbeddingModel.YUNET).path + ".part")
        // The first 1000 bytes are already on disk, so the download has to continue from byte 1000
        // and still end byte for byte equal to the served file.
        part.writeBytes(served.readBytes().copyOf(1000))
        var last = 0f
        // The progress callback runs during the download; the last value it reports must be
        // exactly 1.
        store.download(EmbeddingModel.YUNET) { last = it }
        assertTrue(store.isDownloaded(EmbeddingModel.YUNET))
        // Once the download succeeds, the partial file is gone.
        assertFalse(part.exists())
        assertTrue(last == 1f)
        assertArrayEquals(served.readBytes(), store.fileFor(EmbeddingModel.YUNET).readBytes())
    }

    @Test
    fun aPartFileAlreadyCompleteStartsOverAfter416() {
        val store = TaggedHolder(context)
        // A complete .part: the server answers 416; with no known hash the file is fetched again.
        File(store.fileFor(EmbeddingModel.YUNET).path + ".part").writeBytes(served.readBytes())
        store.download(EmbeddingModel.YUNET) {}
        assertTrue(store.isDownloaded(EmbeddingModel.YUNET))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAHostOffTheAllowlist() {
        // The store is built while baseUrl still names the local server, and only then is the URL
        // changed, so the refusal has to come from download itself.
        EmbeddingModel.baseUrl = server.baseUrl
        val store = TaggedHolder(context)
        EmbeddingModel.baseUrl = "http://10.0.0.1/models/"
        store.download(EmbeddingModel.YUNET) {}
    }

    @Test
    fun aWrongChecksumDiscardsTheDownload() {
        // The catalogue knows no hash for the stand-ins; this one is set to a wrong one.
        val field = EmbeddingModel::class.java.getDeclaredField("sha256").apply { isAccessible = true }
        // The hash is set by reflection, and the finally block puts back null so later tests see
        // no hash.
        field.set(EmbeddingModel.YUNET, "0".repeat(64))
        try {
            val store = TaggedHolder(context)
            val error = runCatching { store.download(EmbeddingModel.YUNET) {} }.exceptionOrNull()
            // The actual message is passed first, so a failure shows what was thrown.
            assertTrue(error?.message.orEmpty(), error?.message.orEmpty().startsWith("SHA-256 mismatch"))
            // After a mismatch, neither the final file nor the partial file is kept.
            assertFalse(store.fileFor(EmbeddingModel.YUNET).exists())
            assertFalse(File(store.fileFor(EmbeddingModel.YUNET).path + ".part").exists())
        } finally {
            field.set(EmbeddingModel.YUNET, null)
        }
    }

    @Test
    fun removesUnknownFilesButKeepsPartialDownloads() {
        // This is the same models directory under filesDir that the store manages.
        val dir = File(context.filesDir, "models").apply { mkdirs() }
        File(dir, "old.bin").writeText("x")
        File(dir, "x.part").writeText("x")
        // Building the store is enough to prune: "old.bin" is removed and the ".part" file
        // survives.
        TaggedHolder(context)
        assertFalse(File(dir, "old.bin").exists())
        assertTrue(File(dir, "x.part").exists())
    }

    @Test
    fun aModelCountsAsReadyOnlyAtItsExactSize() {
        val store = TaggedHolder(context)
        val file = store.fileFor(EmbeddingModel.YUNET)
        // One byte short of sizeBytes is not yet ready; rewriting at the full size makes it ready.
        StandInModels.write(file, StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes - 1)
        assertFalse(store.isDownloaded(EmbeddingModel.YUNET))
        StandInModels.write(file, StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        assertTrue(store.isDownloaded(EmbeddingModel.YUNET))
    }
}
