/*
 * Tests MemoryGrouper without Android: it estimates home from late-evening photos, then groups the
 * photos into a trip and a birthday with titles and ids. Photos get rising ids and timestamps in
 * the system time zone. Lang.choice is "en" for the titles.
 */
package app.event

import i18n.Lang
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class MemoryGrouperTest {
    private val zone = ZoneId.systemDefault()
    /**
     * Ids rise by one per photo built, so home photos get 1–5, trip photos 6–9 and party photos
     * 10–14.
     */
    private var nextId = 1L

    /**
     * The same city string goes into three positional slots of PhotoRecord.
     */
    private fun photo(at: LocalDateTime, lat: Double?, lon: Double?, city: String? = null, persons: Set<Long> = emptySet(), tags: Set<String> = emptySet()) =
        PhotoRecord(nextId++, at.atZone(zone).toInstant().toEpochMilli(), lat, lon, city, city, city, persons, tags, true)

    @Test
    fun groupsATripAndABirthdayAndFindsHome() {
        Lang.choice = "en"
        val grouper = MemoryGrouper()
        // Home: late-evening photos in Seoul on five days.
        val homePhotos = (1..5).map { photo(LocalDateTime.of(2024, 3, it, 23, 0), 37.5665, 126.978, "Seoul") }
        // A trip to Jeju over two days, 450 km away.
        val trip = (0..3).map { photo(LocalDateTime.of(2024, 6, 1 + it / 2, 10 + it, 0), 33.49, 126.53, "Jeju") }
        // Five photos in a row at home with a cake and two people.
        val party = (0..4).map { photo(LocalDateTime.of(2024, 8, 10, 18, it * 10), 37.5665, 126.978, "Seoul", setOf(1L, 2L), setOf("birthday_cake")) }
        // Trip photos use it / 2 for the day, so 0..3 fall on June 1, 1, 2, 2 at 10:00 to 13:00.
        val all = ArrayList(homePhotos + trip + party)

        val home = grouper.estimateHome(all)
        assertNotNull(home)
        // The home latitude matches the Seoul photos to within 1e-6.
        assertEquals(37.5665, home!!.lat, 1e-6)

        // Mina's birthday is Aug 11, a day after the party on Aug 10, and the title below uses the
        // party date.
        val people = linkedMapOf(1L to PersonInfo(1, null, true, null), 2L to PersonInfo(2, "Mina", false, MonthDay.of(8, 11)))
        val events = grouper.group(all, home, people)

        // Home photos form no event; only the trip and the birthday come back, in that order.
        assertEquals(listOf(EventKind.Trip, EventKind.Birthday), events.map { it.kind })
        assertEquals("Trip to Jeju (Jun 2024)", events[0].title)
        assertEquals(trip.map { it.id }, events[0].photoIds)
        assertEquals("Mina's birthday · Aug 10", events[1].title)
        // The birthday id joins "birthday:" with the first party photo's id, 10.
        assertEquals("birthday:${party.first().id}", events[1].id)
    }
}
