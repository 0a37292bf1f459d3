/*
 * Turns the photo database's people, events, cities and concepts into one weighted graph and ranks
 * its nodes. buildGraph queries the photo-concept DAO in a fixed order and keeps only the top
 * entries of each kind. The key sets it builds (allNodeIds, eventKeys, cityKeys, conceptKeys)
 * decide which relation rows become edges. Fallback edges from the "me" node reach nodes that got
 * no edge of their own kind. layout then maps string ids to array indices and computes a PageRank
 * score per node.
 */
package app.memory.graph

import android.util.Log
import com.telvoto.app.data.db.MemoryDatabase

/** The builder's names for the graph rows' fields. */
typealias PersonRecord = PersonRow
/**
 * Give the row fields the names the builder uses, so the graph code reads the same whatever the
 * DAO columns are called.
 */
private val PersonRow.personId get() = id
private val EventRow.photos get() = photoCount
private val EventRow.city get() = placeLabel
private val KeyUri.key get() = k
private val PersonCityRow.count get() = n
private val EventConceptRow.count get() = n
private val GraphEdge.from get() = a
private val GraphEdge.to get() = b

object GraphBuilder {
    /**
     * Only the current user's id maps to the single "me" node, so their edges join the Me node and
     * not a second person node; when me is null every id becomes "p:<id>".
     */
    private fun nodeId(me: PersonRecord?, id: Long) = if (me != null && id == me.personId) "me" else "p:$id"

    /**
     * Example: a Trip with 7 photos that is two years old scores ln(8)·3 / (1 + 0.35·2) ≈ 6.24 /
     * 1.7 ≈ 3.67; a start after now is clamped to age zero.
     */
    fun eventWeight(startAt: Long, photos: Int, kind: String, now: Long): Double {
        val kindBoost = when (kind) { "Trip" -> 3.0; "Birthday" -> 2.5; "Gathering" -> 2.0; else -> 1.0 }
        val ageYears = (now - startAt).coerceAtLeast(0L) / (365.25 * 24 * 3600 * 1000)
        val recency = 1.0 + 0.35 * ageYears
        return (kotlin.math.ln(photos + 1.0) * kindBoost) / recency
    }

    suspend fun buildGraph(db: MemoryDatabase): LaidOutGraph {
        val im = db.photoConceptDao()
        // Captured and reset by lap, so each log line times only the step since the previous lap.
        var t = System.nanoTime()
        // Логирует время с предыдущего замера и сбрасывает таймер
        fun lap(tag: String) { val now = System.nanoTime(); Log.i("Galaxy", "$tag ${(now - t) / 1_000_000}ms"); t = now }
        val nodes = ArrayList<GraphNode>()
        val edges = ArrayList<GraphEdge>()

        // Persons — "me" плюс до 40 самых частых среди именованных или имеющих не менее 3 фото
        val persons = im.people()
        // When no row is flagged isMe, a "me" node is still added below with the localized label
        // and zero photos.
        val meEntity = persons.firstOrNull { it.isMe }
        val allNodeIds = HashSet<Long>()
        val topCount = 40
        // The me row is appended after the top 40, so its id is in allNodeIds and its pair and
        // participant rows pass the filters below.
        val toShow = (persons.filter { !it.isMe && (it.name != null || it.photos >= 3) }
            .sortedByDescending { it.photos }.take(topCount) + if (meEntity != null) listOf(meEntity) else emptyList())
        allNodeIds.addAll(toShow.map { it.personId })
        nodes += GraphNode("me", NodeKind.Me, meEntity?.name ?: Labels.localized("나", "Me"), meEntity?.photos ?: 0, meEntity?.personId?.toString(), meEntity?.firstAt, meEntity?.coverFaceId)
        for (p in toShow) {
            // The me person already has the fixed "me" node above.
            if (p.isMe) continue
            val key = nodeId(meEntity, p.personId)
            nodes += GraphNode(key, NodeKind.Person, p.name ?: Labels.localized("인물 ${p.personId}", "Person ${p.personId}"), p.photos, "${p.personId}", p.firstAt, p.coverFaceId)
        }
        lap("persons")

        // Попарные связи показанных людей ("with")
        for (pp in im.personPairs()) {
            if (pp.personA !in allNodeIds || pp.personB !in allNodeIds) continue
            // Example: a pair seen together once gets weight 1.0, and 20 times gives ln(20)+1 ≈
            // 4.0.
            edges += GraphEdge(nodeId(meEntity, pp.personA), nodeId(meEntity, pp.personB), kotlin.math.ln(pp.count.toDouble()) + 1.0, "with")
        }

        // Events — 60 самых весомых по eventWeight, с обложками
        val allEvents = im.events()
        // Ages are measured from the newest event, not the wall clock, so that event has age zero
        // and the same rows always rank the same way.
        val nowMs = allEvents.maxOfOrNull { it.startAt } ?: 0L
        val events = allEvents.sortedByDescending { eventWeight(it.startAt, it.photos, it.kind, nowMs) }.take(60)
        val eventKeys = events.map { it.key }.toHashSet()
        lap("events")
        val coverRows = im.eventCovers(eventKeys.toList())
        val coverMap = coverRows.associate { it.key to it.uri }
        lap("eventCovers")
        for (e in events) nodes += GraphNode("e:${e.key}", NodeKind.Event, e.title, e.photos, e.key, e.startAt, null, e.kind, coverMap[e.key])
        // Участники событий
        for (ep in im.eventParticipants()) {
            if (ep.eventKey in eventKeys && ep.personId in allNodeIds) {
                edges += GraphEdge("e:${ep.eventKey}", nodeId(meEntity, ep.personId), 1.0, "participant")
            }
        }
        // События без ребра событие→"me" связываем с "me" ребром "mine"
        if (meEntity == null) {
            for (e in events) edges += GraphEdge("me", "e:${e.key}", 0.6, "mine")
        } else {
            for (e in events) {
                // The only event edges so far are participant edges from event to person, so this
                // asks whether me took part; it scans every edge for each event.
                if (edges.none { it.from == "e:${e.key}" && it.to == "me" }) {
                    edges += GraphEdge("me", "e:${e.key}", 0.6, "mine")
                }
            }
        }
        lap("eventEdges")
        // Cities as Place nodes — also separate cover-query
        val cities = im.cityRollup().sortedByDescending { it.photos }.take(20)
        val cityKeys = cities.map { it.city }.toSet()
        lap("cities")
        val cityCoverRows = im.cityCovers().associate { it.key to it.uri }
        lap("cityCovers")
        for (c in cities) {
            val deg = "l:${c.city}"
            // The label is the text before the first space ("Paris France" gives "Paris"), or the
            // whole key when that prefix is blank.
            nodes += GraphNode(deg, NodeKind.Place, c.city.substringBefore(' ').takeIf { it.isNotBlank() } ?: c.city, c.photos, c.city, c.firstAt, uri = cityCoverRows[c.city])
        }
        for (e in events) {
            val city = e.city
            if (city != null) {
                // toSet keeps the photo-sorted order, so when the place label contains several
                // city keys the city with the most photos wins.
                val match = cityKeys.firstOrNull { c -> city.contains(c) }
                if (match != null) {
                    edges += GraphEdge("e:${e.key}", "l:$match", 1.5, "locatedIn")
                }
            }
        }
        // person-visited-city
        for (rel in im.personPlaces().filter { (it.city in cityKeys) && it.count >= 2 && it.personId in allNodeIds }) {
            // Example: a person seen in a city 2 times gets weight 0.9, and 5 times gives 1.5.
            edges += GraphEdge(nodeId(meEntity, rel.personId), "l:${rel.city}", 0.5 + 0.2 * rel.count, "visited")
        }
        // Города без входящих рёбер — "visited" от "me"
        for (c in cities) {
            // Any edge into the city counts here, including locatedIn edges from events.
            if (edges.none { it.to == "l:${c.city}" }) {
                edges += GraphEdge("me", "l:${c.city}", 0.4, "visited")
            }
        }
        lap("placeEdges")
        // Concepts
        val topConcepts = im.topConcepts().filter { it.conceptId != "screen_text" && it.conceptId != "document" }.take(16)
        val conceptKeys = topConcepts.map { it.conceptId }.toSet()
        lap("concepts")
        val conceptCovers = im.conceptCovers().associate { it.key to it.uri }
        lap("conceptCovers")
        for (c in topConcepts) {
            nodes += GraphNode("c:${c.conceptId}", NodeKind.Concept, Labels.conceptLabel(c.conceptId, c.label), c.photos, c.conceptId, uri = conceptCovers[c.conceptId])
        }

        // Event-concept — концепты, встречающиеся в событии не менее 2 раз
        for (ec in im.eventConcepts()) {
            if (ec.eventKey in eventKeys && ec.conceptId in conceptKeys && ec.count >= 2) {
                // Example: a concept seen 3 times in an event gives weight 0.7.
                edges += GraphEdge("e:${ec.eventKey}", "c:${ec.conceptId}", 0.4 + 0.1 * ec.count, "hasConcept")
            }
        }
        // Концепты без входящих рёбер — "hasConcept" от "me"
        for (c in topConcepts) {
            if (edges.none { it.to == "c:${c.conceptId}" }) {
                edges += GraphEdge("me", "c:${c.conceptId}", 0.3, "hasConcept")
            }
        }
        lap("conceptEdges")
        // Узлы без единого ребра привязываем к "me" ребром "mine"
        val connectedToMe = edges.flatMap { listOf(it.from, it.to) }.toSet()
        // After this step every node other than "me" has at least one edge.
        for (n in nodes) if (n.id != "me" && n.id !in connectedToMe) edges += GraphEdge("me", n.id, 0.3, "mine")
        lap("edges")
        val graph = layout(nodes, edges)
        lap("layout ${nodes.size}n ${edges.size}e")
        return graph
    }

    // Индексирует узлы и считает PageRank (50 итераций, damping 0.85) по взвешенным неориентированным рёбрам
    private fun layout(nodes: List<GraphNode>, edges: List<GraphEdge>): LaidOutGraph {
        val index = nodes.withIndex().associate { it.value.id to it.index }
        // Edges to ids with no node, and self-loops, are left out of the ranking.
        val links = edges.mapNotNull { e ->
            val from = index[e.from]
            val to = index[e.to]
            if (from != null && to != null && from != to) Triple(from, to, e.weight) else null
        }
        val n = nodes.size
        val x = DoubleArray(n)
        val y = DoubleArray(n)
        val z = DoubleArray(n)
        // Each undirected link passes rank both ways in proportion to w over the weighted degree
        // of the node it leaves. The rank of nodes with no links is spread evenly over all nodes,
        // so the scores keep summing to 1.
        val rank = if (n == 0) DoubleArray(0) else {
            val degree = DoubleArray(n)
            for ((from, to, w) in links) {
                degree[from] += w
                degree[to] += w
            }
            // Starts uniform; with two nodes joined by one link both scores stay at 0.5.
            var pr = DoubleArray(n) { 1.0 / n }
            repeat(50) {
                val next = DoubleArray(n) { (1 - 0.85) / n }
                var dangling = 0.0
                for (i in 0 until n) if (degree[i] == 0.0) dangling += pr[i]
                for ((from, to, w) in links) {
                    next[to] += pr[from] * 0.85 * w / degree[from]
                    next[from] += pr[to] * 0.85 * w / degree[to]
                }
                for (i in 0 until n) next[i] += 0.85 * dangling / n
                pr = next
            }
            pr
        }
        val cluster = IntArray(n)
        return LaidOutGraph(nodes, edges, x, y, z, rank, cluster)
    }
}
