/*
 * Serves as one function object that runs one of three jobs, chosen by the integer kind fixed at
 * construction. Kind 0 takes a scope object and calls its a method once for each of a run of
 * consecutive numbers starting at limit. Kind 1 runs a workspec query whose row cap depends on how
 * many rows are already scheduled. Every other kind returns the newest non-screenshot rows from
 * the photo table. Both query paths build a list from the results and close the statement whether
 * the read finishes or throws.
 */
package app.query

import app.photo.PhotoEntity
import r2.X
import r2.e
import r2.l
import r2.S
import java.util.ArrayList

/**
 * limit means something different per branch: the first number handed to scope.a for kind 0, and
 * the value for the single ? placeholder for the two query kinds. kind is never changed after
 * construction, so one instance always takes the same branch of invoke.
 */
class DatabaseQuery(private val limit: Int, private val kind: Int) : (Any?) -> Any? {

    /**
     * The state argument is ignored and kind is always 0, so this constructor can only build the
     * scope branch. The two query branches can be reached only through the primary constructor.
     */
    constructor(state: ListState, limit: Int) : this(limit, 0)

    /**
     * The argument is cast to the type its branch needs, so a null or a value of another type
     * throws at the cast before any other work. Kind 0 returns Unit, while the other kinds return
     * an ArrayList.
     */
    public override fun invoke(`$this$prepare`: Any?): Any {
        when (kind) {
            0 -> {
                val scope = `$this$prepare` as G.S_2
                // The snapshot from t0.r_2.e may be null, and the safe call then leaves
                // readObserver null too. Both values, plus the result of t0.r_2.h, go to t0.r_2.k
                // before scope is read.
                val snapshot = t0.r_2.e()
                val readObserver = snapshot?.e()
                t0.r_2.k(snapshot, t0.r_2.h(snapshot), readObserver)
                var count = scope.a
                // -1 means no count was set; fall back to two items
                if (count == -1) {
                    count = 2
                }
                // With limit 5 and a stored count of -1, count becomes 2, and the loop calls
                // scope.a(5) and then scope.a(6). A count of 0 or any negative value other than -1
                // gives an empty range, so no calls are made. limit + i wraps around silently if
                // it goes past Int.MAX_VALUE.
                for (i in 0..<count) {
                    scope.a(limit + i)
                }
                return Unit
            }

            1 -> {
                val connection = `$this$prepare` as r2.a_2
                // The inner SELECT computes the row cap as limit minus the number of rows that
                // already have a schedule_requested_at, have empty content_uri_triggers, and have
                // a state outside 2, 3 and 5, never going below 0. For example, a limit of 20 with
                // 15 such rows lets at most 5 unscheduled state-0 rows through, oldest
                // last_enqueue_time first. With 25 such rows, the cap is 0 and the list comes back
                // empty.
                val stmt = connection.X("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (" + "SELECT MAX(?-COUNT(*), 0) FROM workspec " + "WHERE schedule_requested_at<>-1 " + "AND LENGTH(content_uri_triggers)=0 " + "AND state NOT IN (2, 3, 5)" + ')')
                try {
                    // The query has one ? placeholder, which sits inside the MAX expression, and
                    // limit is passed as a Long with index 1.
                    stmt.e(1, limit.toLong())
                    // Each column name is passed to u1.z_2.o once, before the loop, and the
                    // returned values are reused on every pass. The column names must match the
                    // table exactly.
                    val columnIndexOrThrow = u1.z_2.o(stmt, "id")
                    val columnIndexOrThrow2 = u1.z_2.o(stmt, "state")
                    val columnIndexOrThrow3 = u1.z_2.o(stmt, "worker_class_name")
                    val columnIndexOrThrow4 = u1.z_2.o(stmt, "input_merger_class_name")
                    val columnIndexOrThrow5 = u1.z_2.o(stmt, "input")
                    val columnIndexOrThrow6 = u1.z_2.o(stmt, "output")
                    val columnIndexOrThrow7 = u1.z_2.o(stmt, "initial_delay")
                    val columnIndexOrThrow8 = u1.z_2.o(stmt, "interval_duration")
                    val columnIndexOrThrow9 = u1.z_2.o(stmt, "flex_duration")
                    val columnIndexOrThrow10 = u1.z_2.o(stmt, "run_attempt_count")
                    val columnIndexOrThrow11 = u1.z_2.o(stmt, "backoff_policy")
                    val columnIndexOrThrow12 = u1.z_2.o(stmt, "backoff_delay_duration")
                    val columnIndexOrThrow13 = u1.z_2.o(stmt, "last_enqueue_time")
                    val columnIndexOrThrow14 = u1.z_2.o(stmt, "minimum_retention_duration")
                    val columnIndexOrThrow15 = u1.z_2.o(stmt, "schedule_requested_at")
                    val columnIndexOrThrow16 = u1.z_2.o(stmt, "run_in_foreground")
                    val columnIndexOrThrow17 = u1.z_2.o(stmt, "out_of_quota_policy")
                    val columnIndexOrThrow18 = u1.z_2.o(stmt, "period_count")
                    val columnIndexOrThrow19 = u1.z_2.o(stmt, "generation")
                    val columnIndexOrThrow20 = u1.z_2.o(stmt, "next_schedule_time_override")
                    val columnIndexOrThrow21 = u1.z_2.o(stmt, "next_schedule_time_override_generation")
                    val columnIndexOrThrow22 = u1.z_2.o(stmt, "stop_reason")
                    val columnIndexOrThrow23 = u1.z_2.o(stmt, "trace_tag")
                    val columnIndexOrThrow24 = u1.z_2.o(stmt, "backoff_on_system_interruptions")
                    val columnIndexOrThrow25 = u1.z_2.o(stmt, "required_network_type")
                    val columnIndexOrThrow26 = u1.z_2.o(stmt, "required_network_request")
                    val columnIndexOrThrow27 = u1.z_2.o(stmt, "requires_charging")
                    val columnIndexOrThrow28 = u1.z_2.o(stmt, "requires_device_idle")
                    val columnIndexOrThrow29 = u1.z_2.o(stmt, "requires_battery_not_low")
                    val columnIndexOrThrow30 = u1.z_2.o(stmt, "requires_storage_not_low")
                    val columnIndexOrThrow31 = u1.z_2.o(stmt, "trigger_content_update_delay")
                    val columnIndexOrThrow32 = u1.z_2.o(stmt, "trigger_max_content_delay")
                    val columnIndexOrThrow33 = u1.z_2.o(stmt, "content_uri_triggers")
                    // The loop runs while stmt.S() returns true and appends one L2.s_2 per pass,
                    // so the list keeps the order the query produced.
                    val result = ArrayList<L2.s_2>()
                    while (stmt.S()) {
                        // The constructor takes its arguments in a different order from the column
                        // lookups. Columns 25 to 33 are grouped into one nested D2.d_2 that goes
                        // after flex_duration, and inside it column 26 comes before column 25.
                        // Integer flags become true for any non-zero value. trace_tag and
                        // backoff_on_system_interruptions are the only columns checked for null,
                        // so a null in another column goes straight to the getter.
                        result.add(
                            L2.s_2(
                                stmt.l(columnIndexOrThrow),
                                T3.a_2.H(stmt.getLong(columnIndexOrThrow2).toInt()),
                                stmt.l(columnIndexOrThrow3),
                                stmt.l(columnIndexOrThrow4),
                                app.photos.B_2.u(stmt.getBlob(columnIndexOrThrow5)),
                                app.photos.B_2.u(stmt.getBlob(columnIndexOrThrow6)),
                                stmt.getLong(columnIndexOrThrow7),
                                stmt.getLong(columnIndexOrThrow8),
                                stmt.getLong(columnIndexOrThrow9),
                                D2.d_2(
                                    T3.a_2.S(stmt.getBlob(columnIndexOrThrow26)),
                                    T3.a_2.F(stmt.getLong(columnIndexOrThrow25).toInt()),
                                    stmt.getLong(columnIndexOrThrow27).toInt() != 0,
                                    stmt.getLong(columnIndexOrThrow28).toInt() != 0,
                                    stmt.getLong(columnIndexOrThrow29).toInt() != 0,
                                    stmt.getLong(columnIndexOrThrow30).toInt() != 0,
                                    stmt.getLong(columnIndexOrThrow31),
                                    stmt.getLong(columnIndexOrThrow32),
                                    T3.a_2.n(stmt.getBlob(columnIndexOrThrow33))
                                ),
                                stmt.getLong(columnIndexOrThrow10).toInt(),
                                T3.a_2.E(stmt.getLong(columnIndexOrThrow11).toInt()),
                                stmt.getLong(columnIndexOrThrow12),
                                stmt.getLong(columnIndexOrThrow13),
                                stmt.getLong(columnIndexOrThrow14),
                                stmt.getLong(columnIndexOrThrow15),
                                stmt.getLong(columnIndexOrThrow16).toInt() != 0,
                                T3.a_2.G(stmt.getLong(columnIndexOrThrow17).toInt()),
                                stmt.getLong(columnIndexOrThrow18).toInt(),
                                stmt.getLong(columnIndexOrThrow19).toInt(),
                                stmt.getLong(columnIndexOrThrow20),
                                stmt.getLong(columnIndexOrThrow21).toInt(),
                                stmt.getLong(columnIndexOrThrow22).toInt(),
                                if (stmt.isNull(columnIndexOrThrow23)) null else stmt.l(columnIndexOrThrow23),
                                (if (stmt.isNull(columnIndexOrThrow24)) null else stmt.getLong(columnIndexOrThrow24).toInt())?.let { it != 0 }
                            )
                        )
                    }
                    // The list is returned from inside try, so the finally block still closes the
                    // statement before the caller receives it.
                    return result
                } finally {
                    // This runs on a normal return and also when a column lookup, a getter or a
                    // constructor throws, so the statement is closed on every exit from the try.
                    stmt.close()
                }
            }

            else -> {
                // Any kind other than 0 or 1, including negative values, ends up here.
                val connection = `$this$prepare` as r2.a_2
                // The query skips rows whose isScreenshot is 0-valued false only, returns the most
                // recent takenAt first, and caps the count with the single ? placeholder.
                val stmt = connection.X("SELECT * FROM photo WHERE isScreenshot = 0 ORDER BY takenAt DESC LIMIT ?")
                try {
                    // limit is passed as a Long with index 1, matching the only placeholder in the
                    // LIMIT clause.
                    stmt.e(1, limit.toLong())
                    // The 37 column names are resolved once before the loop and must match the
                    // photo table. The result of u1.z_2.o for each name is reused for every
                    // row-building pass.
                    val columnIndexOrThrow = u1.z_2.o(stmt, "mediaId")
                    val columnIndexOrThrow2 = u1.z_2.o(stmt, "uri")
                    val columnIndexOrThrow3 = u1.z_2.o(stmt, "displayName")
                    val columnIndexOrThrow4 = u1.z_2.o(stmt, "bucket")
                    val columnIndexOrThrow5 = u1.z_2.o(stmt, "relativePath")
                    val columnIndexOrThrow6 = u1.z_2.o(stmt, "mimeType")
                    val columnIndexOrThrow7 = u1.z_2.o(stmt, "sizeBytes")
                    val columnIndexOrThrow8 = u1.z_2.o(stmt, "width")
                    val columnIndexOrThrow9 = u1.z_2.o(stmt, "height")
                    val columnIndexOrThrow10 = u1.z_2.o(stmt, "dateModifiedSec")
                    val columnIndexOrThrow11 = u1.z_2.o(stmt, "takenAt")
                    val columnIndexOrThrow12 = u1.z_2.o(stmt, "takenAtSource")
                    val columnIndexOrThrow13 = u1.z_2.o(stmt, "latitude")
                    val columnIndexOrThrow14 = u1.z_2.o(stmt, "longitude")
                    val columnIndexOrThrow15 = u1.z_2.o(stmt, "make")
                    val columnIndexOrThrow16 = u1.z_2.o(stmt, "model")
                    val columnIndexOrThrow17 = u1.z_2.o(stmt, "focalLengthMm")
                    val columnIndexOrThrow18 = u1.z_2.o(stmt, "fNumber")
                    val columnIndexOrThrow19 = u1.z_2.o(stmt, "exposureSec")
                    val columnIndexOrThrow20 = u1.z_2.o(stmt, "iso")
                    val columnIndexOrThrow21 = u1.z_2.o(stmt, "isScreenshot")
                    val columnIndexOrThrow22 = u1.z_2.o(stmt, "stage")
                    val columnIndexOrThrow23 = u1.z_2.o(stmt, "placeLabel")
                    val columnIndexOrThrow24 = u1.z_2.o(stmt, "placeCity")
                    val columnIndexOrThrow25 = u1.z_2.o(stmt, "placeRegion")
                    val columnIndexOrThrow26 = u1.z_2.o(stmt, "countryCode")
                    val columnIndexOrThrow27 = u1.z_2.o(stmt, "geoDone")
                    val columnIndexOrThrow28 = u1.z_2.o(stmt, "estPlaceLabel")
                    val columnIndexOrThrow29 = u1.z_2.o(stmt, "estConfidence")
                    val columnIndexOrThrow30 = u1.z_2.o(stmt, "estCity")
                    val columnIndexOrThrow31 = u1.z_2.o(stmt, "estLat")
                    val columnIndexOrThrow32 = u1.z_2.o(stmt, "estLon")
                    val columnIndexOrThrow33 = u1.z_2.o(stmt, "estLevel")
                    val columnIndexOrThrow34 = u1.z_2.o(stmt, "estReason")
                    val columnIndexOrThrow35 = u1.z_2.o(stmt, "placeSource")
                    val columnIndexOrThrow36 = u1.z_2.o(stmt, "sharpness")
                    val columnIndexOrThrow37 = u1.z_2.o(stmt, "brightness")
                    // Entries are appended in the query's order, so the first element has the
                    // largest takenAt.
                    val result = ArrayList<PhotoEntity>()
                    while (stmt.S()) {
                        // Every optional field is checked with isNull first so that SQL NULL
                        // becomes Kotlin null. mediaId, uri, sizeBytes, width, height,
                        // dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage and geoDone
                        // are read without that check. width, height, iso, stage, geoDone and
                        // estLevel are read as Long and narrowed with toInt, which keeps only the
                        // low 32 bits. isScreenshot is true for any non-zero value, but the WHERE
                        // clause only admits 0, so it is always false here.
                        result.add(
                            PhotoEntity(
                                mediaId = stmt.getLong(columnIndexOrThrow),
                                uri = stmt.l(columnIndexOrThrow2),
                                displayName = if (stmt.isNull(columnIndexOrThrow3)) null else stmt.l(columnIndexOrThrow3),
                                bucket = if (stmt.isNull(columnIndexOrThrow4)) null else stmt.l(columnIndexOrThrow4),
                                relativePath = if (stmt.isNull(columnIndexOrThrow5)) null else stmt.l(columnIndexOrThrow5),
                                mimeType = if (stmt.isNull(columnIndexOrThrow6)) null else stmt.l(columnIndexOrThrow6),
                                sizeBytes = stmt.getLong(columnIndexOrThrow7),
                                width = stmt.getLong(columnIndexOrThrow8).toInt(),
                                height = stmt.getLong(columnIndexOrThrow9).toInt(),
                                dateModifiedSec = stmt.getLong(columnIndexOrThrow10),
                                takenAt = stmt.getLong(columnIndexOrThrow11),
                                takenAtSource = stmt.l(columnIndexOrThrow12),
                                latitude = if (stmt.isNull(columnIndexOrThrow13)) null else stmt.getDouble(columnIndexOrThrow13),
                                longitude = if (stmt.isNull(columnIndexOrThrow14)) null else stmt.getDouble(columnIndexOrThrow14),
                                make = if (stmt.isNull(columnIndexOrThrow15)) null else stmt.l(columnIndexOrThrow15),
                                model = if (stmt.isNull(columnIndexOrThrow16)) null else stmt.l(columnIndexOrThrow16),
                                focalLengthMm = if (stmt.isNull(columnIndexOrThrow17)) null else stmt.getDouble(columnIndexOrThrow17),
                                fNumber = if (stmt.isNull(columnIndexOrThrow18)) null else stmt.getDouble(columnIndexOrThrow18),
                                exposureSec = if (stmt.isNull(columnIndexOrThrow19)) null else stmt.getDouble(columnIndexOrThrow19),
                                iso = (if (stmt.isNull(columnIndexOrThrow20)) null else stmt.getLong(columnIndexOrThrow20).toInt()),
                                isScreenshot = stmt.getLong(columnIndexOrThrow21).toInt() != 0,
                                stage = stmt.getLong(columnIndexOrThrow22).toInt(),
                                placeLabel = if (stmt.isNull(columnIndexOrThrow23)) null else stmt.l(columnIndexOrThrow23),
                                placeCity = if (stmt.isNull(columnIndexOrThrow24)) null else stmt.l(columnIndexOrThrow24),
                                placeRegion = if (stmt.isNull(columnIndexOrThrow25)) null else stmt.l(columnIndexOrThrow25),
                                countryCode = if (stmt.isNull(columnIndexOrThrow26)) null else stmt.l(columnIndexOrThrow26),
                                geoDone = stmt.getLong(columnIndexOrThrow27).toInt(),
                                estPlaceLabel = if (stmt.isNull(columnIndexOrThrow28)) null else stmt.l(columnIndexOrThrow28),
                                estConfidence = if (stmt.isNull(columnIndexOrThrow29)) null else stmt.getDouble(columnIndexOrThrow29),
                                estCity = if (stmt.isNull(columnIndexOrThrow30)) null else stmt.l(columnIndexOrThrow30),
                                estLat = if (stmt.isNull(columnIndexOrThrow31)) null else stmt.getDouble(columnIndexOrThrow31),
                                estLon = if (stmt.isNull(columnIndexOrThrow32)) null else stmt.getDouble(columnIndexOrThrow32),
                                estLevel = (if (stmt.isNull(columnIndexOrThrow33)) null else stmt.getLong(columnIndexOrThrow33).toInt()),
                                estReason = if (stmt.isNull(columnIndexOrThrow34)) null else stmt.l(columnIndexOrThrow34),
                                placeSource = if (stmt.isNull(columnIndexOrThrow35)) null else stmt.l(columnIndexOrThrow35),
                                sharpness = if (stmt.isNull(columnIndexOrThrow36)) null else stmt.getDouble(columnIndexOrThrow36),
                                brightness = if (stmt.isNull(columnIndexOrThrow37)) null else stmt.getDouble(columnIndexOrThrow37)
                            )
                        )
                    }
                    // Returning from try still runs the finally block, so the caller gets a list
                    // built from a statement that is already closed.
                    return result
                } finally {
                    // The statement is closed on every exit from the try, including exceptions
                    // thrown during the column lookups or while building a row.
                    stmt.close()
                }
            }
        }
    }
}
