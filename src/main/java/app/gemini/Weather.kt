package app.gemini

/** The current weather: whole °C, the condition and whether the forecast symbol is a night one. */
data class Weather(
    val temperature: Int,
    val condition: WeatherCondition,
    val isNight: Boolean,
)

/** The bottom bar picks its icon by ordinal, so the order stays. */
enum class WeatherCondition { Clear, PartlyCloudy, Cloudy, Fog, Rain, Snow, Thunder }

typealias Condition = WeatherCondition
