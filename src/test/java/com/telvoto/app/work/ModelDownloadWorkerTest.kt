package com.telvoto.app.work

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.embed.EmbeddingModel
import app.storage.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import stubs.models.LocalModelServer
import stubs.models.StandInModels
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelDownloadWorkerTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: LocalModelServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Each Data passed to setProgress is appended here, in order.
     */
    private val progress = ArrayList<Data>()
    private val models get() = File(context.filesDir, "models")

    @Before fun start() {
        StandInModels.write(File(tmp.root, EmbeddingModel.YUNET.fileName), StandInModels.yunet(), EmbeddingModel.YUNET.sizeBytes)
        server = LocalModelServer(tmp.root, 0)
        // baseUrl is shared global state; pointing it at the local server keeps the download
        // inside the test.
        EmbeddingModel.baseUrl = server.baseUrl
        // Every model but YuNet is already on the device (sparse files at catalogue size).
        models.mkdirs()
        for (spec in EmbeddingModel.entries - EmbeddingModel.YUNET) {
            java.io.RandomAccessFile(File(models, spec.fileName), "rw").use { it.setLength(spec.sizeBytes) }
        }
    }

    @After fun stop() = server.close()

    private fun worker(): ModelDownloadWorker {
        val executor = Executors.newSingleThreadExecutor()
        // Returns an already-completed future, so the worker's progress and foreground calls
        // resolve immediately.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        // Run attempt 1 and generation 0. The factory returns null and only fills the parameter
        // slot.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, Dispatchers.IO, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            { _, _, data -> progress += data; done() }, ForegroundUpdater { _, _, _ -> done() },
        )
        return ModelDownloadWorker(context, params)
    }

    @Test
    fun fetchesTheMissingModelWithProgress() = runBlocking {
        // With Robolectric's 4096-byte blocks, 1_000_000 free blocks is about 4.1 GB, which is
        // enough for the model plus one GiB.
        ShadowStatFs.registerStats(models, 1_000_000, 1_000_000, 1_000_000)
        val result = worker().doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(TaggedHolder(context).isDownloaded(EmbeddingModel.YUNET))
        // The last update must be complete: progress 1, index 1 of a count of 1, since only one
        // model was missing.
        val last = progress.last()
        assertEquals(1f, last.getFloat("progress", 0f), 0f)
        assertEquals(1, last.getInt("index", 0))
        assertEquals(1, last.getInt("count", 0))
        // Reported only when the half-percent step changes.
        assertEquals(progress.size, progress.map { (it.getFloat("progress", 0f) * 200).toInt() }.distinct().size)
    }

    @Test
    fun refusesWithoutRoomForTheModelPlusOneGiB() = runBlocking {
        // 10 available blocks is only 40_960 bytes, far below one GiB.
        ShadowStatFs.registerStats(models, 1000, 10, 10)
        val result = worker().doWork()
        assertEquals(ListenableWorker.Result.failure(), result)
        // On refusal no file is created at the target path, not even a partial one.
        assertFalse(File(models, EmbeddingModel.YUNET.fileName).exists())
    }
}
