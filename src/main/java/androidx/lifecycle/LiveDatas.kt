package androidx.lifecycle

/** LiveData.observe under the name the fingerprint copy uses. */
fun <T> LiveData<T>.d(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
