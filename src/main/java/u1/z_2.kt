package u1

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Static helpers under the name the callers use. */
object z_2 {
    /** Room's getColumnIndexOrThrow */
    @JvmStatic
    fun o(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)

    /** The element a merged saveable-list kind appends (app.photos.PhotoSessionHelper). */
    @JvmStatic
    fun c(state: Any?, integer: Int?, index: Int, element: Any?): Any? = element

    /** The saved-state bundle under [key]. */
    @JvmStatic
    fun q(key: String, bundle: Bundle): Bundle = bundle.getBundle(key) ?: Bundle()

    /** ContextCompat.checkSelfPermission */
    @JvmStatic
    fun d(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
