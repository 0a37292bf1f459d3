/*
 * Supplies Compose foundation's bring-into-view nodes, ComposerImpl and WorkProgressUpdater with
 * extra members. The geometric ones are computed from the nodes' public layout state, and the rest
 * read or write private library fields and methods by reflection. The file-level suppressions are
 * what let it name internal types such as ContentInViewNode and ComposerImpl. Each reflective
 * accessor looks its field up again on every use through declared, which searches the class and
 * its superclasses and throws NoSuchElementException when no field of that name exists.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.query

import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.changelist.ComposerChangeListWriter
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.WorkProgressUpdater
import java.lang.reflect.Field

// Members of foundation's bring-into-view nodes under the names TaskDispatcher modes 2 and 9 use.

/** The source rectangle in this node's coordinates; null once the node is detached. */
internal fun BringIntoViewResponderNode.localRectOf(source: LayoutCoordinates, rect: () -> Rect?): Rect? {
    // Detached nodes have no layout coordinates, and requireLayoutCoordinates would throw, so this
    // check must come first.
    if (!isAttached) return null
    // A null rect stands for the whole source, so a 100x40 source gives (0,0,100,40).
    val local = rect() ?: Rect(Offset.Zero, source.size.toSize())
    // The source's bounding box in this node's space gives the shift: with its corner at (10,20)
    // that rect becomes (10,20,110,60).
    return local.translate(requireLayoutCoordinates().localBoundingBoxOf(source, false).topLeft)
}

/**
 * Only a ContentInViewNode has a viewport; any other responder reports IntSize.Zero.
 */
internal val BringIntoViewResponder.viewportSize: IntSize
    get() = (this as? ContentInViewNode)?.viewportSize ?: IntSize.Zero

internal fun BringIntoViewResponder.containerSize(): Size = viewportSize.toSize()

/** How far the responder moves [rect] to bring it into view. */
internal fun BringIntoViewResponder.relocationOffset(rect: Rect, size: Size, origin: Offset): Offset =
    rect.topLeft - calculateRectForParent(rect).topLeft + origin

/**
 * Edges touching the viewport count as inside, so (0,0,100,50) in a 100x50 viewport is true.
 */
internal fun ContentInViewNode.isMaxVisible(rect: Rect): Boolean {
    val size = viewportSize.toSize()
    return rect.left >= 0f && rect.top >= 0f && rect.right <= size.width && rect.bottom <= size.height
}

/** The node keeps its focused child's bounds private; none are reported here. */
internal val ContentInViewNode.focusedChildBounds: () -> Rect? get() = { null }

// Private members of ComposerImpl and ContentInViewNode that the copied branches use, reached
// by reflection on the library's own fields and methods.

private fun Any.declared(name: String): Field =
    generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }
        .apply { isAccessible = true }

internal val ComposerImpl.changeListWriter: ComposerChangeListWriter
    get() = declared("changeListWriter").get(this) as ComposerChangeListWriter

internal var ComposerImpl.nodeCountOverrides: IntArray?
    get() = declared("nodeCountOverrides").get(this) as IntArray?
    set(value) = declared("nodeCountOverrides").set(this, value)

internal var ComposerImpl.providerUpdates: Any?
    get() = declared("providerUpdates").get(this)
    set(value) = declared("providerUpdates").set(this, value)

@OptIn(InternalComposeApi::class)
internal fun ComposerImpl.invokeMovableContentLambda(content: MovableContent<Any?>, locals: PersistentCompositionLocalMap, parameter: Any?, force: Boolean) {
    // The first declared method with that name is taken whatever its parameters; reflection wraps
    // anything it throws in InvocationTargetException.
    ComposerImpl::class.java.declaredMethods.first { it.name == "invokeMovableContentLambda" }.apply { isAccessible = true }
        .invoke(this, content, locals, parameter, force)
}

internal val ContentInViewNode.bringIntoViewRequests: BringIntoViewRequestPriorityQueue
    get() = declared("bringIntoViewRequests").get(this) as BringIntoViewRequestPriorityQueue

/**
 * Returns the queue's own vector, so changes made through it alter the pending requests.
 */
@Suppress("UNCHECKED_CAST")
internal val BringIntoViewRequestPriorityQueue.requests:
    MutableVector<ContentInViewNode.Request>
    get() = declared("requests").get(this) as MutableVector<ContentInViewNode.Request>

internal var ContentInViewNode.trackingFocusedChild: Boolean
    get() = declared("trackingFocusedChild").getBoolean(this)
    set(value) = declared("trackingFocusedChild").setBoolean(this, value)

/**
 * Any declared method whose name starts this way qualifies, and the first in reflection order is
 * used; the Float result is unboxed.
 */
internal fun ContentInViewNode.calculateScrollDelta(spec: BringIntoViewSpec): Float =
    javaClass.declaredMethods.first { it.name.startsWith("calculateScrollDelta") }.apply { isAccessible = true }.invoke(this, spec) as Float

/** WorkProgressUpdater's log tag, which the library keeps package-private. */
internal val progressTag: String = Logger.tagWithPrefix("WorkProgressUpdater")

/**
 * declared also walks superclasses, so an inherited field with this name would be found.
 */
internal val WorkProgressUpdater.mWorkDatabase: WorkDatabase
    get() = declared("mWorkDatabase").get(this) as WorkDatabase
