package i4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// kotlinx.coroutines' dispatchers under the names the callers use: d_2.f is Dispatchers.IO,
// e_2 the type the callers hold Dispatchers.Default as.
object d_2 {
    @JvmField
    val f: CoroutineDispatcher = Dispatchers.IO
}

typealias e_2 = CoroutineDispatcher
