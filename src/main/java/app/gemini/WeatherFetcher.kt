package app.gemini

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.telvoto.app.data.db.MemoryDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject

/**
 * Fetches the current weather from met.no for an approximate location: the system's last
 * known fix, else the most frequent location among recent photos. The last result is cached
 * ~3h in SharedPreferences so there's a value before the network answers.
 */
object WeatherFetcher {
    val weatherState = MutableStateFlow<Weather?>(null)
    val weather: StateFlow<Weather?> = weatherState
    val state: StateFlow<Weather?> get() = weather

    /**
     * The forecast server the request goes to in place of the host named below; by default the
     * local stand-in (stubs/). The setting "telvoto.weatherBaseUrl" points it elsewhere.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("telvoto.weatherBaseUrl") ?: "http://127.0.0.1:8767"

    @Volatile
    private var fetching = false

    /** Refreshes [weatherState]; only one fetch runs at a time. */
    fun refreshWeather(context: Context, db: MemoryDatabase, force: Boolean = false) {
        if (fetching) return
        fetching = true

        var connection: HttpURLConnection? = null

        try {
            val prefs = context.getSharedPreferences("weather", Context.MODE_PRIVATE)
            val cachedAt = prefs.getLong("at", 0L)
            val fresh = System.currentTimeMillis() - cachedAt

            // A cache under 3h old (10,800,000 ms) is shown at once; a negative age from a clock
            // moved back falls outside the range and is ignored.
            if (fresh in 0 until 3 * 3_600_000L) {
                weatherState.value = parseCached(prefs.getString("value", null))
            }

            // With no location the fetch is skipped; the finally block still clears the fetching
            // flag.
            val loc = locationFromSystem(context) ?: mostFrequentLocation(db) ?: return
            val (lat0, lon0) = loc
            // Both parts are rounded to one decimal, e.g. "59.9,10.8", so nearby positions share
            // one cell and its cache.
            val locationCell = "$lat0,$lon0"

            // 30-minute floor so moving around doesn't hit met.no constantly.
            if (!force && fresh in 0 until 30 * 60_000L && weatherState.value != null
                && prefs.getString("cell", null) == locationCell) return

            // A new cell drops the old value so weather from another place is never shown.
            if (prefs.getString("cell", null) != locationCell) weatherState.value = null

            val url = "https://api.met.no/weatherapi/locationforecast/2.0/compact?lat=$lat0&lon=$lon0"
            require(UrlAllowlist.isAllowedUrl(url))
            connection = (URL(url.replace("https://api.met.no", baseUrl)).openConnection() as HttpURLConnection).apply {
                // Redirects are not followed, so only baseUrl with the checked URL's path is
                // contacted; a 3xx answer ends below.
                connectTimeout = 8000; readTimeout = 8000; instanceFollowRedirects = false
                setRequestProperty("User-Agent", "MyUniverse-Android/1.0 (com.telvoto.app)")
            }

            if (connection.responseCode != 200) return

            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            // The first timeseries entry is taken as the current weather.
            val data = json.getJSONObject("properties").getJSONArray("timeseries")
                .getJSONObject(0).getJSONObject("data")
            val tempC =
                data.getJSONObject("instant").getJSONObject("details").getDouble("air_temperature")
            // The 1-hour summary may be absent; with neither period the symbol is empty and maps
            // to Clear.
            val period = data.optJSONObject("next_1_hours") ?: data.optJSONObject("next_6_hours")
            val symbol = period?.optJSONObject("summary")?.optString("symbol_code") ?: ""

            // Math.round rounds half up: 2.5 gives 3, -2.5 gives -2.
            val temp = Math.round(tempC).toInt()
            val condition = conditionFromSymbol(symbol)
            val night = symbol.endsWith("_night")

            weatherState.value = Weather(temp, condition, night)
            // The "temp|Condition|night" layout must match what parseCached splits.
            prefs.edit()
                .putLong("at", System.currentTimeMillis())
                .putString("value", "$temp|${condition.name}|$night")
                .putString("cell", locationCell)
                .apply()
        } catch (_: Throwable) {
            // weather is decoration; any network/parse failure is ignored
        } finally {
            connection?.disconnect(); fetching = false
        }
    }

    /** The most frequent rounded location among the 300 most recent photos with coordinates. */
    private fun mostFrequentLocation(db: MemoryDatabase): Pair<String, String>? =
        db.openHelper.readableDatabase
            .query(
                """SELECT ROUND(latitude, 1), ROUND(longitude, 1), COUNT(*) AS n FROM
           (SELECT latitude, longitude FROM photo WHERE latitude IS NOT NULL AND longitude IS NOT NULL ORDER BY takenAt DESC LIMIT 300)
           GROUP BY 1, 2 ORDER BY n DESC LIMIT 1"""
            )
            .use { c ->
                if (!c.moveToFirst()) return null
                // Locale.US keeps a dot decimal separator, so the cell string and URL are the same
                // in every locale.
                String.format(Locale.US, "%.1f", c.getDouble(0)) to
                        String.format(Locale.US, "%.1f", c.getDouble(1))
            }

    /** The phone's own last known position, if location permission happens to be granted. */
    @SuppressLint("MissingPermission")
    private fun locationFromSystem(context: Context): Pair<String, String>? {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return null

        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // A provider that throws is skipped; the newest fix among the rest wins.
        val fix = try {
            manager.getProviders(true).mapNotNull {
                try {
                    manager.getLastKnownLocation(it)
                } catch (_: Throwable) {
                    null
                }
            }.maxByOrNull { it.time }
        } catch (_: Throwable) {
            null
        } ?: return null

        // keep it roughly fresh; weather doesn't care about a stale fix
        if (System.currentTimeMillis() - fix.time > 24 * 3_600_000L) return null

        return String.format(Locale.US, "%.1f", fix.latitude) to
                String.format(Locale.US, "%.1f", fix.longitude)
    }

    private fun parseCached(value: String?): Weather? = try {
        // A null or malformed value throws and yields null.
        val parts = value!!.split('|', limit = 6)
        Weather(parts[0].toInt(), Condition.valueOf(parts[1]), parts[2].toBoolean())
    } catch (_: Throwable) {
        null
    }

    /**
     * Order matters: "rainshowersandthunder" must hit Thunder before Rain, and "sleet" counts as
     * Snow.
     */
    fun conditionFromSymbol(symbol: String): Condition = when {
        "thunder" in symbol -> Condition.Thunder
        "snow" in symbol || "sleet" in symbol -> Condition.Snow
        "rain" in symbol -> Condition.Rain
        "fog" in symbol -> Condition.Fog
        symbol.startsWith("partlycloudy") || symbol.startsWith("fair") -> Condition.PartlyCloudy
        symbol.startsWith("cloudy") -> Condition.Cloudy
        else -> Condition.Clear
    }
}
