/*
 * Compose Density wrapper that adds a release-or-cancel signal for gesture code.
 */
package app.gesture

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

/**
 * 把 [density] 一律委托给上游，同时用一把 [Mutex] 作信号：[awaitRelease] 挂起直到
 * [release] 或 [cancel] 放行，返回 released 区分释放/取消；[awaitSignal] 重新上锁并复位状态。
 */
class GestureDensity(density: Density) : Density by density {
    private val signal = Mutex()
    private var released = false
    private var cancelled = false
    fun release() {
        released = true
        // Unlocking a Mutex that is not locked throws, so the guard lets release or cancel be
        // called repeatedly.
        if (signal.isLocked) signal.unlock()
    }
    fun cancel() {
        cancelled = true
        if (signal.isLocked) signal.unlock()
    }
    suspend fun awaitRelease(): Boolean {
        if (!released && !cancelled) {
            // The lock waits until release or cancel frees the mutex. The immediate unlock lets
            // other waiters through. It only blocks after awaitSignal has locked the mutex.
            signal.lock(); signal.unlock()
        }
        return released
    }
    suspend fun awaitSignal() {
        signal.lock()
        released = false
        cancelled = false
    }
}
