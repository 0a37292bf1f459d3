/*
 * Bundles many single-parameter database reads and writes, plus a few non-SQL actions, behind one
 * function object. Each instance holds a text key and a selector number, and invoking it with an
 * input runs the branch the selector picks. Most branches cast the input to an SQLite connection,
 * prepare one statement, bind the key as its first parameter, step through the results and close
 * the statement in a finally block, so the statement is released even when a read throws. Results
 * come back untyped: lists for multi-row queries, one mapped object or null for single-row
 * queries, a Boolean for count checks and Unit for most writes. Callers must pair each selector
 * with the input type its branch casts to, or the cast fails with a ClassCastException. Selectors
 * 0 through 28 have their own branches, and every other value, negative ones included, falls to
 * the photo group query at the end.
 */
package app.db.query

import D2.H_2
import c1.a
import D2.J_2
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.WorkDatabase
import app.photo.EventCard
import app.photo.EventEntity
import app.photo.PersonSummary
import app.photo.PhotoEntity

class DatabaseQuery(@JvmField val key: String, @JvmField val selector: Int) : (Any?) -> Any? {
    /**
     * The when is an expression, so the last expression of the chosen branch becomes the result.
     * That is why the write branches end with an explicit Unit rather than the Boolean left by
     * step().
     */
    override fun invoke(input: Any?): Any? = when (selector) {
        0 -> {
                // Collects every work_spec_id whose dependency row names the key as its
                // prerequisite. No match gives an empty ArrayList, not null. Row order is whatever
                // SQLite yields, since the query has no ORDER BY.
                val _stmt =
                    (input as SQLiteConnection).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    // Parameter indexes start at 1, so this binds the key to the only ? in the
                    // statement.
                    _stmt.bindText(1, key)
                    // step() returns true while a row is available and false once the results are
                    // exhausted, so the loop adds exactly one string per row.
                    ArrayList<String>().apply { while  (_stmt.step()) { add(_stmt.getText(0)) } }
                } finally { _stmt.close() }
            }
        // Reports whether at least one dependency row names the key as a prerequisite.
        1 -> {
                val _stmt1 =
                    (input as SQLiteConnection).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    _stmt1.bindText(1, key)
                    // An aggregate without GROUP BY yields exactly one row, here holding 0 or 1,
                    // so step() succeeds and the value becomes a Boolean. The false branch only
                    // applies if no row comes back at all.
                    if (_stmt1.step())  { (_stmt1.getLong(0).toInt() != 0) } else  { false }
                } finally { _stmt1.close() }
            }
        // Answers true when the key's work spec has no prerequisite whose workspec state differs
        // from 2. With no dependency rows at all the count is 0 and the answer is true. Two
        // prerequisites in states 2 and 2 give count 0 and true; states 2 and 1 give count 1 and
        // false.
        2 -> {
                val _stmt2 =
                    (input as SQLiteConnection).prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try { _stmt2.bindText(1, key)
                    if (_stmt2.step())  { (_stmt2.getLong(0).toInt() != 0) } else  { false }
                } finally { _stmt2.close() }
            }
        // Returns the long_value stored under the key, or null. A missing row and a row whose
        // long_value is NULL both give null, so callers cannot tell those two cases apart from
        // this result.
        3 -> {
                val _stmt3 =
                    (input as SQLiteConnection).prepare("SELECT long_value FROM Preference where `key`=?")
                try { _stmt3.bindText(1, key)
                    if (_stmt3.step())  { if (_stmt3.isNull(0))  { null } else  { (_stmt3.getLong(0)) } } else  { null }
                } finally { _stmt3.close() }
            }
        // Deletes the SystemIdInfo rows for the key. Deleting a key that has no rows is not an
        // error; it simply changes nothing.
        4 -> {
                val _stmt4 =
                    (input as SQLiteConnection).prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    _stmt4.bindText(1, key)
                    // A single step() runs the DELETE. It yields no row, so its Boolean result is
                    // discarded and the branch returns Unit.
                    _stmt4.step()
                } finally { _stmt4.close() }
                Unit
            }
        5 -> {
                // Lists every name recorded in workname for the given work spec id, one entry per
                // row. No rows give an empty list.
                val _stmt5 = (input as SQLiteConnection).prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    _stmt5.bindText(1, key)
                    ArrayList<String>().apply { while  (_stmt5.step()) { add(_stmt5.getText(0)) } }
                } finally { _stmt5.close() }
            }
        // Removes the WorkProgress rows for the key, returning Unit whether or not any row
        // existed.
        6 -> {
                val _stmt6 =
                    (input as SQLiteConnection).prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    _stmt6.bindText(1, key)
                    _stmt6.step()
                } finally { _stmt6.close() }
                Unit
            }
        7 -> {
                // Loads the full workspec row whose id is the key, or null when no such row
                // exists. SELECT * leaves column order to the table schema, so the reads below
                // never use fixed positions.
                val _stmt7 = (input as SQLiteConnection).prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    _stmt7.bindText(1, key)
                    // The positions used by the reads below come from u1.z_2.o, called with the
                    // statement and each column name. All of them are obtained once, before
                    // step().
                    val _columnIndexOfId = u1.z_2.o(_stmt7, "id")
                    val _columnIndexOfState = u1.z_2.o(_stmt7, "state")
                    val _columnIndexOfWorkerClassName = u1.z_2.o(_stmt7, "worker_class_name")
                    val _columnIndexOfInputMergerClassName = u1.z_2.o(_stmt7, "input_merger_class_name")
                    val _columnIndexOfInput = u1.z_2.o(_stmt7, "input")
                    val _columnIndexOfOutput = u1.z_2.o(_stmt7, "output")
                    val _columnIndexOfInitialDelay = u1.z_2.o(_stmt7, "initial_delay")
                    val _columnIndexOfIntervalDuration = u1.z_2.o(_stmt7, "interval_duration")
                    val _columnIndexOfFlexDuration = u1.z_2.o(_stmt7, "flex_duration")
                    val _columnIndexOfRunAttemptCount = u1.z_2.o(_stmt7, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy = u1.z_2.o(_stmt7, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration = u1.z_2.o(_stmt7, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime = u1.z_2.o(_stmt7, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration = u1.z_2.o(_stmt7, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt = u1.z_2.o(_stmt7, "schedule_requested_at")
                    val _columnIndexOfRunInForeground = u1.z_2.o(_stmt7, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy = u1.z_2.o(_stmt7, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount = u1.z_2.o(_stmt7, "period_count")
                    val _columnIndexOfGeneration = u1.z_2.o(_stmt7, "generation")
                    val _columnIndexOfNextScheduleTimeOverride = u1.z_2.o(_stmt7, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration =
                        u1.z_2.o(_stmt7, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason = u1.z_2.o(_stmt7, "stop_reason")
                    val _columnIndexOfTraceTag = u1.z_2.o(_stmt7, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions =
                        u1.z_2.o(_stmt7, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType = u1.z_2.o(_stmt7, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest =
                        u1.z_2.o(_stmt7, "required_network_request")
                    val _columnIndexOfRequiresCharging = u1.z_2.o(_stmt7, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle = u1.z_2.o(_stmt7, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow =
                        u1.z_2.o(_stmt7, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow =
                        u1.z_2.o(_stmt7, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay =
                        u1.z_2.o(_stmt7, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay = u1.z_2.o(_stmt7, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers = u1.z_2.o(_stmt7, "content_uri_triggers")
                    // Only the first row is read. Any further rows are ignored, and a missing row
                    // falls to the else branch and yields null.
                    if (_stmt7.step())  { val _tmpId: String = _stmt7.getText(_columnIndexOfId)
                        val _tmpState: J_2 =
                            T3.a_2.H(_stmt7.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String = _stmt7.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String =
                            _stmt7.getText(_columnIndexOfInputMergerClassName)
                        // input and output are stored as blobs, and each is passed through
                        // app.photos.B_2.u to become a D2.h_2. Selector 15 uses the same call to
                        // map prerequisite outputs.
                        val _tmpInput: D2.h_2 = app.photos.B_2.u(_stmt7.getBlob(_columnIndexOfInput))
                        val _tmpOutput: D2.h_2 = app.photos.B_2.u(_stmt7.getBlob(_columnIndexOfOutput))
                        val _tmpInitialDelay: Long = _stmt7.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long = _stmt7.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long = _stmt7.getLong(_columnIndexOfFlexDuration)
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits. A stored value above Int.MAX_VALUE would therefore
                        // wrap to a negative number.
                        val _tmpRunAttemptCount: Int =
                            _stmt7.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: D2.a_2 =
                            T3.a_2.E(_stmt7.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long = _stmt7.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long = _stmt7.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long =
                            _stmt7.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long = _stmt7.getLong(_columnIndexOfScheduleRequestedAt)
                        // Flag columns are stored as integers, and any non-zero value reads as
                        // true, not only 1.
                        val _tmpRunInForeground: Boolean = (_stmt7.getLong(_columnIndexOfRunInForeground).toInt()
                                != 0)
                        val _tmpOutOfQuotaPolicy: H_2 =
                            T3.a_2.G(_stmt7.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int = _stmt7.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int = _stmt7.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long =
                            _stmt7.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int =
                            _stmt7.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int = _stmt7.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag may be NULL, so isNull is checked first and the value stays
                        // null instead of being read as text.
                        val _tmpTraceTag: String? =
                            if (_stmt7.isNull(_columnIndexOfTraceTag))  { null } else  { _stmt7.getText(_columnIndexOfTraceTag) }
                        // backoff_on_system_interruptions has three outcomes. NULL stays null, 0
                        // becomes false, and any other number, for example 2, becomes true.
                        val _tmp: Int? = if (_stmt7.isNull(_columnIndexOfBackoffOnSystemInterruptions))
                            { null } else  { _stmt7.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt() }
                        val _tmpBackoffOnSystemInterruptions: Boolean? = _tmp?.let({ it!=0  })
                        val _tmpRequiredNetworkType: D2.z_2 =
                            T3.a_2.F(_stmt7.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        // The required_network_request blob is handed to T3.a_2.S and typed as
                        // M2.e_2. The other enum-like integers in this row go through sibling
                        // calls on T3.a_2.
                        val _tmpRequiredNetworkRequest: M2.e_2 =
                            T3.a_2.S(_stmt7.getBlob(_columnIndexOfRequiredNetworkRequest))
                        val _tmpRequiresCharging: Boolean = (_stmt7.getLong(_columnIndexOfRequiresCharging).toInt()
                                != 0)
                        val _tmpRequiresDeviceIdle: Boolean = (_stmt7.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                                != 0)
                        val _tmpRequiresBatteryNotLow: Boolean = (_stmt7.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                                != 0)
                        val _tmpRequiresStorageNotLow: Boolean = (_stmt7.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                                != 0)
                        val _tmpTriggerContentUpdateDelay: Long =
                            _stmt7.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long = _stmt7.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers =
                            T3.a_2.n(_stmt7.getBlob(_columnIndexOfContentUriTriggers))
                        // Nine values, from required_network_request through content_uri_triggers,
                        // are grouped into one D2.d_2 built inline and passed as the tenth
                        // argument of L2.s_2. The remaining values follow in the constructor's
                        // order. Adding a column means matching both argument lists by position.
                        L2.s_2(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,
                            D2.d_2(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,
                                _tmpContentUriTriggers),_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions) }
                    else  { null }
                } finally { _stmt7.close() }
            }
        8 -> {
                // Reads only the state of one work spec. No row gives null, a NULL state gives
                // null through the safe call, and otherwise the integer goes through T3.a_2.H, the
                // same call used for state in selector 7.
                val _stmt8 = (input as SQLiteConnection).prepare("SELECT state FROM workspec WHERE id=?")
                try {
                    _stmt8.bindText(1, key)
                    if (_stmt8.step())  { (if (_stmt8.isNull(0))  { null } else  { (_stmt8.getLong(0).toInt()) })?.let({ T3.a_2.H(it) })
                        } else  { null }
                } finally { _stmt8.close() }
            }
        9 -> {
                // In an SQLite UPDATE every expression sees the row as it was before the update,
                // so the CASE tests the old state even though state=5 is set in the same
                // statement. A row in state 1 ends with stop_reason 1 and state 5; a row in state
                // 0 ends with stop_reason -256 and state 5.
                val _stmt9 =
                    (input as SQLiteConnection).prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    _stmt9.bindText(1, key)
                    _stmt9.step()
                    // The branch returns whatever n2.s_2.i gives for the connection. It is called
                    // after the update has stepped but before the finally block closes the
                    // statement. Selectors 13 and 17 end the same way.
                    n2.s_2.i(input)
                } finally { _stmt9.close() }
            }
        // True only when the key's workspec row has state 0 and a schedule_requested_at other than
        // -1. An unknown id gives count 0 and false.
        10 -> {
                val _stmt10 =
                    (input as SQLiteConnection).prepare("SELECT COUNT(*) > 0 FROM workspec WHERE id=? AND state=0 AND schedule_requested_at<>-1")
                try {
                    _stmt10.bindText(1, key)
                    if (_stmt10.step())  { (_stmt10.getLong(0).toInt() != 0) } else  { false }
                } finally { _stmt10.close() }
            }
        11 -> {
                // Deletes the workspec row with this id. Rows in other tables that refer to it are
                // not touched by this statement.
                val _stmt11 = (input as SQLiteConnection).prepare("DELETE FROM workspec WHERE id=?")
                try {
                    _stmt11.bindText(1, key)
                    _stmt11.step()
                } finally { _stmt11.close() }
                Unit
            }
        12 -> {
                // Here the key is a name, not a work spec id. The query returns the id and state
                // of every workspec row linked to that name in workname.
                val _stmt12 =
                    (input as SQLiteConnection).prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    _stmt12.bindText(1, key)
                    // Each row becomes an L2.q_2 built with its no-argument constructor, with
                    // fields a and b then set to the id and the converted state. Both are read at
                    // fixed positions 0 and 1 because the SELECT lists them in that order.
                    ArrayList<L2.q_2>().apply { while  (_stmt12.step()) { val _item: L2.q_2 = run {
                            val _tmpId: String
                                _tmpId = _stmt12.getText(0)
                                val _tmpState: J_2
                                _tmpState = T3.a_2.H(_stmt12.getLong(1).toInt())
                                run {
                                    val _item_1: L2.q_2 = L2.q_2()
                                    _item_1.a = _tmpId
                                    _item_1.b = _tmpState
                                    _item_1
                                }
                            }
                            add(_item)
                        } }
                } finally { _stmt12.close() }
            }
        13 -> {
                val _stmt13 =
                    (input as SQLiteConnection).prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                try {
                    _stmt13.bindText(1, key)
                    _stmt13.step()
                    n2.s_2.i(input)
                } finally { _stmt13.close() }
            }
        14 -> {
                val _stmt14 =
                    (input as SQLiteConnection).prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                try {
                    _stmt14.bindText(1, key)
                    _stmt14.step()
                } finally { _stmt14.close() }
                Unit
            }
        15 -> {
                // Gathers the output blob of every prerequisite of the key's work spec, each
                // mapped through app.photos.B_2.u. There is no ORDER BY, so list order follows
                // SQLite. A work spec without prerequisites yields an empty list.
                val _stmt15 = (input as SQLiteConnection).prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
                try {
                    _stmt15.bindText(1, key)
                    ArrayList<D2.h_2>().apply { while  (_stmt15.step()) { add(app.photos.B_2.u(_stmt15.getBlob(0))) } }
                } finally { _stmt15.close() }
            }
        16 -> {
                // Returns the ids of work specs attached to the name whose state is none of 2, 3
                // or 5. A NULL state makes NOT IN evaluate to NULL rather than true, so such rows
                // are left out as well.
                val _stmt16 =
                    (input as SQLiteConnection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try { _stmt16.bindText(1, key)
                    ArrayList<String>().apply { while  (_stmt16.step()) { add(_stmt16.getText(0)) } }
                } finally { _stmt16.close() }
            }
        17 -> {
                // Adds one to run_attempt_count in SQL; starting from 2 the stored value becomes
                // 3. The branch then returns the n2.s_2.i result.
                val _stmt17 =
                    (input as SQLiteConnection).prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                try {
                    _stmt17.bindText(1, key)
                    _stmt17.step()
                    n2.s_2.i(input)
                } finally { _stmt17.close() }
            }
        18 -> {
                val _stmt18 =
                    (input as SQLiteConnection).prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                try {
                    _stmt18.bindText(1, key)
                    ArrayList<String>().apply { while  (_stmt18.step()) { add(_stmt18.getText(0)) } }
                } finally { _stmt18.close() }
            }
        19 -> {
            // Unlike the SQL branches, this one expects a WorkDatabase as input. The result of its
            // w() call, together with the key, goes into L2.v_2, and that is passed to j3.l_2.x
            // along with dao.a and two true flags.
            val database = input as WorkDatabase
            val dao = database.w()
            // The cast checks only that the value is a List or null. Its element type is not
            // checked, so a wrong element type fails only when it.a() is called on an element.
            val pojos = j3.l_2.x(dao.a, true, true, L2.v_2(key, dao, 0)) as List<L2.r_2>?
            // every row is mapped to its work info; a missing result stays null
            pojos?.map { it.a() }
        }
        20 -> {
                // Here the input is plain text and the key is the second string. When
                // Z3.l_2.W(text) is true, the longer of the two is returned and a tie goes to
                // text. For key "abcd" and text "ab" the key wins. Otherwise the result is
                // E.p_2.z(key, text), with the key first.
                val text = input as String
                val q = key
                when {
                    Z3.l_2.W(text) -> when {
                            text.length < q.length  -> q
                            else                    -> text
                        }
                        else                         -> E.p_2.z(q, text)
                    }
        }
        21 -> {
            // The input is a c1.w_2. Its a is called with c1.s_2.d and the key, the call's result
            // is discarded, and the branch returns Unit.
            val prefs = input as c1.w_2
                    prefs.a(c1.s_2.d, key)
            Unit
        }
        22 -> {
            // The key is first passed through app.photos.B_2.K, then handed to a with c1.s_2.a.
            // After that, c1.u_2.c runs on the same object with 5. The two calls run in that
            // order, and the branch returns Unit.
            val prefs1 = input as c1.w_2
                    (prefs1.a(c1.s_2.a, app.photos.B_2.K(key)))
                    c1.u_2.c(prefs1, 5)
            Unit
        }
        23 -> {
                // Loads the event whose key column equals the key, or null when none matches. Only
                // the first row is read.
                val _stmt19 = (input as SQLiteConnection).prepare("SELECT * FROM event WHERE key = ?")
                try {
                    _stmt19.bindText(1, key)
                    // As in selector 7, positions come from u1.z_2.o by column name, because
                    // SELECT * does not fix the column order.
                    val _columnIndexOfKey = u1.z_2.o(_stmt19, "key")
                    val _columnIndexOfKind = u1.z_2.o(_stmt19, "kind")
                    val _columnIndexOfTitle = u1.z_2.o(_stmt19, "title")
                    val _columnIndexOfUserTitle = u1.z_2.o(_stmt19, "userTitle")
                    val _columnIndexOfAiTitle = u1.z_2.o(_stmt19, "aiTitle")
                    val _columnIndexOfAiSummary = u1.z_2.o(_stmt19, "aiSummary")
                    val _columnIndexOfAiType = u1.z_2.o(_stmt19, "aiType")
                    val _columnIndexOfAiText = u1.z_2.o(_stmt19, "aiText")
                    val _columnIndexOfReason = u1.z_2.o(_stmt19, "reason")
                    val _columnIndexOfRule = u1.z_2.o(_stmt19, "rule")
                    val _columnIndexOfStartAt = u1.z_2.o(_stmt19, "startAt")
                    val _columnIndexOfEndAt = u1.z_2.o(_stmt19, "endAt")
                    val _columnIndexOfPlaceLabel = u1.z_2.o(_stmt19, "placeLabel")
                    val _columnIndexOfPhotoCount = u1.z_2.o(_stmt19, "photoCount")
                    val _columnIndexOfPersonCount = u1.z_2.o(_stmt19, "personCount")
                    val _columnIndexOfCoverMediaId = u1.z_2.o(_stmt19, "coverMediaId")
                    if (_stmt19.step())  { val _tmpKey: String =
                            _stmt19.getText(_columnIndexOfKey)
                        val _tmpKind: String = _stmt19.getText(_columnIndexOfKind)
                        val _tmpTitle: String = _stmt19.getText(_columnIndexOfTitle)
                        // userTitle, aiTitle, aiSummary, aiType, aiText and placeLabel may be NULL
                        // and stay null. The remaining text columns are read directly with
                        // getText.
                        val _tmpUserTitle: String? =
                            if (_stmt19.isNull(_columnIndexOfUserTitle))  { null } else  { _stmt19.getText(_columnIndexOfUserTitle) }
                        val _tmpAiTitle: String? =
                            if (_stmt19.isNull(_columnIndexOfAiTitle))  { null } else  { _stmt19.getText(_columnIndexOfAiTitle) }
                        val _tmpAiSummary: String? =
                            if (_stmt19.isNull(_columnIndexOfAiSummary))  { null } else  { _stmt19.getText(_columnIndexOfAiSummary) }
                        val _tmpAiType: String? =
                            if (_stmt19.isNull(_columnIndexOfAiType))  { null } else  { _stmt19.getText(_columnIndexOfAiType) }
                        val _tmpAiText: String? =
                            if (_stmt19.isNull(_columnIndexOfAiText))  { null } else  { _stmt19.getText(_columnIndexOfAiText) }
                        val _tmpReason: String = _stmt19.getText(_columnIndexOfReason)
                        val _tmpRule: String = _stmt19.getText(_columnIndexOfRule)
                        val _tmpStartAt: Long = _stmt19.getLong(_columnIndexOfStartAt)
                        val _tmpEndAt: Long = _stmt19.getLong(_columnIndexOfEndAt)
                        val _tmpPlaceLabel: String? =
                            if (_stmt19.isNull(_columnIndexOfPlaceLabel))  { null } else  { _stmt19.getText(_columnIndexOfPlaceLabel) }
                        val _tmpPhotoCount: Int = _stmt19.getLong(_columnIndexOfPhotoCount).toInt()
                        val _tmpPersonCount: Int = _stmt19.getLong(_columnIndexOfPersonCount).toInt()
                        val _tmpCoverMediaId: Long = _stmt19.getLong(_columnIndexOfCoverMediaId)
                        // EventEntity receives its sixteen values by position, in the same order
                        // as the positions were looked up above.
                        EventEntity(_tmpKey,_tmpKind,_tmpTitle,_tmpUserTitle,_tmpAiTitle,_tmpAiSummary,_tmpAiType,_tmpAiText,_tmpReason,_tmpRule,_tmpStartAt,_tmpEndAt,_tmpPlaceLabel,
                            _tmpPhotoCount,_tmpPersonCount,_tmpCoverMediaId) }
                    else  { null }
                } finally { _stmt19.close() }
            }
        24 -> {
                val _stmt20 = (input as SQLiteConnection)
                        .prepare("SELECT ps.name FROM photo_event pe JOIN face f ON f.mediaId = pe.mediaId JOIN person ps ON ps.id = f.personId WHERE pe.eventKey = ? AND ps.hidden = 0 AND ps.name IS NOT NULL GROUP BY ps.id ORDER BY COUNT(*) DESC LIMIT ?")
                try {
                    _stmt20.bindText(1, key)
                    // The second ? is the LIMIT, bound to the constant 4 rather than derived from
                    // the key.
                    val _argIndex = 2
                    _stmt20.bindLong(_argIndex, 4)
                    ArrayList<String>().apply { while  (_stmt20.step()) { add(_stmt20.getText(0)) } }
                } finally { _stmt20.close() }
            }
        25 -> {
                val _stmt21 = (input as SQLiteConnection)
                        .prepare("\n        SELECT e.key, e.kind, e.title, COALESCE(e.userTitle, e.aiTitle) AS userTitle, e.aiSummary, e.aiType, e.reason, e.startAt, e.endAt, e.placeLabel, e.photoCount, e.personCount,\n               COALESCE(\n        (SELECT p1.uri FROM photo p1 WHERE p1.mediaId = e.coverMediaId AND p1.stage >= 2 AND p1.isScreenshot = 0\n           AND p1.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))),\n        (SELECT p2.uri FROM photo_event pe2 JOIN photo p2 ON p2.mediaId = pe2.mediaId\n           WHERE pe2.eventKey = e.key AND p2.isScreenshot = 0\n             AND p2.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))\n           ORDER BY (p2.stage >= 2) DESC, COALESCE(p2.sharpness, 0) DESC LIMIT 1)) AS coverUri\n        FROM event e WHERE e.key = ?\n        ")
                try {
                    _stmt21.bindText(1, key)
                    // Columns are read at fixed positions 0 to 12 that match the SELECT list, so
                    // reordering that list means changing these indexes too.
                    if (_stmt21.step())  { val _tmpKey: String = _stmt21.getText(0)
                        val _tmpKind: String = _stmt21.getText(1)
                        val _tmpTitle: String = _stmt21.getText(2)
                        val _tmpUserTitle: String? =
                            if (_stmt21.isNull(3))  { null } else  { _stmt21.getText(3) }
                        val _tmpAiSummary: String? =
                            if (_stmt21.isNull(4))  { null } else  { _stmt21.getText(4) }
                        val _tmpAiType: String? =
                            if (_stmt21.isNull(5))  { null } else  { _stmt21.getText(5) }
                        val _tmpReason: String = _stmt21.getText(6)
                        val _tmpStartAt: Long = _stmt21.getLong(7)
                        val _tmpEndAt: Long = _stmt21.getLong(8)
                        val _tmpPlaceLabel: String? =
                            if (_stmt21.isNull(9))  { null } else  { _stmt21.getText(9) }
                        val _tmpPhotoCount: Int = _stmt21.getLong(10).toInt()
                        val _tmpPersonCount: Int = _stmt21.getLong(11).toInt()
                        val _tmpCoverUri: String? =
                            if (_stmt21.isNull(12))  { null } else  { _stmt21.getText(12) }
                        // EventCard takes its arguments in a different order from the SELECT list:
                        // aiSummary and aiType come last, after the cover URI.
                        EventCard(_tmpKey,_tmpKind,_tmpTitle,_tmpUserTitle,_tmpReason,_tmpStartAt,_tmpEndAt,_tmpPlaceLabel,_tmpPhotoCount,_tmpPersonCount,_tmpCoverUri,_tmpAiSummary, _tmpAiType) }
                    else  { null }
                } finally { _stmt21.close() }
            }
        26 -> {
                // Returns every photo linked to the event, earliest takenAt first. The link table
                // sits inside IN rather than in a join, so a photo linked to the event more than
                // once still appears once. An event with no photos gives an empty list.
                val _stmt22 = (input as SQLiteConnection).prepare("SELECT * FROM photo WHERE mediaId IN (SELECT mediaId FROM photo_event WHERE eventKey = ?) ORDER BY takenAt")
                try {
                    _stmt22.bindText(1, key)
                    // Positions come from u1.z_2.o by column name, once per call, before the row
                    // loop starts.
                    val _columnIndexOfMediaId = u1.z_2.o(_stmt22, "mediaId")
                    val _columnIndexOfUri = u1.z_2.o(_stmt22, "uri")
                    val _columnIndexOfDisplayName = u1.z_2.o(_stmt22, "displayName")
                    val _columnIndexOfBucket = u1.z_2.o(_stmt22, "bucket")
                    val _columnIndexOfRelativePath = u1.z_2.o(_stmt22, "relativePath")
                    val _columnIndexOfMimeType = u1.z_2.o(_stmt22, "mimeType")
                    val _columnIndexOfSizeBytes = u1.z_2.o(_stmt22, "sizeBytes")
                    val _columnIndexOfWidth = u1.z_2.o(_stmt22, "width")
                    val _columnIndexOfHeight = u1.z_2.o(_stmt22, "height")
                    val _columnIndexOfDateModifiedSec = u1.z_2.o(_stmt22, "dateModifiedSec")
                    val _columnIndexOfTakenAt = u1.z_2.o(_stmt22, "takenAt")
                    val _columnIndexOfTakenAtSource = u1.z_2.o(_stmt22, "takenAtSource")
                    val _columnIndexOfLatitude = u1.z_2.o(_stmt22, "latitude")
                    val _columnIndexOfLongitude = u1.z_2.o(_stmt22, "longitude")
                    val _columnIndexOfMake = u1.z_2.o(_stmt22, "make")
                    val _columnIndexOfModel = u1.z_2.o(_stmt22, "model")
                    val _columnIndexOfFocalLengthMm = u1.z_2.o(_stmt22, "focalLengthMm")
                    val _columnIndexOfFNumber = u1.z_2.o(_stmt22, "fNumber")
                    val _columnIndexOfExposureSec = u1.z_2.o(_stmt22, "exposureSec")
                    val _columnIndexOfIso = u1.z_2.o(_stmt22, "iso")
                    val _columnIndexOfIsScreenshot = u1.z_2.o(_stmt22, "isScreenshot")
                    val _columnIndexOfStage = u1.z_2.o(_stmt22, "stage")
                    val _columnIndexOfPlaceLabel = u1.z_2.o(_stmt22, "placeLabel")
                    val _columnIndexOfPlaceCity = u1.z_2.o(_stmt22, "placeCity")
                    val _columnIndexOfPlaceRegion = u1.z_2.o(_stmt22, "placeRegion")
                    val _columnIndexOfCountryCode = u1.z_2.o(_stmt22, "countryCode")
                    val _columnIndexOfGeoDone = u1.z_2.o(_stmt22, "geoDone")
                    val _columnIndexOfEstPlaceLabel = u1.z_2.o(_stmt22, "estPlaceLabel")
                    val _columnIndexOfEstConfidence = u1.z_2.o(_stmt22, "estConfidence")
                    val _columnIndexOfEstCity = u1.z_2.o(_stmt22, "estCity")
                    val _columnIndexOfEstLat = u1.z_2.o(_stmt22, "estLat")
                    val _columnIndexOfEstLon = u1.z_2.o(_stmt22, "estLon")
                    val _columnIndexOfEstLevel = u1.z_2.o(_stmt22, "estLevel")
                    val _columnIndexOfEstReason = u1.z_2.o(_stmt22, "estReason")
                    val _columnIndexOfPlaceSource = u1.z_2.o(_stmt22, "placeSource")
                    val _columnIndexOfSharpness = u1.z_2.o(_stmt22, "sharpness")
                    val _columnIndexOfBrightness = u1.z_2.o(_stmt22, "brightness")
                    // One PhotoEntity is built per row. Nullable columns are checked with isNull
                    // before reading. mediaId, uri, sizeBytes, width, height, dateModifiedSec,
                    // takenAt, takenAtSource, isScreenshot, stage and geoDone are read directly.
                    ArrayList<PhotoEntity>().apply { while  (_stmt22.step()) { val _item: PhotoEntity
                            val _tmpMediaId: Long = _stmt22.getLong(_columnIndexOfMediaId)
                            val _tmpUri: String = _stmt22.getText(_columnIndexOfUri)
                            val _tmpDisplayName: String?
                                _tmpDisplayName = if (_stmt22.isNull(_columnIndexOfDisplayName))  { null } else  { _stmt22.getText(_columnIndexOfDisplayName) }
                                val _tmpBucket: String?
                                _tmpBucket = if (_stmt22.isNull(_columnIndexOfBucket))  { null }
                                    else  { _stmt22.getText(_columnIndexOfBucket) }
                                    val _tmpRelativePath: String?
                                    _tmpRelativePath = if (_stmt22.isNull(_columnIndexOfRelativePath))
                                        { null } else  { _stmt22.getText(_columnIndexOfRelativePath) }
                                        val _tmpMimeType: String?
                                        _tmpMimeType = if (_stmt22.isNull(_columnIndexOfMimeType))
                                            { null } else  { _stmt22.getText(_columnIndexOfMimeType) }
                                            val _tmpSizeBytes: Long
                                            _tmpSizeBytes = _stmt22.getLong(_columnIndexOfSizeBytes)
                                            val _tmpWidth: Int
                                            // width and height are narrowed from Long with
                                            // toInt(), which keeps only the low 32 bits.
                                            _tmpWidth = _stmt22.getLong(_columnIndexOfWidth).toInt()
                                            val _tmpHeight: Int
                                            _tmpHeight = _stmt22.getLong(_columnIndexOfHeight).toInt()
                                            val _tmpDateModifiedSec: Long
                                            _tmpDateModifiedSec = _stmt22.getLong(_columnIndexOfDateModifiedSec)
                                            val _tmpTakenAt: Long
                                            _tmpTakenAt = _stmt22.getLong(_columnIndexOfTakenAt)
                                            val _tmpTakenAtSource: String
                                            _tmpTakenAtSource = _stmt22.getText(_columnIndexOfTakenAtSource)
                                            // Coordinates and the other real-valued columns are
                                            // read with getDouble. A missing value stays null
                                            // rather than becoming 0.0, so callers can tell an
                                            // unknown value from a zero.
                                            val _tmpLatitude: Double?
                                            _tmpLatitude = if (_stmt22.isNull(_columnIndexOfLatitude))
                                                { null } else  { _stmt22.getDouble(_columnIndexOfLatitude)
                                                }
                                                val _tmpLongitude: Double?
                                                _tmpLongitude = if (_stmt22.isNull(_columnIndexOfLongitude))
                                                    { null } else  { _stmt22.getDouble(_columnIndexOfLongitude) }
                                                    val _tmpMake: String?
                                                    _tmpMake = if (_stmt22.isNull(_columnIndexOfMake))  { null
                                                    }
                                                    else  { _stmt22.getText(_columnIndexOfMake) }
                                                    val _tmpModel: String?
                                                    _tmpModel = if (_stmt22.isNull(_columnIndexOfModel))  {
                                                        null } else  { _stmt22.getText(_columnIndexOfModel) }
                                                        val _tmpFocalLengthMm: Double?
                                                        _tmpFocalLengthMm = if (_stmt22.isNull(_columnIndexOfFocalLengthMm))
                                                            { null } else  { _stmt22.getDouble(_columnIndexOfFocalLengthMm)
                                                            }
                                                            val _tmpFNumber: Double?
                                                            _tmpFNumber = if (_stmt22.isNull(_columnIndexOfFNumber))
                                                                { null } else  { _stmt22.getDouble(_columnIndexOfFNumber) }
                                                                val _tmpExposureSec: Double?
                                                                _tmpExposureSec = if (_stmt22.isNull(_columnIndexOfExposureSec))
                                                                    { null } else  { _stmt22.getDouble(_columnIndexOfExposureSec)
                                                                    }
                                                                    // iso is nullable, and when present its Long is
                                                                    // narrowed to Int.
                                                                    val _tmpIso: Int?
                                                                    _tmpIso = if (_stmt22.isNull(_columnIndexOfIso))  { null
                                                                        }
                                                                        else  { _stmt22.getLong(_columnIndexOfIso).toInt() }
                                                                        val _tmpIsScreenshot: Boolean
                                                                        // Any non-zero isScreenshot reads as true.
                                                                        _tmpIsScreenshot = (_stmt22.getLong(_columnIndexOfIsScreenshot).toInt()
                                                                                != 0)
                                                                                val _tmpStage: Int
                                                                                _tmpStage = _stmt22.getLong(_columnIndexOfStage).toInt()
                                                                                val _tmpPlaceLabel: String?
                                                                                _tmpPlaceLabel = if (_stmt22.isNull(_columnIndexOfPlaceLabel))
                                                                                    { null } else  { _stmt22.getText(_columnIndexOfPlaceLabel)
                                                                                    }
                                                                                    val _tmpPlaceCity: String?
                                                                                    _tmpPlaceCity = if (_stmt22.isNull(_columnIndexOfPlaceCity))
                                                                                        { null } else  { _stmt22.getText(_columnIndexOfPlaceCity)
                                                                                        }
                                                                                        val _tmpPlaceRegion: String?
                                                                                        _tmpPlaceRegion = if (_stmt22.isNull(_columnIndexOfPlaceRegion))
                                                                                            { null }
                                                                                            else  { _stmt22.getText(_columnIndexOfPlaceRegion) }
                                                                                            val _tmpCountryCode: String?
                                                                                            _tmpCountryCode = if (_stmt22.isNull(_columnIndexOfCountryCode))
                                                                                                { null
                                                                                                }
                                                                                                else  { _stmt22.getText(_columnIndexOfCountryCode) }
                                                                                                // geoDone is kept as a plain Int rather than turned
                                                                                                // into a Boolean, so values other than 0 and 1 reach
                                                                                                // the entity unchanged.
                                                                                                val _tmpGeoDone: Int
                                                                                                _tmpGeoDone = _stmt22.getLong(_columnIndexOfGeoDone).toInt()
                                                                                                val _tmpEstPlaceLabel: String?
                                                                                                _tmpEstPlaceLabel = if (_stmt22.isNull(_columnIndexOfEstPlaceLabel))
                                                                                                    { null } else  { _stmt22.getText(_columnIndexOfEstPlaceLabel)
                                                                                                    }
                                                                                                    val _tmpEstConfidence: Double?
                                                                                                    _tmpEstConfidence = if (_stmt22.isNull(_columnIndexOfEstConfidence))
                                                                                                        { null } else  { _stmt22.getDouble(_columnIndexOfEstConfidence)
                                                                                                        }
                                                                                                        val _tmpEstCity: String?
                                                                                                        _tmpEstCity = if (_stmt22.isNull(_columnIndexOfEstCity))
                                                                                                            { null }
                                                                                                            else  { _stmt22.getText(_columnIndexOfEstCity) }
                                                                                                            val _tmpEstLat: Double?
                                                                                                            _tmpEstLat = if (_stmt22.isNull(_columnIndexOfEstLat))  { null
                                                                                                            }
                                                                                                            else  { _stmt22.getDouble(_columnIndexOfEstLat) }
                                                                                                            val _tmpEstLon: Double?
                                                                                                            _tmpEstLon = if (_stmt22.isNull(_columnIndexOfEstLon))  { null
                                                                                                            }
                                                                                                            else  { _stmt22.getDouble(_columnIndexOfEstLon) }
                                                                                                            val _tmpEstLevel: Int?
                                                                                                            _tmpEstLevel = if (_stmt22.isNull(_columnIndexOfEstLevel))  { null
                                                                                                                }
                                                                                                                else  { _stmt22.getLong(_columnIndexOfEstLevel).toInt() }
                                                                                                                val _tmpEstReason: String?
                                                                                                                _tmpEstReason = if (_stmt22.isNull(_columnIndexOfEstReason))
                                                                                                                    { null } else  { _stmt22.getText(_columnIndexOfEstReason)
                                                                                                                    }
                                                                                                                    val _tmpPlaceSource: String?
                                                                                                                    _tmpPlaceSource = if (_stmt22.isNull(_columnIndexOfPlaceSource))
                                                                                                                        { null } else  { _stmt22.getText(_columnIndexOfPlaceSource)
                                                                                                                        }
                                                                                                                        val _tmpSharpness: Double?
                                                                                                                        _tmpSharpness = if (_stmt22.isNull(_columnIndexOfSharpness))
                                                                                                                            { null }
                                                                                                                            else  { _stmt22.getDouble(_columnIndexOfSharpness) }
                                                                                                                            val _tmpBrightness: Double?
                                                                                                                            _tmpBrightness = if (_stmt22.isNull(_columnIndexOfBrightness))
                                                                                                                                { null }
                                                                                                                                else  { _stmt22.getDouble(_columnIndexOfBrightness)
                                                                                                                                }
                                                                                                                                // All 37 values are passed by position in the same
                                                                                                                                // order as the positions were looked up. The
                                                                                                                                // fallback branch at the end builds PhotoEntity the
                                                                                                                                // same way, so a schema change must be mirrored in
                                                                                                                                // both.
                                                                                                                                _item = PhotoEntity(_tmpMediaId,_tmpUri,_tmpDisplayName,_tmpBucket,_tmpRelativePath,_tmpMimeType,_tmpSizeBytes,_tmpWidth,_tmpHeight,_tmpDateModifiedSec,_tmpTakenAt,_tmpTakenAtSource,_tmpLatitude,_tmpLongitude,_tmpMake,_tmpModel,_tmpFocalLengthMm,_tmpFNumber,_tmpExposureSec,_tmpIso,_tmpIsScreenshot,_tmpStage,_tmpPlaceLabel,_tmpPlaceCity,_tmpPlaceRegion,_tmpCountryCode,_tmpGeoDone,_tmpEstPlaceLabel,_tmpEstConfidence,_tmpEstCity,_tmpEstLat,_tmpEstLon,_tmpEstLevel,_tmpEstReason,_tmpPlaceSource,_tmpSharpness,_tmpBrightness)

                            add(_item)
                        } }
                } finally { _stmt22.close() }
            }
        27 -> {
                // Lists the visible persons with at least one face in the event's photos. The
                // joins yield one row per face, and DISTINCT collapses them to one per person.
                // faceCount and photoCount are the literal 0 in the query, so each PersonSummary
                // from here carries 0 for both.
                val _stmt23 = (input as SQLiteConnection).prepare("\n        SELECT DISTINCT p.id, p.name, p.coverFaceId, 0 AS faceCount, 0 AS photoCount, p.isMe, p.relation\n        FROM person p JOIN face f ON f.personId = p.id JOIN photo_event pe ON pe.mediaId = f.mediaId\n        WHERE pe.eventKey = ? AND p.hidden = 0\n        ")
                try {
                    _stmt23.bindText(1, key)
                    ArrayList<PersonSummary>().apply { while  (_stmt23.step()) { val _item: PersonSummary
                            // Values are read at fixed positions 0 to 6, following the SELECT list
                            // order.
                            val _tmpId: Long = _stmt23.getLong(0)
                            val _tmpName: String?
                                _tmpName = if (_stmt23.isNull(1))  { null } else  { _stmt23.getText(1) }
                                val _tmpCoverFaceId: Long?
                                _tmpCoverFaceId = if (_stmt23.isNull(2))  { null } else  { _stmt23.getLong(2) }
                                val _tmpFaceCount: Int
                                _tmpFaceCount = _stmt23.getLong(3).toInt()
                                val _tmpPhotoCount: Int
                                _tmpPhotoCount = _stmt23.getLong(4).toInt()
                                val _tmpIsMe: Boolean
                                // Any non-zero isMe reads as true.
                                _tmpIsMe = (_stmt23.getLong(5).toInt() != 0)
                                val _tmpRelation: String?
                                _tmpRelation = if (_stmt23.isNull(6))  { null } else  { _stmt23.getText(6) }
                                _item = PersonSummary(_tmpId,_tmpName,_tmpCoverFaceId,_tmpFaceCount,_tmpPhotoCount,_tmpIsMe,_tmpRelation)

                            add(_item)
                        } }
                } finally { _stmt23.close() }
            }
        28 -> {
                // Removes every fact row whose predicate equals the key, however many there are,
                // and returns Unit.
                val _stmt24 = (input as SQLiteConnection).prepare("DELETE FROM fact WHERE predicate = ?")
                try {
                    _stmt24.bindText(1, key)
                    _stmt24.step()
                } finally { _stmt24.close() }
                Unit
            }
        else -> {
                // Any selector other than 0 through 28 lands here. It returns the photos of the
                // group named by the key. Rows with isBest set come first, since 1 sorts before 0
                // in descending order, and the rest follow by takenAt. This query joins
                // photo_group directly, so a photo appears once per matching group row.
                val _stmt25 =
                    (input as SQLiteConnection).prepare("SELECT p.* FROM photo p JOIN photo_group g ON g.mediaId = p.mediaId WHERE g.groupKey = ? ORDER BY g.isBest DESC, p.takenAt")
                try {
                    _stmt25.bindText(1, key)
                    // As in selector 26, positions come from u1.z_2.o by column name before any
                    // row is stepped.
                    val _columnIndexOfMediaId = u1.z_2.o(_stmt25, "mediaId")
                    val _columnIndexOfUri = u1.z_2.o(_stmt25, "uri")
                    val _columnIndexOfDisplayName = u1.z_2.o(_stmt25, "displayName")
                    val _columnIndexOfBucket = u1.z_2.o(_stmt25, "bucket")
                    val _columnIndexOfRelativePath = u1.z_2.o(_stmt25, "relativePath")
                    val _columnIndexOfMimeType = u1.z_2.o(_stmt25, "mimeType")
                    val _columnIndexOfSizeBytes = u1.z_2.o(_stmt25, "sizeBytes")
                    val _columnIndexOfWidth = u1.z_2.o(_stmt25, "width")
                    val _columnIndexOfHeight = u1.z_2.o(_stmt25, "height")
                    val _columnIndexOfDateModifiedSec = u1.z_2.o(_stmt25, "dateModifiedSec")
                    val _columnIndexOfTakenAt = u1.z_2.o(_stmt25, "takenAt")
                    val _columnIndexOfTakenAtSource = u1.z_2.o(_stmt25, "takenAtSource")
                    val _columnIndexOfLatitude = u1.z_2.o(_stmt25, "latitude")
                    val _columnIndexOfLongitude = u1.z_2.o(_stmt25, "longitude")
                    val _columnIndexOfMake = u1.z_2.o(_stmt25, "make")
                    val _columnIndexOfModel = u1.z_2.o(_stmt25, "model")
                    val _columnIndexOfFocalLengthMm = u1.z_2.o(_stmt25, "focalLengthMm")
                    val _columnIndexOfFNumber = u1.z_2.o(_stmt25, "fNumber")
                    val _columnIndexOfExposureSec = u1.z_2.o(_stmt25, "exposureSec")
                    val _columnIndexOfIso = u1.z_2.o(_stmt25, "iso")
                    val _columnIndexOfIsScreenshot = u1.z_2.o(_stmt25, "isScreenshot")
                    val _columnIndexOfStage = u1.z_2.o(_stmt25, "stage")
                    val _columnIndexOfPlaceLabel = u1.z_2.o(_stmt25, "placeLabel")
                    val _columnIndexOfPlaceCity = u1.z_2.o(_stmt25, "placeCity")
                    val _columnIndexOfPlaceRegion = u1.z_2.o(_stmt25, "placeRegion")
                    val _columnIndexOfCountryCode = u1.z_2.o(_stmt25, "countryCode")
                    val _columnIndexOfGeoDone = u1.z_2.o(_stmt25, "geoDone")
                    val _columnIndexOfEstPlaceLabel = u1.z_2.o(_stmt25, "estPlaceLabel")
                    val _columnIndexOfEstConfidence = u1.z_2.o(_stmt25, "estConfidence")
                    val _columnIndexOfEstCity = u1.z_2.o(_stmt25, "estCity")
                    val _columnIndexOfEstLat = u1.z_2.o(_stmt25, "estLat")
                    val _columnIndexOfEstLon = u1.z_2.o(_stmt25, "estLon")
                    val _columnIndexOfEstLevel = u1.z_2.o(_stmt25, "estLevel")
                    val _columnIndexOfEstReason = u1.z_2.o(_stmt25, "estReason")
                    val _columnIndexOfPlaceSource = u1.z_2.o(_stmt25, "placeSource")
                    val _columnIndexOfSharpness = u1.z_2.o(_stmt25, "sharpness")
                    val _columnIndexOfBrightness = u1.z_2.o(_stmt25, "brightness")
                    // Rows map to PhotoEntity exactly as in selector 26, with the same null
                    // checks, so the two mappings must change together.
                    ArrayList<PhotoEntity>().apply { while  (_stmt25.step()) { val _item: PhotoEntity
                            val _tmpMediaId: Long = _stmt25.getLong(_columnIndexOfMediaId)
                            val _tmpUri: String = _stmt25.getText(_columnIndexOfUri)
                            val _tmpDisplayName: String?
                                _tmpDisplayName = if (_stmt25.isNull(_columnIndexOfDisplayName))  { null } else  { _stmt25.getText(_columnIndexOfDisplayName) }
                                val _tmpBucket: String?
                                _tmpBucket = if (_stmt25.isNull(_columnIndexOfBucket))  { null
                                }
                                else  { _stmt25.getText(_columnIndexOfBucket) }
                                val _tmpRelativePath: String?
                                _tmpRelativePath = if (_stmt25.isNull(_columnIndexOfRelativePath))
                                    { null } else  { _stmt25.getText(_columnIndexOfRelativePath) }
                                    val _tmpMimeType: String?
                                    _tmpMimeType = if (_stmt25.isNull(_columnIndexOfMimeType))  { null
                                    }
                                    else  { _stmt25.getText(_columnIndexOfMimeType) }
                                    val _tmpSizeBytes: Long
                                    _tmpSizeBytes = _stmt25.getLong(_columnIndexOfSizeBytes)
                                    val _tmpWidth: Int
                                    // Long values narrowed with toInt() keep only their low 32
                                    // bits, as in the other photo mapping.
                                    _tmpWidth = _stmt25.getLong(_columnIndexOfWidth).toInt()
                                    val _tmpHeight: Int
                                    _tmpHeight = _stmt25.getLong(_columnIndexOfHeight).toInt()
                                    val _tmpDateModifiedSec: Long
                                    _tmpDateModifiedSec = _stmt25.getLong(_columnIndexOfDateModifiedSec)
                                    val _tmpTakenAt: Long
                                    _tmpTakenAt = _stmt25.getLong(_columnIndexOfTakenAt)
                                    val _tmpTakenAtSource: String
                                    _tmpTakenAtSource = _stmt25.getText(_columnIndexOfTakenAtSource)
                                    val _tmpLatitude: Double?
                                    _tmpLatitude = if (_stmt25.isNull(_columnIndexOfLatitude))  { null
                                    }
                                    else  { _stmt25.getDouble(_columnIndexOfLatitude) }
                                    val _tmpLongitude: Double?
                                    _tmpLongitude = if (_stmt25.isNull(_columnIndexOfLongitude))  {
                                        null } else  { _stmt25.getDouble(_columnIndexOfLongitude) }
                                        val _tmpMake: String?
                                        _tmpMake = if (_stmt25.isNull(_columnIndexOfMake))  { null }
                                            else  { _stmt25.getText(_columnIndexOfMake) }
                                            val _tmpModel: String?
                                            _tmpModel = if (_stmt25.isNull(_columnIndexOfModel))  { null }
                                                else  { _stmt25.getText(_columnIndexOfModel) }
                                                val _tmpFocalLengthMm: Double?
                                                _tmpFocalLengthMm = if (_stmt25.isNull(_columnIndexOfFocalLengthMm))
                                                    { null } else  { _stmt25.getDouble(_columnIndexOfFocalLengthMm)
                                                    }
                                                    val _tmpFNumber: Double?
                                                    _tmpFNumber = if (_stmt25.isNull(_columnIndexOfFNumber))  {
                                                        null } else  { _stmt25.getDouble(_columnIndexOfFNumber) }
                                                        val _tmpExposureSec: Double?
                                                        _tmpExposureSec = if (_stmt25.isNull(_columnIndexOfExposureSec))
                                                            { null } else  { _stmt25.getDouble(_columnIndexOfExposureSec)
                                                            }
                                                            val _tmpIso: Int?
                                                            _tmpIso = if (_stmt25.isNull(_columnIndexOfIso))  { null
                                                            }
                                                            else  { _stmt25.getLong(_columnIndexOfIso).toInt() }
                                                            val _tmpIsScreenshot: Boolean
                                                            // A non-zero isScreenshot reads as true, for example
                                                            // 1 or 2.
                                                            _tmpIsScreenshot = (_stmt25.getLong(_columnIndexOfIsScreenshot).toInt()
                                                                    != 0)
                                                                    val _tmpStage: Int
                                                                    _tmpStage = _stmt25.getLong(_columnIndexOfStage).toInt()
                                                                    val _tmpPlaceLabel: String?
                                                                    _tmpPlaceLabel = if (_stmt25.isNull(_columnIndexOfPlaceLabel))
                                                                        { null } else  { _stmt25.getText(_columnIndexOfPlaceLabel)
                                                                        }
                                                                        val _tmpPlaceCity: String?
                                                                        _tmpPlaceCity = if (_stmt25.isNull(_columnIndexOfPlaceCity))
                                                                            { null } else  { _stmt25.getText(_columnIndexOfPlaceCity)
                                                                            }
                                                                            val _tmpPlaceRegion: String?
                                                                            _tmpPlaceRegion = if (_stmt25.isNull(_columnIndexOfPlaceRegion))
                                                                                { null } else  { _stmt25.getText(_columnIndexOfPlaceRegion)
                                                                                }
                                                                                val _tmpCountryCode: String?
                                                                                _tmpCountryCode = if (_stmt25.isNull(_columnIndexOfCountryCode))
                                                                                    { null }
                                                                                    else  { _stmt25.getText(_columnIndexOfCountryCode) }
                                                                                    val _tmpGeoDone: Int
                                                                                    _tmpGeoDone = _stmt25.getLong(_columnIndexOfGeoDone).toInt()
                                                                                    val _tmpEstPlaceLabel: String?
                                                                                    _tmpEstPlaceLabel = if (_stmt25.isNull(_columnIndexOfEstPlaceLabel))
                                                                                        { null } else  { _stmt25.getText(_columnIndexOfEstPlaceLabel)
                                                                                        }
                                                                                        val _tmpEstConfidence: Double?
                                                                                        _tmpEstConfidence = if (_stmt25.isNull(_columnIndexOfEstConfidence))
                                                                                            { null } else  { _stmt25.getDouble(_columnIndexOfEstConfidence)
                                                                                            }
                                                                                            val _tmpEstCity: String?
                                                                                            _tmpEstCity = if (_stmt25.isNull(_columnIndexOfEstCity))
                                                                                                { null }
                                                                                                else  { _stmt25.getText(_columnIndexOfEstCity) }
                                                                                                val _tmpEstLat: Double?
                                                                                                _tmpEstLat = if (_stmt25.isNull(_columnIndexOfEstLat))  { null
                                                                                                }
                                                                                                else  { _stmt25.getDouble(_columnIndexOfEstLat) }
                                                                                                val _tmpEstLon: Double?
                                                                                                _tmpEstLon = if (_stmt25.isNull(_columnIndexOfEstLon))  { null
                                                                                                }
                                                                                                else  { _stmt25.getDouble(_columnIndexOfEstLon) }
                                                                                                val _tmpEstLevel: Int?
                                                                                                _tmpEstLevel = if (_stmt25.isNull(_columnIndexOfEstLevel))  { null
                                                                                                    }
                                                                                                    else  { _stmt25.getLong(_columnIndexOfEstLevel).toInt() }
                                                                                                    val _tmpEstReason: String?
                                                                                                    _tmpEstReason = if (_stmt25.isNull(_columnIndexOfEstReason))
                                                                                                        { null } else  { _stmt25.getText(_columnIndexOfEstReason)
                                                                                                        }
                                                                                                        val _tmpPlaceSource: String?
                                                                                                        _tmpPlaceSource = if (_stmt25.isNull(_columnIndexOfPlaceSource))
                                                                                                            { null } else  { _stmt25.getText(_columnIndexOfPlaceSource)
                                                                                                            }
                                                                                                            val _tmpSharpness: Double?
                                                                                                            _tmpSharpness = if (_stmt25.isNull(_columnIndexOfSharpness))
                                                                                                                { null }
                                                                                                                else  { _stmt25.getDouble(_columnIndexOfSharpness) }
                                                                                                                val _tmpBrightness: Double?
                                                                                                                _tmpBrightness = if (_stmt25.isNull(_columnIndexOfBrightness))
                                                                                                                    { null
                                                                                                                    }
                                                                                                                    else  { _stmt25.getDouble(_columnIndexOfBrightness)
                                                                                                                    }
                                                                                                                    // The 37 values are passed in the order the
                                                                                                                    // positions were looked up above, matching the
                                                                                                                    // PhotoEntity constructor.
                                                                                                                    _item = PhotoEntity(_tmpMediaId,_tmpUri,_tmpDisplayName,_tmpBucket,_tmpRelativePath,_tmpMimeType,_tmpSizeBytes,_tmpWidth,_tmpHeight,_tmpDateModifiedSec,_tmpTakenAt,_tmpTakenAtSource,_tmpLatitude,_tmpLongitude,_tmpMake,_tmpModel,_tmpFocalLengthMm,_tmpFNumber,_tmpExposureSec,_tmpIso,_tmpIsScreenshot,_tmpStage,_tmpPlaceLabel,_tmpPlaceCity,_tmpPlaceRegion,_tmpCountryCode,_tmpGeoDone,_tmpEstPlaceLabel,_tmpEstConfidence,_tmpEstCity,_tmpEstLat,_tmpEstLon,_tmpEstLevel,_tmpEstReason,_tmpPlaceSource,_tmpSharpness,_tmpBrightness)

                            add(_item)
                        } }
                } finally { _stmt25.close() }
            }
    }
}
