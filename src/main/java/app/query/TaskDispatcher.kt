/*
 * Packs a deferred action into a zero-argument function: three untyped slots plus a mode number.
 * invoke casts the slots to the types that mode expects and runs one of sixteen branches. The
 * branches cover deriving a panel model, building list item content, bring-into-view geometry and
 * request draining, writing WorkManager progress, replaying movable content into a change list,
 * collecting slot groups, and releasing a generation counter. They also handle UI actions for
 * model download, photo indexing, the assistant, permissions and the vault. Slots are read only
 * when invoked, so each call sees the current values of any State they hold.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalComposeApi::class)

package app.query

import ai.agent.Labels
import ai.agent.PermissionHelper
import android.content.Context
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.assistant.AssistantViewModel
import app.assistant.setAiEnabled
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import app.photo.PhotoEntity
import app.sync.AccessGuard
import app.sync.CounterOwner
import app.sync.GenerationCounter
import app.tasks.BackgroundTask
import app.ui.lazy.ItemContentProvider
import app.ui.slots.GroupEntry
import app.ui.slots.GroupHistory
import app.ui.slots.GroupSnapshot
import app.ui.slots.collectGroups
import app.vault.PhotoMeta
import app.vault2.MoveItemsContinuation
import app.vault2.VaultViewModel
import app.vault2.formatPhotoCount
import app.vault2.hasMediaAccess
import app.vault2.submitQuestion
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.IndexWorker
import com.telvoto.app.work.ModelDownloadWorker
import com.telvoto.app.work.VisionWorker
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Slot order and types must match the mode; a mismatch fails with ClassCastException when invoked,
 * not at construction. Any mode outside 0 to 14 falls through to the vault branch.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : () -> Any? {

    /** The movable content that mode 4 inserts; only the constructor below sets it. */
    private var reference: MovableContentStateReference? = null

    /**
     * Always builds mode 4, with the composer, change list and reader in the three slots and the
     * reference kept for its content, locals and parameter.
     */
    constructor(
        composer: Composer,
        changeList: ChangeList,
        reader: SlotReader,
        reference: MovableContentStateReference,
    ) : this(composer, changeList, reader, 4) {
        this.reference = reference
    }

    override fun invoke(): Any? {
        return when (mode) {
            // Reads the derived config and the controller's current bounds at call time, lays them
            // out, and bundles host, config, actions and layout into one model.
            0 -> {
                val configState = first as DerivedState<*>
                val host = second as PanelHost
                val actions = third as PanelActions
                val config = configState.value as PanelConfig
                val bounds = host.controller.bounds.value as AreaBounds
                val layout = PanelLayout(bounds, config)
                PanelModel(host, config, actions, layout)
            }
            1 -> {
                val contentState = first as MutableState<*>
                val keyState = second as MutableState<*>
                val indexProvider = third as () -> Any?
                val content = contentState.value as Function2<*, *, *>
                val key = keyState.value as Function1<*, *>
                // The provider may return any Number; it is truncated to Int, e.g. 2.9 becomes 2.
                val index = (indexProvider() as Number).toInt()
                ItemContentProvider(content, key, index)
            }
            2 -> {
                val node = first as BringIntoViewResponderNode
                // localRectOf gives the requested rectangle in this node's space, or null, in
                // which case the branch returns null without touching the responder.
                val localRect = node.localRectOf(second as LayoutCoordinates, third as () -> Rect?)
                var parentRect: Rect? = null
                if (localRect != null) {
                    val responder = node.responder
                    if (responder.viewportSize == IntSize.Zero) {
                        throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Shifts the rectangle opposite to the responder's relocation offset; e.g. a
                    // rect with top 500 and an offset of (0, 300) ends with top 200.
                    parentRect = localRect.translate(
                        -responder.relocationOffset(localRect, responder.containerSize(), Offset.Zero)
                    )
                }
                parentRect
            }
            3 -> {
                val updater = first as WorkProgressUpdater
                val uuid = second as UUID
                val data = third as Data
                val workSpecId = uuid.toString()
                Logger.get().debug(progressTag, "Updating progress for $uuid ($data)")
                val workDatabase = updater.mWorkDatabase
                // Reading the spec and writing progress share one transaction; endTransaction in
                // finally commits only if setTransactionSuccessful was reached, so a missing spec
                // or insert error leaves nothing written.
                workDatabase.beginTransaction()
                try {
                    val workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )
                    // Progress is stored only while the work is RUNNING; any other state just logs
                    // a warning, and the transaction still completes successfully.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val progress = WorkProgress(workSpecId, data)
                        workDatabase.workProgressDao().insert(progress)
                    } else {
                        Logger.get().warning(
                            progressTag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (e: Throwable) {
                    Logger.get().error(progressTag, "Error updating Worker progress", e)
                    // The failure is logged and rethrown, so the caller sees the original
                    // exception.
                    throw e
                } finally {
                    workDatabase.endTransaction()
                }
                // Always yields null; the result of this branch is the database change.
                null
            }
            4 -> {
                val composer = first as ComposerImpl
                val changeList = second as ChangeList
                val reader = third as SlotReader
                val writer = composer.changeListWriter
                // Swap in the change list, the reader and the implicit root start, restoring each afterwards
                val savedChangeList = writer.changeList
                // The finally blocks unwind in reverse order of the swaps, so even if the content
                // throws, the writer's change list and the composer's reader, overrides and
                // provider updates are put back as they were.
                try {
                    writer.changeList = changeList
                    val savedReader = composer.reader
                    val savedCountOverrides = composer.nodeCountOverrides
                    val savedProviderUpdates = composer.providerUpdates
                    // Overrides and provider updates are cleared so the inserted content starts
                    // without the surrounding composition's values; the inner finally restores
                    // them.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.reader = reader
                        val savedImplicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            // reference is set only by the secondary constructor, so a mode-4
                            // dispatcher built through the primary one fails here with
                            // NullPointerException.
                            val to = reference!!
                            composer.invokeMovableContentLambda(to.content, to.locals, to.parameter, true)
                        } finally {
                            writer.implicitRootStart = savedImplicitRootStart
                        }
                    } finally {
                        composer.reader = savedReader
                        composer.nodeCountOverrides = savedCountOverrides
                        composer.providerUpdates = savedProviderUpdates
                    }
                } finally {
                    writer.changeList = savedChangeList
                }
            }
            5 -> {
                val anchor = first as Anchor?
                val writer = second as SlotWriter
                val history = third as GroupHistory
                if (anchor != null) {
                    // Moves the writer forward by the distance from the current group to the
                    // anchor; e.g. current group 4 and anchor index 9 advance by 5. A null anchor
                    // keeps the current position.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                // Groups are collected from the current group; the first one, if any, supplies the
                // key for the history lookup.
                val entries = collectGroups(writer, null, writer.currentGroup, null)
                val head = entries.firstOrNull() as GroupEntry?
                var key: Int? = null
                if (head != null) {
                    key = head.key
                }
                // With no groups the key stays null and the pending entries are used unchanged.
                var pending = history.entriesFor(key)
                if (key != null && pending.isNotEmpty()) {
                    // The oldest pending entry moves to the end, re-keyed to the current group
                    val oldest = pending.first() as GroupEntry
                    val rest = pending.drop(1)
                    // E.g. pending [a, b, c] becomes [b, c, a'], where a' keeps a's index and node
                    // but takes the current key.
                    pending = rest + listOf(GroupEntry(oldest.index, oldest.node, key))
                }
                // Pending history comes before the freshly collected groups in the snapshot.
                val combined = pending + entries
                val complete = history.isComplete()
                GroupSnapshot(combined, complete)
            }
            6 -> {
                val guard = first as AccessGuard
                val owner = second as CounterOwner
                val generation = third as Ref.IntRef
                // The guard is exited before the counter changes.
                guard.exit()
                val counter = owner.counter as GenerationCounter
                val expected = generation.element
                // Decrement only while bits 27..30 still hold the expected generation
                var current: Int
                // Compare-and-set retries until no other thread changed the value in between. On a
                // generation mismatch it writes the same value back, leaving the counter as is.
                // E.g. generation 3 and value (3 shl 27) + 5 give (3 shl 27) + 4, while generation
                // 2 leaves it unchanged.
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            7 -> {
                val context = first as Context
                val dialogState = second as MutableState<Boolean>
                val modelSize = third as LongState
                // The dialog is closed before the download is scheduled.
                dialogState.value = false
                val builder = OneTimeWorkRequest.Builder(ModelDownloadWorker::class.java)
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
                builder.setConstraints(constraints)
                val request = builder.build()
                // REPLACE under the fixed unique name cancels any queued or running download with
                // that name, so only this request remains; it waits for a connected network and
                // storage that is not low.
                WorkManager.getInstance(context).enqueueUniqueWork("model-download", ExistingWorkPolicy.REPLACE, request)
                val title = Labels.text("모델 받기 시작", "Model download started")
                val format = Labels.text(
                    "모바일 데이터로 받아요 · 약 %,dMB",
                    "Using mobile data · about %,d MB"
                )
                // The size is divided by 1048576 with integer truncation and grouped by %,d; e.g.
                // 734003200 becomes 700, and 2147483648 becomes 2,048.
                val body = String.format(format, modelSize.longValue / 1048576)
                IslandQueue.post(IslandMessage(title, body, MessageLevel.DOWNLOAD))
                Unit
            }
            8 -> {
                val context = first as Context
                val onReady = second as () -> Any?
                val onDone = third as (Boolean) -> Any?
                if (hasMediaAccess(context)) {
                    onReady()
                } else {
                    // Expedited work falls back to ordinary work when the expedited quota is used
                    // up.
                    val request = OneTimeWorkRequest.Builder(IndexWorker::class.java)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .build()
                    // The request is handed to a BackgroundTask started on a new thread rather
                    // than run here.
                    Thread(BackgroundTask(context, request, 0)).start()
                    val toastText = Labels.text(
                        "사진첩 전체를 다시 확인하고 있어요",
                        "Rechecking your whole photo library"
                    )
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                    // On this path onDone always receives false, after the toast is shown.
                    onDone(false)
                }
                Unit
            }
            9 -> {
                val node = first as ContentInViewNode
                val animationState = second as UpdatableAnimationState
                val spec = third as BringIntoViewSpec
                val queue = node.bringIntoViewRequests
                // Resume and drop requests from the end while their bounds are gone or fully visible
                while (true) {
                    val requests = queue.requests
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (requests.content[size] as ContentInViewNode.Request).currentBounds.invoke()
                    // A request whose bounds are still not fully visible stops the loop, so
                    // requests queued before it stay pending even if they are visible.
                    if (bounds != null && !node.isMaxVisible(bounds)) {
                        break
                    }
                    val remaining = queue.requests
                    (remaining.removeAt(remaining.size - 1) as ContentInViewNode.Request)
                        .continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking ends once the focused child is fully visible.
                if (node.trackingFocusedChild) {
                    val focusedBounds = node.focusedChildBounds.invoke()
                    if (focusedBounds != null && node.isMaxVisible(focusedBounds)) {
                        node.trackingFocusedChild = false
                    }
                }
                // The scroll delta is recalculated after the queue is trimmed, so finished
                // requests no longer influence it.
                animationState.value = node.calculateScrollDelta(spec)
                Unit
            }
            10 -> {
                val speeches = first as Array<TextToSpeech?>
                val viewModel = second as AssistantViewModel
                val questionState = third as MutableState<*>
                // The question text is read from the state at call time and passed to
                // submitQuestion with the speech engines.
                submitQuestion(speeches, viewModel, questionState, questionState.value as String)
                Unit
            }
            11 -> {
                val viewModel = first as AssistantViewModel
                val shownState = second as MutableState<Boolean>
                val enabledState = third as State<Boolean>
                // The panel is always shown; AI is switched on only if enabledState already holds
                // true, and it is never switched off here.
                shownState.value = true
                if (enabledState.value) {
                    viewModel.setAiEnabled(true)
                }
                Unit
            }
            12 -> {
                val context = first as Context
                val onAllowed = second as () -> Any?
                val askedState = third as MutableState<Boolean>
                // All five checks must pass: access per PermissionHelper, no media access yet,
                // askedState still false, and the onboardAllow flag in the asked preferences,
                // which is false when it was never written.
                if (PermissionHelper.hasAccess(context) && !hasMediaAccess(context) && !askedState.value &&
                    context.getSharedPreferences("asked", Context.MODE_PRIVATE).getBoolean("onboardAllow", false)
                ) {
                    onAllowed()
                }
                Unit
            }
            13 -> {
                val viewModel = first as AssistantViewModel
                val onEnable = second as () -> Any?
                if ((third as State<Boolean>).value) {
                    val context: Context = viewModel.getApplication()
                    val applicationContext = context.applicationContext
                    (applicationContext as MemoryApp).container.settings.setVisionPaused(true)
                    WorkManager.getInstance(context).cancelAllWork()
                } else {
                    onEnable()
                    val context: Context = viewModel.getApplication()
                    val applicationContext = context.applicationContext
                    (applicationContext as MemoryApp).container.settings.setVisionPaused(false)
                    VisionWorker.enqueuePhotoWatch(context)
                }
                Unit
            }
            14 -> {
                val launcher = first as ManagedActivityResultLauncher<Array<String>, *>
                val permissions = second as Array<String>
                (third as MutableState<Long>).value = System.currentTimeMillis()
                launcher.launch(permissions)
                Unit
            }
            else -> {
                val viewModel = first as VaultViewModel
                val items = second as List<Pair<PhotoEntity, PhotoMeta?>>
                (third as MutableState<Any?>).value = null
                val list = ArrayList<Pair<PhotoEntity, String?>>(items.size)
                for (item in items) {
                    val entity = item.first
                    val meta = item.second
                    // Items without metadata are kept with a null path rather than dropped.
                    val path = meta?.path
                    list.add(Pair(entity, path))
                }
                val busy = viewModel.isAddingToVault
                // The busy flag is set before the coroutine launches, so another call while it is
                // true does nothing; an empty list leaves the flag untouched.
                if (!busy.value && list.isNotEmpty()) {
                    busy.value = true
                    val title = Labels.text("금고에 넣는 중", "Adding to My Vault")
                    val count = list.size
                    val body = Labels.text(
                        count.toString() + "장을 암호화하고 확인해요",
                        "Encrypting and checking " + formatPhotoCount(count)
                    )
                    IslandQueue.post(IslandMessage(title, body, MessageLevel.VAULT))
                    // The move runs on Dispatchers.IO in the view model scope, so it is cancelled
                    // when that scope is.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = MoveItemsContinuation(viewModel, list, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
                Unit
            }
        }
    }
}
