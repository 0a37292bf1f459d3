/*
 * Checks GeoPlace's text forms for Korean and foreign places. For KR places, displayName joins
 * region and district, or uses the region alone when the district is empty, and fullAddress adds
 * the name only within 5 km: 0.3 keeps it and 7.0 drops it. Other countries read as name · Korean
 * country name.
 */
package app.geo

import org.junit.Assert.assertEquals
import org.junit.Test

class GeoPlaceTest {
    @Test
    fun koreanPlaceJoinsRegionAndDistrictWhileForeignPlaceNamesItsCountry() {
        assertEquals("서울특별시 마포구", GeoPlace("합정동", "마포구", "서울특별시", "KR", 1.2).displayName())
        assertEquals("경기도", GeoPlace("x", "", "경기도", "KR", 1.0).displayName())
        assertEquals("Paris · 프랑스", GeoPlace("Paris", "", "Île-de-France", "FR", 0.5).displayName())
    }

    @Test
    fun koreanAddressAddsThePlaceNameOnlyWithinFiveKilometres() {
        assertEquals("서울특별시 종로구 경복궁", GeoPlace("경복궁", "종로구", "서울특별시", "KR", 0.3).fullAddress())
        assertEquals("서울특별시 종로구", GeoPlace("경복궁", "종로구", "서울특별시", "KR", 7.0).fullAddress())
        assertEquals("Tokyo · 일본", GeoPlace("Tokyo", "", "Tokyo", "JP", 1.0).fullAddress())
    }
}
