/*
 * Builds a GraphEdge from parallel arrays for three places and checks that nearest finds the
 * closest place, even one in a neighbouring 0.5° cell, and returns null for a far point.
 */
package app.geo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.math.floor

class GraphEdgeTest {
    private val lats = doubleArrayOf(37.5720, 37.5499, 35.1631)
    private val lons = doubleArrayOf(126.9769, 126.9137, 129.1635)
    private val geo = GraphEdge(
        lats, lons, arrayOf("세종로", "합정동", "우동"), arrayOf("종로구", "마포구", "해운대구"),
        arrayOf("서울특별시", "서울특별시", "부산광역시"), arrayOf("KR", "KR", "KR"),
        lats.indices.groupBy { (floor(lats[it] / 0.5).toLong() shl 32) or (floor(lons[it] / 0.5).toLong() and 0xFFFFFFFFL) }
            .mapValues { it.value.toIntArray() },
    )

    @Test
    fun picksTheNearestPlaceAcrossCellBordersAndNothingFarAway() {
        val place = geo.nearest(37.5510, 126.9200)!!
        assertEquals("합정동", place.name)
        assertEquals(0.6, place.distanceKm, 0.1)
        // 37.49 lies in the cell below Seoul's; the search still reaches it.
        assertEquals("합정동", geo.nearest(37.49, 126.92)!!.name)
        assertNull(geo.nearest(48.85, 2.35))
    }
}
