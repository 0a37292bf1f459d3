package app.vault2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.ViewModel
import app.memory.graph.GraphNode
import app.memory.graph.LaidOutGraph
import app.memory.graph.NodeKind
import app.ui.stars.StarsContentLambda
import i18n.localized
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import starmap.ExpandedMapMode
import starmap.Star
import starmap.StarField
import starmap.StarMapLambda
import starmap.StarMapMode

/** The galaxy's node categories in the order its lists show them. */
@JvmField
val categories: List<NodeKind> = NodeKind.entries

/** A node's star colour by its kind. */
fun typeColor(type: NodeKind): Color = when (type) {
    NodeKind.Me -> Color(0xFFFFE8A3)
    NodeKind.Person -> Color(0xFFFF8FB1)
    NodeKind.Event -> Color(0xFF8FB8FF)
    NodeKind.Place -> Color(0xFF7FE0C2)
    NodeKind.Concept -> Color(0xFFC9A8FF)
}

/** A node kind's name, over the row's title. */
fun typeLabel(type: NodeKind): String = when (type) {
    NodeKind.Me -> localized("\ub098", "Me")
    NodeKind.Person -> localized("\uc778\ubb3c", "Person")
    NodeKind.Event -> localized("\uc774\ubca4\ud2b8", "Event")
    NodeKind.Place -> localized("\uc7a5\uc18c", "Place")
    NodeKind.Concept -> localized("\uc0ac\ubb3c", "Thing")
}

// The row's text colours (packed for Java callers, which read a Color as its packed value).
val titleColor = Color.White
@JvmField val titleColorPacked: Long = titleColor.value.toLong()
@JvmField val subtitleColor: Long = Color(0xB3FFFFFF).value.toLong()

private const val MAX_STARS = 40

/** The stars around one graph node: the centre star, the stars, their places and their graph nodes. */
internal class GalaxyStars(val center: MenuEntry, val stars: List<MenuEntry>, val points: List<GlobePoint>, val nodes: List<GraphNode>)

/** A graph node as a star: its colour packed in timestamp, its thumbnail url in detail. */
private fun star(node: GraphNode, subtitle: String?, parent: Int, secondary: Boolean) =
    MenuEntry(node.id, node.label, subtitle, typeColor(node.type).value.toLong(), node.type, null, node.uri, parent, secondary)

/**
 * The stars around [focus] ("me" at the root): up to 40 nodes, the top-ranked ones at the root and
 * the focus's neighbours by weight elsewhere (then theirs). A star linked to the focus hangs off
 * it; any other off its strongest link among the stars before it.
 */
internal fun starsAround(graph: LaidOutGraph, focus: String): GalaxyStars {
    val focusIndex = graph.indexById[focus]
    fun neighbours(id: String) = graph.edges.filter { it.a == id || it.b == id }.sortedByDescending { it.weight }.map { if (it.a == id) it.b else it.a }
    @Suppress("UNCHECKED_CAST")
    val shown: List<Int> = if (focus == "me") {
        graph.nodes.indices.filter { it != focusIndex }.sortedWith(SortComparator(graph, 1) as Comparator<Int>).take(MAX_STARS)
    } else {
        val near = neighbours(focus).filter { it != focus }
        (near + near.flatMap { neighbours(it) }).filter { it != focus }.distinct().mapNotNull { graph.indexById[it] }.take(MAX_STARS)
    }
    val slot = HashMap<String, Int>()
    shown.forEachIndexed { i, n -> slot[graph.nodes[n].id] = i }
    val parents = IntArray(shown.size) { -1 }
    val secondary = BooleanArray(shown.size)
    shown.forEachIndexed { i, n ->
        val id = graph.nodes[n].id
        val links = graph.edges.filter { it.a == id || it.b == id }
        if (links.none { it.a == focus || it.b == focus }) {
            val strongest = links.filter { (slot[if (it.a == id) it.b else it.a] ?: MAX_STARS) < i }.maxByOrNull { it.weight }
            if (strongest != null) {
                parents[i] = slot[if (strongest.a == id) strongest.b else strongest.a]!!
                secondary[i] = true
            }
        }
    }
    val primaries = shown.indices.filter { !secondary[it] }
    val points = ArrayList<GlobePoint>()
    val stars = ArrayList<MenuEntry>()
    shown.forEachIndexed { i, n ->
        val node = graph.nodes[n]
        val point = if (!secondary[i]) {
            // Primary stars lie on a golden-angle spiral over two shells, the orbit rings' radii.
            val k = primaries.indexOf(i)
            val yy = 1 - (k + 0.5) / primaries.size * 2
            val r = sqrt(1 - yy * yy)
            val a = k * PI * (3 - sqrt(5.0))
            val shell = if (k % 2 == 0) 0.5 else 0.85
            GlobePoint(cos(a) * r * shell, yy * shell * 0.6, sin(a) * r * shell)
        } else {
            val q = points[parents[i]]
            val a = i * 2.399963
            GlobePoint(q.x + cos(a) * 0.2, q.y + sin(a * 0.7) * 0.12, q.z + sin(a) * 0.2)
        }
        points += point
        val subtitle = if (node.photos > 0) String.format(localized("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"), node.photos) else null
        stars += star(node, subtitle, parents[i], secondary[i])
    }
    val centerNode = graph.nodes.getOrNull(focusIndex ?: -1) ?: GraphNode("me", NodeKind.Me, localized("\ub098", "Me"), 0, null)
    return GalaxyStars(star(centerNode, null, -1, false), stars, points, shown.map { graph.nodes[it] })
}

/**
 * Goes to breadcrumb [index] (ShowSheetAction, ResetPhotosAction): the crumbs after it are
 * dropped, the star left is selected, and the map opens without a fly-in.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun selectBreadcrumb(index: Int, items: MutableState<Any?>, selection: MutableState<Any?>, visible: MutableState<Any?>, model: PhotoViewModel) {
    val crumbs = items.value as List<String>
    selection.value = crumbs.lastOrNull()
    items.value = crumbs.take(index + 1).ifEmpty { listOf("me") }
    visible.value = null
}

/**
 * The galaxy tab: the memory graph as a turning star map around "me". A drag turns it
 * (PointerInputHandler); a tap on a star (TapHandler, hit-tested by PhotoGridContent) flies into
 * that star and adds it to the breadcrumbs, whose crumbs go back (ResetPhotosAction,
 * ShowSheetAction); the star in the centre shows its row (StarsContentLambda 1), which opens the
 * person (by id), the event (by key) or asks about the place or thing.
 */
@Composable
fun GalaxyScreen(
    // The app's view model (AssistantViewModel); the galaxy reads its graph from PhotoViewModel.
    viewModel: ViewModel,
    onPerson: (Long) -> Unit,
    onEvent: (String) -> Unit,
    onAsk: (String) -> Unit,
    photoViewModel: PhotoViewModel?,
) {
    val model = photoViewModel ?: viewModel<PhotoViewModel>()
    LaunchedEffect(model) { LoadMemoryCache(model).invoke() }
    val graph by model.selectedPhoto.collectAsState()
    val breadcrumbs = remember { mutableStateOf<Any?>(listOf("me")) }
    @Suppress("UNCHECKED_CAST")
    val crumbs = breadcrumbs.value as List<String>
    val built = remember(graph, crumbs) { graph?.let { starsAround(it, crumbs.last()) } }
    val rotation = remember { Animatable(0f) }
    val tilt = remember { Animatable(0.35f) }
    val reveal = remember { Animatable(0f) }
    val selectionPulse = remember { Animatable(0f) }
    val zoom = remember { mutableFloatStateOf(1f) }
    val dragRotation = remember { mutableFloatStateOf(0f) }
    val dragging = remember { mutableStateOf<Any?>(false) }
    val dragStart = remember { mutableStateOf<Any?>(null) }
    val lastTapTime = remember { mutableLongStateOf(0L) }
    val flyInOrigin = remember { mutableStateOf<Any?>(null) }
    val selectedId = remember { mutableStateOf<Any?>(null) }
    val avatars = model.avatars
    val starField = remember {
        val random = Random(7)
        StarField(List(160) {
            val z = random.nextDouble() * 2 - 1
            val a = random.nextDouble() * 2 * PI
            val r = sqrt(1 - z * z)
            Star(it % 3, cos(a) * r, z, sin(a) * r, if (it % 7 == 0) Color(0xFFBFD4FF) else Color.White, (0.6f + random.nextFloat()).dp, random.nextFloat() * 6.28f)
        })
    }
    val transition = rememberInfiniteTransition()
    val clock = transition.animateFloat(0f, 1000f, infiniteRepeatable(tween(1_000_000, easing = LinearEasing)))
    val shootingPhase = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(9000, easing = LinearEasing)))
    val flowPhase = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(3000, easing = LinearEasing)))
    val mePulse = transition.animateFloat(0.95f, 1.05f, infiniteRepeatable(tween(1600), RepeatMode.Reverse))
    val textMeasurer = rememberTextMeasurer()
    LaunchedEffect(built) {
        if (built != null) {
            reveal.snapTo(0f)
            reveal.animateTo(1f, tween(1800))
        }
    }
    LaunchedEffect(built) {
        // The stars' thumbnails, once per graph and url.
        if (built != null) model.viewModelScope.launch(block = CollectNewUrlsJob(model, built.stars, built.center, null) as suspend CoroutineScope.() -> Unit)
    }
    LaunchedEffect(selectedId.value) {
        if (selectedId.value != null) {
            selectionPulse.snapTo(1f)
            selectionPulse.animateTo(0f, tween(1200))
        }
    }
    BackHandler(crumbs.size > 1) { ShowSheetAction(0, breadcrumbs, selectedId, flyInOrigin, model).invoke() }
    val nodes = built?.stars.orEmpty()
    val points = built?.points.orEmpty()
    val center = built?.center ?: star(GraphNode("me", NodeKind.Me, localized("\ub098", "Me"), 0, null), null, -1, false)
    val mode = if (nodes.size <= 8) ExpandedMapMode else StarMapMode.Compact
    Box(Modifier.fillMaxSize().background(Color(0xFF070B1A))) {
        Canvas(
            Modifier.fillMaxSize()
                .pointerInput(Unit, PointerInputHandler(dragRotation, dragging, dragStart))
                .pointerInput(nodes, dragging.value) {
                    val onTap = PhotoGridContent(this, nodes, lastTapTime, zoom, points, rotation, tilt, dragRotation, flyInOrigin, selectedId, breadcrumbs)
                    with(TapHandler(onTap, dragging.value == true)) { invoke() }
                }
        ) {
            StarMapLambda(
                rotation, tilt, reveal, starField, nodes, mode, center, selectionPulse, textMeasurer, zoom, dragRotation,
                flyInOrigin, clock, shootingPhase, selectedId, points, flowPhase, avatars, mePulse,
            ).invoke(this)
        }
        if (crumbs.size > 1) {
            // The breadcrumbs: each crumb goes back to its star (the first through ShowSheetAction 1).
            Row(Modifier.align(Alignment.TopStart).fillMaxWidth().padding(16.dp)) {
                crumbs.forEachIndexed { index, id ->
                    val label = graph?.let { g -> g.indexById[id]?.let { g.nodes[it].label } } ?: id
                    if (index > 0) Text(" \u203a ", color = subtitleColor.toColor(), fontSize = 13.sp)
                    Text(
                        label, color = if (index == crumbs.lastIndex) titleColor else subtitleColor.toColor(), fontSize = 13.sp, maxLines = 1,
                        modifier = Modifier.clickable {
                            if (index == 0) ShowSheetAction(1, breadcrumbs, selectedId, flyInOrigin, model).invoke()
                            else ResetPhotosAction(index, breadcrumbs, selectedId, flyInOrigin, model).invoke()
                        },
                    )
                }
            }
            val node = graph?.let { g -> g.indexById[crumbs.last()]?.let { g.nodes[it] } }
            if (node != null) {
                val connections = graph?.edges.orEmpty().filter { it.a == node.id || it.b == node.id }
                val row = remember(node, connections) {
                    StarsContentLambda(node, { n: Any? -> onAsk((n as GraphNode).label) }, connections, onPerson, onEvent, 1)
                }
                Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xCC121833))) {
                    row.invoke(currentComposer, 0)
                }
            }
        }
    }
}

private fun Long.toColor() = Color(toULong())
