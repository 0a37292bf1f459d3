package app.gemini

import android.content.Context
import com.telvoto.app.data.db.MemoryDatabase

/** AppContainer.weatherCache: refreshes the weather (cached for 3 h) and hands back what is known. */
class WeatherCache(private val context: Context, private val db: MemoryDatabase) {
    fun current(): Weather? {
        WeatherFetcher.refreshWeather(context, db)
        return WeatherFetcher.weather.value
    }
}
