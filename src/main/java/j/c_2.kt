package j

import android.content.Context
import android.content.DialogInterface
import android.view.View

/** An alert dialog's parameters: context a, title d, negative text f and listener g, view k. */
class c_2(@JvmField val a: Context) {
    @JvmField
    var d: CharSequence? = null

    @JvmField
    var f: CharSequence? = null

    @JvmField
    var g: DialogInterface.OnClickListener? = null

    @JvmField
    var k: View? = null
}
