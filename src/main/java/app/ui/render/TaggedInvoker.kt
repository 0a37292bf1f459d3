/*
 * Bundles two captured values and an integer kind into one single-argument function that covers
 * many unrelated callbacks. These include placing a child at an offset or padding position,
 * measuring grid lines, cleaning up and creating lazy saveable state, drawing overlays, and
 * styling and clipping text links. They also include entity inserts and workspec updates on a
 * SQLiteConnection, tracking regex match ranges, closing dialogs, setting navigation options and
 * registering callbacks with a DisposeAction. Every branch casts first, second and o to the types
 * it expects, so a wrong pairing throws ClassCastException at invoke time.
 */
package app.ui.render

import android.graphics.Matrix
import android.view.View
import callbacks.Callback
import channels.Channel
import channels.SendChannel
import converters.WorkTypeConverters
import dao.Dependency
import dao.DependencyDaoImpl
import dao.ModelLambda
import dao.Preference
import dao.PreferenceDaoImpl
import app.db.query.SystemIdInfo
import dao.SystemIdInfoDaoImpl
import dao.WorkName
import dao.WorkNameDaoImpl
import dao.WorkProgress
import dao.WorkProgressDaoImpl
import dao.WorkSpec
import dao.WorkSpecDaoImpl
import dao.WorkTag
import dao.WorkTagDaoImpl
import dialog.DialogHandle
import dispatch.CallbackDispatcher
import draw.DrawScopeHelpers
import events.Event
import graphics.AndroidPath
import graphics.Brush
import graphics.GraphicsLayerScope
import grid.GridItemSpan
import grid.LineProvider
import grid.MeasuredItemProvider
import grid.SpanLayoutProvider
import interaction.Interaction
import lazymeasure.PlaceItemsLambda
import lazystate.HandleHolder
import lazystate.ItemEvent
import lazystate.LazySaveableStateHolder
import lazystate.ResultHolder
import measure.Placeable
import measure.PlacementScope
import navigation.NavDestination
import navigation.NavDestinationHierarchy
import navigation.NavGraph
import navigation.NavHostState
import navigation.NavOptionsBuilder
import node.ContentDrawScope
import roomutil.DBUtil
import runtime.MutableState
import saveable.SaveableStateHolder
import saveable.SaveableStateRegistry
import serialization.DataSerializer
import sqlite.SQLiteConnection
import tasks.CompletableResult
import tasks.DeferredResult
import text.AnnotationRange
import text.LinkAnnotation
import text.SpanStyle
import text.TextLayoutResult
import textcore.LinkInteraction
import textcore.OverlayState
import textcore.PathShape
import textcore.StyleLambda
import textcore.StyleTarget
import textcore.TextLinkScope
import textcore.TextMeasureHelpers
import textcore.TextMeasurePolicy
import unit.Constraints
import unit.IntOffset
import work.ProgressSource
import work.WorkData
import work.WorkState
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class TaggedInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the kind-14 link styling function from an annotation range and its interaction state.
     */
    constructor(scope: TextLinkScope, range: AnnotationRange, interaction: LinkInteraction) : this(range, interaction, 14)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val store = first as OffsetNode
            val stripe = second as Placeable
            val scope = o as PlacementScope
            // placeRelative is used when rtlAware is set and place otherwise; both get x and y
            // rounded to whole pixels by the scope.
            if (store.rtlAware) {
                PlacementScope.placeRelative(scope, stripe, scope.roundToPx(store.x), scope.roundToPx(store.y))
            } else {
                PlacementScope.place(scope, stripe, scope.roundToPx(store.x), scope.roundToPx(store.y))
            }
            Unit
        }
        1 -> {
            val store = first as PaddingNode
            val stripe = second as Placeable
            val scope = o as PlacementScope
            // The child is placed at its start and top insets, so only those two sides move the
            // content here; end and bottom take no part in placement.
            if (store.rtlAware) {
                PlacementScope.placeRelative(scope, stripe, scope.roundToPx(store.start), scope.roundToPx(store.top))
            } else {
                PlacementScope.place(scope, stripe, scope.roundToPx(store.start), scope.roundToPx(store.top))
            }
            Unit
        }
        2 -> {
            val registry = first as ViewRegistry
            val view = second as View
            // The view is registered at once, and the returned DisposeAction kind 0 holds the same
            // registry and view for later disposal.
            registry.register(view)
            DisposeAction(registry, view, 0)
        }
        3 -> {
            val spanProvider = first as SpanLayoutProvider
            val lineProvider = second as LineProvider
            // The line for item index o gives the first item index and its spans, and lastOffset
            // tracks the running start slot. Spans 1, 2, 1 with first item 10 give (10,
            // childConstraints(0,1)), (11, childConstraints(1,2)) and (12, childConstraints(3,1)).
            val splitSizes = spanProvider.getLineConfiguration(o as Int)
            var nextZIndex = splitSizes.firstItemIndex
            val availableGists = splitSizes.spans
            val result = ArrayList<Pair<Int, Constraints>>(availableGists.size)
            val parts = availableGists.size
            var lastOffset = 0
            for (index in 0 until parts) {
                // toInt keeps only the low 32 bits of packedValue, which is where the span count
                // must sit.
                val searchRange = (availableGists[index] as GridItemSpan).packedValue.toInt()
                val itemIndex = nextZIndex
                val range = lineProvider.childConstraints(lastOffset, searchRange)
                val state = Constraints(range)
                result.add(Pair(itemIndex, state))
                nextZIndex++
                lastOffset += searchRange
            }
            result
        }
        4 -> {
            val content = first as LineProvider
            val store = second as MeasuredItemProvider
            val channelOffset = o as Int
            val channel = content.spanLayoutProvider
            val slotsPerLine = channel.slotsPerLine
            // One item is measured with constraints for its own span starting at slot 0, as if it
            // opened its line.
            val channelLimit = channel.spanOf(channelOffset)
            store.getAndMeasure(channelOffset, content.childConstraints(0, channelLimit), 0, channelLimit, store.defaultSpacing)
        }
        5 -> {
            val worker = first as HandleHolder
            val creator = second as ResultHolder
            // Any held handle is released and any pending result is completed with Unit, and both
            // are cleared, so a second call finds nulls and does nothing.
            worker.handle?.release()
            worker.handle = null
            creator.pending?.complete(Unit)
            creator.pending = null
            Unit
        }
        6 -> {
            val slot = first as LazySaveableStateHolder
            // The key is removed from previouslyComposedKeys right away, and the returned
            // DisposeAction kind 1 keeps the holder and key.
            slot.previouslyComposedKeys.remove(second)
            DisposeAction(slot, second, 1)
        }
        7 -> {
            val holder = first as SaveableStateRegistry
            val widget = second as SaveableStateHolder
            val stripe = o as Map<*, *>
            // A new holder is made from the captured registry and holder plus the map given as o,
            // the only per-call input.
            LazySaveableStateHolder(holder, stripe, widget)
        }
        8 -> {
            val block = first as (Any?, Any?) -> Any?
            val focusRequester = second as ProgressSource
            val modifier = (o as ItemEvent).item
            // A fresh snapshot is taken for every event, and block gets the event's item and that
            // snapshot's payload.
            val state = focusRequester.snapshot()
            block.invoke(modifier, state.payload)
            Unit
        }
        9 -> {
            val listRef = first as MutableState<*>
            val items = second as ArrayList<*>
            val scope = o as PlacementScope
            val part = PlaceItemsLambda(0, items)
            // The flag is true only around the placement call, so PlaceItemsLambda sees it set and
            // later placements in this scope see it cleared.
            scope.motionFrameOfReferencePlacement = true
            part.invoke(scope)
            scope.motionFrameOfReferencePlacement = false
            // Read only so that the placement observes this state.
            listRef.value
            Unit
        }
        10 -> {
            val slot: DeferredResult = first as CompletableResult
            val result = second as Channel
            val value = o as Event
            // The pending result is cancelled before the event is sent, and trySend is used
            // because this function cannot suspend.
            slot.cancel(null)
            (result as SendChannel).trySend(value)
            Unit
        }
        11 -> {
            val style = first as OverlayState
            val primePaint = second as Brush
            val scope = o as ContentDrawScope
            // Content is drawn first so the brush rectangle lies on top, and the rectangle appears
            // while the overlay is either shown or pinned.
            scope.drawContent()
            if (style.overlayShown.value as Boolean || style.overlayPinned.value as Boolean) {
                DrawScopeHelpers.drawRect(scope, primePaint, 0L, 0L, 0.0f, null, 126)
            }
            Unit
        }
        12 -> {
            val range = first as List<*>
            val style = second as TextMeasurePolicy
            val scope = o as PlacementScope
            // Links are measured only as the policy asks, and a null result places nothing. Each
            // placeable goes to the offset its provider returns, or to packed offset 0 when it has
            // no provider.
            val items = TextMeasureHelpers.measureRanges(range, style.shouldMeasureLinks)
            if (items != null) {
                val count = items.size
                for (index in 0 until count) {
                    val entry = items[index] as Pair<*, *>
                    val slot = entry.first as Placeable
                    val pick = entry.second as (() -> Any?)?
                    val off = if (pick != null) {
                        (pick() as IntOffset).packedValue
                    } else {
                        0L
                    }
                    PlacementScope.placeAt(scope, slot, off)
                }
            }
            Unit
        }
        13 -> {
            val ref = first as MutableState<*>
            val kProp = second as Interaction
            // Returns a DisposeAction kind 2 over the state and interaction without registering
            // anything first, unlike kind 2 and the else branch.
            DisposeAction(ref, kProp, 2)
        }
        14 -> {
            val range = first as AnnotationRange
            val view = (second as LinkInteraction).states
            val scope = o as StyleTarget
            val link = range.item as LinkAnnotation
            val styles = link.styles
            val a1 = if (styles != null) styles.style else null
            // The interaction states form a bitmask: 1 focused, 2 hovered, 4 pressed. Styles are
            // merged base, focused, hovered, pressed, each later one onto the earlier result. With
            // states 5, base merges with focused and then with pressed, and hovered is skipped.
            var combined = if ((view.intValue and 1) != 0) link.styles?.focusedStyle else null
            if (a1 != null) {
                combined = a1.merge(combined)
            }
            var combined3 = if ((view.intValue and 2) != 0) link.styles?.hoveredStyle else null
            if (combined != null) {
                combined3 = combined.merge(combined3)
            }
            var pressed: SpanStyle? = null
            if ((view.intValue and 4) != 0) {
                val pressedStyles = link.styles
                if (pressedStyles != null) {
                    pressed = pressedStyles.pressedStyle
                }
            }
            val fillCell = if (combined3 != null) combined3.merge(pressed) else pressed
            val a2 = kotlin.jvm.internal.A_2(0)
            // The merged style, which may be null, and the range go to StyleLambda mode 2, and the
            // result built on scope.base replaces scope.styled.
            scope.styled = scope.base.withStyle(StyleLambda(a2, range, fillCell, 2))
            Unit
        }
        15 -> {
            val node = first as TextLinkScope
            val owner = second as AnnotationRange
            val grid = o as GraphicsLayerScope
            // A clip is made only when the current layout was measured for this scope's text; a
            // missing or stale layout leaves the layer's shape and clip untouched.
            val lens = node.text
            val slot = node.textLayoutResult
            val rawLens = slot.value as TextLayoutResult?
            val measured = rawLens?.layoutInput?.text
            var result: AndroidPath? = null
            if (lens == measured) {
                val rawLens2 = slot.value as TextLayoutResult?
                if (rawLens2 != null) {
                    val gridLens = rawLens2.multiParagraph
                    val span = TextLinkScope.rangeInLayout(owner, rawLens2)
                    if (span != null) {
                        val length = span.end
                        val start = span.start
                        val measureResult = rawLens2.getPathForRange(start, length)
                        val intrinsics = rawLens2.getBoundingBox(start)
                        val lastIntrinsics = rawLens2.getBoundingBox(length - 1)
                        // On a single line the x shift uses the smaller left edge of the first and
                        // last characters, while a multi-line link uses 0. The y shift is the
                        // first character's top. First left 40, top 12 and last left 90 on the
                        // same line translate the path by (-40, -12).
                        val bottom = if (gridLens.getLineForOffset(start) == gridLens.getLineForOffset(length - 1)) {
                            Math.min(lastIntrinsics.left, intrinsics.left)
                        } else {
                            0.0f
                        }
                        val bottomBits = java.lang.Float.floatToRawIntBits(bottom).toLong() shl 32
                        val topBits = java.lang.Float.floatToRawIntBits(intrinsics.top).toLong() and 0x00000000FFFFFFFFL
                        // Flipping both sign bits negates the packed offset.
                        val pack = (bottomBits or topBits) xor 0x8000000080000000uL.toLong()
                        val current = measureResult.mutableMatrix
                        // The matrix is created once per path and reset when reused, so
                        // translations from earlier calls do not add up.
                        if (current == null) {
                            measureResult.mutableMatrix = Matrix()
                        } else {
                            current.reset()
                        }
                        measureResult.mutableMatrix!!.setTranslate(
                            Float.fromBits((pack shr 32).toInt()),
                            Float.fromBits((pack and 0xFFFFFFFFL).toInt())
                        )
                        val path = measureResult.internalPath
                        val matrix = measureResult.mutableMatrix!!
                        path.transform(matrix)
                        result = measureResult
                    }
                }
            }
            // Only a built path sets the shape and turns clipping on.
            if (result != null) {
                val shape = PathShape(result)
                grid.shape = shape
                grid.clip = true
            }
            Unit
        }
        16 -> {
            val oldItems = first as List<*>?
            val newItems = second as List<*>?
            val scope = o as PlacementScope
            // Old items go to their stored offsets first. New items follow at their provider
            // offsets, or at 0 when they have no provider.
            if (oldItems != null) {
                val count = oldItems.size
                for (index in 0 until count) {
                    val item = oldItems[index] as Pair<*, *>
                    PlacementScope.placeAt(scope, item.first as Placeable, (item.second as IntOffset).packedValue)
                }
            }
            if (newItems != null) {
                val count = newItems.size
                for (index in 0 until count) {
                    val entry = newItems[index] as Pair<*, *>
                    val slot = entry.first as Placeable
                    val pick = entry.second as (() -> Any?)?
                    val off = if (pick != null) {
                        (pick() as IntOffset).packedValue
                    } else {
                        0L
                    }
                    PlacementScope.placeAt(scope, slot, off)
                }
            }
            Unit
        }
        17 -> {
            val adapter = first as DependencyDaoImpl
            val entity = second as Dependency
            val connectionInstance = o as SQLiteConnection
            // Kinds 17 to 21, 24 and 25 each insert one captured entity through its DAO's insert
            // adapter on the connection given as o.
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        18 -> {
            val adapter = first as PreferenceDaoImpl
            val entity = second as Preference
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        19 -> {
            val adapter = first as SystemIdInfoDaoImpl
            val entity = second as SystemIdInfo
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        20 -> {
            val adapter = first as WorkNameDaoImpl
            val entity = second as WorkName
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        21 -> {
            val adapter = first as WorkProgressDaoImpl
            val entity = second as WorkProgress
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        22 -> {
            val status = first as WorkState
            val id = second as String
            val connectionInstance = o as SQLiteConnection
            // Binds the converted state and the id, runs the update and returns DBUtil's
            // changed-row count; finally closes the statement even if binding or stepping throws.
            val s = connectionInstance.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                s.bindInt(1, WorkTypeConverters.stateToInt(status))
                s.bindText(2, id)
                s.step()
                DBUtil.getTotalChangedRows(connectionInstance)
            } finally {
                s.close()
            }
        }
        23 -> {
            val output = first as WorkData
            val id = second as String
            val connectionInstance = o as SQLiteConnection
            val s = connectionInstance.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                // Serialization runs inside try, so the statement is still closed if it throws;
                // unlike kind 22 this branch returns Unit, not a row count.
                val encoded = DataSerializer.toByteArray(output)
                s.bindBlob(1, encoded)
                s.bindText(2, id)
                s.step()
            } finally {
                s.close()
            }
            Unit
        }
        24 -> {
            val adapter = first as WorkSpecDaoImpl
            val entity = second as WorkSpec
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        25 -> {
            val adapter = first as WorkTagDaoImpl
            val entity = second as WorkTag
            val connectionInstance = o as SQLiteConnection
            adapter.insertAdapter.insert(connectionInstance, entity)
            Unit
        }
        26 -> {
            val startRef = first as Ref.IntRef
            val endRef = second as Ref.IntRef
            val match = o as MatchResult
            // Start is set only while it is still -1, which is the first match, and end moves to
            // just past each match. Matches 3..5 then 10..12 give start 3 and end 13.
            if (startRef.element == -1) {
                startRef.element = match.range.first
            }
            endRef.element = match.range.last + 1
            ""
        }
        27 -> {
            val block = first as () -> Any?
            val whenBlock = second as (() -> Any?)?
            val dismiss = o as DialogHandle
            // The action always runs first, and the dialog then closes unless the optional
            // condition returns false; a null condition means always close.
            block.invoke()
            val shouldDismiss = if (whenBlock != null) {
                whenBlock.invoke() as Boolean
            } else {
                true
            }
            if (shouldDismiss) {
                dismiss.close()
            }
            Unit
        }
        28 -> {
            val current = first as NavDestination
            val event = (second as NavHostState).controller
            val scope = o as NavOptionsBuilder
            // Enter and exit animations are set to 0 for every navigation configured here.
            val anim = scope.anim
            anim.enter = 0
            anim.exit = 0
            // Only pop to the start destination when the current destination's parent is outside this graph.
            if (current is NavGraph && NavDestinationHierarchy.hierarchy(current).none {
                    it == event.currentDestination?.parent
                }) {
                // generateSequence walks from the controller's graph through ModelLambda(21) until
                // it returns null, and the last element reached is popped up to, not inclusive,
                // with popUpToSaveState set.
                val firstStartDestination = generateSequence(event.graph as Any?, ModelLambda(21) as (Any) -> Any?)
                    .last() as NavDestination
                scope.popUpToId = firstStartDestination.impl.id
                scope.popUpToInclusive = false
                scope.popUpToSaveState = true
            }
            Unit
        }
        else -> {
            val destScopeRef = first as CallbackDispatcher
            val trav = second as Callback
            // Any other kind adds the callback to the dispatcher at once and returns a
            // DisposeAction kind 5 holding both.
            destScopeRef.addCallback(trav)
            DisposeAction(destScopeRef, trav, 5)
        }
    }
}
