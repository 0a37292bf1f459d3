// Stand-in for the weather service's locationforecast (2.0/compact): a small local HTTP server
// that answers the app's request with a forecast computed from the request's lat/lon and the
// current time. Not the real service; WeatherFetcher.baseUrl points the app at it.
package stubs.weather

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

object WeatherServer {
    private val symbols = listOf(
        "clearsky", "fair", "partlycloudy", "cloudy", "fog", "lightrain", "rain", "snow",
        "rainshowersandthunder",
    )

    /** Starts the server on 127.0.0.1:[port] (0 picks a free port); stop() it when done. */
    @JvmStatic
    fun start(port: Int = 8767): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/weatherapi/locationforecast/2.0/compact") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&')
                .mapNotNull { it.split('=', limit = 2).takeIf { p -> p.size == 2 } }
                .associate { it[0] to it[1] }
            val lat = query["lat"]?.toDoubleOrNull()
            val lon = query["lon"]?.toDoubleOrNull()
            val body = if (lat == null || lon == null) null else forecast(lat, lon, Instant.now())
            val bytes = (body ?: "{\"error\":\"lat and lon are required\"}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 400 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return server
    }

    /** Colder away from the equator and in the local winter, warmer in the afternoon. */
    @JvmStatic
    fun forecast(lat: Double, lon: Double, now: Instant): String {
        val time = now.truncatedTo(ChronoUnit.HOURS)
        val utc = time.atOffset(ZoneOffset.UTC)
        val localHour = ((utc.hour + lon / 15.0) % 24 + 24) % 24
        val season = cos((utc.dayOfYear - 200) / 365.0 * 2 * Math.PI) * (if (lat >= 0) 1 else -1)
        val temp = 28 * cos(Math.toRadians(lat)) - 4 + 10 * season * abs(lat) / 45 +
            4 * cos((localHour - 15) / 24.0 * 2 * Math.PI)
        val cell = ((lat * 10).roundToInt() * 31 + (lon * 10).roundToInt()) * 17 + utc.dayOfYear * 7 + utc.hour / 6
        var symbol = symbols[Math.floorMod(cell, symbols.size)]
        if (symbol == "rain" && temp < 0) symbol = "snow"
        val night = localHour < 6 || localHour >= 18
        if (night && symbol in listOf("clearsky", "fair", "partlycloudy")) symbol += "_night"
        val details = String.format(Locale.US, "%.1f", temp)
        return """{"type":"Feature","geometry":{"type":"Point","coordinates":[$lon,$lat]},""" +
            """"properties":{"timeseries":[{"time":"$time","data":{"instant":{"details":""" +
            """{"air_temperature":$details}},"next_1_hours":{"summary":{"symbol_code":"$symbol"}},""" +
            """"next_6_hours":{"summary":{"symbol_code":"$symbol"}}}}]}}"""
    }
}
