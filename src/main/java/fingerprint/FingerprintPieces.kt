package fingerprint

import android.content.DialogInterface
import androidx.lifecycle.Observer

// The small pieces FingerprintFragment builds.

/** The negative button: it cancels the dialog. */
class p_2(val fragment: FingerprintFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

/** Observes the view model: kind 1 shows a help message in the status view; kind 0 (the state) changes nothing here. */
class u_2(val fragment: FingerprintFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) fragment.statusView?.text = value as CharSequence?
    }
}

object w_2 {
    /** The theme attribute of the error colour. */
    @JvmStatic
    fun a(): Int = android.R.attr.colorError
}
