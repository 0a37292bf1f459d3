package k4

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// kotlinx.coroutines.sync's Mutex and Semaphore as the compiled release-on-cancel steps hold
// them: the mutex's owner field (updated through k), b = unlock(owner), d = release().

class c_2(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun b(owner: Any?) = unlock(owner)

    companion object {
        @JvmField
        val k: AtomicReferenceFieldUpdater<c_2, Any> =
            AtomicReferenceFieldUpdater.newUpdater(c_2::class.java, Any::class.java, "owner")
    }
}

class h_2(permits: Int = 1) : Semaphore by Semaphore(permits) {
    fun d() = release()
}

/** The waiter a mutex's lock is taken for (its cancel step receives it). */
class b_2
