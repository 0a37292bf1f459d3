package app.geo

import java.util.Locale

/**
 * 좌표 가까이에 있는 장소 한 곳과 그 거리.
 */
data class GeoPlace(
    val name: String,
    val admin2: String,
    val admin1: String,
    val countryCode: String,
    val distanceKm: Double,
) {
    /**
     * KR: admin1 과 admin2 를 공백으로 잇는다. 해외: "지명 · 국가명"(국가명은 한국어, 없으면 국가 코드).
     */
    fun displayName(): String {
        // Korean places omit the name and the country, and blank parts are dropped, so an empty
        // admin2 leaves just admin1 with no trailing space.
        if (countryCode == "KR") {
            return listOf(admin1, admin2).filter { it.isNotBlank() }.joinToString(" ")
        }
        // The country name comes from the country code, shown in Korean; a blank result falls back
        // to the raw code.
        val country = Locale("", countryCode).getDisplayCountry(Locale.KOREAN).ifBlank { countryCode }
        return "$name · $country"
    }

    /**
     * KR: admin1, admin2 와 5km 이내면 지명까지 중복 없이 잇는다.
     * 해외: "지명, admin1 · 국가명".
     */
    fun fullAddress(): String {
        if (countryCode == "KR") {
            // The place name is added only within 5 km, so a distant nearest place never appears
            // as part of the address.
            val lakeName = if (distanceKm <= 5.0) name else ""
            return listOf(admin1, admin2, lakeName)
                .filter { it.isNotBlank() }
                .distinct()
                .joinToString(" ")
        }
        // distinct() keeps a name equal to admin1 from repeating, so it never reads "X, X".
        val placeComp = listOf(name, admin1).filter { it.isNotBlank() }.distinct().joinToString(", ")
        val country = Locale("", countryCode).getDisplayCountry(Locale.KOREAN).ifBlank { countryCode }
        return "$placeComp · $country"
    }
}
