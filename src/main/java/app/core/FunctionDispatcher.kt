/*
 * Runs one of several single-argument transforms, chosen by the integer id fixed at construction.
 * The transforms read photo EXIF tags into an ExifData, format a map entry as text, build small
 * objects from two-element lists, measure cursor moves in a text selection, expand a styled range,
 * and list distinct work_spec_id values from a query. Each call to invoke goes through the same
 * when expression, so the type the argument must have depends on id, and a mismatched argument
 * throws ClassCastException.
 */
package app.core

import android.util.Log
import c1.a
import f1.a
import f1.b
import f1.c
import f1.d
import r2.S
import r2.X
import r2.l
import app.exif.ExifData
import app.exif.ExifFormats
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

/**
 * Several single-argument functions in one class; [id] selects the one that [invoke] runs.
 */
class FunctionDispatcher(val id: Int) : (Any?) -> Any? {

    /**
     * Both parameters are discarded, so every instance made this way runs branch 13.
     */
    constructor(ignoredId: Int, owner: E.t_2) : this(13)

    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> o as B2.d_2
            1 -> {
                // Reads capture time, location and camera settings from the EXIF tags.
                val exif = o as R1.g_2
                // The "Original" date and offset tags are preferred, and the plain tags are read
                // only when the first lookup gives null.
                val dateTime = exif.c("DateTimeOriginal") ?: exif.c("DateTime")
                val offsetTime = exif.c("OffsetTimeOriginal") ?: exif.c("OffsetTime")
                val zone = ZoneId.systemDefault()
                var taken: Long? = null
                // Blank values, and values starting with a zero year "0000", skip parsing
                // entirely, so taken stays null.
                if (dateTime != null && !dateTime.isBlank() && !dateTime.startsWith("0000")) {
                    val time = try {
                        // Only the first 19 characters reach the formatter, so any longer suffix
                        // is cut off. A parse failure leaves taken null instead of propagating.
                        LocalDateTime.parse(dateTime.trim().take(19), ExifFormats.dateTimeFormatter)
                    } catch (e: DateTimeParseException) {
                        null
                    }
                    if (time != null) {
                        // An offset string that ZoneOffset.of rejects is treated the same as a
                        // missing offset.
                        val offset = try {
                            offsetTime?.trim()?.takeIf { it.isNotEmpty() }?.let { ZoneOffset.of(it) }
                        } catch (e: Exception) {
                            null
                        }
                        // With an offset of "+02:00", a local time of 10:00 becomes 08:00 UTC.
                        // Without an offset the device's default zone is used, so the same tags
                        // can give different epoch values on different devices.
                        val instant = offset?.let { time.atOffset(it).toInstant() }
                            ?: time.atZone(zone).toInstant()
                        taken = instant.toEpochMilli()
                    }
                }

                val latValue = exif.c("GPSLatitude")
                val latRef = exif.c("GPSLatitudeRef")
                val lngValue = exif.c("GPSLongitude")
                val lngRef = exif.c("GPSLongitudeRef")
                // All four GPS tags must be present. A value that R1.g_2.b cannot parse is logged
                // and gives no coordinates.
                val latLong: DoubleArray? =
                    if (latValue != null && latRef != null && lngValue != null && lngRef != null) {
                        try {
                            doubleArrayOf(R1.g_2.b(latValue, latRef), R1.g_2.b(lngValue, lngRef))
                        } catch (e: IllegalArgumentException) {
                            Log.w(
                                "ExifInterface",
                                "Latitude/longitude values are not parsable. " +
                                    "latValue=$latValue, latRef=$latRef, lngValue=$lngValue, lngRef=$lngRef"
                            )
                            null
                        }
                    } else {
                        null
                    }
                val location = latLong?.let {
                    val lat = it[0]
                    val lng = it[1]
                    // NaN and out-of-range values are rejected, and so is exactly (0, 0). A
                    // latitude of 0.0 with a longitude of 12.5 is still kept.
                    if (!lat.isNaN() && !lng.isNaN() && lat in -90.0..90.0 && lng in -180.0..180.0 &&
                        (lat != 0.0 || lng != 0.0)
                    ) {
                        Pair(lat, lng)
                    } else {
                        null
                    }
                }
                val latitude = location?.first
                val longitude = location?.second

                // Trailing NUL characters are removed after the whitespace trim, and an empty
                // result becomes null.
                val make = exif.c("Make")?.trim()?.trimEnd('\u0000')?.takeIf { it.isNotEmpty() }
                val model = exif.c("Model")?.trim()?.trimEnd('\u0000')?.takeIf { it.isNotEmpty() }
                // NaN and values of zero or below become null, so a zero focal length is reported
                // as absent.
                val focalLength = exif.d("FocalLength").takeIf { !it.isNaN() && it > 0.0 }
                val aperture = exif.d("FNumber").takeIf { !it.isNaN() && it > 0.0 }
                val exposure = exif.d("ExposureTime").takeIf { !it.isNaN() && it > 0.0 }
                val iso = exif.e(0, "PhotographicSensitivity").takeIf { it > 0 }
                ExifData(taken, latitude, longitude, make, model, focalLength, aperture, exposure, iso)
            }
            // Ids 2 through 6 always throw the value that f builds from the argument.
            2 -> throw kotlin.reflect.jvm.internal.a_2.f(o)
            3 -> throw kotlin.reflect.jvm.internal.a_2.f(o)
            4 -> throw kotlin.reflect.jvm.internal.a_2.f(o)
            5 -> throw kotlin.reflect.jvm.internal.a_2.f(o)
            6 -> throw kotlin.reflect.jvm.internal.a_2.f(o)
            7 -> (o as C.N0_2).f
            8 -> (o as C.N0_2).c
            9 -> (o as C.N0_2).e
            10 -> {
                // Array values are printed with contentToString: key "a" with [1, 2] gives "a :
                // [1, 2]" rather than an identity string.
                val (key, value) = o as Map.Entry<String, Any?>
                "$key : ${if (value is Array<*>) value.contentToString() else value}"
            }
            11 -> {
                // The cast only checks the argument's type; the branch always returns null.
                o as Int
                null
            }
            12 -> {
                // The list needs at least two Int elements; any further elements are ignored.
                val list = o as List<Any>
                E.E_2(list[0] as Int, list[1] as Int)
            }
            13 -> {
                o as G.m0_2
                Unit
            }
            14 -> {
                val list = o as List<Any>
                F.B_2(list[0] as Int, list[1] as Int)
            }
            15 -> {
                o as Int
                D3.y_2.c
            }
            16 -> {
                o as Int
                -1
            }
            17 -> {
                val list = o as List<Any?>
                val first = list[0] as Int
                val second = list[1] as Float
                // The whole list, not just its first two elements, is also passed to H.b_2
                // together with 0.
                H.c_2(first, second, H.b_2(list, 0))
            }
            18 -> {
                o as f1.L_2
                Unit
            }
            19 -> {
                o as k1.x_2
                Unit
            }
            20 -> {
                val selection = o as W.X
                val text = selection.g.e
                // Only the low 32 bits of f are used as the cursor offset.
                val end = (selection.f and 0xffffffffL).toInt()
                val previous = if (end > 0) {
                    // When L.v_2.s() is null or gives a negative index, the code falls back to the
                    // previous code point, so a surrogate pair counts as two chars. With end 5 and
                    // previous 3, the result is k1.e_2(2, 0).
                    val index = L.v_2.s()?.b(end - 1, text) ?: -1
                    if (index < 0) Character.offsetByCodePoints(text, end, -1) else index
                } else {
                    -1
                }
                // At offset 0 there is nothing before the cursor, so the branch yields null.
                if (previous != -1) k1.e_2(end - previous, 0) else null
            }
            21 -> {
                val selection = o as W.X
                val text = selection.g.e
                val end = (selection.f and 0xffffffffL).toInt()
                val next = L.v_2.o(end, text)
                // A forward move goes in the second slot: with end 4 and next 7, the result is
                // k1.e_2(0, 3).
                if (next != -1) k1.e_2(0, next - end) else null
            }
            22 -> {
                val selection = o as W.X
                // Branches 22 and 24 put a backward distance in the first slot, and branches 23
                // and 25 put a forward distance in the second. A null from the selection method
                // yields null.
                selection.e()?.let { k1.e_2((selection.f and 0xffffffffL).toInt() - it.toInt(), 0) }
            }
            23 -> {
                val selection = o as W.X
                selection.d()?.let { k1.e_2(0, it.toInt() - (selection.f and 0xffffffffL).toInt()) }
            }
            24 -> {
                val selection = o as W.X
                selection.c()?.let { k1.e_2((selection.f and 0xffffffffL).toInt() - it.toInt(), 0) }
            }
            25 -> {
                val selection = o as W.X
                selection.b()?.let { k1.e_2(0, it.toInt() - (selection.f and 0xffffffffL).toInt()) }
            }
            26 -> {
                val list = o as List<Any?>
                val orientation = if (list[1] as Boolean) y.z0_2.Vertical else y.z0_2.Horizontal
                L.I0_2(orientation, list[0] as Float)
            }
            27 -> {
                val range = o as f1.e_2
                val styles = (range.a as? f1.n_2)?.a()
                // A second range with the same b and c is added only when at least one of the four
                // style fields is set; otherwise the array holds only the original range.
                if (styles != null &&
                    (styles.a != null || styles.b != null || styles.c != null || styles.d != null)
                ) {
                    // If the nested a is null, a default f1.G_2 is used as the style.
                    val style = (range.a as f1.n_2).a()?.a ?: f1.G_2()
                    i2.B_2.j(arrayOf(range, f1.e_2(range.b, range.c, style)))
                } else {
                    i2.B_2.j(arrayOf(range))
                }
            }
            28 -> {
                (o as c1.w_2).a(c1.s_2.B, Unit)
                Unit
            }
            else -> {
                // This branch runs for id 29 and for any other id not listed above.
                val connection = o as r2.a_2
                val statement = connection.X("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    val list = ArrayList<String?>()
                    while (statement.S()) {
                        list.add(statement.l(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
