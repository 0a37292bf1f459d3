/*
 * Sets up app-wide state when the process starts and supplies the image pipeline and the
 * WorkManager configuration. onCreate restores the language choice and the notification log from
 * shared preferences, builds the AppContainer and clears two cache folders. It then installs the
 * keyguard check, registers screen-off and power receivers, and schedules indexing when this is
 * allowed. scheduleIndexing enqueues an expedited IndexWorker request on a new thread and, on its
 * first call only, also starts watching the device's image store. onTrimMemory launches a trim
 * task when memory runs low.
 */
package com.telvoto.app

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.work.Configuration
import background.AppScope
import background.TrimTask
import com.telvoto.app.work.IndexWorker
import compat.ReceiverCompat
import core.AppCallback
import app.data.AppContainer
import decoding.DataFactory
import entry.Registration
import i18n.Lang
import imaging.Components
import imaging.ImageData
import imaging.ImagePipeline
import imaging.ImagePipelineFactory
import kit.KeyguardCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.WorkSpec
import app.island.NotificationEntry
import notifications.NotificationKind
import notifications.NotificationLog
import notifications.updateState
import org.json.JSONArray
import provider.ComponentProvider
import runtime.RuntimeUtils
import system.PowerEvents
import system.SystemEventReceiver
import system.WorkEnqueuer
import tasks.OutOfQuotaPolicy
import tasks.WorkRequestBuilder
import tasks.spec
import ui.ChangeObserver
import util.AppUtils
import vault.LockState
import java.io.File

/**
 * Application entry point.
 */
class MemoryApp : Application(), ImagePipelineFactory, Configuration.Provider {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var container: AppContainer

    // WorkManager initialises itself on demand from this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Guards scheduleIndexing so the media observer is registered only once for this application
     * instance.
     */
    @JvmField
    var mediaObserverRegistered = false

    /**
     * Main-looper handler on which the media change observer is delivered.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val startupCallback = AppCallback(this, 0)

    /**
     * Builds the pipeline from five component groups, of which only the fourth is filled: one
     * registration linking DataFactory to ImageData. Each list is passed through AppUtils.freeze
     * before it goes to Components.
     */
    override fun newPipeline(context: Context): ImagePipeline {
        val builder = ComponentProvider(context)
        val firstGroup = ArrayList<Any>()
        val secondGroup = ArrayList<Any>()
        val thirdGroup = ArrayList<Any>()
        val registrations = ArrayList<Any>()
        val fifthGroup = ArrayList<Any>()
        val factory = DataFactory(10)
        val dataClass = ImageData::class
        registrations.add(Registration(factory, dataClass, 10))
        builder.components = Components(
            AppUtils.freeze(firstGroup),
            AppUtils.freeze(secondGroup),
            AppUtils.freeze(thirdGroup),
            AppUtils.freeze(registrations),
            AppUtils.freeze(fifthGroup),
        )
        return builder.build()
    }

    fun scheduleIndexing() {
        val builder = WorkRequestBuilder(IndexWorker::class.java)
        val policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
        val spec = builder.spec as WorkSpec
        // The request is expedited; if the expedited quota is used up, it runs as ordinary work
        // instead.
        spec.expedited = true
        spec.outOfQuotaPolicy = policy
        val request = builder.build()
        // Enqueueing happens on a new thread, so scheduleIndexing can return before the request is
        // queued.
        Thread(WorkEnqueuer(this, request, 0)).start()

        // Every call enqueues a new request; only the observer registration below is done once.
        if (mediaObserverRegistered) return
        mediaObserverRegistered = true
        // Re-index whenever images change on the device.
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI.let { uri ->
            contentResolver.registerContentObserver(uri, true,
                ChangeObserver(this, mainHandler, 1))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A missing or null stored value falls back to auto.
        Lang.choice = getSharedPreferences("lang", MODE_PRIVATE).getString("choice", "auto") ?: "auto"

        // Load the stored notification log; a broken store yields an empty log.
        val preferences = getSharedPreferences("notification_log", MODE_PRIVATE)
        NotificationLog.prefs = preferences
        val state = NotificationLog.state
        // Each entry must have t and at. An empty d becomes null, an unknown k becomes Info, and a
        // missing c counts as 1. Any parse error discards the whole log, not just the bad entry.
        val entries = runCatching {
            val array = JSONArray(preferences.getString("entries", "[]"))
            (0 until array.length()).map { index ->
                val entry = array.getJSONObject(index)
                val title = entry.getString("t")
                val detail = entry.optString("d")
                NotificationEntry(
                    title,
                    if (detail.length > 0) detail else null,
                    runCatching { NotificationKind.valueOf(entry.getString("k")) }.getOrDefault(NotificationKind.Info),
                    entry.optInt("c", 1),
                    entry.getLong("at"),
                )
            }
        }.getOrDefault(emptyList())
        // The log state is filled before sync and before the container is created.
        state.updateState(null, entries)
        NotificationLog.sync()
        container = AppContainer(this)

        // Remove leftover cache folders.
        File(cacheDir, "vault_open").deleteRecursively()
        File(cacheDir, "family").deleteRecursively()

        val keyguard = getSystemService(KeyguardManager::class.java)
        LockState.lockCheck = KeyguardCheck(keyguard, 29)

        // Screen-off broadcasts go to SystemEventReceiver with code 1, and the power broadcasts
        // below go to code 0.
        ReceiverCompat.register(this, SystemEventReceiver(this, 1), IntentFilter(Intent.ACTION_SCREEN_OFF), 4)

        // Loads PowerEvents before its receiver is registered.
        PowerEvents.scope
        ReceiverCompat.register(this, SystemEventReceiver(this, 0),
            IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }, 4)

        RuntimeUtils.initialize(this)

        // Indexing is scheduled at startup only when AppUtils.isIndexingAllowed agrees.
        if (AppUtils.isIndexingAllowed(this)) scheduleIndexing()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // 10 is TRIM_MEMORY_RUNNING_LOW, so this level and every higher one, including UI-hidden
        // and background levels, start the trim task.
        if (level >= 10) {
            // The task runs in AppScope's scope rather than in any activity's scope.
            AppScope.scope.launch(block = TrimTask(2, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
