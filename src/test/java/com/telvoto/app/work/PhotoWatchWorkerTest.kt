/*
 * Tests the photo-watch chain. enqueuePhotoWatch arms unique work "photo-watch" with a content-URI
 * trigger on external images. A PhotoWatchWorker pass must queue an IndexWorker run and arm the
 * watch again. A ChangeObserver change must queue unique work "index-metadata". Each test gets a
 * fresh WorkManager, and both tests wait through the until poller.
 */
package com.telvoto.app.work

import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.ChangeObserver

@RunWith(RobolectricTestRunner::class)
class PhotoWatchWorkerTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    private lateinit var wm: WorkManager

    @Before
    fun freshWorkManager() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        wm = WorkManager.getInstance(app)
    }

    /**
     * Runs pending main-looper work and polls up to 400 times at 25 ms. On timeout it returns
     * without failing, leaving the asserts that follow to report the problem.
     */
    private fun until(check: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
    }

    /**
     * WorkManager tags every request with its worker class name, so this finds IndexWorker runs
     * however they were queued.
     */
    private fun indexRuns() = wm.getWorkInfosByTag(IndexWorker::class.java.name).get()

    @Test
    fun aWatchPassQueuesIndexingAndArmsTheWatchOnImagesAgain() {
        VisionWorker.enqueuePhotoWatch(app)
        val armed = wm.getWorkInfosForUniqueWork("photo-watch").get().single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, armed.constraints.contentUriTriggers.single().uri)
        // A cancelled request counts as finished, so after cancelling, any unfinished
        // "photo-watch" work found later must have been queued by the pass.
        wm.cancelUniqueWork("photo-watch").result.get()
        val pass = OneTimeWorkRequest.Builder(PhotoWatchWorker::class.java).build()
        wm.enqueue(pass).result.get()
        // Waits for both conditions, since the index run may be queued only after the pass has
        // finished.
        until { wm.getWorkInfoById(pass.id).get()!!.state.isFinished && indexRuns().isNotEmpty() }
        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfoById(pass.id).get()!!.state)
        assertTrue(indexRuns().isNotEmpty())
        assertTrue(wm.getWorkInfosForUniqueWork("photo-watch").get().any { !it.state.isFinished })
    }

    @Test
    fun aMediaStoreChangeQueuesTheIndexRun() {
        // Calls onChange directly, as a MediaStore change notification would.
        ChangeObserver(app, Handler(Looper.getMainLooper()), 1).onChange(false)
        until { wm.getWorkInfosForUniqueWork("index-metadata").get().isNotEmpty() }
        // Exactly one run sits under "index-metadata", and it carries the IndexWorker class-name
        // tag.
        assertTrue(IndexWorker::class.java.name in wm.getWorkInfosForUniqueWork("index-metadata").get().single().tags)
    }
}
