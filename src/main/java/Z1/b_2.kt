package Z1

import androidx.lifecycle.ViewModelProvider

/** The factory a ViewModelProvider falls back to: plain no-argument construction. */
object b_2 {
    @JvmField
    val a: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
