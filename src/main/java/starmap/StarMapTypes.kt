package starmap

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** One background star: layer kind 0..2, a point on the unit sphere, colour, size and twinkle phase. */
class Star(val kind: Int, val x: Double, val y: Double, val z: Double, val color: Color, val size: Dp, val phase: Float)

class StarField(val stars: List<Star>)

enum class StarMapMode { Compact, Expanded }

val ExpandedMapMode = StarMapMode.Expanded

/**
 * A star of the map: a galaxy menu entry (app.vault2.MenuEntry). Its position (-1: hangs off the
 * centre star) is the star it hangs off, selected marks a secondary star, detail holds its
 * thumbnail url, timestamp its packed colour; its place is in the points list beside it.
 */
typealias StarNode = app.vault2.MenuEntry

val StarNode.id: String get() = key
val StarNode.name: String get() = label
val StarNode.color: Color get() = Color(timestamp.toULong())
val StarNode.avatarKey: String? get() = detail
val StarNode.parentIndex: Int get() = position
val StarNode.isSecondary: Boolean get() = selected
val StarNode.relation: model.Relation get() = type

/** A projected point: perspective scale, depth 0 (far side) .. 1 (near side), screen position. */
class ProjectedPoint(val scale: Float, val depth: Float, val position: Offset)

val LabelHintColor = Color(0x99FFFFFF)

/** Turns a point by yaw (about the vertical axis) and pitch, then projects it with the given perspective. */
fun projectPoint(x: Double, y: Double, z: Double, yaw: Float, pitch: Float, center: Offset, scale: Float, perspective: Float): ProjectedPoint {
    val x1 = x * cos(yaw) + z * sin(yaw)
    val z1 = -x * sin(yaw) + z * cos(yaw)
    val y2 = y * cos(pitch) - z1 * sin(pitch)
    val z2 = y * sin(pitch) + z1 * cos(pitch)
    val length = sqrt(x * x + y * y + z * z)
    val depth = if (length == 0.0) 1.0f else ((1 + z2 / length) / 2).toFloat()
    val f = (perspective / (perspective - z2)).toFloat()
    return ProjectedPoint(f, depth, Offset(center.x + (x1 * f * scale).toFloat(), center.y + (y2 * f * scale).toFloat()))
}

/** Where node [index] (its place in [points]) stands on screen: it moves out from its parent (or "me") as it is revealed. Cached per frame. */
fun nodePosition(
    cache: Array<ProjectedPoint?>, nodes: List<*>, revealed: FloatArray, points: List<*>,
    yaw: Float, pitch: Float, center: Offset, scale: Float, index: Int,
): ProjectedPoint {
    cache[index]?.let { return it }
    val node = nodes[index] as StarNode
    val at = points[index] as app.vault2.GlobePoint
    var px = 0.0
    var py = 0.0
    var pz = 0.0
    if (node.parentIndex >= 0) {
        val parent = points[node.parentIndex] as app.vault2.GlobePoint
        px = parent.x; py = parent.y; pz = parent.z
    }
    val t = revealed[index].toDouble()
    val point = projectPoint(px + (at.x - px) * t, py + (at.y - py) * t, pz + (at.z - pz) * t, yaw, pitch, center, scale, 2.8f)
    cache[index] = point
    return point
}

/** A star: a soft glow, a solid core, and the avatar clipped into it when there is one. */
fun drawStar(scope: DrawScope, position: Offset, radius: Float, color: Color, alpha: Float, avatar: ImageBitmap?) = with(scope) {
    drawCircle(Brush.radialGradient(listOf(color.copy(alpha = alpha * 0.5f), Color.Transparent), position, radius * 2.2f), radius * 2.2f, position)
    drawCircle(color.copy(alpha = alpha), radius, position)
    if (avatar != null) {
        val side = (radius * 1.6f).toInt().coerceAtLeast(1)
        drawImage(avatar, dstOffset = IntOffset((position.x - side / 2f).toInt(), (position.y - side / 2f).toInt()), dstSize = IntSize(side, side), alpha = alpha)
    }
}

/** The user's own star: a white core, a pulsing halo and a slowly turning ring. */
fun drawMeStar(scope: DrawScope, position: Offset, radius: Float, time: Float, avatar: ImageBitmap?, pulse: Float) = with(scope) {
    val halo = radius * (1.6f + 0.4f * pulse)
    drawCircle(Brush.radialGradient(listOf(Color(0xFFFFE8A3).copy(alpha = 0.55f), Color.Transparent), position, halo), halo, position)
    drawCircle(Color(0xFFFFF4D6), radius * pulse, position)
    val a = time * 0.8f
    drawArc(Color.White.copy(alpha = 0.5f), a * 57.29578f, 270f, false, Offset(position.x - radius * 1.3f, position.y - radius * 1.3f),
        Size(radius * 2.6f, radius * 2.6f), style = Stroke(1.dp.toPx()))
    if (avatar != null) drawStar(this, position, radius * 0.9f, Color.Transparent, 1.0f, avatar)
}

/** A star's name (and subtitle) centred under it. */
fun drawLabel(
    scope: DrawScope, measurer: TextMeasurer, name: String, subtitle: String?, center: Offset, radius: Float,
    fontSize: TextUnit, bold: Boolean, alpha: Float,
) = with(scope) {
    if (alpha <= 0f) return@with
    val title = measurer.measure(name, TextStyle(color = Color.White.copy(alpha = alpha), fontSize = fontSize,
        fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal), overflow = TextOverflow.Ellipsis, maxLines = 1)
    var top = center.y + radius + 4.dp.toPx()
    drawText(title, topLeft = Offset(center.x - title.size.width / 2f, top))
    if (subtitle != null) {
        top += title.size.height
        val sub = measurer.measure(subtitle, TextStyle(color = LabelHintColor.copy(alpha = alpha * 0.8f), fontSize = fontSize * 0.8f), maxLines = 1)
        drawText(sub, topLeft = Offset(center.x - sub.size.width / 2f, top))
    }
}
