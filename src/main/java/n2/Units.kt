@file:Suppress("ClassName")

package n2

import android.os.Bundle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import java.io.Serializable

/** TextUnit builders (Int.sp, Double.sp) under the compiled app's names; v is a library internal, thinly. */
object r_2 {
    @JvmStatic @JvmName("m") fun m(value: Int): TextUnit = value.sp
    @JvmStatic @JvmName("l") fun l(value: Double): TextUnit = value.sp

    /** Only what app.photos.PhotoSessionHelper's merged kinds use. */
    @JvmStatic
    fun v(bundle: Bundle, key: String, value: Any?) {
        if (value is Bundle) bundle.putBundle(key, value)
        else if (value is String) bundle.putString(key, value)
        else if (value is Serializable) bundle.putSerializable(key, value)
    }
}
