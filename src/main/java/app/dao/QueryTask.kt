/*
 * Runs one database or callback operation picked by queryType, with the fixed key as its only
 * parameter. Branches 0, 1, 3 and 4 work on a non-database argument or none at all. Every other
 * branch casts the argument to r2.a_2 and passes SQL text to its X method. That includes any
 * queryType above 18 or below 0, which falls through to a person delete. Row-reading branches map
 * column values into EventCard, PhotoEntity, PersonEntity, PhotoPerson, PhotoConceptEntity or
 * L2.s_2 objects, and close the statement in a finally block. queryType and key are read-only
 * vals, so one instance runs the same operation with the same key on every call.
 */
package app.dao

import app.photo.EventCard
import app.photo.PersonEntity
import app.photo.PhotoConceptEntity
import app.photo.PhotoEntity
import app.photo.PhotoPerson
import c1.a
import r2.S
import r2.X
import r2.e
import r2.l
import java.util.ArrayList

/**
 * Single-argument task chosen by [queryType]; most variants run a statement bound to [key].
 */
class QueryTask(val queryType: Int, val key: Long) : Function1<Any?, Any?> {
    /**
     * Each branch first casts arg to the type it needs, so passing the wrong kind of object throws
     * ClassCastException before any SQL text is built. Every branch returns from inside the when,
     * so nothing runs after it. The statement branches put close() in a finally block, so the
     * statement is closed even when reading a column throws.
     */
    override fun invoke(arg: Any?): Any? {
        // Values 0 through 18 each have an explicit branch; any other Int, such as 19 or -1,
        // reaches the else branch and deletes a person row.
        when (queryType) {
            0 -> {
                // The float comes from the high half of the Long returned by framework.c.e(); the
                // low 32 bits are dropped by the shift.
                val framework = arg as z0.d_2
                // half of the float packed into the high 32 bits
                val size = Float.fromBits((framework.c.e() shr 32).toInt()) / 2.0f
                // Worked example: if the high 32 bits are 0x42C80000, the float is 100.0f and size
                // becomes 50.0f. That same size is passed both to a.a_2.v and as the first
                // argument of G.Z.
                val request = a.a_2.v(framework, size)
                // key enters this branch only through C0.l_2(5, key); whatever framework.a returns
                // is handed back as the task result.
                return framework.a(G.Z(size, request, C0.l_2(5, key), 1))
            }
            1 -> {
                // key is the second argument of W.M_2, between L.T_2.Cursor and W.L_2.Middle; the
                // branch returns Unit whatever sink.a does.
                val sink = arg as c1.w_2
                sink.a(W.N_2.c, W.M_2(L.T_2.Cursor, key, W.L_2.Middle, true))
                return Unit
            }
            2 -> {
                val _connection = arg as r2.a_2
                // Selects work rows enqueued at or after key whose state code is 2, 3 or 5, newest
                // first. For example, with key 1000, a row with last_enqueue_time 1000 and state 3
                // is returned, while one with time 999 or state 1 is skipped.
                val _stmt = _connection.X("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                try {
                    // The SQL has one ? placeholder, so key goes in with position 1.
                    _stmt.e(1, key)
                    // SELECT * gives no fixed column order, so each index is looked up by name
                    // once here and reused for every row in the loop below.
                    val _columnIndexOfId = u1.z_2.o(_stmt, "id")
                    val _columnIndexOfState = u1.z_2.o(_stmt, "state")
                    val _columnIndexOfWorkerClassName = u1.z_2.o(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName = u1.z_2.o(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput = u1.z_2.o(_stmt, "input")
                    val _columnIndexOfOutput = u1.z_2.o(_stmt, "output")
                    val _columnIndexOfInitialDelay = u1.z_2.o(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration = u1.z_2.o(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration = u1.z_2.o(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount = u1.z_2.o(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy = u1.z_2.o(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration = u1.z_2.o(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime = u1.z_2.o(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration = u1.z_2.o(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt = u1.z_2.o(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground = u1.z_2.o(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy = u1.z_2.o(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount = u1.z_2.o(_stmt, "period_count")
                    val _columnIndexOfGeneration = u1.z_2.o(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride = u1.z_2.o(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration = u1.z_2.o(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason = u1.z_2.o(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag = u1.z_2.o(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions = u1.z_2.o(_stmt, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType = u1.z_2.o(_stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest = u1.z_2.o(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging = u1.z_2.o(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle = u1.z_2.o(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow = u1.z_2.o(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow = u1.z_2.o(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay = u1.z_2.o(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay = u1.z_2.o(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers = u1.z_2.o(_stmt, "content_uri_triggers")
                    // Stays empty and is still returned when no row satisfies the loop condition.
                    val _result = ArrayList<L2.s_2>()
                    // Each pass of this loop builds exactly one L2.s_2 and appends it, so list
                    // order follows the ORDER BY in the SQL.
                    while (_stmt.S()) {
                        val _item_id: String
                        _item_id = _stmt.l(_columnIndexOfId)
                        val _item_state: D2.J_2
                        // The state column holds an integer code; it is narrowed from Long to Int
                        // and passed to T3.a_2.H, whose result is the D2.J_2 value stored on the
                        // item.
                        _item_state = T3.a_2.H(_stmt.getLong(_columnIndexOfState).toInt())
                        val _item_workerClassName: String
                        _item_workerClassName = _stmt.l(_columnIndexOfWorkerClassName)
                        val _item_inputMergerClassName: String?
                        _item_inputMergerClassName = _stmt.l(_columnIndexOfInputMergerClassName)
                        val _item_input: D2.h_2
                        // Both the input and output blobs go through the same app.photos.B_2.u
                        // call to become D2.h_2 values.
                        _item_input = app.photos.B_2.u(_stmt.getBlob(_columnIndexOfInput))
                        val _item_output: D2.h_2
                        _item_output = app.photos.B_2.u(_stmt.getBlob(_columnIndexOfOutput))
                        val _item_initialDelay: Long
                        _item_initialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _item_intervalDuration: Long
                        _item_intervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _item_flexDuration: Long
                        _item_flexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // toInt keeps only the low 32 bits of the stored Long, so values within
                        // Int range come through unchanged.
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _item_runAttemptCount: Int
                        _item_runAttemptCount = _tmpRunAttemptCount
                        val _item_backoffPolicy: D2.a_2
                        // backoff_policy is an integer code turned into a D2.a_2 by T3.a_2.E, in
                        // the same way as the state column above.
                        _item_backoffPolicy = T3.a_2.E(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _item_backoffDelayDuration: Long
                        _item_backoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _item_lastEnqueueTime: Long
                        _item_lastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _item_minimumRetentionDuration: Long
                        _item_minimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _item_scheduleRequestedAt: Long
                        _item_scheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        val _item_runInForeground: Boolean
                        // Integer flag: 0 gives false and any other value, such as 1 or 2, gives
                        // true.
                        _item_runInForeground = _tmp_1 != 0
                        val _item_outOfQuotaPolicy: D2.H_2
                        // out_of_quota_policy is an integer code mapped by T3.a_2.G into a D2.H_2.
                        _item_outOfQuotaPolicy = T3.a_2.G(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _item_periodCount: Int
                        _item_periodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _item_generation: Int
                        _item_generation = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _item_nextScheduleTimeOverride: Long
                        _item_nextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _item_nextScheduleTimeOverrideGeneration: Int
                        _item_nextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _item_stopReason: Int
                        _item_stopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        val _item_traceTag: String?
                        _item_traceTag = if (_stmt.isNull(_columnIndexOfTraceTag)) null else _stmt.l(_columnIndexOfTraceTag)
                        val _tmp_4: Int?
                        _tmp_4 = if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) null else _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        val _item_backoffOnSystemInterruptions: Boolean?
                        _item_backoffOnSystemInterruptions = if (_tmp_4 == null) null else _tmp_4.toInt() != 0
                        val _item_requiredNetworkType: D2.z_2
                        // required_network_type is an integer code mapped by T3.a_2.F into a
                        // D2.z_2.
                        _item_requiredNetworkType = T3.a_2.F(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _item_requiredNetworkRequest: M2.e_2?
                        _item_requiredNetworkRequest = T3.a_2.S(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        val _item_requiresCharging: Boolean
                        _item_requiresCharging = _tmp_5 != 0
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        val _item_requiresDeviceIdle: Boolean
                        _item_requiresDeviceIdle = _tmp_6 != 0
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        val _item_requiresBatteryNotLow: Boolean
                        _item_requiresBatteryNotLow = _tmp_7 != 0
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        val _item_requiresStorageNotLow: Boolean
                        _item_requiresStorageNotLow = _tmp_8 != 0
                        val _item_triggerContentUpdateDelay: Long
                        _item_triggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _item_triggerMaxContentDelay: Long
                        _item_triggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        // content_uri_triggers is stored as a blob and turned into the value
                        // passed last to the D2.d_2 constructor.
                        val _item_contentUriTriggers = T3.a_2.n(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                        // From here on, the values already read are only copied into WorkSpec- and
                        // constraint-named locals; no further column is read for this row.
                        val _tmpWorkSpec_id: String
                        _tmpWorkSpec_id = _item_id
                        val _tmpWorkSpec_workerClassName: String
                        _tmpWorkSpec_workerClassName = _item_workerClassName
                        val _tmpWorkSpec_inputMergerClassName: String?
                        _tmpWorkSpec_inputMergerClassName = _item_inputMergerClassName
                        val _tmpWorkSpec_input: D2.h_2
                        _tmpWorkSpec_input = _item_input
                        val _tmpWorkSpec_output: D2.h_2
                        _tmpWorkSpec_output = _item_output
                        val _tmpWorkSpec_initialDelay: Long
                        _tmpWorkSpec_initialDelay = _item_initialDelay
                        val _tmpWorkSpec_intervalDuration: Long
                        _tmpWorkSpec_intervalDuration = _item_intervalDuration
                        val _tmpWorkSpec_flexDuration: Long
                        _tmpWorkSpec_flexDuration = _item_flexDuration
                        val _tmpConstraints_requiredNetworkType: D2.z_2
                        _tmpConstraints_requiredNetworkType = _item_requiredNetworkType
                        val _tmpConstraints_requiredNetworkRequest: M2.e_2?
                        _tmpConstraints_requiredNetworkRequest = _item_requiredNetworkRequest
                        val _tmpConstraints_requiresCharging: Boolean
                        _tmpConstraints_requiresCharging = _item_requiresCharging
                        val _tmpConstraints_requiresDeviceIdle: Boolean
                        _tmpConstraints_requiresDeviceIdle = _item_requiresDeviceIdle
                        val _tmpConstraints_requiresBatteryNotLow: Boolean
                        _tmpConstraints_requiresBatteryNotLow = _item_requiresBatteryNotLow
                        val _tmpConstraints_requiresStorageNotLow: Boolean
                        _tmpConstraints_requiresStorageNotLow = _item_requiresStorageNotLow
                        val _tmpConstraints_triggerContentUpdateDelay: Long
                        _tmpConstraints_triggerContentUpdateDelay = _item_triggerContentUpdateDelay
                        val _tmpConstraints_triggerMaxContentDelay: Long
                        _tmpConstraints_triggerMaxContentDelay = _item_triggerMaxContentDelay
                        val _tmpConstraints_contentUriTriggers = _item_contentUriTriggers
                        val _tmpConstraints: D2.d_2
                        // The constructor is positional and takes the network request before the
                        // network type, the reverse of the order the columns were read. Any
                        // reordering here must follow the D2.d_2 parameter list.
                        _tmpConstraints = D2.d_2(_tmpConstraints_requiredNetworkRequest, _tmpConstraints_requiredNetworkType, _tmpConstraints_requiresCharging, _tmpConstraints_requiresDeviceIdle, _tmpConstraints_requiresBatteryNotLow, _tmpConstraints_requiresStorageNotLow, _tmpConstraints_triggerContentUpdateDelay, _tmpConstraints_triggerMaxContentDelay, _tmpConstraints_contentUriTriggers)
                        val _item: L2.s_2
                        // The 25 positional arguments put state second and the constraints object
                        // tenth. The scalar fields follow in the order the constructor expects,
                        // ending with traceTag and backoffOnSystemInterruptions.
                        _item = L2.s_2(_tmpWorkSpec_id, _item_state, _tmpWorkSpec_workerClassName, _tmpWorkSpec_inputMergerClassName, _tmpWorkSpec_input, _tmpWorkSpec_output, _tmpWorkSpec_initialDelay, _tmpWorkSpec_intervalDuration, _tmpWorkSpec_flexDuration, _tmpConstraints, _item_runAttemptCount, _item_backoffPolicy, _item_backoffDelayDuration, _item_lastEnqueueTime, _item_minimumRetentionDuration, _item_scheduleRequestedAt, _item_runInForeground, _item_outOfQuotaPolicy, _item_periodCount, _item_generation, _item_nextScheduleTimeOverride, _item_nextScheduleTimeOverrideGeneration, _item_stopReason, _item_traceTag, _item_backoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs on both the normal return and any exception thrown while reading, so
                    // the statement from X is always closed.
                    _stmt.close()
                }
            }
            // arg is ignored; the task returns key itself, boxed as Any?.
            3 -> return key
            4 -> {
                // The request carries two nullable members: b is invoked with key, and a receives
                // the outcome.
                val request = arg as f0.b_2
                val invoke = request.b
                // If b is null, nothing is invoked and the branch returns Unit without touching a.
                if (invoke != null) {
                    val target = request.a
                    // If a is null, b is never called, so key is not used at all on that path.
                    if (target != null) {
                        // Any Throwable from the call is captured as a failed Result instead of
                        // propagating out of invoke, so the caller of this task never sees it.
                        val data: Result<Any?> = try {
                            val result = invoke.invoke(key)
                            Result.success(result)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                        // target receives either the success value or the captured exception
                        // through the same resumeWith call.
                        target.resumeWith(data)
                    }
                    // Returned after a successful hand-off and also when a was null; the branch
                    // never returns b's result directly.
                    return Unit
                }
                return Unit
            }
            5 -> {
                val _connection = arg as r2.a_2
                // Lists the events linked to the photo whose mediaId equals key through
                // photo_event. COALESCE fills userTitle from e.userTitle and falls back to
                // e.aiTitle. coverUri is selected as the literal NULL.
                val _stmt = _connection.X("\n        SELECT e.key, e.kind, e.title, COALESCE(e.userTitle, e.aiTitle) AS userTitle, e.aiSummary, e.aiType, e.reason, e.startAt, e.endAt, e.placeLabel, e.photoCount, e.personCount,\n               NULL AS coverUri\n        FROM event e JOIN photo_event pe ON pe.eventKey = e.key WHERE pe.mediaId = ?\n        ")
                try {
                    _stmt.e(1, key)
                    // With no SELECT *, the indices are fixed positions that follow the order of
                    // the SELECT list. Adding, removing or moving a selected column shifts every
                    // later index.
                    val _columnIndexOfKey = 0
                    val _columnIndexOfKind = 1
                    val _columnIndexOfTitle = 2
                    val _columnIndexOfUserTitle = 3
                    val _columnIndexOfAiSummary = 4
                    val _columnIndexOfAiType = 5
                    val _columnIndexOfReason = 6
                    val _columnIndexOfStartAt = 7
                    val _columnIndexOfEndAt = 8
                    val _columnIndexOfPlaceLabel = 9
                    val _columnIndexOfPhotoCount = 10
                    val _columnIndexOfPersonCount = 11
                    val _columnIndexOfCoverUri = 12
                    val _result = ArrayList<EventCard>()
                    // One EventCard is built per pass; the list is empty when no photo_event row
                    // links key to an event.
                    while (_stmt.S()) {
                        val _item_key: String
                        _item_key = _stmt.l(_columnIndexOfKey)
                        val _item_kind: String
                        _item_kind = _stmt.l(_columnIndexOfKind)
                        val _item_title: String
                        _item_title = _stmt.l(_columnIndexOfTitle)
                        val _item_userTitle: String?
                        _item_userTitle = if (_stmt.isNull(_columnIndexOfUserTitle)) null else _stmt.l(_columnIndexOfUserTitle)
                        val _item_aiSummary: String?
                        _item_aiSummary = if (_stmt.isNull(_columnIndexOfAiSummary)) null else _stmt.l(_columnIndexOfAiSummary)
                        val _item_aiType: String?
                        _item_aiType = if (_stmt.isNull(_columnIndexOfAiType)) null else _stmt.l(_columnIndexOfAiType)
                        val _item_reason: String
                        _item_reason = _stmt.l(_columnIndexOfReason)
                        val _item_startAt: Long
                        _item_startAt = _stmt.getLong(_columnIndexOfStartAt)
                        val _item_endAt: Long
                        _item_endAt = _stmt.getLong(_columnIndexOfEndAt)
                        val _item_placeLabel: String?
                        _item_placeLabel = if (_stmt.isNull(_columnIndexOfPlaceLabel)) null else _stmt.l(_columnIndexOfPlaceLabel)
                        val _item_photoCount: Int
                        // photoCount and personCount are read from stored event columns, not
                        // counted by this query, and narrowed to Int.
                        _item_photoCount = _stmt.getLong(_columnIndexOfPhotoCount).toInt()
                        val _item_personCount: Int
                        _item_personCount = _stmt.getLong(_columnIndexOfPersonCount).toInt()
                        val _item_coverUri: String?
                        _item_coverUri = if (_stmt.isNull(_columnIndexOfCoverUri)) null else _stmt.l(_columnIndexOfCoverUri)
                        val _item: EventCard
                        // The constructor order differs from the column order: aiSummary and
                        // aiType are passed last, after coverUri, and reason comes right after
                        // userTitle.
                        _item = EventCard(_item_key, _item_kind, _item_title, _item_userTitle, _item_reason, _item_startAt, _item_endAt, _item_placeLabel, _item_photoCount, _item_personCount, _item_coverUri, _item_aiSummary, _item_aiType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val _connection = arg as r2.a_2
                // Looks up a single photo by its mediaId; unlike the list branches, this one
                // returns a nullable entity instead of a list.
                val _stmt = _connection.X("SELECT * FROM photo WHERE mediaId = ?")
                try {
                    _stmt.e(1, key)
                    // Column indices come from name lookups because SELECT * fixes no order; the
                    // same 37 names are also looked up in listPersonPhotos.
                    val _columnIndexOfMediaId = u1.z_2.o(_stmt, "mediaId")
                    val _columnIndexOfUri = u1.z_2.o(_stmt, "uri")
                    val _columnIndexOfDisplayName = u1.z_2.o(_stmt, "displayName")
                    val _columnIndexOfBucket = u1.z_2.o(_stmt, "bucket")
                    val _columnIndexOfRelativePath = u1.z_2.o(_stmt, "relativePath")
                    val _columnIndexOfMimeType = u1.z_2.o(_stmt, "mimeType")
                    val _columnIndexOfSizeBytes = u1.z_2.o(_stmt, "sizeBytes")
                    val _columnIndexOfWidth = u1.z_2.o(_stmt, "width")
                    val _columnIndexOfHeight = u1.z_2.o(_stmt, "height")
                    val _columnIndexOfDateModifiedSec = u1.z_2.o(_stmt, "dateModifiedSec")
                    val _columnIndexOfTakenAt = u1.z_2.o(_stmt, "takenAt")
                    val _columnIndexOfTakenAtSource = u1.z_2.o(_stmt, "takenAtSource")
                    val _columnIndexOfLatitude = u1.z_2.o(_stmt, "latitude")
                    val _columnIndexOfLongitude = u1.z_2.o(_stmt, "longitude")
                    val _columnIndexOfMake = u1.z_2.o(_stmt, "make")
                    val _columnIndexOfModel = u1.z_2.o(_stmt, "model")
                    val _columnIndexOfFocalLengthMm = u1.z_2.o(_stmt, "focalLengthMm")
                    val _columnIndexOfFNumber = u1.z_2.o(_stmt, "fNumber")
                    val _columnIndexOfExposureSec = u1.z_2.o(_stmt, "exposureSec")
                    val _columnIndexOfIso = u1.z_2.o(_stmt, "iso")
                    val _columnIndexOfIsScreenshot = u1.z_2.o(_stmt, "isScreenshot")
                    val _columnIndexOfStage = u1.z_2.o(_stmt, "stage")
                    val _columnIndexOfPlaceLabel = u1.z_2.o(_stmt, "placeLabel")
                    val _columnIndexOfPlaceCity = u1.z_2.o(_stmt, "placeCity")
                    val _columnIndexOfPlaceRegion = u1.z_2.o(_stmt, "placeRegion")
                    val _columnIndexOfCountryCode = u1.z_2.o(_stmt, "countryCode")
                    val _columnIndexOfGeoDone = u1.z_2.o(_stmt, "geoDone")
                    val _columnIndexOfEstPlaceLabel = u1.z_2.o(_stmt, "estPlaceLabel")
                    val _columnIndexOfEstConfidence = u1.z_2.o(_stmt, "estConfidence")
                    val _columnIndexOfEstCity = u1.z_2.o(_stmt, "estCity")
                    val _columnIndexOfEstLat = u1.z_2.o(_stmt, "estLat")
                    val _columnIndexOfEstLon = u1.z_2.o(_stmt, "estLon")
                    val _columnIndexOfEstLevel = u1.z_2.o(_stmt, "estLevel")
                    val _columnIndexOfEstReason = u1.z_2.o(_stmt, "estReason")
                    val _columnIndexOfPlaceSource = u1.z_2.o(_stmt, "placeSource")
                    val _columnIndexOfSharpness = u1.z_2.o(_stmt, "sharpness")
                    val _columnIndexOfBrightness = u1.z_2.o(_stmt, "brightness")
                    val _result: PhotoEntity?
                    if (_stmt.S()) {
                        val _tmpMediaId: Long
                        _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                        val _tmpUri: String
                        // uri and takenAtSource are read without an isNull check and typed
                        // non-null, unlike the optional text columns around them.
                        _tmpUri = _stmt.l(_columnIndexOfUri)
                        val _tmpDisplayName: String?
                        _tmpDisplayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.l(_columnIndexOfDisplayName)
                        val _tmpBucket: String?
                        _tmpBucket = if (_stmt.isNull(_columnIndexOfBucket)) null else _stmt.l(_columnIndexOfBucket)
                        val _tmpRelativePath: String?
                        _tmpRelativePath = if (_stmt.isNull(_columnIndexOfRelativePath)) null else _stmt.l(_columnIndexOfRelativePath)
                        val _tmpMimeType: String?
                        _tmpMimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.l(_columnIndexOfMimeType)
                        val _tmpSizeBytes: Long
                        _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
                        val _tmpWidth: Int
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                        val _tmpHeight: Int
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                        val _tmpDateModifiedSec: Long
                        _tmpDateModifiedSec = _stmt.getLong(_columnIndexOfDateModifiedSec)
                        val _tmpTakenAt: Long
                        _tmpTakenAt = _stmt.getLong(_columnIndexOfTakenAt)
                        val _tmpTakenAtSource: String
                        _tmpTakenAtSource = _stmt.l(_columnIndexOfTakenAtSource)
                        val _tmpLatitude: Double?
                        _tmpLatitude = if (_stmt.isNull(_columnIndexOfLatitude)) null else _stmt.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double?
                        _tmpLongitude = if (_stmt.isNull(_columnIndexOfLongitude)) null else _stmt.getDouble(_columnIndexOfLongitude)
                        val _tmpMake: String?
                        _tmpMake = if (_stmt.isNull(_columnIndexOfMake)) null else _stmt.l(_columnIndexOfMake)
                        val _tmpModel: String?
                        _tmpModel = if (_stmt.isNull(_columnIndexOfModel)) null else _stmt.l(_columnIndexOfModel)
                        val _tmpFocalLengthMm: Double?
                        _tmpFocalLengthMm = if (_stmt.isNull(_columnIndexOfFocalLengthMm)) null else _stmt.getDouble(_columnIndexOfFocalLengthMm)
                        val _tmpFNumber: Double?
                        _tmpFNumber = if (_stmt.isNull(_columnIndexOfFNumber)) null else _stmt.getDouble(_columnIndexOfFNumber)
                        val _tmpExposureSec: Double?
                        _tmpExposureSec = if (_stmt.isNull(_columnIndexOfExposureSec)) null else _stmt.getDouble(_columnIndexOfExposureSec)
                        val _tmpIso: Int?
                        _tmpIso = if (_stmt.isNull(_columnIndexOfIso)) null else _stmt.getLong(_columnIndexOfIso).toInt()
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsScreenshot).toInt()
                        val _tmpIsScreenshot: Boolean
                        // isScreenshot is stored as an integer: 0 gives false, and any other value
                        // gives true.
                        _tmpIsScreenshot = _tmp != 0
                        val _tmpStage: Int
                        // stage stays a raw Int; branch 9 writes the value 2 into this same
                        // column.
                        _tmpStage = _stmt.getLong(_columnIndexOfStage).toInt()
                        val _tmpPlaceLabel: String?
                        _tmpPlaceLabel = if (_stmt.isNull(_columnIndexOfPlaceLabel)) null else _stmt.l(_columnIndexOfPlaceLabel)
                        val _tmpPlaceCity: String?
                        _tmpPlaceCity = if (_stmt.isNull(_columnIndexOfPlaceCity)) null else _stmt.l(_columnIndexOfPlaceCity)
                        val _tmpPlaceRegion: String?
                        _tmpPlaceRegion = if (_stmt.isNull(_columnIndexOfPlaceRegion)) null else _stmt.l(_columnIndexOfPlaceRegion)
                        val _tmpCountryCode: String?
                        _tmpCountryCode = if (_stmt.isNull(_columnIndexOfCountryCode)) null else _stmt.l(_columnIndexOfCountryCode)
                        val _tmpGeoDone: Int
                        // geoDone is kept as a plain Int rather than converted to Boolean, so
                        // values other than 0 and 1 pass through unchanged.
                        _tmpGeoDone = _stmt.getLong(_columnIndexOfGeoDone).toInt()
                        val _tmpEstPlaceLabel: String?
                        _tmpEstPlaceLabel = if (_stmt.isNull(_columnIndexOfEstPlaceLabel)) null else _stmt.l(_columnIndexOfEstPlaceLabel)
                        val _tmpEstConfidence: Double?
                        _tmpEstConfidence = if (_stmt.isNull(_columnIndexOfEstConfidence)) null else _stmt.getDouble(_columnIndexOfEstConfidence)
                        val _tmpEstCity: String?
                        _tmpEstCity = if (_stmt.isNull(_columnIndexOfEstCity)) null else _stmt.l(_columnIndexOfEstCity)
                        val _tmpEstLat: Double?
                        _tmpEstLat = if (_stmt.isNull(_columnIndexOfEstLat)) null else _stmt.getDouble(_columnIndexOfEstLat)
                        val _tmpEstLon: Double?
                        _tmpEstLon = if (_stmt.isNull(_columnIndexOfEstLon)) null else _stmt.getDouble(_columnIndexOfEstLon)
                        val _tmpEstLevel: Int?
                        _tmpEstLevel = if (_stmt.isNull(_columnIndexOfEstLevel)) null else _stmt.getLong(_columnIndexOfEstLevel).toInt()
                        val _tmpEstReason: String?
                        _tmpEstReason = if (_stmt.isNull(_columnIndexOfEstReason)) null else _stmt.l(_columnIndexOfEstReason)
                        val _tmpPlaceSource: String?
                        _tmpPlaceSource = if (_stmt.isNull(_columnIndexOfPlaceSource)) null else _stmt.l(_columnIndexOfPlaceSource)
                        val _tmpSharpness: Double?
                        _tmpSharpness = if (_stmt.isNull(_columnIndexOfSharpness)) null else _stmt.getDouble(_columnIndexOfSharpness)
                        val _tmpBrightness: Double?
                        _tmpBrightness = if (_stmt.isNull(_columnIndexOfBrightness)) null else _stmt.getDouble(_columnIndexOfBrightness)
                        // Arguments follow the same order as the column lookups above; keep both
                        // in step when the photo table changes.
                        _result = PhotoEntity(_tmpMediaId, _tmpUri, _tmpDisplayName, _tmpBucket, _tmpRelativePath, _tmpMimeType, _tmpSizeBytes, _tmpWidth, _tmpHeight, _tmpDateModifiedSec, _tmpTakenAt, _tmpTakenAtSource, _tmpLatitude, _tmpLongitude, _tmpMake, _tmpModel, _tmpFocalLengthMm, _tmpFNumber, _tmpExposureSec, _tmpIso, _tmpIsScreenshot, _tmpStage, _tmpPlaceLabel, _tmpPlaceCity, _tmpPlaceRegion, _tmpCountryCode, _tmpGeoDone, _tmpEstPlaceLabel, _tmpEstConfidence, _tmpEstCity, _tmpEstLat, _tmpEstLon, _tmpEstLevel, _tmpEstReason, _tmpPlaceSource, _tmpSharpness, _tmpBrightness)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                val _connection = arg as r2.a_2
                // Fetches the stored embedding blobs of every face row assigned to person key; the
                // list is empty when the person has no faces.
                val _stmt = _connection.X("SELECT embedding FROM face WHERE personId = ?")
                try {
                    _stmt.e(1, key)
                    val _result = ArrayList<ByteArray>()
                    while (_stmt.S()) {
                        val _item: ByteArray
                        // Index 0 is the only column, because the SQL selects just embedding.
                        _item = _stmt.getBlob(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                val _connection = arg as r2.a_2
                // Removes every suggestion row in which key appears on either side, a or b. The
                // SQL has two placeholders, so key is supplied twice.
                val _stmt = _connection.X("DELETE FROM person_suggestion WHERE a = ? OR b = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.e(2, key)
                    // S() is called once and its result is discarded; the branch reports nothing
                    // about how many rows were deleted.
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                val _connection = arg as r2.a_2
                // Sets the stage column to 2 for the photo with this mediaId; other photos are
                // untouched, and no row changes when none matches.
                val _stmt = _connection.X("UPDATE photo SET stage = 2 WHERE mediaId = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                val _connection = arg as r2.a_2
                // Removes all face rows of the photo key; person rows that those faces pointed to
                // are not touched by this statement.
                val _stmt = _connection.X("DELETE FROM face WHERE mediaId = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                val _connection = arg as r2.a_2
                // Clears every concept row of the photo key, which is the same set that
                // listPhotoConcepts would return.
                val _stmt = _connection.X("DELETE FROM photo_concept WHERE mediaId = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                val _connection = arg as r2.a_2
                // Counts the face rows assigned to person key.
                val _stmt = _connection.X("SELECT COUNT(*) FROM face WHERE personId = ?")
                try {
                    _stmt.e(1, key)
                    val _result: Int
                    // The count is narrowed to Int; the 0 fallback applies only when S() returns
                    // false.
                    _result = if (_stmt.S()) _stmt.getLong(0).toInt() else 0
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val _connection = arg as r2.a_2
                // Delegates to listPersonPhotos, which reads key from the instance itself.
                return listPersonPhotos(_connection)
            }
            14 -> {
                val _connection = arg as r2.a_2
                // Loads one person by id and returns null when the if below does not run.
                val _stmt = _connection.X("SELECT * FROM person WHERE id = ?")
                try {
                    _stmt.e(1, key)
                    val _columnIndexOfId = u1.z_2.o(_stmt, "id")
                    val _columnIndexOfName = u1.z_2.o(_stmt, "name")
                    val _columnIndexOfCentroid = u1.z_2.o(_stmt, "centroid")
                    val _columnIndexOfCoverFaceId = u1.z_2.o(_stmt, "coverFaceId")
                    val _columnIndexOfHidden = u1.z_2.o(_stmt, "hidden")
                    val _columnIndexOfCreatedAt = u1.z_2.o(_stmt, "createdAt")
                    val _columnIndexOfIsMe = u1.z_2.o(_stmt, "isMe")
                    val _columnIndexOfRelation = u1.z_2.o(_stmt, "relation")
                    val _columnIndexOfBirthday = u1.z_2.o(_stmt, "birthday")
                    val _result: PersonEntity?
                    if (_stmt.S()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        _tmpName = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.l(_columnIndexOfName)
                        val _tmpCentroid: ByteArray
                        // centroid is read as a non-null blob, while coverFaceId next to it keeps
                        // a NULL column as null.
                        _tmpCentroid = _stmt.getBlob(_columnIndexOfCentroid)
                        val _tmpCoverFaceId: Long?
                        _tmpCoverFaceId = if (_stmt.isNull(_columnIndexOfCoverFaceId)) null else _stmt.getLong(_columnIndexOfCoverFaceId)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
                        val _tmpHidden: Boolean
                        // hidden and isMe are stored as integers and become true for any value
                        // other than 0; branches 17 and 18 write 1 into them.
                        _tmpHidden = _tmp != 0
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsMe).toInt()
                        val _tmpIsMe: Boolean
                        _tmpIsMe = _tmp_1 != 0
                        val _tmpRelation: String?
                        _tmpRelation = if (_stmt.isNull(_columnIndexOfRelation)) null else _stmt.l(_columnIndexOfRelation)
                        val _tmpBirthday: String?
                        _tmpBirthday = if (_stmt.isNull(_columnIndexOfBirthday)) null else _stmt.l(_columnIndexOfBirthday)
                        // Positional arguments follow the column lookup order above: id, name,
                        // centroid, coverFaceId, hidden, createdAt, isMe, relation, birthday.
                        _result = PersonEntity(_tmpId, _tmpName, _tmpCentroid, _tmpCoverFaceId, _tmpHidden, _tmpCreatedAt, _tmpIsMe, _tmpRelation, _tmpBirthday)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                val _connection = arg as r2.a_2
                // Delegates to listPhotoPersons, which uses key as a photo mediaId.
                return listPhotoPersons(_connection)
            }
            16 -> {
                val _connection = arg as r2.a_2
                // Delegates to listPhotoConcepts, which uses key as a photo mediaId.
                return listPhotoConcepts(_connection)
            }
            17 -> {
                val _connection = arg as r2.a_2
                // A person marked hidden here drops out of listPhotoPersons, whose SQL requires
                // p.hidden = 0, but the row itself is kept.
                val _stmt = _connection.X("UPDATE person SET hidden = 1 WHERE id = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val _connection = arg as r2.a_2
                // Only the row with this id changes; isMe on other person rows is left as it is.
                val _stmt = _connection.X("UPDATE person SET isMe = 1 WHERE id = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every queryType not matched above lands here, so an unrecognised value deletes
                // the person row whose id equals key. Face and suggestion rows are not removed by
                // this statement.
                val _connection = arg as r2.a_2
                val _stmt = _connection.X("DELETE FROM person WHERE id = ?")
                try {
                    _stmt.e(1, key)
                    _stmt.S()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
        }
    }

    /**
     * Returns each photo that contains at least one face of person key, newest takenAt first.
     * Because the filter is an IN subquery over photo rows, a photo with several faces of that
     * person still appears only once.
     */
    private fun listPersonPhotos(_connection: r2.a_2): Any? {
        val _stmt = _connection.X("SELECT * FROM photo WHERE mediaId IN (SELECT mediaId FROM face WHERE personId = ?) ORDER BY takenAt DESC")
        try {
            // _argIndex starts at 1 and is never changed, so key fills the single placeholder.
            var _argIndex = 1
            _stmt.e(_argIndex, key)
            val _columnIndexOfMediaId = u1.z_2.o(_stmt, "mediaId")
            val _columnIndexOfUri = u1.z_2.o(_stmt, "uri")
            val _columnIndexOfDisplayName = u1.z_2.o(_stmt, "displayName")
            val _columnIndexOfBucket = u1.z_2.o(_stmt, "bucket")
            val _columnIndexOfRelativePath = u1.z_2.o(_stmt, "relativePath")
            val _columnIndexOfMimeType = u1.z_2.o(_stmt, "mimeType")
            val _columnIndexOfSizeBytes = u1.z_2.o(_stmt, "sizeBytes")
            val _columnIndexOfWidth = u1.z_2.o(_stmt, "width")
            val _columnIndexOfHeight = u1.z_2.o(_stmt, "height")
            val _columnIndexOfDateModifiedSec = u1.z_2.o(_stmt, "dateModifiedSec")
            val _columnIndexOfTakenAt = u1.z_2.o(_stmt, "takenAt")
            val _columnIndexOfTakenAtSource = u1.z_2.o(_stmt, "takenAtSource")
            val _columnIndexOfLatitude = u1.z_2.o(_stmt, "latitude")
            val _columnIndexOfLongitude = u1.z_2.o(_stmt, "longitude")
            val _columnIndexOfMake = u1.z_2.o(_stmt, "make")
            val _columnIndexOfModel = u1.z_2.o(_stmt, "model")
            val _columnIndexOfFocalLengthMm = u1.z_2.o(_stmt, "focalLengthMm")
            val _columnIndexOfFNumber = u1.z_2.o(_stmt, "fNumber")
            val _columnIndexOfExposureSec = u1.z_2.o(_stmt, "exposureSec")
            val _columnIndexOfIso = u1.z_2.o(_stmt, "iso")
            val _columnIndexOfIsScreenshot = u1.z_2.o(_stmt, "isScreenshot")
            val _columnIndexOfStage = u1.z_2.o(_stmt, "stage")
            val _columnIndexOfPlaceLabel = u1.z_2.o(_stmt, "placeLabel")
            val _columnIndexOfPlaceCity = u1.z_2.o(_stmt, "placeCity")
            val _columnIndexOfPlaceRegion = u1.z_2.o(_stmt, "placeRegion")
            val _columnIndexOfCountryCode = u1.z_2.o(_stmt, "countryCode")
            val _columnIndexOfGeoDone = u1.z_2.o(_stmt, "geoDone")
            val _columnIndexOfEstPlaceLabel = u1.z_2.o(_stmt, "estPlaceLabel")
            val _columnIndexOfEstConfidence = u1.z_2.o(_stmt, "estConfidence")
            val _columnIndexOfEstCity = u1.z_2.o(_stmt, "estCity")
            val _columnIndexOfEstLat = u1.z_2.o(_stmt, "estLat")
            val _columnIndexOfEstLon = u1.z_2.o(_stmt, "estLon")
            val _columnIndexOfEstLevel = u1.z_2.o(_stmt, "estLevel")
            val _columnIndexOfEstReason = u1.z_2.o(_stmt, "estReason")
            val _columnIndexOfPlaceSource = u1.z_2.o(_stmt, "placeSource")
            val _columnIndexOfSharpness = u1.z_2.o(_stmt, "sharpness")
            val _columnIndexOfBrightness = u1.z_2.o(_stmt, "brightness")
            // Stays empty when the person has no faces or none of their faces match a photo row.
            val _result = ArrayList<PhotoEntity>()
            while (_stmt.S()) {
                // All locals are declared first and assigned below. Each must be assigned exactly
                // once per pass before the constructor call, or the code will not compile.
                val _item: PhotoEntity
                val _tmpMediaId: Long
                val _tmpUri: String
                val _tmpDisplayName: String?
                val _tmpBucket: String?
                val _tmpRelativePath: String?
                val _tmpMimeType: String?
                val _tmpSizeBytes: Long
                val _tmpWidth: Int
                val _tmpHeight: Int
                val _tmpDateModifiedSec: Long
                val _tmpTakenAt: Long
                val _tmpTakenAtSource: String
                val _tmpLatitude: Double?
                val _tmpLongitude: Double?
                val _tmpMake: String?
                val _tmpModel: String?
                val _tmpFocalLengthMm: Double?
                val _tmpFNumber: Double?
                val _tmpExposureSec: Double?
                val _tmpIso: Int?
                val _tmpIsScreenshot: Boolean
                val _tmpStage: Int
                val _tmpPlaceLabel: String?
                val _tmpPlaceCity: String?
                val _tmpPlaceRegion: String?
                val _tmpCountryCode: String?
                val _tmpGeoDone: Int
                val _tmpEstPlaceLabel: String?
                val _tmpEstConfidence: Double?
                val _tmpEstCity: String?
                val _tmpEstLat: Double?
                val _tmpEstLon: Double?
                val _tmpEstLevel: Int?
                val _tmpEstReason: String?
                val _tmpPlaceSource: String?
                val _tmpSharpness: Double?
                val _tmpBrightness: Double?
                _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                _tmpUri = _stmt.l(_columnIndexOfUri)
                _tmpDisplayName = if (_stmt.isNull(_columnIndexOfDisplayName)) null else _stmt.l(_columnIndexOfDisplayName)
                _tmpBucket = if (_stmt.isNull(_columnIndexOfBucket)) null else _stmt.l(_columnIndexOfBucket)
                _tmpRelativePath = if (_stmt.isNull(_columnIndexOfRelativePath)) null else _stmt.l(_columnIndexOfRelativePath)
                _tmpMimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.l(_columnIndexOfMimeType)
                _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
                _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                _tmpDateModifiedSec = _stmt.getLong(_columnIndexOfDateModifiedSec)
                _tmpTakenAt = _stmt.getLong(_columnIndexOfTakenAt)
                _tmpTakenAtSource = _stmt.l(_columnIndexOfTakenAtSource)
                _tmpLatitude = if (_stmt.isNull(_columnIndexOfLatitude)) null else _stmt.getDouble(_columnIndexOfLatitude)
                _tmpLongitude = if (_stmt.isNull(_columnIndexOfLongitude)) null else _stmt.getDouble(_columnIndexOfLongitude)
                _tmpMake = if (_stmt.isNull(_columnIndexOfMake)) null else _stmt.l(_columnIndexOfMake)
                _tmpModel = if (_stmt.isNull(_columnIndexOfModel)) null else _stmt.l(_columnIndexOfModel)
                _tmpFocalLengthMm = if (_stmt.isNull(_columnIndexOfFocalLengthMm)) null else _stmt.getDouble(_columnIndexOfFocalLengthMm)
                _tmpFNumber = if (_stmt.isNull(_columnIndexOfFNumber)) null else _stmt.getDouble(_columnIndexOfFNumber)
                _tmpExposureSec = if (_stmt.isNull(_columnIndexOfExposureSec)) null else _stmt.getDouble(_columnIndexOfExposureSec)
                _tmpIso = if (_stmt.isNull(_columnIndexOfIso)) null else _stmt.getLong(_columnIndexOfIso).toInt()
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsScreenshot).toInt()
                _tmpIsScreenshot = _tmp != 0
                _tmpStage = _stmt.getLong(_columnIndexOfStage).toInt()
                _tmpPlaceLabel = if (_stmt.isNull(_columnIndexOfPlaceLabel)) null else _stmt.l(_columnIndexOfPlaceLabel)
                _tmpPlaceCity = if (_stmt.isNull(_columnIndexOfPlaceCity)) null else _stmt.l(_columnIndexOfPlaceCity)
                _tmpPlaceRegion = if (_stmt.isNull(_columnIndexOfPlaceRegion)) null else _stmt.l(_columnIndexOfPlaceRegion)
                _tmpCountryCode = if (_stmt.isNull(_columnIndexOfCountryCode)) null else _stmt.l(_columnIndexOfCountryCode)
                _tmpGeoDone = _stmt.getLong(_columnIndexOfGeoDone).toInt()
                _tmpEstPlaceLabel = if (_stmt.isNull(_columnIndexOfEstPlaceLabel)) null else _stmt.l(_columnIndexOfEstPlaceLabel)
                _tmpEstConfidence = if (_stmt.isNull(_columnIndexOfEstConfidence)) null else _stmt.getDouble(_columnIndexOfEstConfidence)
                _tmpEstCity = if (_stmt.isNull(_columnIndexOfEstCity)) null else _stmt.l(_columnIndexOfEstCity)
                _tmpEstLat = if (_stmt.isNull(_columnIndexOfEstLat)) null else _stmt.getDouble(_columnIndexOfEstLat)
                _tmpEstLon = if (_stmt.isNull(_columnIndexOfEstLon)) null else _stmt.getDouble(_columnIndexOfEstLon)
                _tmpEstLevel = if (_stmt.isNull(_columnIndexOfEstLevel)) null else _stmt.getLong(_columnIndexOfEstLevel).toInt()
                _tmpEstReason = if (_stmt.isNull(_columnIndexOfEstReason)) null else _stmt.l(_columnIndexOfEstReason)
                _tmpPlaceSource = if (_stmt.isNull(_columnIndexOfPlaceSource)) null else _stmt.l(_columnIndexOfPlaceSource)
                _tmpSharpness = if (_stmt.isNull(_columnIndexOfSharpness)) null else _stmt.getDouble(_columnIndexOfSharpness)
                _tmpBrightness = if (_stmt.isNull(_columnIndexOfBrightness)) null else _stmt.getDouble(_columnIndexOfBrightness)
                // Same positional order as branch 6, so both readers build identical PhotoEntity
                // shapes from the same columns.
                _item = PhotoEntity(_tmpMediaId, _tmpUri, _tmpDisplayName, _tmpBucket, _tmpRelativePath, _tmpMimeType, _tmpSizeBytes, _tmpWidth, _tmpHeight, _tmpDateModifiedSec, _tmpTakenAt, _tmpTakenAtSource, _tmpLatitude, _tmpLongitude, _tmpMake, _tmpModel, _tmpFocalLengthMm, _tmpFNumber, _tmpExposureSec, _tmpIso, _tmpIsScreenshot, _tmpStage, _tmpPlaceLabel, _tmpPlaceCity, _tmpPlaceRegion, _tmpCountryCode, _tmpGeoDone, _tmpEstPlaceLabel, _tmpEstConfidence, _tmpEstCity, _tmpEstLat, _tmpEstLon, _tmpEstLevel, _tmpEstReason, _tmpPlaceSource, _tmpSharpness, _tmpBrightness)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists the visible people in photo key, one row per face joined to its person. A person with
     * two faces in the photo appears twice with different faceIds. Faces whose personId is NULL,
     * or whose person is hidden, are left out by the join and the p.hidden = 0 filter.
     */
    private fun listPhotoPersons(_connection: r2.a_2): Any? {
        val _stmt = _connection.X("SELECT p.id AS personId, p.name, f.id AS faceId FROM face f JOIN person p ON p.id = f.personId WHERE f.mediaId = ? AND p.hidden = 0")
        try {
            var _argIndex = 1
            _stmt.e(_argIndex, key)
            val _result = ArrayList<PhotoPerson>()
            while (_stmt.S()) {
                val _item: PhotoPerson
                val _tmpPersonId: Long
                val _tmpName: String?
                val _tmpFaceId: Long
                // Fixed indices follow the SELECT list: 0 is personId, 1 is name, and 2 is faceId.
                _tmpPersonId = _stmt.getLong(0)
                _tmpName = if (_stmt.isNull(1)) null else _stmt.l(1)
                _tmpFaceId = _stmt.getLong(2)
                // Named arguments tie each value to its parameter, so this call does not depend on
                // the constructor's parameter order.
                _item = PhotoPerson(personId = _tmpPersonId, name = _tmpName, faceId = _tmpFaceId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns every concept row of photo key, highest score first; the list is empty when the
     * photo has none.
     */
    private fun listPhotoConcepts(_connection: r2.a_2): Any? {
        val _stmt = _connection.X("SELECT * FROM photo_concept WHERE mediaId = ? ORDER BY score DESC")
        try {
            var _argIndex = 1
            _stmt.e(_argIndex, key)
            val _columnIndexOfMediaId = u1.z_2.o(_stmt, "mediaId")
            val _columnIndexOfConceptId = u1.z_2.o(_stmt, "conceptId")
            val _columnIndexOfLabel = u1.z_2.o(_stmt, "label")
            val _columnIndexOfScore = u1.z_2.o(_stmt, "score")
            val _result = ArrayList<PhotoConceptEntity>()
            while (_stmt.S()) {
                val _item: PhotoConceptEntity
                val _tmpMediaId: Long
                val _tmpConceptId: String
                val _tmpLabel: String
                val _tmpScore: Float
                _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                _tmpConceptId = _stmt.l(_columnIndexOfConceptId)
                _tmpLabel = _stmt.l(_columnIndexOfLabel)
                // score is read as a Double and narrowed to Float, so for example 0.123456789
                // becomes about 0.12345679.
                _tmpScore = _stmt.getDouble(_columnIndexOfScore).toFloat()
                _item = PhotoConceptEntity(_tmpMediaId, _tmpConceptId, _tmpLabel, _tmpScore)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
