/*
 * Runs WeatherFetcher.refreshWeather under Robolectric against a local HttpServer from
 * WeatherServer, with its forecast route swapped for a wrapper that counts requests. Each test
 * gets a fresh in-memory Room database and server in setUp, which also points
 * WeatherFetcher.baseUrl at the server's real port and clears weatherState; tearDown stops and
 * closes both. Location comes from Robolectric's shadow LocationManager. The tests read and seed
 * the "weather" SharedPreferences keys "cell", "value" and "at" to see what the fetcher saved and
 * whether it called the server.
 */
package app.gemini

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import com.sun.net.httpserver.HttpServer
import com.telvoto.app.data.db.MemoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.weather.WeatherServer
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherFetcherTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: MemoryDatabase
    private lateinit var server: HttpServer
    /**
     * Atomic because the handler increments it on the server's thread while the test thread reads
     * it.
     */
    private val requests = AtomicInteger()

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, MemoryDatabase::class.java).addMigrations(MemoryMigration)
            .allowMainThreadQueries().build()
        // Port 0 lets the system pick a free port; the real port is read back from server.address
        // to build baseUrl.
        server = WeatherServer.start(0)
        // Must run before any refresh so that every forecast request passes through the counter.
        server.server()
        WeatherFetcher.baseUrl = "http://127.0.0.1:${server.address.port}"
        // Cleared so a value left by another test cannot satisfy this test's assertions.
        WeatherFetcher.weatherState.value = null
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    private fun HttpServer.server() {
        // Counts forecast requests by wrapping the stand-in's handler.
        removeContext("/weatherapi/locationforecast/2.0/compact")
        val inner = WeatherServer
        createContext("/weatherapi/locationforecast/2.0/compact") { exchange ->
            requests.incrementAndGet()
            // Splits the raw query at each '&' and each pair at its first '=', so "lat=1.5&lon=2"
            // gives {lat=1.5, lon=2}; getValue throws when lat or lon is missing.
            val q = exchange.requestURI.rawQuery.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val bytes = inner.forecast(q.getValue("lat").toDouble(), q.getValue("lon").toDouble(), java.time.Instant.now()).toByteArray()
            // The declared length is the byte count of the body, which can differ from its
            // character count.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /**
     * Grants only coarse location, enables the network provider and gives it a last known fix
     * stamped with the current time.
     */
    private fun grantLocation(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    @Test
    fun fetchesTheWeatherOfTheLocationCellAndSavesIt() {
        grantLocation(37.5665, 126.9780)
        WeatherFetcher.refreshWeather(app, db)
        val weather = WeatherFetcher.weather.value!!
        val prefs = app.getSharedPreferences("weather", 0)
        // The cell is both coordinates rounded to one decimal: 37.5665 becomes 37.6 and 126.9780
        // becomes 127.0.
        assertEquals("37.6,127.0", prefs.getString("cell", null))
        assertEquals("${weather.temperature}|${weather.condition.name}|${weather.isNight}", prefs.getString("value", null))
        assertEquals(1, requests.get())
    }

    @Test
    fun showsAFreshCacheAtOnceAndFetchesAgainOnlyWhenForced() {
        grantLocation(37.5665, 126.9780)
        // Seeds a cache one minute old for the cell the location rounds to, with the value in
        // "temperature|condition|isNight" form.
        app.getSharedPreferences("weather", 0).edit().putLong("at", System.currentTimeMillis() - 60_000L)
            .putString("value", "5|Rain|false").putString("cell", "37.6,127.0").apply()
        WeatherFetcher.refreshWeather(app, db)
        assertEquals(Weather(5, WeatherCondition.Rain, false), WeatherFetcher.weather.value)
        assertEquals(0, requests.get())
        WeatherFetcher.refreshWeather(app, db, force = true)
        assertEquals(1, requests.get())
    }

    @Test
    fun withoutLocationPermissionUsesTheMostCommonPhotoSpotOrNothing() {
        WeatherFetcher.refreshWeather(app, db)
        assertNull(WeatherFetcher.weather.value)
        assertEquals(0, requests.get())
        val sql = db.openHelper.writableDatabase
        // Photos 1 and 2 both round to cell 35.2,129.2 and photo 3 rounds to 37.5,127.0, so the
        // first cell wins two to one.
        for ((id, lat, lon) in listOf(Triple(1, 35.16, 129.16), Triple(2, 35.17, 129.16), Triple(3, 37.5, 127.0))) {
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, latitude, longitude, isScreenshot, stage, geoDone) " +
                    "VALUES (?, 'content://x', 1, 1, 1, 1, ?, 'exif', ?, ?, 0, 1, 0)",
                arrayOf<Any>(id, id * 1000L, lat, lon),
            )
        }
        WeatherFetcher.refreshWeather(app, db)
        assertEquals("35.2,129.2", app.getSharedPreferences("weather", 0).getString("cell", null))
        assertEquals(1, requests.get())
    }
}
