package app.vault2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.photo.PhotoEntity
import starmap.ProjectedPoint
import starmap.projectPoint

// The galaxy's globe under the names its tap hit test (PhotoGridContent kind 1) reads: the markers
// and their points are the star map's nodes, the projection is the star map's.

typealias GlobeMarker = MenuEntry

/** A secondary star (one hung off another star) is drawn and hit smaller. */
val MenuEntry.small: Boolean get() = selected

/** A star's place in the map's unit space. */
class GlobePoint(val x: Double, val y: Double, val z: Double)

/** A projected point with its screen position packed as Offset packs it (x bits high, y bits low). */
class GlobeProjection(val scale: Float, val depth: Float, val position: Long)

object MapState {
    /** Projected markers kept for the globe; the tap hit test reads it but projects its own, so none are kept. */
    @JvmStatic
    var points: List<GlobeProjection> = emptyList()

    /** starmap.projectPoint with the centre packed as an Offset. */
    @JvmStatic
    fun project(x: Double, y: Double, z: Double, yaw: Float, pitch: Float, center: Long, scale: Float, perspective: Float): GlobeProjection {
        val p: ProjectedPoint = projectPoint(x, y, z, yaw, pitch, Offset(center), scale, perspective)
        return GlobeProjection(p.scale, p.depth, Offset(p.position.x, p.position.y).packed)
    }
}

internal val Offset.packed: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** A tap's position, packed. */
internal val Offset.a: Long get() = packed

/** The boxed Offset of a packed position. */
internal operator fun B0.b_2.invoke(packed: Long): Offset = Offset(packed)

/** The pointer area's size, packed as IntSize packs it (width high, height low). */
internal val PointerInputScope.A: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)

/** The density. */
internal fun PointerInputScope.c(): Float = density

internal fun Animatable<Float, *>.d(): Any = value
internal fun MutableFloatState.h(): Float = floatValue
internal fun State<Any?>.getValue(): Any? = value
internal fun MutableState<Any?>.setValue(newValue: Any?) {
    value = newValue
}

/** LazyGridScope.item in the compiled call form (the last argument is the default mask). */
@Suppress("UNCHECKED_CAST")
internal fun LazyGridScope.p(key: Any?, span: Any?, content: Any, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    item(key, span as (LazyGridItemSpanScope.() -> GridItemSpan)?, null) {
        // A compiled composable lambda (p0.d_2) is a ComposableLambda, not a Function3.
        if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
        else (content as (LazyGridItemScope, Composer, Int) -> Any?)(this, currentComposer, 0)
    }

/** LazyGridScope.items in the compiled call form. */
@Suppress("UNCHECKED_CAST")
internal fun LazyGridScope.q(count: Int, key: Any?, span: Any?, contentType: Any, content: Any) =
    items(
        count, key as ((Int) -> Any)?, span as (LazyGridItemSpanScope.(Int) -> GridItemSpan)?, contentType as (Int) -> Any?,
    ) { i ->
        if (content is ComposableLambda) content.invoke(this, i, currentComposer, 0)
        else (content as (LazyGridItemScope, Int, Composer, Int) -> Any?)(this, i, currentComposer, 0)
    }

/** The event grid's header (PhotoGridContent kind 0): the event's title. */
class Content(
    val event: app.photo.EventCard, val onItem: Function1<*, *>, val title: String, val width: State<Any?>, val onColor: Function1<*, *>,
    val model: model.GridModel, val onScroll: Function0<*>, val selected: MutableState<Any?>, val listValue: State<Any?>,
    val onContent: Function1<*, *>, val items: State<Any?>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        runComposable(composer as Composer, changed as Int) { Text(title, fontSize = 20.sp, modifier = Modifier.padding(16.dp)) }
}

/** The event grid's content type: every cell is a photo. */
class ItemTypeProvider(val items: List<*>, @Suppress("unused") val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = "photo"
}

/** An event grid cell: the photo; a tap hands it to [onContent]. */
class ItemContent(val items: List<*>, val onContent: Function1<*, *>, @Suppress("unused") val kind: Int) : (Any?, Any?, Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val photo = items[index as Int] as PhotoEntity
        runComposable(composer as Composer, changed as Int) {
            coil3.compose.AsyncImage(
                photo.uri, null, Modifier.aspectRatio(1f).clickable { (onContent as (Any?) -> Any?)(photo) }, contentScale = ContentScale.Crop,
            )
        }
    }
}
