/*
 * Checks LoadMemoryCache with PhotoViewModel. The first load builds a graph from three photos and
 * one trip event: "me", then the event, then one node per city. A second view model loaded within
 * ten minutes receives the very same graph object from the timestamped pair in
 * PhotoViewModel.instance. Backdating that pair forces a rebuild that includes the new city.
 * SortComparator then orders node indices by category (mode 0) or by rank (mode 1).
 */
package app.vault2

import androidx.test.core.app.ApplicationProvider
import app.memory.graph.NodeKind
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadMemoryCacheTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    private fun photo(id: Long, city: String) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, id * 1000, "exif",
            null, null, null, null, null, null, null, null, false, 2, city, city, null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    @Test
    fun galaxyBuildsTheGraphOnceAndReusesItForTenMinutes() = runBlocking {
        // Clears the shared cache so the first load builds a graph instead of reusing one left by
        // an earlier test.
        PhotoViewModel.instance = null
        val db = app.container.database
        db.photoDao().upsertPhotos(listOf(photo(1, "제주시"), photo(2, "제주시"), photo(3, "서울")))
        db.photoDao().replaceEvents(
            listOf(EventEntity("trip:1", "Trip", "제주 여행", null, null, null, null, null, "", "R3", 1000, 2000, "제주시", 2, 0, 1)),
            listOf(PhotoEventEntity(1, "trip:1"), PhotoEventEntity(2, "trip:1")),
        )
        val first = PhotoViewModel(app)
        LoadMemoryCache(first).invoke()
        val graph = first.selectedPhoto.value!!
        assertEquals(listOf("me", "e:trip:1", "l:제주시", "l:서울"), graph.nodes.map { it.id })

        // A new photo in a new city within ten minutes: the galaxy shows the cached graph.
        db.photoDao().upsertPhotos(listOf(photo(4, "부산")))
        val second = PhotoViewModel(app)
        LoadMemoryCache(second).invoke()
        assertSame(graph, second.selectedPhoto.value)

        // Once the cache is older than ten minutes the graph is built again.
        PhotoViewModel.instance = (System.currentTimeMillis() - 600_001L) to graph
        LoadMemoryCache(second).invoke()
        assertEquals(true, second.selectedPhoto.value!!.nodes.any { it.id == "l:부산" })

        // The galaxy's lists: by category (me, events, places), and by rank, highest first.
        val rebuilt = second.selectedPhoto.value!!
        val byCategory = rebuilt.nodes.indices.sortedWith(SortComparator(rebuilt, 0) as Comparator<Int>)
        // After the rebuild there are five nodes: me, the trip event and one place for each of the
        // three cities.
        assertEquals(listOf(NodeKind.Me, NodeKind.Event, NodeKind.Place, NodeKind.Place, NodeKind.Place), byCategory.map { rebuilt.nodes[it].type })
        val byRank = rebuilt.nodes.indices.sortedWith(SortComparator(rebuilt, 1) as Comparator<Int>)
        assertEquals(rebuilt.rank.sortedDescending(), byRank.map { rebuilt.rank[it] })
    }
}
