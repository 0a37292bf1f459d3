/*
 * Runs EventEnrichWorker through a real WorkManager under Robolectric. It checks that five
 * geotagged photos taken ten minutes apart end up as one "Outing" event carrying an English AI
 * title. A file of the expected length at the model path lets the worker find a model without real
 * weights.
 */
package com.telvoto.app.work

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventEnrichWorkerTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    private fun photo(id: Long, takenAt: Long) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, takenAt, "exif",
            37.5499, 126.9137, null, null, null, null, null, null, false, 2, "서울특별시 마포구 합정동", "서울특별시 마포구", "서울특별시", "KR", 1,
            null, null, null, null, null, null, null, null, null, null)

    @Test
    fun enrichRunBuildsEventsThenTitlesThem() = runBlocking {
        // English output so that the expected kind and title strings match.
        Lang.choice = "en"
        // Binds the process-wide WorkManager to this test's application instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val db = app.container.database
        // takenAt runs from 1_717_200_600_000 to 1_717_203_000_000 in steps of 600_000 ms, so the
        // five photos span 40 minutes.
        db.photoDao().upsertPhotos((1L..5L).map { photo(it, 1_717_200_000_000 + it * 600_000) })
        // setLength only extends the file to that length; no model content is written.
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }

        val run = OneTimeWorkRequest.Builder(EventEnrichWorker::class.java).build()
        val wm = WorkManager.getInstance(app)
        wm.enqueue(run).result.get()
        // Runs pending main-looper work and polls up to 400 times at 25 ms, about 10 s, stopping
        // once the run is finished.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (wm.getWorkInfoById(run.id).get()!!.state.isFinished) break
            Thread.sleep(25)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfoById(run.id).get()!!.state)
        // Reads the first event row as "kind photoCount aiTitle". Here "Outing 5 Kind: Outing"
        // means all five photos fell into one event and that event got a title.
        val row = db.openHelper.readableDatabase.query("SELECT kind, photoCount, aiTitle FROM event").use { it.moveToFirst(); "${it.getString(0)} ${it.getInt(1)} ${it.getString(2)}" }
        assertEquals("Outing 5 Kind: Outing", row)
    }
}
