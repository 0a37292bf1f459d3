package app.event

import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenContentTest {
    /** Slot 0: working hours are Monday to Friday, from 10 up to but not including 18. */
    @Test
    fun workingHoursAreWeekdaysFromTenToSix() {
        val workingHours = ScreenContent(0)
        assertEquals(true, workingHours(10, DayOfWeek.MONDAY))
        assertEquals(true, workingHours(17, DayOfWeek.FRIDAY))
        assertEquals(false, workingHours(18, DayOfWeek.WEDNESDAY))
        assertEquals(false, workingHours(9, DayOfWeek.TUESDAY))
        assertEquals(false, workingHours(10, DayOfWeek.SATURDAY))
        assertEquals(false, workingHours(12, DayOfWeek.SUNDAY))
    }
}
