package app.vault2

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
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.ViewModel
import app.memory.graph.GraphNode
import app.memory.graph.LaidOutGraph
import app.memory.graph.NodeKind
import i18n.localized
import model.Relation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import starmap.ExpandedMapMode
import starmap.Star
import starmap.StarField
import starmap.StarMapLambda
import starmap.StarMapMode
import starmap.StarNode
import starmap.nodePosition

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

val titleColor = Color.White
val subtitleColor = Color(0xB3FFFFFF)

private const val MAX_STARS = 40

/** The stars of a graph: "me" and up to 40 top-ranked nodes, each hung off "me" or its strongest neighbour. */
internal fun starsOf(graph: LaidOutGraph): Pair<StarNode, List<Pair<StarNode, GraphNode>>> {
    val meIndex = graph.indexById["me"]
    @Suppress("UNCHECKED_CAST")
    val shown = graph.nodes.indices.filter { it != meIndex }.sortedWith(SortComparator(graph, 1) as Comparator<Int>).take(MAX_STARS)
    val slot = HashMap<String, Int>()
    shown.forEachIndexed { i, n -> slot[graph.nodes[n].id] = i }
    val parents = IntArray(shown.size) { -1 }
    val secondary = BooleanArray(shown.size)
    shown.forEachIndexed { i, n ->
        val id = graph.nodes[n].id
        val links = graph.edges.filter { it.a == id || it.b == id }
        if (links.none { it.a == "me" || it.b == "me" }) {
            val strongest = links.filter { (slot[if (it.a == id) it.b else it.a] ?: MAX_STARS) < i }.maxByOrNull { it.weight }
            if (strongest != null) {
                parents[i] = slot[if (strongest.a == id) strongest.b else strongest.a]!!
                secondary[i] = true
            }
        }
    }
    val primaries = (shown.indices).filter { !secondary[it] }
    val stars = ArrayList<Pair<StarNode, GraphNode>>()
    val points = Array(shown.size) { DoubleArray(3) }
    shown.forEachIndexed { i, n ->
        val node = graph.nodes[n]
        val p = points[i]
        if (!secondary[i]) {
            // Primary stars lie on a golden-angle spiral over two shells, the orbit rings' radii.
            val k = primaries.indexOf(i)
            val yy = 1 - (k + 0.5) / primaries.size * 2
            val r = sqrt(1 - yy * yy)
            val a = k * PI * (3 - sqrt(5.0))
            val shell = if (k % 2 == 0) 0.5 else 0.85
            p[0] = cos(a) * r * shell; p[1] = yy * shell * 0.6; p[2] = sin(a) * r * shell
        } else {
            val q = points[parents[i]]
            val a = i * 2.399963
            p[0] = q[0] + cos(a) * 0.2; p[1] = q[1] + sin(a * 0.7) * 0.12; p[2] = q[2] + sin(a) * 0.2
        }
        val subtitle = if (node.photos > 0) String.format(localized("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"), node.photos) else null
        stars += StarNode(node.id, node.label, subtitle, typeColor(node.type), node.uri, parents[i], secondary[i], null, p[0], p[1], p[2]) to node
    }
    val me = graph.nodes.getOrNull(meIndex ?: -1)
    val meStar = StarNode("me", me?.label ?: localized("\ub098", "Me"), null, typeColor(NodeKind.Me), me?.uri, -1, false, Relation.Me)
    return meStar to stars
}

/**
 * The galaxy tab: the memory graph as a turning star map around "me". A tap selects a star and
 * shows its row; tapping the row opens the person (by id), the event (by key) or asks about the
 * place or thing.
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
    val built = remember(graph) { graph?.let { starsOf(it) } }
    val rotation = remember { Animatable(0f) }
    val tilt = remember { Animatable(0.35f) }
    val reveal = remember { Animatable(0f) }
    val selectionPulse = remember { Animatable(0f) }
    val zoom = remember { mutableFloatStateOf(1f) }
    val dragRotation = remember { mutableFloatStateOf(0f) }
    val flyInOrigin = remember { mutableStateOf<Offset?>(null) }
    val selectedId = remember { mutableStateOf<String?>(null) }
    val avatars = remember { mutableStateOf<Map<String, ImageBitmap>>(emptyMap()) }
    val starField = remember {
        val random = java.util.Random(7)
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
        if (built != null) reveal.animateTo(1f, tween(1800))
    }
    LaunchedEffect(selectedId.value) {
        if (selectedId.value != null) {
            selectionPulse.snapTo(1f)
            selectionPulse.animateTo(0f, tween(1200))
        }
    }
    val stars = built?.second.orEmpty()
    val nodes = stars.map { it.first }
    val meStar = built?.first ?: StarNode("me", localized("\ub098", "Me"), null, typeColor(NodeKind.Me), null, -1, false, Relation.Me)
    val mode = if (nodes.size <= 8) ExpandedMapMode else StarMapMode.Compact
    Box(Modifier.fillMaxSize().background(Color(0xFF070B1A))) {
        Canvas(
            Modifier.fillMaxSize()
                .pointerInput(Unit) { detectDragGestures { _, drag -> dragRotation.floatValue += drag.x * 0.008f } }
                .pointerInput(nodes) {
                    detectTapGestures { tap ->
                        val center = Offset(size.width / 2f, size.height * 0.5f)
                        val scale = zoom.floatValue * min(size.width, size.height) * 0.46f
                        val cache = arrayOfNulls<starmap.ProjectedPoint>(nodes.size)
                        val full = FloatArray(nodes.size) { 1f }
                        val yaw = dragRotation.floatValue + rotation.value
                        val hit = nodes.indices.minByOrNull {
                            (nodePosition(cache, nodes, full, emptyList<Any>(), yaw, tilt.value, center, scale, it).position - tap).getDistance()
                        }
                        selectedId.value = hit?.takeIf {
                            (nodePosition(cache, nodes, full, emptyList<Any>(), yaw, tilt.value, center, scale, it).position - tap).getDistance() < 28.dp.toPx()
                        }?.let { nodes[it].id }
                    }
                }
        ) {
            StarMapLambda(
                rotation, tilt, reveal, starField, nodes, mode, meStar, selectionPulse, textMeasurer, zoom, dragRotation,
                flyInOrigin, clock, shootingPhase, selectedId, emptyList<Any>(), flowPhase, avatars, mePulse,
            ).invoke(this)
        }
        val selected = stars.firstOrNull { it.first.id == selectedId.value }?.second
        if (selected != null) {
            val connections = graph?.edges.orEmpty().count { it.a == selected.id || it.b == selected.id }
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xCC121833)).clickable {
                    // The graph keeps a person's id and an event's key in ref, and the name in label.
                    when (selected.type) {
                        NodeKind.Me, NodeKind.Person -> selected.ref?.toLongOrNull()?.let(onPerson)
                        NodeKind.Event -> selected.ref?.let(onEvent)
                        NodeKind.Place, NodeKind.Concept -> onAsk(selected.label)
                    }
                }.padding(16.dp)
            ) {
                Text(selected.label, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, maxLines = 2)
                val photos = if (selected.photos > 0) String.format(localized("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"), selected.photos) else null
                val starCount = localized("\uc774\uc5b4\uc9c4 \ubcc4 ${connections}\uac1c", "$connections connected stars")
                Text(listOfNotNull(photos, starCount).joinToString(" \u00b7 "), color = subtitleColor, fontSize = 12.sp)
            }
        }
    }
}
