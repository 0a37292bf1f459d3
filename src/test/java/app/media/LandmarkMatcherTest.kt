/*
 * Uses the real MemoryApp container to check the landmark list loaded from assets: four names in
 * order, each with a city and a 768-float embedding. Matching one landmark's own embedding must
 * rank that landmark first.
 */
package app.media

import androidx.test.core.app.ApplicationProvider
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The landmarks load from assets with their places; a photo that looks like one matches it first. */
@RunWith(RobolectricTestRunner::class)
class LandmarkMatcherTest {
    @Test
    fun landmarksLoadWithTheirPlacesAndAPhotoLikeOneMatchesItFirst() {
        val app: MemoryApp = ApplicationProvider.getApplicationContext()
        val landmarks = app.container.landmarks
        assertEquals(listOf("경복궁", "N서울타워", "해운대해수욕장", "한라산"), landmarks.map { it.name })
        assertTrue(landmarks.all { it.city.isNotBlank() && it.embedding.size == 768 })
        // match returns pairs whose first element is the landmark, with the best match at the head
        // of the list.
        val best = app.container.landmarkMatcher().match(landmarks[2].embedding).first()
        assertEquals("해운대해수욕장", best.first.name)
    }
}
