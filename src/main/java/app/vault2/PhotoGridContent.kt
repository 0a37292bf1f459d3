/*
 * Lambda with two modes, chosen by which constructor built it. Kind 0 fills a lazy grid, and kind
 * 1 handles a tap on a globe of markers. Both constructors store their arguments in the same
 * loosely typed fields, so labels holds a String in one mode and a List in the other, and invoke
 * casts each field back by kind. In grid mode a header built from Content is added, then one entry
 * for each item in sortState's current list. In tap mode each point is projected, taps inside a
 * marker's hit radius are kept, and the frontmost hit becomes the selection.
 */
package app.vault2

import androidx.compose.ui.geometry.Offset
import app.photo.EventCard
import f0.i
import model.GridModel

class PhotoGridContent : (Any?) -> Unit {
    /**
     * Set only by the constructors: 1 for the pointer-scope constructor and 0 for the EventCard
     * one. invoke treats any value other than 0 as tap mode.
     */
    val kind: Int
    val owner: Any?
    val itemList: Any?
    val colorProvider: Any?
    val contentState: Any?
    val labels: Any?
    val widthProvider: Any?
    val listState: Any?
    val sortState: f0.T0_2
    /**
     * This is the one field given the same type by both constructors; only the tap branch writes
     * to it, storing the hit position.
     */
    val selectedState: f0.X
    val callback: Any?
    val scrollState: Any?

    constructor(
        owner: O0.z_2,
        itemList: List<*>,
        colorProvider: f0.e0_2,
        contentState: f0.c0_2,
        labels: List<*>,
        widthProvider: u.c_2,
        listState: u.c_2,
        sortState: f0.c0_2,
        selectedState: f0.X,
        callback: f0.X,
        scrollState: f0.X
    ) {
        kind = 1
        this.owner = owner
        this.itemList = itemList
        this.colorProvider = colorProvider
        this.contentState = contentState
        this.labels = labels
        this.widthProvider = widthProvider
        this.listState = listState
        this.sortState = sortState
        this.selectedState = selectedState
        this.callback = callback
        this.scrollState = scrollState
    }

    constructor(
        owner: EventCard,
        itemList: Function1<*, *>,
        labels: String,
        widthProvider: f0.X,
        colorProvider: Function1<*, *>,
        callback: GridModel,
        scrollState: Function0<*>,
        selectedState: f0.X,
        listState: f0.X,
        contentState: Function1<*, *>,
        sortState: f0.X
    ) {
        kind = 0
        this.owner = owner
        this.itemList = itemList
        this.labels = labels
        this.widthProvider = widthProvider
        this.colorProvider = colorProvider
        this.callback = callback
        this.scrollState = scrollState
        this.selectedState = selectedState
        this.listState = listState
        this.contentState = contentState
        this.sortState = sortState
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val eventCard = owner as EventCard
                val onItem = itemList as Function1<*, *>
                val title = labels as String
                val widthState = widthProvider as f0.T0_2
                val onColor = colorProvider as Function1<*, *>
                val model = callback as GridModel
                val onScroll = scrollState as Function0<*>
                val listValueState = listState as f0.T0_2
                val onContent = contentState as Function1<*, *>
                val lazyGridScope = obj as F.j_2
                val headerSpan = y.d_2(6)
                val items = sortState
                val content = Content(eventCard, onItem, title, widthState, onColor, model, onScroll, selectedState, listValueState, onContent, items)
                lazyGridScope.p(null, headerSpan, p0.d_2(1024775, content, true), 5)
                // The list is read once here, so the count, the key and the item content below all
                // use the same snapshot.
                val value = items.getValue() as List<*>
                val itemSpan = y.d_2(7)
                val size = value.size
                val key = E2.S_2(itemSpan, value, 7)
                val contentType = ItemTypeProvider(value, 2)
                val itemContent = ItemContent(value, onContent, 1)
                lazyGridScope.q(size, key, null, contentType, p0.d_2(-1117249557, itemContent, true))
            }
            else -> {
                val pointerScope = owner as O0.z_2
                val markers = itemList as List<*>
                val lastTapTime = colorProvider as f0.e0_2
                val zoom = contentState as f0.c0_2
                val points = labels as List<*>
                val rotationX = widthProvider as u.c_2
                val rotationY = listState as u.c_2
                val rotationOffset = sortState as f0.c0_2
                val pendingState = callback as f0.X
                val selectedKeys = scrollState as f0.X
                val tap = obj as Offset
                val currentTime = System.currentTimeMillis()
                val cachedPoints = MapState.points
                lastTapTime.i(currentTime)
                val node = pointerScope as O0.L_2
                // node.A packs the x size in the high 32 bits and the y size in the low 32, so a
                // 1080×1920 size gives a center of (540, 960).
                val size = node.A
                // 화면 중심을 x/y 실수 비트로 묶은 좌표.
                val center = (java.lang.Float.floatToRawIntBits((size shr 32).toInt() / 2.0f).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt() * 0.5f).toLong() and 0xffffffffL)
                val bounds = node.A
                // The radius is 0.46 of the smaller dimension, so 1080×1920 gives 496.8 before it
                // is multiplied by zoom.h().
                val radius = Math.min((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt()) * 0.46f
                val scaledRadius = zoom.h() * radius
                // Each marker index is paired with the point at the same index in points, so
                // points must be at least as long as markers. The horizontal rotation is
                // rotationOffset.h() plus rotationX.
                val projected = markers.indices.map { index ->
                    val point = points[index] as GlobePoint
                    val rotation = (rotationX.d() as Number).toFloat()
                    Pair(index, MapState.project(point.x, point.y, point.z, rotationOffset.h() + rotation, (rotationY.d() as Number).toFloat(), center, scaledRadius, 2.8f))
                }
                // 탭 위치에서 마커 반경 안에 든 것만 남긴다.
                val hits = projected.filter { (index, projectedPoint) ->
                    val distance = Math.hypot(
                        (java.lang.Float.intBitsToFloat((projectedPoint.position shr 32).toInt())
                            - java.lang.Float.intBitsToFloat((tap.a shr 32).toInt())).toDouble(),
                        (java.lang.Float.intBitsToFloat((projectedPoint.position and 0xffffffffL).toInt())
                            - java.lang.Float.intBitsToFloat((tap.a and 0xffffffffL).toInt())).toDouble()
                    ).toFloat()
                    // Small markers get a base of 26 and others 38. With c() returning 2 and a
                    // projected scale of 1, a small marker accepts taps closer than 52 units.
                    val hitRadius = if ((markers[index] as GlobeMarker).small) 26f else 38f
                    distance < node.c() * hitRadius * projectedPoint.scale
                }
                // 가장 앞쪽에 있는 마커를 고른다.
                val best = hits.maxByOrNull { it.second.depth }
                // When nothing is hit, every state is left as it was, although lastTapTime has
                // already been updated above.
                if (best != null) {
                    val position = best.second.position
                    selectedState.setValue(B0.b_2(position))
                    // A hit clears pendingState, stores the B0.b_2-wrapped position in
                    // selectedState, and combines the marker's key with selectedKeys' list through
                    // D3.r_2.I0.
                    pendingState.setValue(null)
                    val value = selectedKeys.getValue() as List<*>
                    selectedKeys.setValue(D3.r_2.I0(value, listOf((markers[best.first] as GlobeMarker).key)))
                }
            }
        }
    }
}
