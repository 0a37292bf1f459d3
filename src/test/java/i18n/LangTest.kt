/*
 * Checks that the label helpers return the Korean or English text according to Lang.choice, and
 * that "auto" follows the JVM default locale.
 */
package i18n

import app.i18n.localized
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LangTest {
    /**
     * Captured when the test instance is built, before any test changes the default locale.
     */
    private val device = Locale.getDefault()

    /**
     * Puts back the device locale and the "auto" choice so later tests start from the same
     * settings.
     */
    @After
    fun restore() {
        Locale.setDefault(device)
        Lang.choice = "auto"
    }

    @Test
    fun labelsFollowTheChoiceAndAutoFollowsTheDevice() {
        Lang.choice = "ko"
        assertEquals("홈", localized("홈", "Home"))
        Lang.choice = "en"
        assertEquals("Home", app.base.Labels.pick("홈", "Home"))
        Lang.choice = "auto"
        // With "auto" set, the default locale alone picks the language: Korea gives the Korean
        // label, and the US gives the English one.
        Locale.setDefault(Locale.KOREA)
        assertEquals("홈", Z3.a_2.a("홈", "Home"))
        Locale.setDefault(Locale.US)
        assertEquals("Home", text.Labels.pick("홈", "Home"))
    }
}
