/*
 * Builds one of two Compose bodies from a single class, picked by the variant set in its
 * constructor: the content of a lazy star list, or the drawing of the star map on a canvas. invoke
 * receives a LazyListScope in variant 0 and a DrawScope in variant 1, and each branch casts the
 * shared fields back to the types its constructor stored. The list branch adds a header, an
 * optional second action, a section header and one row per item when the list is non-empty, a
 * footer, and a trailing item. The map branch paints nebula glows, parallax background stars, a
 * shooting star, two orbit rings, connections with travelling pulses, depth-sorted stars with
 * labels, and the "me" star. Every value the drawing reads comes from states and animatables
 * passed in, so the drawing follows whatever the caller animates.
 */
package starmap

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import data.StarRepository
import i18n.localized
import lazylist.KeyedItemLambda
import model.Relation
import selectors.SelectorLambda
import settings.UserSettings
import widgets.ActionItemLambda
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Captures of two lambdas sharing one class: the star list content (variant 0)
 * and the star map canvas drawing (variant 1).
 */
class StarMapLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: the list constructor sets 0 and the map constructor sets 1,
     * and any value other than 0 takes the drawing branch.
     */
    val variant: Int
    /**
     * Holds the row entries in the list variant and the map nodes in the map variant, where each
     * element is cast to StarNode by index.
     */
    val items: List<*>
    /**
     * Holds the header click action in variant 0, or the rotation animatable whose value is added
     * to the drag rotation to form the yaw in variant 1.
     */
    val headerActionOrRotation: Any?
    val hiddenFlagOrClock: State<*>
    /**
     * Holds the second action row's callback in variant 0, or the tilt animatable used directly as
     * the pitch in variant 1.
     */
    val secondActionOrTilt: Any?
    val sectionActionOrReveal: Any?
    val rowActionOrStarField: Any?
    val listStateOrMapMode: Any?
    val firstStateOrFlyInOrigin: MutableState<*>
    /**
     * Passed on to the footer in variant 0; in variant 1 it is read as the selected node id, which
     * keeps that node fully revealed, labelled and ringed by the selection pulse.
     */
    val secondStateOrSelectedId: MutableState<*>
    val thirdStateOrMeNode: Any?
    val launcherOrShootingPhase: Any?
    val uriOrFlowPhase: Any?
    val secondLauncherOrEdges: Any?
    val fourthStateOrSelectionPulse: Any?
    val fifthStateOrTextMeasurer: Any?
    val repositoryOrAvatars: Any?
    val settingsOrMePulse: Any?
    val stateOrZoom: MutableState<*>
    /**
     * Passed on to the footer in variant 0; in variant 1 its float value is added to the animated
     * rotation to give the yaw.
     */
    val stateOrDragRotation: MutableState<*>

    /**
     * Builds the list variant and stores every argument; listState is shared by the star rows and
     * the footer, and the remaining states, launchers, uri, repository and settings are only
     * handed to the footer.
     */
    constructor(
        items: List<*>,
        headerAction: () -> Unit,
        hidden: MutableState<Boolean>,
        secondAction: () -> Unit,
        sectionAction: Function1<*, *>,
        rowAction: Function1<*, *>,
        listState: StarListState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>,
        uri: Uri,
        secondLauncher: ManagedActivityResultLauncher<*, *>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        repository: StarRepository,
        settings: UserSettings,
        zoom: MutableState<*>,
        dragRotation: MutableState<*>,
    ) {
        variant = 0
        this.items = items
        headerActionOrRotation = headerAction
        hiddenFlagOrClock = hidden
        secondActionOrTilt = secondAction
        sectionActionOrReveal = sectionAction
        rowActionOrStarField = rowAction
        listStateOrMapMode = listState
        firstStateOrFlyInOrigin = firstState
        secondStateOrSelectedId = secondState
        thirdStateOrMeNode = thirdState
        launcherOrShootingPhase = launcher
        uriOrFlowPhase = uri
        secondLauncherOrEdges = secondLauncher
        fourthStateOrSelectionPulse = fourthState
        fifthStateOrTextMeasurer = fifthState
        repositoryOrAvatars = repository
        settingsOrMePulse = settings
        stateOrZoom = zoom
        stateOrDragRotation = dragRotation
    }

    /**
     * Builds the map variant; nodes goes into items, and the time-driven values (clock, shooting,
     * flow and pulse phases) are stored as State so that each draw reads their current value.
     */
    constructor(
        rotation: Animatable<Float, AnimationVector1D>,
        tilt: Animatable<Float, AnimationVector1D>,
        reveal: Animatable<Float, AnimationVector1D>,
        starField: StarField,
        nodes: List<*>,
        mapMode: StarMapMode,
        meNode: StarNode,
        selectionPulse: Animatable<Float, AnimationVector1D>,
        textMeasurer: TextMeasurer,
        zoom: MutableFloatState,
        dragRotation: MutableFloatState,
        flyInOrigin: MutableState<*>,
        clock: State<Float>,
        shootingPhase: State<Float>,
        selectedId: MutableState<*>,
        edges: List<*>,
        flowPhase: State<Float>,
        avatars: MutableState<*>,
        mePulse: State<Float>,
    ) {
        variant = 1
        headerActionOrRotation = rotation
        secondActionOrTilt = tilt
        sectionActionOrReveal = reveal
        rowActionOrStarField = starField
        items = nodes
        listStateOrMapMode = mapMode
        thirdStateOrMeNode = meNode
        fourthStateOrSelectionPulse = selectionPulse
        fifthStateOrTextMeasurer = textMeasurer
        stateOrZoom = zoom
        stateOrDragRotation = dragRotation
        firstStateOrFlyInOrigin = flyInOrigin
        hiddenFlagOrClock = clock
        launcherOrShootingPhase = shootingPhase
        secondStateOrSelectedId = selectedId
        secondLauncherOrEdges = edges
        uriOrFlowPhase = flowPhase
        repositoryOrAvatars = avatars
        settingsOrMePulse = mePulse
    }

    /**
     * The fields are typed Any? or star-projected, so the casts back to generic types cannot be
     * checked at run time and a wrong argument type fails only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Both branches return Unit; only their side effects on the given scope matter.
        when (variant) {
            0 -> {
                val headerAction = headerActionOrRotation as () -> Unit
                val secondAction = secondActionOrTilt as () -> Unit
                val sectionAction = sectionActionOrReveal as Function1<*, *>
                val rowAction = rowActionOrStarField as Function1<*, *>
                val listState = listStateOrMapMode as StarListState
                val thirdState = thirdStateOrMeNode as MutableState<*>
                val launcher = launcherOrShootingPhase as ManagedActivityResultLauncher<*, *>
                val uri = uriOrFlowPhase as Uri
                val secondLauncher = secondLauncherOrEdges as ManagedActivityResultLauncher<*, *>
                val fourthState = fourthStateOrSelectionPulse as MutableState<*>
                val fifthState = fifthStateOrTextMeasurer as MutableState<*>
                val repository = repositoryOrAvatars as StarRepository
                val settings = settingsOrMePulse as UserSettings
                // The list variant must be invoked with a LazyListScope; any other argument throws
                // on this cast.
                val scope = arg as LazyListScope
                // The first list item always wraps the header action in a composable lambda with a
                // fixed key, so the runtime can match it across recompositions.
                scope.item(
                    content = composableLambdaInstance(176707202, true, ActionItemLambda(1, headerAction))
                        as @Composable LazyItemScope.() -> Unit
                )
                // The second action row is added only while the hidden state holds false; its
                // value is read on each invoke, so changing it adds or removes the row on the next
                // run.
                if (!(hiddenFlagOrClock.value as Boolean)) {
                    scope.item(
                        content = composableLambdaInstance(-1451763619, true, ActionItemLambda(2, secondAction))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // With an empty list, the section header and the rows are both skipped, and the
                // footer follows the header rows directly.
                if (items.isNotEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(1690632020, true, SectionHeaderLambda(items, sectionAction, 2))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    // The key, content-type and row lambdas all see the same items list, which
                    // keeps keys, content types and row content aligned index by index for the
                    // count passed below.
                    val keySelector = SelectorLambda(10)
                    val count = items.size
                    val keyOf = KeyedItemLambda(keySelector, items, 10)
                    val contentTypeOf = ItemContentTypeLambda(items, 5)
                    val rowContent = StarRowLambda(items, rowAction, listState, 1)
                    // Arguments go in the order count, key, contentType, itemContent of
                    // LazyListScope.items, so each row index gets its key, type and composable
                    // content.
                    scope.items(
                        count,
                        keyOf,
                        contentTypeOf,
                        composableLambdaInstance(802480018, true, rowContent)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // The footer receives every state, the two launchers, the uri, the repository, the
                // settings and the list state; the first three arguments are taken straight from
                // the shared fields.
                val footer = FooterLambda(
                    firstStateOrFlyInOrigin,
                    hiddenFlagOrClock,
                    secondStateOrSelectedId,
                    thirdState,
                    launcher,
                    uri,
                    secondLauncher,
                    fourthState,
                    fifthState,
                    repository,
                    settings,
                    listState,
                    stateOrZoom,
                    stateOrDragRotation
                )
                // The footer is added whether or not there are rows.
                scope.item(
                    content = composableLambdaInstance(-1011972039, true, footer)
                        as @Composable LazyItemScope.() -> Unit
                )
                // The trailing item reuses a shared singleton content instead of building a new
                // lambda on each invoke.
                scope.item(content = StarMapSingletons.trailingItem)
            }
            else -> with(arg as DrawScope) {
                // The drawing branch runs inside the DrawScope passed as the argument, so size,
                // drawCircle and toPx below refer to that canvas.
                val rotationAnim = headerActionOrRotation as Animatable<Float, AnimationVector1D>
                val tiltAnim = secondActionOrTilt as Animatable<Float, AnimationVector1D>
                val revealAnim = sectionActionOrReveal as Animatable<Float, AnimationVector1D>
                val starField = rowActionOrStarField as StarField
                val mapMode = listStateOrMapMode as StarMapMode
                val meNode = thirdStateOrMeNode as StarNode
                val meAvatarKey = meNode.avatarKey
                val selectionPulse = fourthStateOrSelectionPulse as Animatable<Float, AnimationVector1D>
                val textMeasurer = fifthStateOrTextMeasurer as TextMeasurer
                val zoom = stateOrZoom as MutableFloatState
                val dragRotation = stateOrDragRotation as MutableFloatState
                val shootingPhase = launcherOrShootingPhase as State<Float>
                val edges = secondLauncherOrEdges as List<*>
                val flowPhase = uriOrFlowPhase as State<Float>
                val avatars = repositoryOrAvatars as State<Map<String, ImageBitmap>>
                val mePulse = settingsOrMePulse as State<Float>

                // The map is centred on the canvas; fieldCenter below is the same point, used for
                // the background stars.
                val center = Offset(size.width / 2.0f, size.height * 0.5f)
                // The map radius is 46% of the shorter side; for example, a 1080 by 2000 canvas
                // gives 496.8 px, and with zoom 1.5 the scale becomes 745.2.
                val radius = min(size.width, size.height) * 0.46f
                val scale = zoom.floatValue * radius
                val rotation = rotationAnim.value
                // User drag and the animated rotation add together, so dragging offsets the spin
                // instead of replacing it.
                val yaw = dragRotation.floatValue + rotation
                val pitch = tiltAnim.value
                var reveal = revealAnim.value
                val flyInOrigin = firstStateOrFlyInOrigin as State<Offset?>
                // While flying in from an origin, the "me" star moves during the first 40% of the reveal
                // and the rest of the map appears during the remaining 70%.
                val flyIn = if (flyInOrigin.value != null) (reveal / 0.4f).coerceIn(0.0f, 1.0f) else 1.0f
                // For example, reveal 0.65 makes flyIn 1.625 coerced to 1, so the star has landed,
                // and the map reveal becomes (0.65 - 0.3) / 0.7 = 0.5.
                if (flyInOrigin.value != null) {
                    reveal = ((reveal - 0.3f) / 0.7f).coerceIn(0.0f, 1.0f)
                }
                val clock = hiddenFlagOrClock as State<Float>
                val time = clock.value
                val shooting = shootingPhase.value
                // The star field uses 62% of the longer side, so it reaches past the canvas edges
                // while the map ring fits inside.
                val fieldCenter = Offset(size.width / 2.0f, size.height / 2.0f)
                val fieldRadius = max(size.width, size.height) * 0.62f
                // Nebulae shift with the sine of 30% of the yaw and pitch, at most 6% of the width
                // and 4% of the height, giving a slow background drift.
                val drift = Offset(
                    size.width * sin(yaw * 0.3f) * 0.06f,
                    size.height * sin(pitch * 0.3f) * 0.04f
                )

                // Nebula glows
                val nebulas = listOf(
                    Triple(Offset(size.width * 0.18f, size.height * 0.28f), Color(0xFF6B4BD8), 0.55f),
                    Triple(Offset(size.width * 0.85f, size.height * 0.62f), Color(0xFF2E6BD9), 0.6f),
                    Triple(Offset(size.width * 0.55f, size.height * 0.92f), Color(0xFFC04C9A), 0.45f),
                )
                // Each nebula is a radial gradient from 22% to 8% alpha and then transparent, with
                // a radius that is a fraction of the canvas's smaller side.
                for ((nebulaCenter, nebulaColor, nebulaScale) in nebulas) {
                    val glowCenter = nebulaCenter + drift
                    val glowRadius = size.minDimension * nebulaScale
                    drawCircle(
                        Brush.radialGradient(
                            listOf(
                                nebulaColor.copy(alpha = 0.22f),
                                nebulaColor.copy(alpha = 0.08f),
                                Color.Transparent
                            ),
                            glowCenter,
                            glowRadius
                        ),
                        glowRadius,
                        glowCenter
                    )
                }

                // Background stars
                starField.stars.forEachIndexed { index, star ->
                    val kind = star.kind
                    // Stars of kind 0, 1 and other kinds turn at 35%, 50% and 65% of the map's yaw
                    // and pitch, which separates them into parallax layers.
                    val parallax = when (kind) {
                        0 -> 0.35f
                        1 -> 0.5f
                        else -> 0.65f
                    }
                    // Star coordinates are multiplied by 2.4 while the radius passed in is divided
                    // by 2.4.
                    val starColor = star.color
                    val projected = projectPoint(
                        star.x * 2.4, star.y * 2.4, star.z * 2.4,
                        yaw * parallax, pitch * parallax, fieldCenter, fieldRadius / 2.4f, 8.0f
                    )
                    val position = projected.position
                    // Stars whose projected depth is below 0.5 are skipped entirely, with no glow,
                    // rays or dot.
                    if (!(projected.depth < 0.5f)) {
                        // The twinkle stays within 0 to 1; index % 5 gives five speeds from 1.2 to
                        // 2.4 times the clock, and the star's phase offsets each one.
                        val twinkle = (sin((index % 5 * 0.3f + 1.2f) * time + star.phase) + 1) / 2
                        val baseAlpha = when (kind) {
                            0 -> 0.35f
                            1 -> 0.55f
                            else -> 0.8f
                        }
                        // The twinkle lifts alpha at most 60% of the way from the base to 1; for
                        // example, kind 0 at full twinkle gives 0.35 + 0.65 * 0.6 = 0.74.
                        val alpha = ((1 - baseAlpha) * twinkle * 0.6f + baseAlpha).coerceAtMost(1.0f)
                        // The radius swings between 85% and 115% of the star's own size converted
                        // to pixels.
                        val starRadius = (twinkle * 0.3f + 0.85f) * star.size.toPx()
                        // Only kind 2 stars get a glow four times their radius and a horizontal
                        // plus a vertical ray, drawn before the dot so that the dot sits on top.
                        if (kind == 2) {
                            val glowRadius = starRadius * 4.0f
                            drawCircle(
                                Brush.radialGradient(
                                    listOf(starColor.copy(alpha = alpha * 0.45f), Color.Transparent),
                                    position,
                                    glowRadius
                                ),
                                glowRadius,
                                position
                            )
                            val rayAlpha = alpha * 0.55f
                            // The rays reach 3 to 5 star radii from the centre as the twinkle goes
                            // from 0 to 1.
                            val rayLength = (twinkle * 2.0f + 3.0f) * starRadius
                            drawLine(
                                starColor.copy(alpha = rayAlpha),
                                Offset(position.x - rayLength, position.y),
                                Offset(position.x + rayLength, position.y),
                                0.8f.dp.toPx()
                            )
                            drawLine(
                                starColor.copy(alpha = rayAlpha),
                                Offset(position.x, position.y - rayLength),
                                Offset(position.x, position.y + rayLength),
                                0.8f.dp.toPx()
                            )
                        }
                        drawCircle(starColor.copy(alpha = alpha), starRadius, projected.position)
                    }
                }

                // Shooting star
                val shootingProgress = shooting * 7.0f
                // shooting * 7 must stay below 1.2, so the streak is visible only while the phase
                // is under about 0.171 and nothing is drawn for the rest of the cycle.
                if (shootingProgress < 1.2f) {
                    val start = Offset(size.width * 0.15f, size.height * 0.12f)
                    val end = Offset(size.width * 0.75f, size.height * 0.42f)
                    // For example, phase 0.1 gives 0.7 / 1.2 = 0.583, so the head has covered
                    // about 58% of the path from the upper left to the lower right.
                    val progress = shootingProgress / 1.2f
                    val head = Offset(
                        (end.x - start.x) * progress + start.x,
                        (end.y - start.y) * progress + start.y
                    )
                    // The tail trails the head by 18% of the full path, and the gradient fades
                    // from the tail to the head.
                    val tail = Offset(
                        head.x - (end.x - start.x) * 0.18f,
                        head.y - (end.y - start.y) * 0.18f
                    )
                    // The brightness follows a sine arch that is 0 at both ends of the flight and
                    // full at the midpoint.
                    val brightness = sin(3.1415927f * progress)
                    val trailColors = listOf(Color.Transparent, Color.White.copy(alpha = brightness * 0.85f))
                    drawLine(
                        Brush.linearGradient(trailColors, start = tail, end = head),
                        tail,
                        head,
                        1.6f.dp.toPx()
                    )
                    drawCircle(Color.White.copy(alpha = brightness), 1.8f.dp.toPx(), head)
                }

                // Orbit rings around the center: (relative radius, tilt angle)
                for ((ringRadius, ringTilt) in listOf(0.5 to 0.0, 0.85 to 0.6)) {
                    // Each ring is drawn as 72 segments between consecutive points; the first step
                    // only records a point, because there is no previous point yet.
                    var previous: ProjectedPoint? = null
                    // Steps run from 0 to 72, so the last angle equals 2π and lands on the first
                    // point, closing the ring.
                    for (step in 0 until 73) {
                        val angle = step / 72.0 * 2 * PI
                        // The rings grow from 30% to 100% of their relative radius as the reveal
                        // goes from 0 to 1.
                        val ringScale = (reveal * 0.7 + 0.3) * ringRadius
                        // With tilt 0, the ring lies flat with y = 0; the 0.6 tilt turns part of
                        // the circle into y, lifting one side of the outer ring.
                        val point = projectPoint(
                            cos(angle) * ringScale,
                            sin(ringTilt) * (sin(angle) * ringScale),
                            cos(ringTilt) * (sin(angle) * ringScale),
                            yaw, pitch, center, scale, 2.8f
                        )
                        if (previous != null) {
                            // Segment alpha is 0.05 plus one tenth of the mean depth of the two
                            // endpoints, so deeper segments come out brighter.
                            drawLine(
                                meNode.color.copy(alpha = (previous.depth + point.depth) * 0.1f / 2 + 0.05f),
                                previous.position,
                                point.position,
                                1.dp.toPx()
                            )
                        }
                        previous = point
                    }
                }

                // The "me" star sits at the origin of the projected space, so it follows the map
                // centre under rotation and tilt.
                val meProjected = projectPoint(0.0, 0.0, 0.0, yaw, pitch, center, scale, 2.8f)
                val mePosition = meProjected.position
                val remaining = 1 - flyIn
                // Cubic ease-out: flyIn 0.5 leaves 0.5 remaining, so eased = 1 - 0.125 = 0.875,
                // and most of the travel happens early.
                val eased = 1 - remaining * remaining * remaining
                val origin = flyInOrigin.value
                // During a fly-in, the star is placed between the origin and its projected spot at
                // the eased fraction, keeping the projected scale and using 1.0f for the second
                // field.
                val mePoint = if (origin != null) {
                    ProjectedPoint(
                        meProjected.scale,
                        1.0f,
                        Offset(
                            (mePosition.x - origin.x) * eased + origin.x,
                            (mePosition.y - origin.y) * eased + origin.y
                        )
                    )
                } else {
                    meProjected
                }
                val meCenter = mePoint.position

                // Per-node reveal fraction; the selected node is always fully shown.
                val count = items.size
                val revealed = FloatArray(count)
                val selectedId = secondStateOrSelectedId as State<String?>
                for (index in 0 until count) {
                    revealed[index] = if ((items[index] as StarNode).id == selectedId.value) {
                        1.0f
                    } else {
                        // For example, with 10 nodes the step is min(0.03, 0.06) = 0.03, so node i
                        // gets 1.3 * reveal - 0.03 * i; at reveal 1 every node reaches at least 1
                        // + step and is clamped to 1.
                        val step = min(0.03f, 0.6f / max(1, count))
                        ((count * step + 1) * reveal - index * step).coerceIn(0.0f, 1.0f)
                    }
                }

                // Connections
                val projectedNodes = arrayOfNulls<ProjectedPoint>(count)
                for (index in 0 until count) {
                    val node = items[index] as StarNode
                    val nodeReveal = revealed[index]
                    // Nodes not yet revealed draw no connection at all.
                    if (!(nodeReveal <= 0.0f)) {
                        val point = nodePosition(projectedNodes, items, revealed, edges, yaw, pitch, center, scale, index)
                        val target = point.position
                        val depth = point.depth
                        val parent = node.parentIndex
                        val color = node.color
                        val secondary = node.isSecondary
                        // A node with a negative parentIndex connects to the "me" star's current
                        // position, including while it is still flying in; otherwise it connects
                        // to its parent node's position.
                        val from = if (parent >= 0) {
                            nodePosition(projectedNodes, items, revealed, edges, yaw, pitch, center, scale, parent).position
                        } else {
                            meCenter
                        }
                        // depthFade goes from 0.3 at depth 0 to 1 at depth 1 and scales the alpha
                        // of both the line and the pulse.
                        val depthFade = depth * 0.7f + 0.3f
                        // Primary links use 38% alpha and 1.3 times the width, secondary links use
                        // 25% and 0.8 times, and the base width is 0.6 to 1.2 dp by depth.
                        drawLine(
                            color.copy(alpha = (if (secondary) 0.25f else 0.38f) * nodeReveal * depthFade),
                            from,
                            point.position,
                            ((depth * 0.6f + 0.6f) * (if (secondary) 0.8f else 1.3f)).dp.toPx()
                        )
                        if (!secondary) {
                            // A light pulse travelling along the connection
                            val travel = (index * 0.13f + flowPhase.value) % 1.0f
                            val pulse = Offset(
                                (target.x - from.x) * travel + from.x,
                                (target.y - from.y) * travel + from.y
                            )
                            // Each pulse is a 4 dp tinted halo with a 1.5 dp white core.
                            drawCircle(color.copy(alpha = nodeReveal * 0.35f * depthFade), 4.dp.toPx(), pulse)
                            drawCircle(Color.White.copy(alpha = nodeReveal * 0.8f * depthFade), 1.5.dp.toPx(), pulse)
                        }
                    }
                }

                val zoomValue = zoom.floatValue
                // labelScale is 0.8 plus 0.2 times the zoom capped at 2, so zoom 1 gives 1.0 and
                // any zoom of 2 or more gives 1.2.
                val labelScale = zoomValue.coerceAtMost(2.0f) * 0.2f + 0.8f
                // The "me" star grows from 55% to full size as the fly-in eases in; its base size
                // is 30 dp in ExpandedMapMode and 32 dp otherwise.
                val meRadius = (eased * 0.45f + 0.55f) *
                    ((if (mapMode == ExpandedMapMode) 30 else 32).dp.toPx() * mePoint.scale * labelScale)

                // Draw back to front; -1 stands for the "me" star.
                val drawOrder = (0 until count).map { index ->
                    index to nodePosition(projectedNodes, items, revealed, edges, yaw, pitch, center, scale, index).depth
                }
                // Mid fly-in, a depth of 1.1 sorts the "me" star after any node with a smaller
                // depth, so it passes over them.
                val meDepth = if (flyInOrigin.value != null && flyIn < 1.0f) 1.1f else meProjected.depth
                // Sorting by depth in ascending order paints lower depths first, so higher depths
                // are painted over them.
                for ((index, _) in (drawOrder + (-1 to meDepth)).sortedBy { it.second }) {
                    if (index == -1) {
                        // Only a node whose relation is Me uses drawMeStar with the clock and
                        // pulse; any other node is drawn as a regular star with full alpha and its
                        // radius scaled by the pulse.
                        if (meNode.relation == Relation.Me) {
                            val position = mePoint.position
                            val currentTime = clock.value
                            val avatarMap = avatars.value
                            drawMeStar(
                                this,
                                position,
                                meRadius,
                                currentTime,
                                if (meAvatarKey != null) avatarMap[meAvatarKey] else null,
                                mePulse.value
                            )
                        } else {
                            val position = mePoint.position
                            val pulsedRadius = mePulse.value * meRadius
                            val color = meNode.color
                            val avatarMap = avatars.value
                            drawStar(
                                this,
                                position,
                                pulsedRadius,
                                color,
                                1.0f,
                                if (meAvatarKey != null) avatarMap[meAvatarKey] else null
                            )
                        }
                        continue
                    }
                    val node = items[index] as StarNode
                    val nodeReveal = revealed[index]
                    // Unrevealed nodes still take a place in the draw order but draw nothing.
                    if (!(nodeReveal <= 0.0f)) {
                        val point = nodePosition(projectedNodes, items, revealed, edges, yaw, pitch, center, scale, index)
                        val depth = point.depth
                        // Alpha runs from 35% at depth 0 to 100% at depth 1 and is then multiplied
                        // by the node's reveal.
                        val alpha = (depth * 0.65f + 0.35f) * nodeReveal
                        val secondary = node.isSecondary
                        val id = node.id
                        // Nodes start at 40% of full size; full size is 15 dp for secondary nodes,
                        // 30 dp for others in ExpandedMapMode and 21 dp otherwise, times the
                        // projected scale and labelScale.
                        val nodeRadius = (nodeReveal * 0.6f + 0.4f) *
                            ((if (secondary) 15.0f else if (mapMode == ExpandedMapMode) 30.0f else 21.0f).dp.toPx() *
                                point.scale) * labelScale
                        val position = point.position
                        val color = node.color
                        val avatarMap = avatars.value
                        val avatarKey = node.avatarKey
                        drawStar(
                            this,
                            position,
                            nodeRadius,
                            color,
                            alpha,
                            if (avatarKey != null) avatarMap[avatarKey] else null
                        )
                        // The rings are drawn only while the pulse is above 0, so the pulse can
                        // fade to 0 to hide them.
                        if (id == selectedId.value && selectionPulse.value > 0.0f) {
                            val pulse = selectionPulse.value
                            drawCircle(
                                Color.White.copy(alpha = pulse * 0.9f),
                                nodeRadius * 1.25f,
                                point.position,
                                style = Stroke(2.dp.toPx())
                            )
                            // As the pulse decays from 1 toward 0, the coloured ring widens from
                            // 1.3 to nearly 2.2 node radii while it fades.
                            drawCircle(
                                node.color.copy(alpha = pulse * 0.6f),
                                ((1 - pulse) * 0.9f + 1.3f) * nodeRadius,
                                point.position,
                                style = Stroke(3.dp.toPx())
                            )
                        }
                        // && binds tighter than ||, so the selected node is labelled whatever its
                        // reveal or depth; other nodes need a reveal above 0.7 and a depth rule:
                        // above 0.55 for secondary nodes, or for primary ones ExpandedMapMode, a
                        // depth above 0.42, or no more than 8 nodes.
                        if (nodeReveal > 0.7f &&
                            (if (secondary) depth > 0.55f else mapMode == ExpandedMapMode || depth > 0.42f || count <= 8) ||
                            id == selectedId.value
                        ) {
                            drawLabel(
                                this,
                                textMeasurer,
                                node.name,
                                if (secondary) null else node.subtitle,
                                point.position,
                                nodeRadius,
                                if (secondary) 10.sp else (if (mapMode == ExpandedMapMode) 14 else 11).sp,
                                mapMode == ExpandedMapMode && !secondary,
                                (depth * 0.6f + 0.4f) * ((nodeReveal - 0.7f) / 0.3f).coerceIn(0.0f, 1.0f)
                            )
                        }
                    }
                }

                val meName = meNode.name
                val meSubtitle = meNode.subtitle
                val meLabelCenter = mePoint.position
                // The "me" label is drawn after every star with alpha 1, so no node can cover it.
                drawLabel(this, textMeasurer, meName, meSubtitle, meLabelCenter, meRadius * 1.0f, 15.sp, true, 1.0f)
                // The empty-map hint waits until the map is more than half revealed, so it does
                // not appear during the opening animation.
                if (items.isEmpty() && reveal > 0.5f) {
                    val layout = textMeasurer.measure(
                        localized(
                            "\uc774\uc5b4\uc9c4 \ubcc4\uc774 \uc544\uc9c1 \uc5c6\uc5b4\uc694",
                            "No connected stars yet"
                        ),
                        TextStyle(color = LabelHintColor, fontSize = 13.sp)
                    )
                    // The hint is centred horizontally and placed 60 dp below the bottom edge of
                    // the "me" star.
                    val textX = size.width / 2 - layout.size.width / 2.0f
                    val belowMe = meCenter.y + meRadius
                    val textY = 60.dp.toPx() + belowMe
                    drawText(layout, topLeft = Offset(textX, textY))
                }
            }
        }
        // Neither branch produces a value; the result exists only to satisfy the function type
        // (Any?) -> Any?.
        return Unit
    }
}
