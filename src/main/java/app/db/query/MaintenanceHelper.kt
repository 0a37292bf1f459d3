/*
 * Gathers app-level maintenance routines. Battery temperature, charger state and thermal status
 * come from the sticky battery broadcast and PowerManager. updateSchedules combines the plugged
 * state with the photoWatch and indexing settings to choose between applyPhotoWatchSetting,
 * enqueueVisionIfIdle and enqueueVisionWork, which submit requests named "photo-watch" or
 * "index-vision". The instance callbacks l and n write diagnostic log lines unless kind is 26, and
 * migrate picks its SQL by kind. A font path loads files into FontFamily objects, chains them as
 * fallbacks and picks a style by nearest weight and slant, while other helpers delete text around
 * a collapsed cursor or build objects from passed arguments.
 */
package app.db.query

import D2.a
import D2.b
import D2.c
import D2.j
import E2.L
import E2.M
import E2.N
import E2.a
import E2.e
import E2.r
import L2.e
import L2.j
import L2.s_2
import D1.a
import D1.b
import D1.c
import D1.d
import D1.e
import androidx.lifecycle.d
import androidx.lifecycle.e
import androidx.lifecycle.g
import s2.T
import s2.n
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.os.BatteryManager
import android.os.Bundle
import android.os.PowerManager
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.c0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.PhotoWatchWorker
import com.telvoto.app.work.VisionWorker
import java.io.IOException
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.abs

// kind selects which behaviour the shared callbacks below use.
open class MaintenanceHelper(@JvmField val kind: Int) : G1.t_2, h2.d_2 {

    /**
     * The no-argument form sets kind to 1.
     */
    constructor() : this(1) {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Writes a fixed debug line under the ProfileInstaller tag for every kind except 26, which
     * does nothing.
     */
    override fun l() {
        when (kind) {
            26 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    /**
     * Maps resultCode to a label and logs it; kind 26 ignores the call entirely.
     */
    override fun n(resultCode: Int, ex: Any?) {
        when (kind) {
            26 -> {}
            else -> {
                var result = ""
                // Codes without a case, such as 0 or 9, keep the initial label and are still
                // logged at debug level.
                when (resultCode) {
                    1 -> {
                        result = "RESULT_INSTALL_SUCCESS"
                    }
                    2 -> {
                        result = "RESULT_ALREADY_INSTALLED"
                    }
                    3 -> {
                        result = "RESULT_UNSUPPORTED_ART_VERSION"
                    }
                    4 -> {
                        result = "RESULT_NOT_WRITABLE"
                    }
                    5 -> {
                        result = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    }
                    6 -> {
                        result = "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    }
                    7 -> {
                        result = "RESULT_IO_EXCEPTION"
                    }
                    8 -> {
                        result = "RESULT_PARSE_EXCEPTION"
                    }
                    10 -> {
                        result = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    }
                    11 -> {
                        result = "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    }
                }
                // Codes 6, 7 and 8 go to the error log with ex attached, so for them ex must be
                // null or a Throwable or the cast throws ClassCastException; every other code is
                // logged without ex.
                if (resultCode == 7 ||
                    resultCode == 8 ||
                    resultCode == 6) {
                    Log.e("ProfileInstaller", result, ex as Throwable?)
                } else {
                    Log.d("ProfileInstaller", result)
                }
            }
        }
    }

    override fun onScrollLimit(flingVelocity: Int, xVelocity: Int,
                               yVelocity: Int, vertical: Boolean) {
        // no-op
    }

    override fun onScrollProgress(dx: Int, dy: Int, consumedX: Int, consumedY: Int) {
        // no-op
    }

    private fun handleResult(index: Int, ex: Any?) {
        // no-op
    }

    private fun clearState() {
        // no-op
    }

    companion object {
        @JvmField
        var instance: MaintenanceHelper? = null

        @JvmStatic
        fun getBatteryTemperature(context: Context): Float {
            // Passing a null receiver registers nothing and just returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null if none has been sent.
            val intent = context.registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            )
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 415 becomes 41.5; a missing
            // intent or extra yields 0.
            return (intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f
        }

        @JvmStatic
        fun isThermallyThrottled(app: MemoryApp): Boolean {
            // True at THERMAL_STATUS_CRITICAL or above, or when the battery reads at least 43.0;
            // the !! throws if PowerManager is unavailable.
            return app.getSystemService(PowerManager::class.java)!!.currentThermalStatus >=
                PowerManager.THERMAL_STATUS_CRITICAL ||
                getBatteryTemperature(app) >= 43f
        }

        @JvmStatic
        fun isPlugged(context: Context): Boolean {
            val intent = context.registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            )
            // EXTRA_PLUGGED is 0 on battery and nonzero for any power source, so every kind of
            // charger counts as plugged.
            val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
            return plugged != 0
        }

        @JvmStatic
        fun isIndexingEnabled(context: Context): Boolean {
            // Throws ClassCastException unless the application context is a MemoryApp; the setting
            // is read fresh on every call.
            val app = context.applicationContext as MemoryApp
            return app.container.state.indexing.value
        }

        @JvmStatic
        fun getThrottleDelay(app: MemoryApp): Long {
            val thermal = app.getSystemService(PowerManager::class.java)!!.currentThermalStatus
            val battery = getBatteryTemperature(app)
            // Branches are tried in order and the first match wins: status NONE with battery 40.0
            // skips the first and gets 800 ms, while battery 41.0 alone already gives 2500 ms.
            return when {
                thermal >= PowerManager.THERMAL_STATUS_SEVERE || battery >= 41f -> 2500L
                thermal >= PowerManager.THERMAL_STATUS_MODERATE || battery >= 39f -> 800L
                else -> 0L
            }
        }

        @JvmStatic
        fun enqueuePhotoWatch(context: Context, policy: D2.l_2) {
            // Builds a PhotoWatchWorker request whose trigger set holds a single entry for the
            // external images content URI with the flag true, and submits it under "photo-watch"
            // with the caller's policy.
            val builder = D2.A_2(PhotoWatchWorker::class.java)
            val triggers = LinkedHashSet<D2.c_2>()
            triggers.add(D2.c_2(true, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            val unit = TimeUnit.SECONDS
            // Re-run when the image store changes, after 5 s and at most 60 s of delay.
            val constraints = D2.d_2(
                M2.e_2(null), D2.z_2.NOT_REQUIRED, false, false, false, false,
                unit.toMillis(5L), unit.toMillis(60L), D3.r_2.c1(triggers),
            )
            (builder.c as s_2).j = constraints
            val request = builder.c()
            E2.A_2.M(context).r("photo-watch", policy, request)
        }

        @JvmStatic
        @Throws(InterruptedException::class, TimeoutException::class)
        fun awaitVisionWork(application: Application) {
            // First waits at most 5 s on wm.L().a, which throws TimeoutException if it does not
            // finish; then polls the "index-vision" entries up to 25 times, 200 ms apart.
            val wm = E2.A_2.M(application)
            (wm.L().a as v1.l_2).get(5, TimeUnit.SECONDS)
            repeat(25) {
                val infos = wm.N("index-vision").e.get() as List<D2.K_2>
                // Returns as soon as no entry's b is RUNNING; after 25 polls, about 5 s, it
                // returns normally even if work is still running.
                if (infos.none { it.b == D2.J_2.RUNNING }) return
                Thread.sleep(200)
            }
        }

        @JvmStatic
        fun enqueueVisionIfIdle(context: Context) {
            val wm = E2.A_2.M(context)
            // A failed lookup counts as no running work, so the request below is still submitted.
            val running = runCatching {
                wm.N("index-vision").e.get() as List<D2.K_2>
            }.getOrDefault(emptyList())
            // Leaves things alone while any "index-vision" entry is RUNNING; otherwise submits
            // with REPLACE. Of the four boolean flags only the third is set, both delays are -1
            // and the trigger set is empty.
            if (running.any { it.b == D2.J_2.RUNNING }) return
            val builder = D2.A_2(VisionWorker::class.java)
            (builder.c as s_2).j = D2.d_2(
                M2.e_2(null), D2.z_2.NOT_REQUIRED, false, false, true, false,
                -1L, -1L, D3.r_2.c1(LinkedHashSet<D2.c_2>()),
            )
            val inputData = D2.E_2()
            // Marks the request input with plugged set to true.
            inputData.b("plugged", true)
            (builder.c as s_2).e = inputData.a()
            val request = builder.c()
            wm.r("index-vision", D2.l_2.REPLACE, request)
        }

        /**
         * Owners that are androidx.lifecycle.k supply both the default factory, from d(), and the
         * input, from e(); any other owner falls back to Z1.b_2.a and X1.a_2.b. The owner's g()
         * result is passed first.
         */
        @JvmStatic
        fun createViewModelProvider(owner: g0_2, factory: c0_2 = if (owner is androidx.lifecycle.k) owner.d() else Z1.b_2.a): e0_2 {
            val input = if (owner is androidx.lifecycle.k) owner.e() else X1.a_2.b
            return e0_2(`owner`.g(), factory, input)
        }

        @JvmStatic
        fun styleDistance(a: FontStyle, b: FontStyle): Int {
            return abs(a.weight - b.weight) / 100 +
                (if (a.slant == b.slant) 0 else 2)
        }

        @JvmStatic
        fun findBestFont(fontFamily: FontFamily, style: Int): Font {
            // Maps the Typeface BOLD and ITALIC bits to weight 700 or 400 and to italic or upright
            // slant.
            val want = FontStyle(
                if (style and Typeface.BOLD != 0) FontStyle.FONT_WEIGHT_BOLD
                else FontStyle.FONT_WEIGHT_NORMAL,
                if (style and Typeface.ITALIC != 0) FontStyle.FONT_SLANT_ITALIC
                else FontStyle.FONT_SLANT_UPRIGHT,
            )
            // Starts from font 0 and replaces it only on a strictly smaller distance, so ties keep
            // the earliest font; for BOLD_ITALIC over [400 upright, 700 upright] the distances are
            // 5 and 2, giving the second.
            var bestFont = fontFamily.getFont(0)
            var bestDist = styleDistance(want, bestFont.style)
            for (i in 1 until fontFamily.size) {
                val font = fontFamily.getFont(i)
                val dist = styleDistance(want, font.style)
                if (dist < bestDist) {
                    bestFont = font
                    bestDist = dist
                }
            }
            return bestFont
        }

        @JvmStatic
        fun deleteTextAroundCursor(connection: Q1.b_2,
                                   editable: Editable?,
                                   beforeLength: Int,
                                   afterLength: Int,
                                   inCodePoints: Boolean): Boolean {
            // Returns false without editing for a null editable, a negative length, no selection,
            // or a selection that is not collapsed.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1 || start != end) return false
            // Code-point mode walks outward from the cursor counting whole code points, so each
            // surrogate pair counts as one.
            if (inCodePoints) {
                // Step by code points; an unpaired surrogate makes the range invalid (-1).
                var remainingBefore = beforeLength.coerceAtLeast(0)
                val textLength = editable.length
                if (start < 0 || textLength < start || remainingBefore < 0) {
                    start = -1
                } else {
                    var surrogatePairEdge = false
                    // Going back, a low surrogate sets the pair flag and the next char must be its
                    // high surrogate; a lone high surrogate fails. Reaching index 0 early clamps
                    // start to 0 unless mid-pair. Example: cursor after "a" plus one emoji pair,
                    // beforeLength 1, moves start from 3 to 1.
                    while (remainingBefore != 0) {
                        if (--start < 0) {
                            start = if (surrogatePairEdge) -1 else 0
                            break
                        }
                        val char = editable[start]
                        if (surrogatePairEdge) {
                            if (!Character.isHighSurrogate(char)) {
                                start = -1
                                break
                            }
                            remainingBefore--
                            surrogatePairEdge = false
                        } else if (!Character.isSurrogate(char)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(char)) {
                            start = -1
                            break
                        } else {
                            surrogatePairEdge = true
                        }
                    }
                }
                var remainingAfter = afterLength.coerceAtLeast(0)
                if (end < 0 || textLength < end || remainingAfter < 0) {
                    end = -1
                } else {
                    var surrogatePairEdge = false
                    // Going forward, a high surrogate is stepped over and its partner must follow;
                    // a lone low surrogate fails, and hitting the end of text stops early, failing
                    // only mid-pair.
                    while (remainingAfter != 0) {
                        if (end >= textLength) {
                            if (surrogatePairEdge) end = -1
                            break
                        }
                        val char = editable[end]
                        if (surrogatePairEdge) {
                            if (!Character.isLowSurrogate(char)) {
                                end = -1
                                break
                            }
                            remainingAfter--
                            end++
                            surrogatePairEdge = false
                        } else if (!Character.isSurrogate(char)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(char)) {
                            end = -1
                            break
                        } else {
                            end++
                            surrogatePairEdge = true
                        }
                    }
                }
                // Any unpaired surrogate in either walked range cancels the whole deletion.
                if (start == -1 || end == -1) return false
            } else {
                // Char mode just widens by the lengths and clamps to the text bounds, even if that
                // splits a surrogate pair.
                start = (start - beforeLength).coerceAtLeast(0)
                end = (end + afterLength).coerceAtMost(editable.length)
            }
            val spans = editable.getSpans(start, end, O1.z_2::class.java)
            // Deletes only when getSpans finds at least one O1.z_2 span in the range; otherwise
            // the text is left untouched.
            if (spans.isNullOrEmpty()) return false
            // The range grows to cover every such span completely, so none is partly deleted, and
            // is then clamped again to the text.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = spanStart.coerceAtMost(start)
                end = end.coerceAtLeast(spanEnd)
            }
            start = start.coerceAtLeast(0)
            end = end.coerceAtMost(editable.length)
            // The delete runs between the connection's begin and end batch calls.
            connection.beginBatchEdit()
            editable.delete(start, end)
            connection.endBatchEdit()
            return true
        }

        @JvmStatic
        fun enqueueVisionWork(helper: MaintenanceHelper,
                              context: Context,
                              policy: D2.l_2? = null,
                              flags: Int = 0) {
            // Bit value 2 clear means plugged; bit value 4 discards the passed policy. With no
            // policy, plugged gets REPLACE and unplugged KEEP. Example: flags 6 gives unplugged,
            // policy ignored, KEEP; flags 2 with REPLACE keeps REPLACE.
            val plugged = (flags and 2) == 0
            var effective = if ((flags and 4) != 0) null else policy
            if (effective == null) {
                effective = if (plugged) D2.l_2.REPLACE
                else D2.l_2.KEEP
            }
            // Plugged uses the shared D2.d_2.j; unplugged builds a fresh set with the third
            // boolean true, plus the first boolean true when indexing is off.
            val constraints = when {
                plugged -> D2.d_2.j
                isIndexingEnabled(context) -> D2.d_2(
                    M2.e_2(null), D2.z_2.NOT_REQUIRED, false, false, true, false,
                    -1L, -1L, D3.r_2.c1(LinkedHashSet<D2.c_2>()),
                )
                else -> D2.d_2(
                    M2.e_2(null), D2.z_2.NOT_REQUIRED, true, false, true, false,
                    -1L, -1L, D3.r_2.c1(LinkedHashSet<D2.c_2>()),
                )
            }
            val builder = D2.A_2(VisionWorker::class.java)
            (builder.c as s_2).j = constraints
            val request = builder.c()
            // Submitted under "index-vision", the same name that enqueueVisionIfIdle checks and
            // awaitVisionWork polls.
            E2.A_2.M(context)
                .r("index-vision", effective, request)
        }

        /**
         * Passes items with a fixed Long start and an infinite end unless the caller overrides
         * them.
         */
        @JvmStatic
        fun createWithDefaults(items: List<*>, start: Long = 9205357640488583168L, end: Float = Float.POSITIVE_INFINITY): C0.K_2 {
            return C0.K_2(items, start, end)
        }

        @JvmStatic
        fun createEmptyRange(items: List<*>): C0.E_2 {
            // Each Long packs two floats as their raw bit patterns (high, low).
            val start = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            // Here start packs (0, 0), so it equals 0L, while end packs 0 high and positive
            // infinity low.
            val end = (0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return C0.E_2(items, null, start, end)
        }

        /**
         * Each call passes a fresh random UUID string as the id argument, so two entries built
         * from the same arguments still differ there; the final argument is null.
         */
        @JvmStatic
        fun createBackStackEntry(navController: O1.m_2?,
                                 destination: b2.v_2,
                                 arguments: Bundle?,
                                 hostLifecycleState: androidx.lifecycle.p_2,
                                 viewModelStoreOwner: b2.o_2?): b2.k {
            return b2.k(
                navController,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreOwner,
                UUID.randomUUID().toString(),
                null,
            )
        }
    }

    /**
     * With photoWatch on, only an unplugged device acts, via applyPhotoWatchSetting, and a plugged
     * one changes nothing. With it off, plugged devices get enqueueVisionIfIdle, and unplugged
     * ones enqueue vision work with flags 6, hence KEEP, only while indexing is enabled.
     */
    fun updateSchedules(context: Context) {
        val app = context.applicationContext as MemoryApp
        if (app.container.state.photoWatch.value) {
            if (!isPlugged(context)) {
                applyPhotoWatchSetting(context)
            }
        } else if (isPlugged(context)) {
            enqueueVisionIfIdle(context)
        } else if (isIndexingEnabled(context)) {
            enqueueVisionWork(this, context, flags = 6)
        }
    }

    /** On unplug: re-plans the schedules. */
    fun release(context: Context) = updateSchedules(context)

    fun applyPhotoWatchSetting(context: Context) {
        val app = context.applicationContext as MemoryApp
        // Acts only when photoWatch is on and indexing is off; otherwise returns without change.
        if (!app.container.state.photoWatch.value) return
        if (isIndexingEnabled(context)) return
        val appContext = context.applicationContext as MemoryApp
        // Turns photoWatch off before enqueueing, then submits with REPLACE and flags 2, which
        // enqueueVisionWork reads as unplugged, and with indexing off picks the set whose first
        // and third booleans are true.
        appContext.container.state.setPhotoWatchEnabled(false)
        enqueueVisionWork(this, context, D2.l_2.REPLACE, 2)
    }

    fun migrate(db: s2.a_2) {
        // Kind 6 hands db.n SQL that sets period_count to 1 on rows with both a nonzero
        // last_enqueue_time and interval_duration, then passes db.T a one-entry ContentValues
        // holding the current time as last_enqueue_time with an empty argument array. Other kinds
        // hand db.n SQL that turns a last_enqueue_time of 0 into -1.
        when (kind) {
            6 -> {
                db.n("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
                val values = ContentValues(1)
                values.put("last_enqueue_time", System.currentTimeMillis())
                db.T(values, arrayOf<Any>())
            }
            else -> db.n("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
        }
    }

    /**
     * This base version always throws, so a systemfont entry makes buildFontFamily throw and
     * createTypeface return null; subclasses may override it.
     */
    open fun getSystemFont(fontFileInfo: D1.l_2): Font {
        throw UnsupportedOperationException("Getting font from Typeface is not supported before API31")
    }

    /**
     * Each entry becomes a Font or is skipped; the first loaded font starts the family, later ones
     * are added, and null is returned when none loads.
     */
    fun buildFontFamily(files: Array<D1.l_2>, resolver: ContentResolver): FontFamily? {
        var builder: FontFamily.Builder? = null
        for (fontFileInfo in files) {
            // Entries whose URI scheme is systemfont go to getSystemFont, whose exception is not
            // caught here; other entries are opened read-only through the resolver.
            val font: Font? = if (Objects.equals(fontFileInfo.a.scheme,
                    "systemfont")) {
                getSystemFont(fontFileInfo)
            } else {
                try {
                    val axes = fontFileInfo.e
                    // The entry's c, d, b and e feed the weight, slant, TTC index and variation
                    // settings, the last only when non-empty; use closes the descriptor once build
                    // has run.
                    resolver.openFileDescriptor(fontFileInfo.a, "r", null)?.use { pfd ->
                        val fontBuilder = Font.Builder(pfd)
                            .setWeight(fontFileInfo.c)
                            .setSlant(if (fontFileInfo.d) FontStyle.FONT_SLANT_ITALIC
                            else FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFileInfo.b)
                        if (!TextUtils.isEmpty(axes)) {
                            fontBuilder.setFontVariationSettings(axes)
                        }
                        fontBuilder.build()
                    }
                } catch (exception: IOException) {
                    // A null descriptor yields a null font, and an IOException while opening or
                    // building is logged; both just skip this entry.
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", exception)
                    null
                }
            }
            if (font == null) {
                continue
            }
            if (builder == null) {
                builder = FontFamily.Builder(font)
            } else {
                builder.addFont(font)
            }
        }
        return builder?.build()
    }

    fun createTypeface(context: Context,
                       infos: List<Array<D1.l_2>>,
                       style: Int): Typeface? {
        val resolver = context.contentResolver
        try {
            // infos[0] is the primary family; if it loads nothing the result is null, and an empty
            // list throws IndexOutOfBoundsException, caught below as null.
            val primary = buildFontFamily(infos[0], resolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(primary)
            // Later families become custom fallbacks in list order; ones that load nothing are
            // skipped.
            for (i in 1..<infos.size) {
                buildFontFamily(infos[i], resolver)?.let(builder::addCustomFallback)
            }
            // The typeface style is taken from the primary family's font closest to style, as
            // chosen by findBestFont.
            return builder
                .setStyle(findBestFont(primary, style).style)
                .build()
        } catch (exception: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", exception)
            return null
        }
    }
}
