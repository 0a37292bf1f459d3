/*
 * A single function object serves two unrelated callers, and the constructor that built it decides
 * which. Both constructors store their arguments in the same untyped fields, and invoke casts them
 * back according to mode, so each field holds a different type in each mode.
 */
package app.faces

import C.w0_2
import C.w_2
import S0.V_2
import S0.h0_2
import S0.i0_2
import androidx.work.workDataOf
import app.embed.EmbeddingModel
import app.locale.pick
import com.telvoto.app.work.ModelDownloadWorker
import kotlin.jvm.internal.Ref

/**
 * Mode 0 reports model download progress to WorkManager; mode 1 places measured children
 * one below the other at the given positions.
 */
class ProgressUpdater : (Any?) -> Unit {
    private val mode: Int
    private val state: Any
    private val worker: Any
    private val model: Any
    private val startIndex: Int
    private val missing: Any

    constructor(
        state: Ref.IntRef,
        worker: ModelDownloadWorker,
        model: EmbeddingModel,
        startIndex: Int,
        missing: List<*>,
    ) {
        mode = 0
        this.state = state
        this.worker = worker
        this.model = model
        this.startIndex = startIndex
        this.missing = missing
    }

    constructor(
        placeables: Array<i0_2>,
        policy: w_2,
        crossAxisSize: Int,
        measureScope: V_2,
        positions: IntArray,
    ) {
        mode = 1
        state = placeables
        worker = policy
        // In this mode startIndex carries the cross-axis size that both offset calls receive.
        startIndex = crossAxisSize
        model = measureScope
        missing = positions
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        if (mode != 0) {
            val placeables = state as Array<i0_2>
            val policy = worker as w_2
            val measureScope = model as V_2
            val positions = missing as IntArray
            val scope = p1 as h0_2
            var i = 0
            for (item in placeables) {
                val next = i + 1
                val sp = item.r()
                val parentData = sp as? w0_2
                val layoutDirection = measureScope.layoutDirection
                val text = parentData?.c
                // When item.r() yields a w0_2 whose c is non-null, its g gives the offset.
                // Otherwise policy.b.a computes it from the same sizes and layout direction.
                val at = if (text != null) {
                    text.g(startIndex, item.c, layoutDirection)
                } else {
                    policy.b.a(item.c, startIndex, layoutDirection)
                }
                // The i-th child is placed at coordinate positions[i], so positions must have at
                // least as many entries as placeables.
                with(scope) { item.place(at, positions[i]) }
                i = next
            }
        } else {
            val state = state as Ref.IntRef
            val worker = worker as ModelDownloadWorker
            val model = model as EmbeddingModel
            val missing = missing as List<*>
            val fl = p1 as Float
            // Scaling by 200 gives half-percent steps. For example, 0.25 becomes 50, 0.252 stays
            // 50 and sends nothing, and 0.2575 becomes 51. state keeps the last sent step between
            // calls.
            val pct = (fl * 200).toInt()
            if (pct != state.element) {
                state.element = pct
                val data = workDataOf(
                    "title" to pick(model.displayNameKo, model.displayNameEn),
                    "progress" to fl,
                    "index" to (startIndex + 1),
                    "count" to missing.size,
                )
                worker.setProgressAsync(data)
            }
        }
    }
}
