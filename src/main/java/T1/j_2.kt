package T1

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * androidx.fragment's DialogFragment with its callbacks and getters under the names the
 * fingerprint copy uses: w = onCreate, K = onCreateDialog, A = onPause, B = onResume,
 * i = activity, k = context, G = requireContext, n = getString; F is set by A and B.
 */
abstract class j_2 : DialogFragment() {
    @JvmField
    var F = false

    open fun w(savedInstanceState: Bundle?) {
    }

    open fun K(): Dialog = super.onCreateDialog(null)

    open fun A() {
    }

    open fun B() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        w(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = K()

    override fun onPause() {
        super.onPause()
        A()
    }

    override fun onResume() {
        super.onResume()
        B()
    }

    fun i(): FragmentActivity? = activity

    fun k(): Context? = context

    fun G(): Context = requireContext()

    fun n(resId: Int): String = getString(resId)
}

/** The activity's view-model store, default factory and default extras. */
fun FragmentActivity.g() = viewModelStore

fun FragmentActivity.d() = defaultViewModelProviderFactory

fun FragmentActivity.e() = defaultViewModelCreationExtras
