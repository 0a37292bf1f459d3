package loader

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The loader view model the activity dump looks up; the app starts no loaders. */
class LoaderStateModel : ViewModel() {
    @JvmField
    val loaders = SparseArrayCompat<Any?>()

    companion object {
        @JvmField
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderStateModel() as T
        }
    }
}
