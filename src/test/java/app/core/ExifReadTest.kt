/*
 * Writes EXIF tags into small JPEGs and checks the ExifData that read produces from them: time
 * with offset, GPS position, camera and settings, and the cases treated as missing.
 */
package app.core

import android.app.Application
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import app.exif.ExifData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.OffsetDateTime
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExifReadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun jpeg(tags: Map<String, String>): ExifInterface {
        // The name uses the tag map's hash, so each set of tags gets its own file.
        val file = File(app.cacheDir, "exif-${tags.hashCode()}.jpg")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // The tags are saved to disk and a fresh ExifInterface reads them back, as reading a
        // stored photo would.
        ExifInterface(file).apply { tags.forEach { (k, v) -> setAttribute(k, v) } }.saveAttributes()
        return ExifInterface(file)
    }

    private fun read(exif: ExifInterface) = FunctionDispatcher(1).invoke(R1.g_2(exif)) as ExifData

    @Test
    fun readsTimeWithOffsetPlaceCameraAndSettings() {
        val data = read(jpeg(mapOf(
            "DateTimeOriginal" to "2024:05:01 13:45:00", "OffsetTimeOriginal" to "+09:00",
            "GPSLatitude" to "37/1,33/1,5940/100", "GPSLatitudeRef" to "N",
            "GPSLongitude" to "126/1,58/1,4080/100", "GPSLongitudeRef" to "E",
            "Make" to "Canon", "Model" to "EOS R6 ", "FocalLength" to "50/1",
            "FNumber" to "0/1", "ExposureTime" to "1/250", "PhotographicSensitivity" to "200",
        )))
        // Local 13:45 at +09:00 is 04:45 UTC, the instant expected.
        assertEquals(OffsetDateTime.parse("2024-05-01T13:45:00+09:00").toInstant().toEpochMilli(), data.takenAt)
        // 37 + 33/60 + 59.40/3600 = 37.5665 degrees; N keeps it positive.
        assertEquals(37.5665, data.latitude!!, 1e-4)
        // 126 + 58/60 + 40.80/3600 is about 126.978 degrees; E keeps it positive.
        assertEquals(126.978, data.longitude!!, 1e-4)
        // The model's trailing space is trimmed.
        assertEquals("Canon" to "EOS R6", data.make to data.model)
        assertEquals(50.0, data.focalLengthMm!!, 0.0)
        // An aperture of 0/1 counts as absent, not as zero.
        assertNull(data.fNumber)
        // An exposure of 1/250 s is 0.004 s.
        assertEquals(0.004, data.exposureSec!!, 1e-9)
        assertEquals(200, data.iso)
    }

    @Test
    fun aZeroGpsPositionAndAZeroDateCountAsMissing() {
        val data = read(jpeg(mapOf(
            "DateTimeOriginal" to "0000:00:00 00:00:00",
            "GPSLatitude" to "0/1,0/1,0/1", "GPSLatitudeRef" to "N",
            "GPSLongitude" to "0/1,0/1,0/1", "GPSLongitudeRef" to "E",
        )))
        // A date of all zeros and a position of 0, 0 both yield null rather than a value.
        assertNull(data.takenAt)
        assertNull(data.latitude)
        assertNull(data.longitude)
    }
}
