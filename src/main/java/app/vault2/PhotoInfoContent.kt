/*
 * Content lambda that shows one part of a photo's details, chosen by kind. The parts are the
 * capture time with a confirmed or estimated quality, a spaced group built from U.k(info, 8), a
 * camera settings line, or the pixel and file size. Each branch draws only when the changed check
 * passes and otherwise calls V.
 */
package app.vault2

import components.StatusText
import app.memory.TextQuality
import app.photo.AppLocale
import app.photo.PhotoEntity
import f0.S
import f0.V
import formatting.DateFormats
import theme.ThemeColors
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class PhotoInfoContent(val info: PhotoEntity, val kind: Int) : (f0.F_2, Int) -> Unit {
    override fun invoke(composer: f0.F_2, changed: Int) {
        when (kind) {
            0 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val language = AppLocale.language
                    // A language of "ko" gives Korean and "en" gives English; any other value is
                    // decided by E.p_2.y("ko").
                    val korean = if (language == "ko") true else if (language != "en") E.p_2.y("ko") else false
                    val fmt = DateTimeFormatter.ofPattern(
                        Z3.a_2.a("yyyy년 M월 d일 a h:mm", "MMM d, yyyy h:mm a"),
                        if (korean) Locale.KOREAN else Locale.ENGLISH
                    )
                    // takenAt is in epoch milliseconds and is shown in the device's current time
                    // zone, so the same photo can show a different clock time after a zone change.
                    val date = Instant.ofEpochMilli(info.takenAt)
                        .atZone(ZoneId.systemDefault())
                        .format(fmt)
                    // Only a takenAtSource of exactly "exif" counts as Confirmed; null or any
                    // other source gives Estimated.
                    val quality = if (info.takenAtSource == "exif") TextQuality.Confirmed else TextQuality.Estimated
                    StatusText(date, ThemeColors.muted, quality, null, false, composer, 48, 24)
                } else {
                    composer.V()
                }
            }
            1 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    C.c_2.b(null, C.i_2.g(6f), null, null, 0, 0, p0.i_2.d(-1396314883, U.k(info, 8), composer), composer, 1572912, 61)
                } else {
                    composer.V()
                }
            }
            2 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // 기기 + 카메라 정보 한 줄.
                    val deviceLabel = listOf(info.make, info.model)
                        .filterNotNull().distinct().joinToString(" ")
                        .takeIf { it.isNotBlank() }
                    val lens = info.focalLengthMm?.let { "${it.toInt()}mm" }
                    val aperture = info.fNumber?.let { "f/%.1f".format(it) }
                    val exposure = info.exposureSec?.let { sec ->
                        val formatter = DateFormats.formatter
                        // Exposures of one second or more keep one decimal with trailing zeros
                        // removed, so 2.5 gives 2.5 and 2.0 gives 2. Shorter exposures become a
                        // reciprocal, so 0.004 gives 1/250.
                        if (sec >= 1.0) "%.1f".format(Locale.ROOT, sec).trimEnd('0').trimEnd('.') + Z3.a_2.a("초", " s")
                        else "1/" + Math.round(1 / sec) + Z3.a_2.a("초", " s")
                    }
                    val iso = info.iso?.let { "ISO $it" }
                    // Missing parts are skipped; if every part is missing, the blank line is
                    // replaced by the no-info text.
                    val line = listOfNotNull(deviceLabel, lens, aperture, exposure, iso)
                        .joinToString(" · ")
                    c0.V0_2.b(
                        if (line.isBlank()) Z3.a_2.a("촬영 정보 없음", "No camera info") else line,
                        null, ThemeColors.secondary, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24960, 0, 262122
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // At 1,048,576 bytes or more the size is shown in megabytes with one decimal,
                    // so 2,621,440 gives 2.5MB. Below that it is whole kilobytes rounded down, so
                    // 500,000 gives 488KB.
                    val sizeStr = if (info.sizeBytes >= 1_048_576L) "%.1fMB".format(info.sizeBytes / 1_048_576.0) else "${info.sizeBytes / 1024}KB"
                    c0.V0_2.b(
                        "${info.width}×${info.height} · $sizeStr", null, ThemeColors.tertiary, n2.r_2.m(13), null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                    )
                } else {
                    composer.V()
                }
            }
        }
    }
}
