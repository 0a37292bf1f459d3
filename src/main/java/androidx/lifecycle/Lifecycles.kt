package androidx.lifecycle

import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope

// Lifecycle statics under the names the callers use.

/** ReportFragment.injectIfNeededIn. */
object N_2 {
    @JvmStatic
    fun b(activity: Activity) = ReportFragment.injectIfNeededIn(activity)
}

/** ReportFragment's companion, which the compiled onCreate reads before injecting. */
object P_2 {
    @JvmField
    val c = ReportFragment.Companion
}

/** The view-tree owner lookups and viewModelScope. */
object U_2 {
    @JvmStatic
    fun d(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun h(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    @JvmStatic
    fun e(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

typealias D_2 = MutableLiveData<Any?>
