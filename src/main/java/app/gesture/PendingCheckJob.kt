/*
 * Pointer-input loop that waits for events on the given pass and records one outcome in the
 * holder. The outcome is Released, Triggered or Canceled, and the loop repeats until one applies.
 */
package app.gesture

import O0.J_2
import O0.n_2
import O0.u_2
import O0.A
import O0.a
import O0.b
import O0.c
import O0.i
import kotlin.jvm.internal.Ref

/**
 * 在指针事件作用域里按 [pass] 等待事件，结果写入 [holder]：
 * 所有指针都满足 u_2.c 时为 [Released]（带第一个指针）；事件 c 为 2 时为 [Triggered]；
 * 有指针已消费或越界、或 Final 阶段被消费时为 [Canceled]；否则继续等待下一个事件。
 */
fun pendingCheck(pass: n_2, holder: Ref.ObjectRef<Any?>): suspend J_2.() -> Unit = check@{
    while (true) {
        val event = a(pass)
        val changes = event.a
        if (changes.all { u_2.c(it) }) {
            holder.element = Released(changes[0])
            return@check
        }
        if (event.c == 2) {
            holder.element = Triggered
            return@check
        }
        // The result of b() is passed into u_2.f with i.A for each change. Any hit cancels.
        if (changes.any { it.b() || u_2.f(it, i.A, b()) }) {
            holder.element = Canceled
            return@check
        }
        // An event that ends nothing also waits for one Final-pass event. A consumed change there
        // cancels, and otherwise the loop reads the next event.
        val finalEvent = a(n_2.Final)
        if (finalEvent.a.any { it.b() }) {
            holder.element = Canceled
            return@check
        }
    }
}
