@file:Suppress("ClassName")

package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Lifecycle statics under the compiled app's name. */
object U_2 {
    /** findViewTreeLifecycleOwner */
    @JvmStatic
    fun d(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** findViewTreeViewModelStoreOwner */
    @JvmStatic
    fun e(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    /** setViewTreeLifecycleOwner */
    @JvmStatic
    fun h(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    /** viewModelScope */
    @JvmStatic
    fun g(model: ViewModel): CoroutineScope = model.viewModelScope
}
