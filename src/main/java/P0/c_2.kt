package P0

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

/** An alert dialog builder (appcompat's AlertDialog.Builder, thinly): [b] holds the parameters, [e] builds it. */
class c_2(context: Context) {
    @JvmField
    val b = j.c_2(context)

    fun e(): Dialog = AlertDialog.Builder(b.a)
        .setTitle(b.d)
        .setNegativeButton(b.f, b.g)
        .setView(b.k)
        .create()
}
