/*
 * Seeds a Room database with three photos and one event, then checks the graph that
 * GraphBuilder.buildGraph makes. The graph has a "me" node, event nodes and city nodes, joined by
 * typed and weighted edges, plus a rank vector over the nodes that sums to one. The database is a
 * file named memory.db in the Robolectric app and is closed after each test.
 */
package app.memory.graph

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.data.db.MemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphBuilderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").addMigrations(MemoryMigration).build()

    @After
    fun close() = db.close()

    /**
     * The photos differ only in id, the fields built from it, and the city written to both city
     * fields.
     */
    private fun photo(id: Long, city: String) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, id * 1000, "exif",
            null, null, null, null, null, null, null, null, false, 2, city, city, null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    @Test
    fun graphLinksMeEventsAndCitiesWithPageRankSummingToOne() = runBlocking {
        db.photoDao().upsertPhotos(listOf(photo(1, "제주시"), photo(2, "제주시"), photo(3, "서울")))
        // Photos 1 and 2 join event trip:1 in 제주시; photo 3 in 서울 belongs to no event.
        db.photoDao().replaceEvents(
            listOf(EventEntity("trip:1", "Trip", "제주 여행", null, null, null, null, null, "", "R3", 1000, 2000, "제주시", 2, 0, 1)),
            listOf(PhotoEventEntity(1, "trip:1"), PhotoEventEntity(2, "trip:1")),
        )

        val graph = GraphBuilder.buildGraph(db)

        assertEquals(listOf("me", "e:trip:1", "l:제주시", "l:서울"), graph.nodes.map { it.id })
        // 제주시 gets no direct edge from me, since all its photos are in the event, while 서울 gets a
        // visited edge instead.
        assertEquals(
            setOf("me>e:trip:1 mine 0.6", "e:trip:1>l:제주시 locatedIn 1.5", "me>l:서울 visited 0.4"),
            graph.edges.map { "${it.a}>${it.b} ${it.type} ${it.weight}" }.toSet(),
        )
        // The event node carries photo 1's uri.
        assertEquals("content://media/1", graph.nodes[1].uri)
        assertEquals(1.0, graph.rank.sum(), 1e-9)
        // The event sits between me and its city, so it ranks above the city hanging off it.
        assertEquals(true, graph.rank[1] > graph.rank[2])
    }
}
