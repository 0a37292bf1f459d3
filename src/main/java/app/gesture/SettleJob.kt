package app.gesture

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程里执行 [GestureDensity.awaitSignal]：等到信号后复位释放/取消状态。
 */
fun settleJob(owner: GestureDensity): suspend CoroutineScope.() -> Unit = { owner.awaitSignal() }
